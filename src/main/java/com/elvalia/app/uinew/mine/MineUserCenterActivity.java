/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, gender,
 * birthday, area and signature. Row clicks open one of three pickers, the image selector or
 * another screen. Every chosen value ends in mPresenter.reset with the user's name, id and
 * session, a numeric code, and the value in its slot. The other slots are passed as empty strings.
 * Once the presenter loader finishes, getUserInfo is requested; onSuccess(UserDetail) then
 * replaces mUserDetail, stores it in BaseApplication and redraws every label. Each successful
 * update fetches the profile again, so labels show what the server returns rather than what was
 * picked.
 */
package com.elvalia.app.uinew.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.AddressModel;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.contact.UpdateUserContact;
import com.elvalia.app.mvp.presenter.UpdateUserPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.UIutils;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.utils.FileBase64Task;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * mPresenter and mUserDetail are not declared here and come from BaseActivity; every update call
 * reads the user's name, id and session from mUserDetail.
 */
public class MineUserCenterActivity extends BaseActivity<UpdateUserPresenter, UpdateUserContact.IUpdateUserView, UpdateUserContact.UpdateUserModel> implements UpdateUserContact.IUpdateUserView {

    @BindView(R.id.iv_headview)
    CircleImageView iv_headview;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_sumary)
    TextView tv_sumary;


    /**
     * The three pickers are built once in onCreate and reused on every row click.
     */
    private TimePickerView timeOptions;
    private OptionsPickerView<String> addressOptions;
    private OptionsPickerView<String> genderOptions;
    /**
     * Kept so onDestroy can clear the bound view fields and click listeners.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * Takes no extras; the profile shown comes from the inherited mUserDetail and the getUserInfo
     * fetch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineUserCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_user_center);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The pickers come after it because setDecorView needs the content view.
        mUnbinder = ButterKnife.bind(this);
        initGenderPicker();
        initTimePicker();
        initAddressPicker();
    }

    @NonNull
    @Override
    public Loader<UpdateUserPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // The factory lambda supplies PresenterLoader with a presenter built over this view and a
        // new UpdateUserModel.
        return new PresenterLoader<>(this, () -> new UpdateUserPresenter(this, new UpdateUserContact.UpdateUserModel()));
    }


    /**
     * Set after the first fetch so that later loaderFinish calls do not request the profile again.
     */
    private boolean loadFinished;

    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished && mPresenter != null) {
            mPresenter.getUserInfo(mUserDetail.getUserid(), mUserDetail.getSessionID());
            loadFinished = true;
        }
    }



    /**
     * Picker rows only show an existing picker, and the update is sent when it is confirmed. The
     * nickname and signature rows open their own screens, passing the current value so it can be
     * edited.
     */
    @OnClick({R.id.llt_photo, R.id.llt_nickname, R.id.llt_gender, R.id.llt_birthday, R.id.llt_area,R.id.llt_sumary})
    public void onClick(View vid) {
        switch (vid.getId()) {
            case R.id.llt_area://所在地
                if (addressOptions != null) {
                    addressOptions.show();
                }
                break;
            case R.id.llt_birthday://生日
                if (timeOptions != null) {
                    timeOptions.show();
                }
                break;
            case R.id.llt_gender://性别
                if (genderOptions != null) {
                    genderOptions.show();
                }
                break;
            case R.id.llt_photo://更换头像
                // The gallery is not opened directly; choosePicture is handed to
                // SXPermissionsUtils as the callback for these media permissions.
                SXPermissionsUtils.getPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}, this::choosePicture);
                break;
            case R.id.llt_nickname://昵称
                if (mUserDetail != null) {
                    UserInfoModifyActivity.start(this, "昵称", mUserDetail.getNickname());
                }
                break;
            case R.id.llt_sumary://个性签名
                if (mUserDetail != null) {
                    UserPersonSignActivity.start(this, "个性签名", mUserDetail.getSummary(), 30);
                }
                break;
            default:
        }
    }

    /**
     * Builds a single-wheel picker from the gender string array. On confirm it turns the chosen
     * label into the code the server stores and sends it with update code 6.
     */
    private void initGenderPicker() {
        final List<String> genderList = Arrays.asList(getResources().getStringArray(R.array.gender));

        genderOptions = new OptionsPickerBuilder(MineUserCenterActivity.this, (option1, option2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = genderList.get(option1);
            // For example, picking "女" sends "1". A label not among the three is sent unchanged.
            if ("男".equals(tx)) {
                tx = "0";
            } else if ("女".equals(tx)) {
                tx = "1";
            } else if ("保密".equals(tx)) {
                tx = "2";
            }
            //修改性别
            if (mPresenter != null)
                mPresenter.reset(mUserDetail.getUsername(), mUserDetail.getUserid(), mUserDetail.getSessionID(), 6, tx, "", "", "", "", "", "", "", "", "");
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            // The custom layout supplies its own buttons. Submit calls returnData, which delivers
            // the current selection to the listener given to the builder, and then closes the
            // picker. Cancel only closes it, so no update is sent.
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
            final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

            tvSubmit.setOnClickListener(v1 -> {
                genderOptions.returnData();
                genderOptions.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> genderOptions.dismiss());
        })
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.0f)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        // One level only, so option2 and option3 in the listener are unused.
        genderOptions.setPicker(genderList);
    }

    /**
     * Builds a year/month/day picker that sends the birthday as three strings with update code 7.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar selectedDate = Calendar.getInstance();
        timeOptions = new TimePickerBuilder(MineUserCenterActivity.this, (date, v) -> {
            // A picked day formats as yyyy-MM-dd, so the split yields the year, month and day,
            // with month and day zero-padded to two digits.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(date);
            if (!TextUtils.isEmpty(time)) {
                String[] times = time.split("-");
                if (times.length == 3) {
                    mPresenter.reset(mUserDetail.getUsername(), mUserDetail.getUserid(), mUserDetail.getSessionID(), 7, "", times[0], times[1], times[2], "", "", "", "", "", "");
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(v13 -> timeOptions.dismiss());
            tvSubmit.setOnClickListener(v12 -> {
                timeOptions.returnData();
                timeOptions.dismiss();
            });
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

    /**
     * Reads the province/city JSON asset into two parallel lists: province names, and for each
     * province the list of its city names. Confirming sends both names with update code 5.
     */
    private void initAddressPicker() {

        //选项1
        final List<String> province = new ArrayList<>();
        //选项2
        final List<List<String>> city = new ArrayList<>();

        String json = UIutils.readAssert(this, "province_city.txt");
        Gson gson = new Gson();
        List<AddressModel> addresss = gson.fromJson(json, new TypeToken<ArrayList<AddressModel>>() {
        }.getType());
        if (!ListUtil.isNullOrEmpty(addresss)) {
            for (int index = 0; index < addresss.size(); index++) {
                List<String> addListType = new ArrayList<>();
                // A province without children still gets an empty list. This keeps city.get(i)
                // matched to province.get(i), which the linked picker and the listener rely on.
                if (!ListUtil.isNullOrEmpty(addresss.get(index).getChildren())) {
                    for (int i = 0; i < addresss.get(index).getChildren().size(); i++) {
                        addListType.add(addresss.get(index).getChildren().get(i).getName());
                    }
                }
                province.add(addresss.get(index).getName());
                city.add(addListType);
            }
        }

        addressOptions = new OptionsPickerBuilder(MineUserCenterActivity.this, (options1, option2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            String opt1tx = province.size() > 0 ?
                    province.get(options1) : "";

            // If the chosen province has no cities, the city sent is "" instead of an out-of-range
            // lookup. Only province and city are sent; the slots after them stay empty.
            String opt2tx = city.size() > 0
                    && city.get(options1).size() > 0 ?
                    city.get(options1).get(option2) : "";
            if (mPresenter != null)
                mPresenter.reset(mUserDetail.getUsername(), mUserDetail.getUserid(), mUserDetail.getSessionID(), 5, "", "", "", "", opt1tx, opt2tx, "", "", "", "");
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
            final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

            tvSubmit.setOnClickListener(v1 -> {
                addressOptions.returnData();
                addressOptions.dismiss();
            });

            ivCancel.setOnClickListener(v12 -> addressOptions.dismiss());
        })
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.0f)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Linked two-level picker: the second wheel shows city.get(selected province index).
        addressOptions.setPicker(province, city);
    }

    /**
     * Opens the image gallery for a single picture, cropped 1:1 at 200 by 200. Request code 188
     * must match the check in onActivityResult.
     */
    public void choosePicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)//每行显示个数
                .selectionMode(1)//单选
                .isCamera(true)//是否显示拍照按钮
                /**以下是图片配置**/
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                /**以下是裁剪配置**/
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .rotateEnabled(true)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .cropWH(200, 200)
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)
                .cropCompressQuality(90)// 裁剪质量
                .minimumCompressSize(200)// 小于多少kb不压缩
                .synOrAsy(true)//同步or异步
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            // Only the first selected item is used. Its crop output path goes to FileBase64Task,
            // which runs asynchronously and passes its result string to the listener. The listener
            // sends that string with update code 3.
            List<LocalMedia> slist = PictureSelector.obtainMultipleResult(data);
            if (!ListUtil.isNullOrEmpty(slist) && mPresenter != null) {
                FileBase64Task fileBase64Task = new FileBase64Task();
                fileBase64Task.setOnFileDataListener((result, index) -> {
                    // Checked again because the callback fires after the task finishes, not within
                    // this call.
                    if (mPresenter != null)
                        mPresenter.reset(mUserDetail.getUsername(), mUserDetail.getUserid(), mUserDetail.getSessionID(), 3, result, "", "", "", "", "", "", "", "", "");
                }).execute(slist.get(0).getCutPath());
            }
        }
        // The nickname and signature screens both return their text in the "content" extra. Each
        // is sent only when the result is RESULT_OK, with codes 1 and 2.
        if (requestCode == 111 && resultCode == RESULT_OK) {//昵称
            if (mPresenter != null && data != null) {
                String nickname = data.getStringExtra("content");
                mPresenter.reset(mUserDetail.getUsername(), mUserDetail.getUserid(), mUserDetail.getSessionID(), 1, nickname, "", "", "", "", "", "", "", "", "");
            }
        }
        if (requestCode == 222 && resultCode == RESULT_OK) {//个签
            if (mPresenter != null && data != null) {
                String sumary = data.getStringExtra("content");
                mPresenter.reset(mUserDetail.getUsername(), mUserDetail.getUserid(), mUserDetail.getSessionID(), 2, sumary, "", "", "", "", "", "", "", "", "");
            }
        }
    }

    @Override
    public void onSuccess(int type, String msg) {
        // type and msg are ignored; any successful update shows one toast and re-fetches the
        // profile, which redraws all labels.
        ToastUtils.showToast(this, "修改成功!");
        mPresenter.getUserInfo(mUserDetail.getUserid(), mUserDetail.getSessionID());
    }

    @Override
    public void onSuccess(UserDetail userDetail) {
        if (userDetail != null) {
            mUserDetail = userDetail;
            // The fetched object replaces the local copy and the application-wide user. Status 2
            // is set on it before it is stored.
            mUserDetail.setStatus(2);
            // A random query value is appended on every fetch, for example "…?key=0.734…". The
            // avatar URL therefore differs each time, and a cache keyed by URL cannot show the old
            // picture after a change.
            mUserDetail.setAvatarurl(mUserDetail.getAvatarurl() + "?key=" + Math.random());
            BaseApplication.getInstance().setUserDetail(mUserDetail);
            GlideUtils.loadImageView(this, mUserDetail.getAvatarurl(), iv_headview, R.drawable.icon_default_head);
            tv_nickname.setText(TextUtils.isEmpty(mUserDetail.getNickname()) ? "未设置" : mUserDetail.getNickname());
            tv_sumary.setText(mUserDetail.getSummary());
            String gender = mUserDetail.getGender();
            if(TextUtils.isEmpty(gender)){
                tv_sex.setText("未设置");
            }else{
                // Codes other than "0", "1" or "2" leave tv_sex with whatever text it already had.
                if ("0".equals(gender)) {
                    tv_sex.setText("男");
                } else if ("1".equals(gender)) {
                    tv_sex.setText("女");
                } else if ("2".equals(gender)) {
                    tv_sex.setText("保密");
                }
            }
            // The birthday shows only when the year is non-empty, joined with the 年/月/日 labels.
            // The area shows when the province is non-empty, joined as province, city and county
            // names with no separator.
            tv_birthday.setText(TextUtils.isEmpty(mUserDetail.getUserYear())?"未设置":(mUserDetail.getUserYear() + "年" + mUserDetail.getUserMonth() + "月" + mUserDetail.getUserDay() + "日"));
            tv_area.setText(!TextUtils.isEmpty(mUserDetail.getSheng())?mUserDetail.getSheng() + mUserDetail.getShi() + mUserDetail.getXian():"未设置");
        }
    }
}
