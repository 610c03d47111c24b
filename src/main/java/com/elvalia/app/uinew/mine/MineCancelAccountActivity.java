/*
 * First step of account cancellation. The user must tick the agreement checkbox before the commit
 * button opens MineCancelAccountSendActivity. A second button shows the cancellation agreement in
 * WebActivity. Views and clicks are wired by ButterKnife in onCreate and released in onDestroy.
 */
package com.elvalia.app.uinew.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.widget.webview.WebActivity;

public class MineCancelAccountActivity extends BaseActivity {


    private Unbinder unbinder;

    @BindView(R.id.ck_xieyi)
    CheckBox ck_xieyi;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, MineCancelAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the reference means a repeated onDestroy does not unbind twice, which would
            // throw.
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_account);

        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_commit, R.id.tv_proto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // While the box is unticked, the screen stays open and an error is shown through
                // showError with code 1.
                if (!ck_xieyi.isChecked()) {
                    showError(1, "请先同意注销协议");
                } else {
                    MineCancelAccountSendActivity.start(this);
                }
                break;
            case R.id.tv_proto:
                // Opens the agreement page in the in-app WebActivity, independent of the checkbox
                // state.
                WebActivity.start(this, "https://www.carsite.example/h5_page/public/cancellation.html");
                break;
        }
    }
}
