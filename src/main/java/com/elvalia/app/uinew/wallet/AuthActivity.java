/*
 * Collects photos of both sides of an identity card and asks the presenter to run recognition once
 * both are chosen and the agreement box is ticked. Tapping a card image stores the wanted side in
 * imageType, requests camera and media permissions, then opens the picker. onPhotoCallback reads
 * imageType to choose which path and thumbnail to update, and at once uploads that side as Base64
 * through a FileBase64Task. Presenter results return through onData, which opens the success or
 * failure screen. Every presenter call needs a loaded presenter and a user detail whose status is
 * 2.
 */
package com.elvalia.app.uinew.wallet;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.LogUtils;
import com.elvalia.app.utils.glide.ImageLoader;
import com.elvalia.app.utils.permission.SXPermissionsUtils;
import com.elvalia.app.utils.FileBase64Task;

import java.util.List;

public class AuthActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel>
        implements ApiConstact.IApiView {

    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_behind)
    ImageView ivBehind;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * The submit check in onViewClicked only tests that both of these are non-empty.
     */
    private String frontPath, behindPath;

    // 1: portrait side, 2: emblem side
    private int imageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Binding must follow setContentView so the views exist, and initAgreement must follow
        // binding because it writes to tvAgreement.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initAgreement();

    }

    @NonNull
    @Override
    public Loader<ApiPresenter> onCreateLoader(int id, @Nullable Bundle args) {
        // PresenterLoader calls this lambda to build an ApiPresenter tied to this view with a new
        // ApiModel.
        return new PresenterLoader<>(this, () -> new ApiPresenter(this, new ApiConstact.ApiModel()));
    }

    /**
     * Turns the agreement string into text with two clickable ranges, each opening its own web
     * page in WebActivity.
     */
    private void initAgreement() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.auth_agreement));
        ClickableSpan clickableSpanUserProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebActivity.start(AuthActivity.this, "https://www.app.example/h5_page/public/service_agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacyProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebActivity.start(AuthActivity.this, "https://www.app.example/h5_page/public/privacy_policy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_3663FD));
                ds.setUnderlineText(false);
            }
        };
        // The offsets are fixed character positions in the auth_agreement string with exclusive
        // ends (7 to 15, then 17 to 22), so rewording that string means updating these numbers or
        // the links cover the wrong text.
        spannableString.setSpan(clickableSpanUserProtocol, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanPrivacyProtocol, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would only be drawn and would never
        // receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onPhotoCallback(List<String> result) {
        super.onPhotoCallback(result);
        // A null or empty list leaves both paths unchanged; only the first entry is used.
        if (!ListUtil.isNullOrEmpty(result)) {
            switch (imageType) {
                case 1:
                    frontPath = result.get(0);
                    LogUtils.e("frontPath-->", frontPath);
                    ImageLoader.loadRound(ivFront, frontPath, 8);

                    // The upload only runs with a loaded presenter and status 2; otherwise the
                    // thumbnail still shows and the path is kept for the submit check. The
                    // listener ignores its index argument.
                    if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2)
                        new FileBase64Task().setOnFileDataListener((base64Data, index) -> {
                            LogUtils.e("base64-->", base64Data);
                            mPresenter.uploadIdCard(mUserDetail, "front", base64Data);
                        }).execute(frontPath);
                    break;
                case 2:
                    behindPath = result.get(0);
                    LogUtils.e("behindPath-->", behindPath);
                    ImageLoader.loadRound(ivBehind, behindPath, 8);

                    if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2)
                        new FileBase64Task().setOnFileDataListener((base64Data, index) -> {
                            LogUtils.e("base64-->", base64Data);
                            mPresenter.uploadIdCard(mUserDetail, "back", base64Data);
                        }).execute(behindPath);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_front, R.id.iv_behind, R.id.tv_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                imageType = 1;
                // Both image taps request the same permissions and call choosePicture with 1; only
                // imageType tells the callback which side was picked.
                SXPermissionsUtils.getPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                }, () -> choosePicture(AuthActivity.this, 1));
                break;
            case R.id.iv_behind:
                imageType = 2;
                SXPermissionsUtils.getPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                }, () -> choosePicture(AuthActivity.this, 1));
                break;
            case R.id.tv_auth:
                // Checks run in order: agreement box, presenter and status, front, back; the first
                // failure shows a toast and stops, and a missing presenter or other status does
                // nothing at all.
                if (mCheckBox.isChecked()) {
                    if (mPresenter != null && mUserDetail != null && mUserDetail.getStatus() == 2) {
                        if (TextUtils.isEmpty(frontPath)) {
                            ToastUtils.showToast(this, "请选择人像面");
                            return;
                        }
                        if (TextUtils.isEmpty(behindPath)) {
                            ToastUtils.showToast(this, "请选择国徽面");
                            return;
                        }
                        // Only the user detail is passed, because the images were already uploaded
                        // in onPhotoCallback.
                        mPresenter.ocrIdCard(mUserDetail);
                    }
                } else {
                    ToastUtils.showToast(this, "请勾选协议及条款");
                }
                break;
        }
    }

    @Override
    public void onData(int type, Object data) {
        // Type 11 finishes this screen, but type 12 leaves it on the back stack so
        // AuthFailActivity can return to it; other types are ignored.
        switch (type) {
            case Constant.REQUEST_AUTH_IDCARD:
                startActivity(new Intent(this, AuthSuccessActivity.class));
                finish();
                break;
            case Constant.REQUEST_AUTH_IDCARD_FAIL:
                startActivity(new Intent(this, AuthFailActivity.class));
                break;
        }
    }
}
