/*
 * Lets the user describe a car (model, colour, city, dealer, price) and fill one photo per
 * required slot, then save it as a draft or publish it. Picker results come back as EventBus
 * messages in onGetMessage, and presenter results arrive through onData. A photo goes from camera
 * or gallery to crop, then to upload, and onUpload writes the uploaded path into the slot
 * remembered in mCarPictureBean. The status field is set to 0 by the title-bar action or 1 by the
 * submit button; it decides how checkInfoCallback checks photos and which toast onArticle shows.
 * When opened with an article id, the stored draft is loaded and its saved filenames are merged
 * into the model's slot list.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.ArticleChannel;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.PublishArticleContact;
import com.elvalia.app.mvp.presenter.PublishArticlePresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.adapter.CarShootAdapter;
import com.elvalia.app.uinew.car.bean.CarAgentBean;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.dialog.CarModelColorDialog;
import com.elvalia.app.uinew.car.widget.camera.CameraUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.SimpleItemDecoration;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.widget.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****************************************************************************
 *                     车型拍摄赚钱
 *****************************************************************************/
public class CarShootMakeMoneyActivity extends BaseActivity<PublishArticlePresenter, PublishArticleContact.IPublishArticleView, PublishArticleContact.IPublishArticleModel>
        implements PublishArticleContact.IPublishArticleView {
    /**
     * KEY_IMAGE_PATH is the extra read from camera and crop results. The three request codes are
     * told apart in onActivityResult, where camera and gallery results both lead on to CROP_CODE.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";
    public static final int CAMERA_CODE = 1;
    public static final int GALLERY_CODE = 2;
    public static final int CROP_CODE = 3;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_city)
    TextView tvCarCity;
    @BindView(R.id.tv_car_agent)
    TextView tvCarAgent;
    @BindView(R.id.et_car_price)
    EditText etCarPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Filled from the price box at submit, or from a loaded draft in onData 119.
     */
    private String price;
    private String agentName;
    private String agentId;
    private String agentAddress;
    private String cityName;
    private String cityId;
    private String modelName;
    private String modelId;
    private String articleId;
    private String modelColor;

    /**
     * 0 means save as draft and 1 means publish; it is sent as the bean's state and picks the
     * success toast.
     */
    private int status = 1;
    /**
     * Makes the example-picture and draft requests in loaderFinish go out only on the first call.
     */
    private boolean loadFinished;
    /**
     * True only when started with a non-empty articleId. It makes loaderFinish fetch the draft,
     * and it makes submit call managerCarShootDetail instead of addShootCar.
     */
    private boolean reEditNews = false;
    /**
     * Set once the user picks a model, so a later slot list from onData 114 is not filled with
     * filenames from the old draft.
     */
    private boolean againSelectModel;
    private Unbinder unbinder;
    private CarShootAdapter mCarShootAdapter;
    /**
     * The photo slot that the next camera, gallery or delete action applies to; onUpload reads it
     * to place the uploaded path.
     */
    private CarShootPictureBean.CarPictureBean mCarPictureBean;
    /**
     * Groups of photo slots, each holding items; an item with an empty filename has no photo yet.
     */
    private List<CarShootPictureBean> mImgBeanList;
    /**
     * Example pictures, handed to the camera screen and to the adapter.
     */
    private List<CarExamplePictureBean> mPictureBeanList;
    private List<CarModelColorBean> mColorBeanList;
    /**
     * The draft loaded by onData 119; its getData list supplies the saved filenames for merging.
     */
    private CarShootBean mCarShootBean;

    /**
     * A null or empty articleId opens a new entry; any other value opens that draft for editing.
     */
    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, CarShootMakeMoneyActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    /**
     * unbinder is null only if onCreate never reached the bind call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_car_shoot_make_money);
        unbinder = ButterKnife.bind(this);

        // 从intent获取文章Id，存在就是放到草稿箱后重新编辑
        Intent intent = getIntent();
        // An empty extra counts as no id, so the screen starts a new entry.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("articleId"))) {
            articleId = intent.getStringExtra("articleId");
            reEditNews = true; // true说明是重新编辑，false就是未进行过保存的
        }
        // Setting status 0 before validation lets checkInfoCallback keep a partly filled set of
        // photos as a draft.
        mTitleBarView.setOnRightViewClick(() -> {
            status = 0;
            checkInfoCallback();
        });
        // Starts without data; slots appear once onData 114 or event 1022 supplies them.
        mCarShootAdapter = new CarShootAdapter(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(this, 10, false, false, false, true));
        mRecyclerView.setAdapter(mCarShootAdapter);
    }

    @Override
    public Loader<PublishArticlePresenter> onCreateLoader(int id, Bundle args) {
        // The presenter comes from the loader, so mPresenter can be null before loaderFinish; this
        // is why other methods check it first.
        return new PresenterLoader<>(this, () -> new PublishArticlePresenter(this, new PublishArticleContact.PublishArticleModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished && mPresenter != null) {
            // 示例图
            mPresenter.getExamplePicture();
            if (reEditNews) {
                // 草稿箱重新编辑
                mPresenter.managerCarShootDetail(mUserDetail, articleId);
            }
            loadFinished = true;
        }
    }

    // 判断输入框内容是否有值
    private boolean hasContent() {
        // Returns true as soon as the price text, model name, colour, city or dealer holds any
        // text.
        String price = etCarPrice.getText().toString().trim();  // 价格
        if (TextUtils.isEmpty(price) && TextUtils.isEmpty(modelName) && TextUtils.isEmpty(modelColor) && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(agentName)) {
            ListUtil.isNullOrEmpty(mImgBeanList);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Colour and dealer need a model first. The colour list is fetched per model, and the dealer
     * search takes the model id and city name.
     */
    @OnClick({R.id.tv_car_model, R.id.tv_car_color, R.id.tv_car_city, R.id.tv_car_agent, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_model:
                CarCommonBrandActivity.start(this, 0);
                break;
            case R.id.tv_car_color:
                // 选择车辆颜色
                if (TextUtils.isEmpty(modelId)) {
                    ToastUtils.showToast(this, "请先选择车型");
                    return;
                }
                // Stays empty until onData 115 delivers colours for the chosen model.
                if (ListUtil.isNullOrEmpty(mColorBeanList)) {
                    ToastUtils.showToast(this, "车辆颜色为空");
                    return;
                }
                // The listener shows the colour name but stores the colour code in modelColor, and
                // that code is what gets submitted as CSYS.
                CarModelColorDialog mDialog = new CarModelColorDialog(this, mColorBeanList, modelColor)
                        .setOnClickBottomListener((colorName, modelColor) -> {
                            tvCarColor.setText(colorName);
                            this.modelColor = modelColor;
                        });
                mDialog.show();
                break;
            case R.id.tv_car_city:
                // 选择城市
                CitySelectActivity.start(this, false);
                break;
            case R.id.tv_car_agent:
                // 选择经销商
                if (TextUtils.isEmpty(modelId)) {
                    ToastUtils.showToast(this, "请先选择车型");
                    return;
                }
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtils.showToast(this, "请先选择城市");
                    return;
                }
                CarAgentActivity.start(this, modelId, cityName);
                break;
            case R.id.tv_submit:
                // Publishing requires every slot to have a photo.
                status = 1;
                checkInfoCallback();
                break;
        }
    }

    /***
     * 校验信息并保存/发布
     */
    public void checkInfoCallback() {
        //隐藏软键盘
        UIUtil.hideKeyboard(this, etCarPrice);
        // The keyboard is hidden even when the presenter is not ready; in that case the tap does
        // nothing more.
        if (mPresenter == null) {
            return;
        }
        // 文章保存/发布
        if (TextUtils.isEmpty(modelId)) {
            ToastUtils.showToast(this, "请选择车型");
            return;
        }
        if (TextUtils.isEmpty(modelColor)) {
            ToastUtils.showToast(this, "请选择车型颜色");
            return;
        }
        price = CommonUtils.getText(etCarPrice);
        List<CarShootPictureBean.CarPictureBean> carPictureList = new ArrayList<>();
        // A draft keeps only slots that have a filename, while publishing stops at the first empty
        // slot. Example: slot A has a file and slot B is empty; a draft sends [A], and publishing
        // shows a toast and sends nothing. With no slot list, both send an empty list.
        if (status == 0) {
            // 保存为草稿箱
            if (!ListUtil.isNullOrEmpty(mImgBeanList)) {
                for (CarShootPictureBean bean : mImgBeanList) {
                    for (CarShootPictureBean.CarPictureBean photoBean : bean.getItem()) {
                        if (!TextUtils.isEmpty(photoBean.getFilename())) {
                            carPictureList.add(photoBean);
                        }
                    }
                }
            }
        } else if (status == 1) {
            // 发布
            if (!ListUtil.isNullOrEmpty(mImgBeanList)) {
                for (CarShootPictureBean bean : mImgBeanList) {
                    for (CarShootPictureBean.CarPictureBean photoBean : bean.getItem()) {
                        if (TextUtils.isEmpty(photoBean.getFilename())) {
                            ToastUtils.showToast(this, "请完善车型图片");
                            return;
                        }
                        carPictureList.add(photoBean);
                    }
                }
            }
        }
        // The id is null for a new entry.
        CarShootBean carShootBean = new CarShootBean();
        carShootBean.setId(articleId);
        carShootBean.setUid(mUserDetail.getUserid());
        carShootBean.setM(mUserDetail.getSessionID());
        carShootBean.setState(status);
        carShootBean.setModel_id(modelId);
        carShootBean.setModel_name(modelName);
        carShootBean.setCSYS(modelColor);
        carShootBean.setCity_id(cityId);
        carShootBean.setCity_name(cityName);
        carShootBean.setJingxiaoshang_id(agentId);
        carShootBean.setJingxiaoshang(agentName);
        carShootBean.setJingxiaoshangdizhi(agentAddress);
        carShootBean.setPrice(price);
        carShootBean.setItems(carPictureList);

        // The bean goes through Gson and is parsed back into a JsonObject for the presenter. With
        // Gson's default settings, null fields such as an unset city are left out of it.
        if (reEditNews) {
            mPresenter.managerCarShootDetail(JsonParser.parseString(new Gson().toJson(carShootBean)).getAsJsonObject());
        } else {
            mPresenter.addShootCar(JsonParser.parseString(new Gson().toJson(carShootBean)).getAsJsonObject());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        switch (eventObj.getEventCode()) {
            case EventKey.CAR_MODEL:
                // 获取车型
                CarModelBean carModelBean = (CarModelBean) eventObj.getO();
                if (carModelBean != null) {
                    againSelectModel = true;
                    // 再次选择车型
                    modelId = carModelBean.getModel_id();
                    modelName = carModelBean.getModel_name();
                    modelColor = "";
                    agentId = "";
                    agentName = "";
                    agentAddress = "";
                    tvCarModel.setText(modelName);
                    tvCarColor.setText(modelColor);
                    tvCarAgent.setText(agentName);

                    if (mPresenter != null) {
                        // 根据车型查询图片和颜色
                        mPresenter.getModelImg(modelId);
                        mPresenter.getModelColor(modelId);
                    }
                }
                break;
            case EventKey.CAR_CITY:
                // 获取城市
                CityBean cityBean = (CityBean) eventObj.getO();
                if (cityBean != null) {
                    cityId = cityBean.getCode();
                    cityName = cityBean.getShortname();
                    agentId = "";
                    agentName = "";
                    agentAddress = "";
                    tvCarCity.setText(cityName);
                    tvCarAgent.setText(agentName);
                }
                break;
            case EventKey.CAR_AGENT:
                // 获取经销商
                CarAgentBean carAgentBean = (CarAgentBean) eventObj.getO();
                if (carAgentBean != null) {
                    agentId = carAgentBean.getId();
                    agentName = carAgentBean.getName();
                    agentAddress = carAgentBean.getAddress();
                    tvCarAgent.setText(agentName);
                }
                break;
            case EventKey.CAR_SHOOT_PICTURE_CAMERA:
                // 拍车
                mCarPictureBean = (CarShootPictureBean.CarPictureBean) eventObj.getO();
                SXPermissionsUtils.getPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, () -> {
                    CarShootCameraActivity.start(this, mCarPictureBean, mPictureBeanList, CAMERA_CODE);
                });
                break;
            case EventKey.CAR_SHOOT_PICTURE_ALBUM:
                // 选张照片
                mCarPictureBean = (CarShootPictureBean.CarPictureBean) eventObj.getO();
                SXPermissionsUtils.getPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, () -> {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  //相片类型
                    startActivityForResult(intent, GALLERY_CODE);
                });
                break;
            case EventKey.CAR_SHOOT_PICTURE_LIST:
                // 修改车型图片
                mImgBeanList = (List<CarShootPictureBean>) eventObj.getO();
                if (!ListUtil.isNullOrEmpty(mImgBeanList)) {
                    mCarShootAdapter.setCarShootPictureBeanList(mImgBeanList);
                    mCarShootAdapter.setNewData(mImgBeanList);
                }
                break;
            case EventKey.CAR_SHOOT_PICTURE_DELETE:
                // Clears the filename of the slot that matches both type_id and id, then refreshes
                // the adapter. The break leaves only the inner loop, so other groups are still
                // checked. mImgBeanList must already be set here.
                mCarPictureBean = (CarShootPictureBean.CarPictureBean) eventObj.getO();
                if (mCarPictureBean != null) {
                    for (CarShootPictureBean bean : mImgBeanList) {
                        if (TextUtils.equals(bean.getType_id(), mCarPictureBean.getType_id())) {
                            for (CarShootPictureBean.CarPictureBean item : bean.getItem()) {
                                if (TextUtils.equals(item.getId(), mCarPictureBean.getId())) {
                                    item.setFilename("");
                                    break;
                                }
                            }
                        }
                    }
                    mCarShootAdapter.setCarShootPictureBeanList(mImgBeanList);
                    mCarShootAdapter.setNewData(mImgBeanList);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or empty path ends the photo chain with no change.
        if (requestCode == CAMERA_CODE) {
            // 相机
            if (data != null) {
                String imagePath = data.getStringExtra(KEY_IMAGE_PATH);
                if (!TextUtils.isEmpty(imagePath)) {
                    // 跳转裁剪
                    CarShootCropActivity.start(this, imagePath, CROP_CODE);
                }
            }
        } else if (requestCode == GALLERY_CODE) {
            // 相册
            if (data != null) {
                // handleImageOnKitKat turns the picked content URI into a file path for the crop
                // screen.
                String imagePath = CameraUtils.handleImageOnKitKat(this, data);
                if (!TextUtils.isEmpty(imagePath)) {
                    // 跳转裁剪
                    CarShootCropActivity.start(this, imagePath, CROP_CODE);
                }
            }
        } else if (requestCode == CROP_CODE) {
            // 裁剪
            if (data != null) {
                // 上传七牛云
                String imagePath = data.getStringExtra(KEY_IMAGE_PATH);
                if (mPresenter != null && !TextUtils.isEmpty(imagePath)) {
                    List<String> pathList = new ArrayList<>();
                    pathList.add(imagePath);
                    mPresenter.getFile2QiNiuYun(this, pathList);
                }
            }
        }
    }

    @Override
    public void onData(int type, Object data) {
        // The type codes route presenter replies: 116 example pictures, 114 slot list, 115
        // colours, 119 draft detail.
        switch (type) {
            case Constant.REQUEST_MODEL_EXAMPLE:
                // Only stored here; the adapter gets it when a 114 reply is applied.
                mPictureBeanList = (List<CarExamplePictureBean>) data;
                break;
            case Constant.REQUEST_MODEL_IMG:
                mImgBeanList = (List<CarShootPictureBean>) data;
                if (!ListUtil.isNullOrEmpty(mImgBeanList)) {
                    // For each saved picture, find the group with the same type_id, then the item
                    // whose id equals the saved title_id, and copy its filename across. Example: a
                    // saved entry with type_id "2", title_id "5" and filename f sets f on item "5"
                    // of group "2".
                    if (reEditNews && mCarShootBean != null && !againSelectModel) {
                        // 重新编辑，并且没有再次选择车型
                        List<CarShootPictureBean.CarPictureBean> carShootPictureBeanList = mCarShootBean.getData();
                        if (!ListUtil.isNullOrEmpty(carShootPictureBeanList)) {
                            for (int i = 0; i < carShootPictureBeanList.size(); i++) {
                                CarShootPictureBean.CarPictureBean carPictureItem = carShootPictureBeanList.get(i);
                                for (int j = 0; j < mImgBeanList.size(); j++) {
                                    CarShootPictureBean carShootPictureItem = mImgBeanList.get(j);
                                    if (TextUtils.equals(carPictureItem.getType_id(), carShootPictureItem.getType_id())) {
                                        // 同类模块
                                        List<CarShootPictureBean.CarPictureBean> beanList = carShootPictureItem.getItem();
                                        for (int k = 0; k < beanList.size(); k++) {
                                            CarShootPictureBean.CarPictureBean carPic = beanList.get(k);
                                            if (TextUtils.equals(carPictureItem.getTitle_id(), carPic.getId())) {
                                                carPic.setFilename(carPictureItem.getFilename());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mCarShootAdapter.setPictureBeanList(mPictureBeanList);
                    mCarShootAdapter.setCarShootPictureBeanList(mImgBeanList);
                    mCarShootAdapter.setNewData(mImgBeanList);
                }
                break;
            case Constant.REQUEST_MODEL_COLOR:
                // 车型颜色
                mColorBeanList = (List<CarModelColorBean>) data;
                break;
            case Constant.REQUEST_CAR_SHOOT_DETAIL:
                // Fills every field and view from the draft, then asks for the model's slots. That
                // 114 reply runs the merge, because againSelectModel is still false.
                mCarShootBean = (CarShootBean) data;
                if (mCarShootBean != null) {
                    modelId = mCarShootBean.getModel_id();
                    modelName = mCarShootBean.getModel_name();
                    modelColor = mCarShootBean.getCSYS();
                    cityId = mCarShootBean.getCity_id();
                    cityName = mCarShootBean.getCity_name();
                    agentId = mCarShootBean.getJingxiaoshang_id();
                    agentName = mCarShootBean.getJingxiaoshang();
                    agentAddress = mCarShootBean.getJingxiaoshangdizhi();
                    price = mCarShootBean.getPrice();
                    tvCarModel.setText(modelName);
                    tvCarColor.setText(modelColor);
                    tvCarCity.setText(cityName);
                    tvCarAgent.setText(agentName);
                    etCarPrice.setText(price);
                    // 获取车型图片
                    mPresenter.getModelImg(modelId);
                    mPresenter.getModelColor(modelId);
                }
                break;
        }
    }

    /**
     * The local files named in qiNiuYunFileList are deleted first. After that, the first entry of
     * srcPath is stored as the filename of the slot kept in mCarPictureBean, so srcPath must not
     * be empty.
     */
    @Override
    public void onUpload(List<String> srcPath, List<QiNiuYunFile> qiNiuYunFileList) {
        // 上传后删除本地图片
        for (int i = 0; i < qiNiuYunFileList.size(); i++) {
            File file = new File(qiNiuYunFileList.get(i).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        if (mCarPictureBean != null) {
            for (CarShootPictureBean bean : mImgBeanList) {
                if (TextUtils.equals(bean.getType_id(), mCarPictureBean.getType_id())) {
                    for (CarShootPictureBean.CarPictureBean item : bean.getItem()) {
                        if (TextUtils.equals(item.getId(), mCarPictureBean.getId())) {
                            // 更新数据源
                            item.setFilename(srcPath.get(0));
                            break;
                        }
                    }
                }
            }
            mCarShootAdapter.setCarShootPictureBeanList(mImgBeanList);
            mCarShootAdapter.setNewData(mImgBeanList);
        }
    }

    @Override
    public void onArticleId(String articleId) {
    }

    /**
     * Runs after a save or publish succeeds. The screen closes either way; only the toast differs
     * by status.
     */
    @Override
    public void onArticle(String message) {
        // 保存/发布成功
        hideLoading();
        if (status == 0) {
            ToastUtils.showToast(this, "保存成功");
        } else if (status == 1) {
            ToastUtils.showToast(this, "发布成功，请等待审核");
        }
        finish();
    }

    @Override
    public void editorNews(NewsEditBean newsEditBean) {
    }

    @Override
    public void onChannel(List<ArticleChannel> articleChannelList) {
    }
}
