package com.elvalia.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.activity.EditNewsActivity;
import com.elvalia.app.ui.activity.EditNewsLightActivity;
import com.elvalia.app.ui.activity.EditNewsVideoActivity;
import com.elvalia.app.uinew.car.OwnerHelpBaseInfoActivity;

/**
 * Bottom sheet that opens one of the publishing screens for a new post: picture-and-text article,
 * light post, video or owner-help post. A user who is not logged in gets the login prompt instead.
 */
public class PublishChooseDialog extends Dialog {

    private final Context mContext;
    private final UserDetail mUserDetail;

    public PublishChooseDialog(Context context, UserDetail userDetail) {
        super(context, R.style.transcuteMiddstyle);
        mContext = context;
        mUserDetail = userDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_choose);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attr);
        }
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        TextView tvArticle = findViewById(R.id.tv_publish_article);
        TextView tvLight = findViewById(R.id.tv_publish_light);
        TextView tvVideo = findViewById(R.id.tv_publish_video);
        TextView tvHelp = findViewById(R.id.tv_publish_help);
        tvArticle.setText("图文");
        tvLight.setText("轻文");
        tvVideo.setText("视频");
        tvHelp.setText("车主帮");
        // An empty article id makes each screen ask for a new id, i.e. start a new post.
        tvArticle.setOnClickListener(v -> {
            if (checkLogin()) {
                EditNewsActivity.start(mContext, "");
            }
        });
        tvLight.setOnClickListener(v -> {
            if (checkLogin()) {
                EditNewsLightActivity.start(mContext, "");
            }
        });
        tvVideo.setOnClickListener(v -> {
            if (checkLogin()) {
                EditNewsVideoActivity.start(mContext, "");
            }
        });
        tvHelp.setOnClickListener(v -> {
            if (checkLogin()) {
                OwnerHelpBaseInfoActivity.start(mContext, "");
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Closes the sheet; returns true for a logged-in user, otherwise shows the login prompt.
     */
    private boolean checkLogin() {
        dismiss();
        if (mUserDetail != null && mUserDetail.getStatus() == 2) {
            return true;
        }
        BaseApplication.getInstance().isLogin(true);
        return false;
    }
}
