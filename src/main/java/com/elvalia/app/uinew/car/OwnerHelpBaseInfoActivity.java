/*
 * Collects a post's base car details (city, model, month, dealer, mileage and fault locations),
 * then either hands them to the next screen or saves them through the presenter. Once the loader
 * finishes, it asks the presenter for an existing article when an id came in the intent, or
 * otherwise for a new id. Replies arrive in onArticleId or editorNews, and picker screens report
 * back through EventBus events in onGetMessage; all of these fill the same fields.
 * checkInfoCallback validates those fields, joins the faults, and then branches on status: 5
 * builds an UploadPublishBean for OwnerHelpFaultInfoActivity, while 1 calls addCheZhuBang, after
 * which onArticle closes the screen.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.ArticleChannel;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.bean.UploadPublishBean;
import com.elvalia.app.mvp.contact.PublishArticleContact;
import com.elvalia.app.mvp.presenter.PublishArticlePresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.activity.CitySelectActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.bean.CarAgentBean;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OwnerHelpBaseInfoActivity extends BaseActivity<PublishArticlePresenter,
        PublishArticleContact.IPublishArticleView,
        PublishArticleContact.IPublishArticleModel>
        implements PublishArticleContact.IPublishArticleView  {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;

    @BindView(R.id.tv_car_city)
    TextView tvCarCity;

    @BindView(R.id.tv_car_model)
    TextView tvCarModel;

    @BindView(R.id.tv_car_time)
    TextView tvCarTime;

    @BindView(R.id.tv_car_agent)
    TextView tvCarAgent;

    @BindView(R.id.et_car_mileage)
    EditText etCarMileage;

    @BindView(R.id.labelsView1)
    LabelsView mLabelsView1;

    private Unbinder unbinder;

    private String articleId;
    /**
     * True once a non-empty article id arrived in the intent; it decides which load call is made
     * and whether loaded text, media and cover fields are carried into upload or save.
     */
    private boolean reEditNews = false;
    private String modelId, modelName, time, agentName, city, agentId;
    /**
     * Picks the branch in checkInfoCallback and is set just before each call: 5 from the submit
     * button, 1 from the title bar or the dialog's save button.
     */
    private int status = 5;
    /**
     * The selected fault locations, in order; it may be null until an event or editorNews sets it,
     * and every reader checks for null or empty first.
     */
    private ArrayList<String> optionsSelect;
    private NewsEditBean editBean;

    private TimePickerView pvTime;
    /**
     * Guards loaderFinish so the first fetch is issued only once.
     */
    private boolean loadFinished;

    /**
     * Starts this screen with the id under the "articleId" extra; a non-empty id puts onCreate
     * into re-edit mode.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OwnerHelpBaseInfoActivity.class);
        intent.putExtra("articleId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_help_base_info);
        // Binding must follow setContentView, because it looks up views in the inflated layout;
        // every view field is null before it.
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // Only a non-empty id counts; otherwise articleId stays null until the presenter supplies
        // one through onArticleId.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("articleId"))) {
            articleId = intent.getStringExtra("articleId");
            reEditNews = true;
        }
        mTitleBarView.setOnLeftViewClick(() -> onBackPressed());
        // The right title-bar action saves with status 1, which skips the required-field checks,
        // but it still refuses when hasContent finds nothing entered.
        mTitleBarView.setOnRightViewClick(() -> {
            if (hasContent()) {
                status = 1;
                checkInfoCallback();
            } else {
                ToastUtils.showToast(this, "内容为空");
            }
        });

        // Tapping a label removes that entry from optionsSelect by its text and redraws the
        // labels, keeping list and labels in step.
        mLabelsView1.setOnLabelClickListener((label, data, position) -> {
            if (!ListUtil.isNullOrEmpty(optionsSelect)) {
                optionsSelect.remove(data.toString());
                mLabelsView1.setLabels(optionsSelect);
            }
        });
        //时间选择器
        initTimeDialog();
    }

    @Override
    public Loader<PublishArticlePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this,
                () -> new PublishArticlePresenter(this, new PublishArticleContact.PublishArticleModel()));
    }

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        // The flag makes the fetch happen once even if loaderFinish runs again; the loading
        // indicator is hidden by whichever of onArticleId or editorNews answers.
        if (!loadFinished && mPresenter != null) {
            showLoading("加载中...");
            if (reEditNews) {
                mPresenter.getArticle(mUserDetail.getUserid(), mUserDetail.getSessionID(), articleId);
            } else {
                mPresenter.getArticleNewId(mUserDetail.getUserid(), mUserDetail.getSessionID());
            }
            loadFinished = true;
        }
    }


    /**
     * The generated binding routes each of these ids here.
     */
    @OnClick({R.id.tv_car_city, R.id.tv_car_model, R.id.tv_car_time, R.id.tv_car_agent, R.id.tv_car_fault, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_city:
                //选择城市
                CitySelectActivity.start(this, false);
                break;

            case R.id.tv_car_model:
                //选择车型界面
                CarCommonBrandActivity.start(this, 0);
                break;

            case R.id.tv_car_time:
                //选择跳转到时间选择
                if (pvTime != null) {
                    pvTime.show();
                }
                break;

            case R.id.tv_car_agent:
                //经销商
                if (TextUtils.isEmpty(modelId)) {
                    ToastUtils.showToast(this, "请先选择车型");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(this, "请先选择购车地点");
                    return;
                }
                CarAgentActivity.start(this, modelId, city);
                break;

            case R.id.tv_car_fault:
                // optionsSelect is passed as it stands, which may be null.
                OwnerHelpFaultSelectActivity.start(this, optionsSelect);
                break;

            case R.id.tv_submit:
                // Status 5 selects the path that checks every required field and then opens the
                // next screen.
                status = 5;
                checkInfoCallback();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when nothing is entered, or when re-editing with no change found by
        // contentHasChange; otherwise the dialog's positive button saves with status 1 and its
        // negative button finishes without saving.
        if (hasContent()) {
            if (reEditNews && !contentHasChange()) {
                super.onBackPressed();
            } else {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("").setMessage("是否保存为草稿").setNegtive("放弃").setPositive("保存").setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        status = 1;
                        checkInfoCallback();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        finish();
                    }
                }).show();

            }

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Steps run in order: hide the keyboard, stop without a presenter, stop without an article id
     * (for either status), and then, for status 5 only, stop at the first empty required field
     * with a toast.
     */
    public void checkInfoCallback() {
        UIUtil.hideKeyboard(this, etCarMileage);
        if (mPresenter == null) {
            return;
        }
        String faultSite = "";
        if (TextUtils.isEmpty(articleId)) {
            ToastUtils.showToast(this, "服务器出现异常!");
            return;
        }
        if (TextUtils.isEmpty(modelId) && status == 5) {
            ToastUtils.showToast(this, "请先选择车型");
            return;
        }
        if (TextUtils.isEmpty(time) && status == 5) {
            ToastUtils.showToast(this, "请先选择购车时间");
            return;
        }
        if (TextUtils.isEmpty(city) && status == 5) {
            ToastUtils.showToast(this, "请先选择城市");
            return;
        }
        if (TextUtils.isEmpty(CommonUtils.getText(etCarMileage)) && status == 5) {
            ToastUtils.showToast(this, "请输入行驶里程");
            return;
        }
        if (ListUtil.isNullOrEmpty(optionsSelect) && status == 5) {
            ToastUtils.showToast(this, "请选择故障位置");
            return;
        }
        // Joins the entries with "|", for example [A, B, C] gives "A|B|C" and [A] gives "A"; a
        // null or empty list leaves "". editorNews and contentHasChange split on the same
        // character.
        if (!ListUtil.isNullOrEmpty(optionsSelect)) {
            for (int i = 0; i < optionsSelect.size(); i++) {
                if (i == 0) {
                    faultSite = optionsSelect.get(i);
                } else {
                    faultSite = faultSite + "|" + optionsSelect.get(i);
                }
            }
        }

        // This path makes no server call; it packs the current fields into the bean and opens the
        // fault-info screen, passing reEditNews along.
        if (status == 5) {
            UploadPublishBean bean = new UploadPublishBean();
            bean.setUserId(mUserDetail.getUserid());
            bean.setStatus(status);
            bean.setArticleId(articleId);
            bean.setModelId(modelId);
            bean.setModelName(modelName);
            bean.setTime(time);
            bean.setCity(city);
            bean.setAgentId(agentId);
            bean.setAgentName(agentName);
            bean.setMileage(CommonUtils.getText(etCarMileage));
            bean.setFaultSite(faultSite);
            bean.setNewsType("车主帮");
            // When re-editing, the loaded article's title, content and video fields are copied
            // into the bean; a non-numeric duration string would make Long.parseLong throw.
            if (reEditNews && editBean != null) {
                //填充文本内容
                bean.setTitle(editBean.getTitle());
                bean.setContent(editBean.getContent());
                bean.setVideoPath(editBean.getVideoUrl());
                if (!TextUtils.isEmpty(editBean.getVideoDuration())) {
                    bean.setVideoDuration(Long.parseLong(editBean.getVideoDuration()));
                }
                bean.setVideoDirection(editBean.getVideoDirection());
                // Null covers are skipped, and the picture list keeps the cover URLs in list
                // order.
                if (!ListUtil.isNullOrEmpty(editBean.getCoverList())) {
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < editBean.getCoverList().size(); i++) {
                        NewsEditBean.Cover cover = editBean.getCoverList().get(i);
                        if (cover != null) {
                            urls.add(cover.getUrl());
                        }
                    }
                    bean.setPicList(urls);
                }

            }
            OwnerHelpFaultInfoActivity.start(this, bean, reEditNews);
        } else if (status == 1) {
            // Shows progress and then calls addCheZhuBang; the screen closes in onArticle when the
            // presenter reports back.
            showLoading("保存中...");
            String pic = "";
            long videoDuration = 0;
            if (reEditNews && editBean != null) {
                //填充文本内容
                if (!TextUtils.isEmpty(editBean.getVideoDuration())) {
                    videoDuration = Long.parseLong(editBean.getVideoDuration());
                }
                // Cover URLs are joined with commas and the trailing comma is cut, so covers u1
                // and u2 give "u1,u2".
                if (!ListUtil.isNullOrEmpty(editBean.getCoverList())) {
                    for (int i = 0; i < editBean.getCoverList().size(); i++) {
                        NewsEditBean.Cover cover = editBean.getCoverList().get(i);
                        if (cover != null) {
                            pic = pic + cover.getUrl() + ",";
                        }
                    }
                    pic = pic.substring(0, pic.length() - 1);
                }
                // The re-edit save sends the loaded article's title, content, pictures and video
                // along with the current base fields.
                mPresenter.addCheZhuBang(mUserDetail.getUserid(), mUserDetail.getSessionID(), articleId, "", status, modelId, modelName, time, city, agentId,  agentName, CommonUtils.getText(etCarMileage), faultSite, editBean.getTitle(), editBean.getContent(), pic, editBean.getVideoUrl(), videoDuration, editBean.getVideoDirection());
            } else {
                // A new-article save sends empty strings and a zero duration for the text and
                // media fields.
                mPresenter.addCheZhuBang(mUserDetail.getUserid(), mUserDetail.getSessionID(), "", articleId, status, modelId, modelName, time, city, agentId,  agentName, CommonUtils.getText(etCarMileage), faultSite, "", "", "", "", 0L, "");
            }
        }

    }

    /**
     * Delivered on the main thread, so the views are updated directly. Each case casts the payload
     * to its expected type; a null payload for model, city or dealer leaves the earlier values
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> eventObj) {
        switch (eventObj.getEventCode()) {
            case EventKey.CAR_MODEL:
                //车型
                CarModelBean carModelBean = (CarModelBean) eventObj.getO();
                if (carModelBean != null) {
                    modelId = carModelBean.getModel_id();
                    modelName = carModelBean.getModel_name();
                    tvCarModel.setText(carModelBean.getModel_name());
                }
                break;

            case EventKey.CAR_CITY:
                //获取城市名
                CityBean bean = (CityBean) eventObj.getO();
                if (bean != null) {
                    // The full name is kept for validation, the dealer lookup and upload, while
                    // the view shows the short name.
                    city = bean.getName();
                    tvCarCity.setText(bean.getShortname());
                }
                break;

            case EventKey.CAR_AGENT:
                CarAgentBean agentBean = (CarAgentBean) eventObj.getO();
                if (agentBean != null) {
                    agentId = agentBean.getId();
                    agentName = agentBean.getName();
                    tvCarAgent.setText(agentBean.getName());
                }
                break;

            case EventKey.CAR_FAULT:
                // This replaces the list, and the labels are redrawn from it, so an empty result
                // clears them.
                optionsSelect = (ArrayList<String>) eventObj.getO();
                mLabelsView1.setLabels(optionsSelect != null ? optionsSelect : new ArrayList<String>());
                break;

            default:
                break;
        }
    }

    @Override
    public void onChannel(List<ArticleChannel> data) {

    }

    @Override
    public void onArticleId(String id) {
        // Stores the id that checkInfoCallback requires before either branch can run.
        hideLoading();
        articleId = id;
    }

    @Override
    public void editorNews(NewsEditBean id) {
        hideLoading();
        editBean = id;
        if (editBean != null) {
            articleId = editBean.getId();
            modelId = editBean.getModelId();
            modelName = editBean.getModelName();
            time = editBean.getShoppingTime();
            city = editBean.getShoppingAddress();
            agentId = editBean.getDealerId();
            agentName = editBean.getDealerName();
            String faultSite = editBean.getFaultSite();
            if (!TextUtils.isEmpty(faultSite)) {
                // A new list is created only when the current one is null or empty; a non-empty
                // list gets the split entries appended.
                if (ListUtil.isNullOrEmpty(optionsSelect)) {
                    optionsSelect = new ArrayList<>();
                }
                String[] site = faultSite.split("\\|");
                if (!ListUtil.isNullOrEmpty(site)) {
                    optionsSelect.addAll(Arrays.asList(site));
                }
                mLabelsView1.setLabels(optionsSelect);
            }
            tvCarModel.setText(modelName);
            tvCarTime.setText(time);
            tvCarCity.setText(city);
            tvCarAgent.setText(agentName);
            etCarMileage.setText(editBean.getMileage());
        }


    }

    @Override
    public void onArticle(String article) {
        // Called when the save finishes; the screen closes.
        hideLoading();
        finish();
    }

    /**
     * Builds a month picker: only the year and month columns are enabled, the range runs from
     * startDate to now, and now is preselected. The custom confirm button calls returnData, which
     * fires the select callback; that callback formats time as "yyyy-MM" and shows it.
     */
    private void initTimeDialog() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month.
        startDate.set(1970, 0, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            time = new SimpleDateFormat("yyyy-MM").format(date);
            tvCarTime.setText(time);
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_submit);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v1 -> pvTime.dismiss());
                    tvSubmit.setOnClickListener(v12 -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    private boolean hasContent() {
        // True if any one of mileage, model, time, city, dealer or faults is set; modelName and
        // agentName are not checked because they are only set together with their ids.
        return !TextUtils.isEmpty(CommonUtils.getText(etCarMileage)) || !TextUtils.isEmpty(modelId) || !TextUtils.isEmpty(time) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(agentId) || !ListUtil.isNullOrEmpty(optionsSelect);
    }

    /**
     * With no editBean this always returns false. Faults are compared in order: old "A|B" against
     * [A, C] has the same size, but index 1 differs, so the result is true; [B, A] also counts as
     * a change.
     */
    private boolean contentHasChange() {
        if(editBean != null) {
            if(!TextUtils.equals(modelId, editBean.getModelId())) {
                return true;
            }
            if(!TextUtils.equals(time, editBean.getShoppingTime())) {
                return true;
            }
            if(!TextUtils.equals(city, editBean.getShoppingAddress())) {
                return true;
            }
            if(!TextUtils.equals(agentId, editBean.getDealerId())) {
                return true;
            }
            if(!TextUtils.equals(CommonUtils.getText(etCarMileage), editBean.getMileage())) {
                return true;
            }
            String faultSite = editBean.getFaultSite();
            if(TextUtils.isEmpty(faultSite) && !ListUtil.isNullOrEmpty(optionsSelect)) {
                return true;
            }
            if (!TextUtils.isEmpty(faultSite) && ListUtil.isNullOrEmpty(optionsSelect)) {
                return true;
            }
            List<String> oldSelect = new ArrayList<>();
            if (!TextUtils.isEmpty(faultSite)) {
                String[] site = faultSite.split("\\|");
                if (!ListUtil.isNullOrEmpty(site)) {
                    oldSelect.addAll(Arrays.asList(site));
                }
                if (!ListUtil.isNullOrEmpty(oldSelect)) {
                    if (!ListUtil.isNullOrEmpty(optionsSelect)) {
                        if (oldSelect.size() != optionsSelect.size()) {
                            return true;
                        } else {
                            for (int i = 0; i < oldSelect.size(); i++) {
                                if (!oldSelect.get(i).equals(optionsSelect.get(i))) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            //如果以上都相同，返回false
            return false;
        }

        return false;
    }

    @Override
    public void onData(int type, Object data) {

    }

    @Override
    public void onUpload(List<String> url, List<QiNiuYunFile> path) {

    }
}
