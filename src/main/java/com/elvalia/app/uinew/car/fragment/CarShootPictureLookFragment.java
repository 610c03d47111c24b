/*
 * Shows a swipeable pager over the car shooting slots in imgList. Each page either shows a
 * zoomable captured photo with delete and retake actions, or shows a placeholder that starts a
 * capture. A capture goes from the camera or the gallery to the crop screen, and the cropped file
 * is then uploaded through PublishArticlePresenter. onUpload writes the returned path into both
 * the grouped mCarShootPictureBeanList and the flat imgList for the slot held in mCarPictureBean,
 * rebuilds the pager, and posts the grouped list on EventBus; delete follows the same path.
 * mCarPictureBean and selectPosition follow the visible page, so the result lands on the slot that
 * was showing when the capture started.
 */
package com.elvalia.app.uinew.car.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.bean.ArticleChannel;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.QiNiuYunFile;
import com.elvalia.app.mvp.contact.PublishArticleContact;
import com.elvalia.app.mvp.presenter.PublishArticlePresenter;
import com.elvalia.app.uinew.car.CarShootCameraActivity;
import com.elvalia.app.uinew.car.CarShootCropActivity;
import com.elvalia.app.uinew.car.CarShootPictureLookActivity;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.dialog.CommonOperationDialog;
import com.elvalia.app.uinew.car.widget.camera.CameraUtils;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.permission.SXPermissionsUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：车辆拍摄列表查看照片 fragment
 *
 */
public class CarShootPictureLookFragment extends BaseFragment implements PublishArticleContact.IPublishArticleView,
        PublishArticleContact.IPublishArticleModel {
    /**
     * Request codes for startActivityForResult. onActivityResult chains CAMERA_CODE and
     * GALLERY_CODE into CROP_CODE, and only a CROP_CODE result leads to an upload.
     */
    public static final int CAMERA_CODE = 1;
    public static final int GALLERY_CODE = 2;
    public static final int CROP_CODE = 3;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * The slot that the next upload result is written to. It is set from imgList in initEvents and
     * on every page change, and it stays null when imgList is empty, in which case onUpload writes
     * nothing.
     */
    private CarShootPictureBean.CarPictureBean mCarPictureBean;

    /**
     * Only forwarded to CarShootCameraActivity; this class never reads its contents.
     */
    private List<CarExamplePictureBean> mPictureBeanList;
    /**
     * Slots grouped by type_id, each group holding items matched by id. Every change is mirrored
     * here from imgList, and the whole list is posted on EventBus.
     */
    private List<CarShootPictureBean> mCarShootPictureBeanList;
    /**
     * Flat list of slots that drives the pager. Each adapter receives this same list object, so
     * setFilename calls on its items show up on the next rebuild.
     */
    private List<CarShootPictureBean.CarPictureBean> imgList;
    /**
     * Index of the visible page in imgList. initEvents reads imgList.get(selectPosition) without a
     * bounds check, so the caller must pass an index within the list.
     */
    private int selectPosition;

    private PublishArticlePresenter mPresenter;

    /**
     * 新建Fragment实例
     *
     * @return Fragment实例
     */
    public static CarShootPictureLookFragment newInstance(List<CarExamplePictureBean> mPictureBeanList,
                                                          List<CarShootPictureBean> mCarShootPictureBeanList,
                                                          List<CarShootPictureBean.CarPictureBean> imgList,
                                                          int selectPosition) {
        // The lists are cast to Serializable before being stored, so each passed list must be a
        // Serializable implementation such as ArrayList, or the cast throws ClassCastException.
        Bundle args = new Bundle();
        args.putSerializable("mPictureBeanList", (Serializable) mPictureBeanList);
        args.putSerializable("mCarShootPictureBeanList", (Serializable) mCarShootPictureBeanList);
        args.putSerializable("imgList", (Serializable) imgList);
        args.putInt("selectPosition", selectPosition);
        CarShootPictureLookFragment fragment = new CarShootPictureLookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment生命周期
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every list stays null and selectPosition stays 0, so initEvents takes
        // the empty-state branch.
        if (getArguments() != null) {
            mPictureBeanList = (List<CarExamplePictureBean>) getArguments().getSerializable("mPictureBeanList");
            mCarShootPictureBeanList = (List<CarShootPictureBean>) getArguments().getSerializable("mCarShootPictureBeanList");
            imgList = (List<CarShootPictureBean.CarPictureBean>) getArguments().getSerializable("imgList");
            // getInt returns 0 when the key is missing, which opens the first page.
            selectPosition = getArguments().getInt("selectPosition");
        }
        // The fragment serves as both view and model for the presenter, and the presenter reports
        // the result of getFile2QiNiuYun back through onUpload.
        mPresenter = new PublishArticlePresenter(this, this);
    }

    /**
     * 绑定fragment布局模板
     *
     * @param inflater           布局加载器
     * @param container          布局内容
     * @param savedInstanceState 页面销毁之前保存的数据
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_car_shoot_picture_look, container, false);
    }

    @Override
    protected void initEvents() {
        // When imgList has entries, the pager is shown; otherwise only the no-data text is shown.
        if (!ListUtil.isNullOrEmpty(imgList)) {
            // This must be set here because setCurrentItem runs before the listener is attached,
            // so onPageSelected does not fire for the initial page.
            mCarPictureBean = imgList.get(selectPosition);

            mViewPager.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            mViewPager.setAdapter(new TouchImageAdapter(imgList));
            mViewPager.setCurrentItem(selectPosition);
            // The listener also updates the host's title. The title is not set here for the
            // initial page.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The title is 1-based; for example, position 2 in a list of 5 gives "3/5".
                    // The cast means the host activity must be a CarShootPictureLookActivity.
                    mCarPictureBean = imgList.get(position);
                    selectPosition = position;
                    if (getActivity() != null) {
                        ((CarShootPictureLookActivity) getActivity()).mTitleBarView.setTitle(
                                selectPosition + 1 + "/" + imgList.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mViewPager.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates one page per slot, empty slots included. Each page's layout is decided once, in
     * instantiateItem, so any change to a slot needs a new adapter to show.
     */
    public class TouchImageAdapter extends PagerAdapter {
        private final List<CarShootPictureBean.CarPictureBean> scanImages;

        private TouchImageAdapter(List<CarShootPictureBean.CarPictureBean> imgList) {
            this.scanImages = imgList;
        }

        @Override
        public int getCount() {
            return scanImages.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Every page is inflated anew; no views are reused between positions.
            final View view = LayoutInflater.from(mContext.get()).inflate(R.layout.item_touch_image1, container, false);
            TextView tvName = view.findViewById(R.id.tv_name);
            LinearLayout llMiddle = view.findViewById(R.id.ll_middle);
            RelativeLayout rlBottom = view.findViewById(R.id.rl_bottom);
            PhotoView photoView = view.findViewById(R.id.iv_photo);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tvName.setText(scanImages.get(position).getTitle());

            // A non-empty filename means the slot has a photo: the photo and the delete/retake bar
            // are shown and the placeholder is hidden.
            if (!TextUtils.isEmpty(scanImages.get(position).getFilename())) {
                llMiddle.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext.get(), scanImages.get(position).getFilename(), photoView);
                view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                    if (scanImages.get(position) == null) {
                        return;
                    }
                    // Finds the group with the same type_id, then the item with the same id. The
                    // break leaves only the inner loop, so every group sharing that type_id is
                    // searched.
                    for (int i = 0; i < mCarShootPictureBeanList.size(); i++) {
                        if (TextUtils.equals(mCarShootPictureBeanList.get(i).getType_id(), scanImages
                                .get(position).getType_id())) {
                            for (int j = 0; j < mCarShootPictureBeanList.get(i).getItem().size(); j++) {
                                if (TextUtils.equals(mCarShootPictureBeanList.get(i).getItem().get(j).getId(),
                                        scanImages.get(position).getId())) {
                                    // Clearing the filename turns this slot back into a
                                    // placeholder on the next rebuild.
                                    mCarShootPictureBeanList.get(i).getItem().get(j).setFilename("");
                                    break;
                                }
                            }
                        }
                    }

                    // Clears the same slot in the flat list, matched by id only. The first match
                    // ends the search.
                    for (int i = 0; i < imgList.size(); i++) {
                        if (TextUtils.equals(imgList.get(i).getId(), scanImages.get(position).getId())) {
                            imgList.get(i).setFilename("");
                            break;
                        }
                    }
                    // A new adapter forces every page to be rebuilt with its new state, and
                    // selectPosition puts the user back on the page they were viewing.
                    mViewPager.setAdapter(new TouchImageAdapter(imgList));
                    mViewPager.setCurrentItem(selectPosition);
                    // Posts the updated grouped list under code 1022 so that subscribers elsewhere
                    // see the cleared slot.
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SHOOT_PICTURE_LIST, mCarShootPictureBeanList));
                });
                // Retake opens the same camera-or-album dialog as an empty slot, and the result
                // replaces the photo in mCarPictureBean.
                view.findViewById(R.id.tv_again).setOnClickListener(v -> {
                    new CommonOperationDialog(mContext.get())
                            .setOnClickBottomListener(new CommonOperationDialog.OnClickBottomListener() {
                                @Override
                                public void onTakePhoto() {
                                    // The capture runs in the lambda passed to SXPermissionsUtils
                                    // along with the camera and media permissions.
                                    SXPermissionsUtils.getPermissions(mContext.get(), new String[]{
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.READ_MEDIA_VIDEO,
                                                    Manifest.permission.READ_MEDIA_AUDIO
                                            }, () -> {
                                                Intent intent1 = new Intent(mContext.get(), CarShootCameraActivity.class);
                                                // Passes the slot being replaced, which is the
                                                // selected page, so the camera screen knows which
                                                // slot it is shooting.
                                                intent1.putExtra("bean", mCarPictureBean);
                                                intent1.putExtra("mPictureBeanList", (Serializable) mPictureBeanList);
                                                startActivityForResult(intent1, CAMERA_CODE);
                                            }
                                    );
                                }

                                @Override
                                public void onAlbum() {
                                    SXPermissionsUtils.getPermissions(mContext.get(), new String[]{
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.READ_MEDIA_IMAGES,
                                                    Manifest.permission.READ_MEDIA_VIDEO,
                                                    Manifest.permission.READ_MEDIA_AUDIO
                                            }, () -> {
                                                // Picks from external image storage, restricted to
                                                // image types. The result returns under
                                                // GALLERY_CODE.
                                                Intent intent2 = new Intent(Intent.ACTION_PICK);
                                                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                                startActivityForResult(intent2, GALLERY_CODE);
                                            }
                                    );
                                }
                            }).show();
                });
            } else {
                photoView.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the bottom bar's space, so the placeholder does
                // not shift the layout.
                rlBottom.setVisibility(View.INVISIBLE);
                llMiddle.setVisibility(View.VISIBLE);
                // A tap on the placeholder offers the same camera or album choice. Both lead
                // through crop to onUpload, which fills the slot in mCarPictureBean.
                llMiddle.setOnClickListener(v -> new CommonOperationDialog(mContext.get())
                        .setOnClickBottomListener(new CommonOperationDialog.OnClickBottomListener() {
                            @Override
                            public void onTakePhoto() {
                                SXPermissionsUtils.getPermissions(mContext.get(), new String[]{
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.READ_MEDIA_VIDEO,
                                                Manifest.permission.READ_MEDIA_AUDIO
                                        }, () -> {
                                            Intent intent1 = new Intent(mContext.get(), CarShootCameraActivity.class);
                                            intent1.putExtra("bean", mCarPictureBean);
                                            intent1.putExtra("mPictureBeanList", (Serializable) mPictureBeanList);
                                            startActivityForResult(intent1, CAMERA_CODE);
                                        }
                                );
                            }

                            @Override
                            public void onAlbum() {
                                SXPermissionsUtils.getPermissions(mContext.get(), new String[]{
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.READ_MEDIA_VIDEO,
                                                Manifest.permission.READ_MEDIA_AUDIO
                                        }, () -> {
                                            Intent intent2 = new Intent(Intent.ACTION_PICK);
                                            intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                            startActivityForResult(intent2, GALLERY_CODE);
                                        }
                                );
                            }
                        }).show());
            }

            // The view added to the container is returned as the page key, and isViewFromObject
            // matches it by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera or gallery result is only turned into a path and sent to crop; the upload
        // starts only after a crop result.
        switch (requestCode) {
            case CAMERA_CODE:
                // With no data, for example when the screen was cancelled, nothing further happens
                // for this request.
                if (data == null) {
                    return;
                }
                // The camera screen returns its file path under "imagePath". An empty path ends
                // the chain here.
                String path = data.getStringExtra("imagePath");
                if (!TextUtils.isEmpty(path)) {
                    Intent intent = new Intent(mContext.get(), CarShootCropActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, CROP_CODE);
                }
                break;
            case GALLERY_CODE:
                if (data == null) {
                    return;
                }
                // CameraUtils turns the gallery result intent into a path string for the crop
                // screen.
                String paths = CameraUtils.handleImageOnKitKat(mContext.get(), data);
                if (!TextUtils.isEmpty(paths)) {
                    Intent intent = new Intent(mContext.get(), CarShootCropActivity.class);
                    intent.putExtra("path", paths);
                    startActivityForResult(intent, CROP_CODE);
                }
                break;
            case CROP_CODE:
                if (data == null) {
                    return;
                }
                // The crop screen also returns its path under "imagePath". That one path is
                // uploaded as a single-item list, and the result comes back in onUpload.
                String pathCrop = data.getStringExtra("imagePath");
                if (mPresenter != null && !TextUtils.isEmpty(pathCrop)) {
                    List<String> list = new ArrayList<>();
                    list.add(pathCrop);
                    mPresenter.getFile2QiNiuYun(mContext.get(), list);
                }
                break;
        }
    }

    @Override
    public void editorNews(NewsEditBean newsEditBean) {

    }

    @Override
    public void onUpload(List<String> paths, List<QiNiuYunFile> list) {
        // Deletes each local file that was uploaded, such as the cropped copy, once the upload has
        // returned.
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).getFilePath());
            if (file.exists()) {
                file.delete();
            }
        }
        // With no selected slot there is nothing to fill, so the pager and listeners stay
        // unchanged.
        if (mCarPictureBean != null) {
            for (int i = 0; i < mCarShootPictureBeanList.size(); i++) {
                if (TextUtils.equals(mCarShootPictureBeanList.get(i).getType_id(), mCarPictureBean.getType_id())) {
                    for (int j = 0; j < mCarShootPictureBeanList.get(i).getItem().size(); j++) {
                        if (TextUtils.equals(mCarShootPictureBeanList.get(i).getItem().get(j).getId(), mCarPictureBean.getId())) {
                            // paths.get(0) is the uploaded location of the single file sent from
                            // onActivityResult, so paths must hold at least one entry.
                            mCarShootPictureBeanList.get(i).getItem().get(j).setFilename(paths.get(0));
                            break;
                        }
                    }
                }
            }

            // Mirrors the new filename into the flat list so the page rebuilds as a photo.
            for (int i = 0; i < imgList.size(); i++) {
                if (TextUtils.equals(imgList.get(i).getId(), mCarPictureBean.getId())) {
                    imgList.get(i).setFilename(paths.get(0));
                    break;
                }
            }
            // Rebuilds the pages and returns to the page being viewed, just as delete does.
            mViewPager.setAdapter(new TouchImageAdapter(imgList));
            mViewPager.setCurrentItem(selectPosition);
            // Posts the grouped list under the same code 1022 that delete uses.
            EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SHOOT_PICTURE_LIST, mCarShootPictureBeanList));
        }
    }

    @Override
    public void onArticleId(String contentId) {

    }

    @Override
    public void onChannel(List<ArticleChannel> channels) {

    }

    @Override
    public void onArticle(String content) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onData(int type, Object data) {

    }
}
