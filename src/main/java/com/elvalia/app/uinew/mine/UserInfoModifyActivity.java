/*
 * Edits one text value, such as a nickname. The caller passes a title and the current value, and a
 * tap on the title bar's right view returns the entered text as "content" with RESULT_OK.
 */
package com.elvalia.app.uinew.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.widget.ClearEditText;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.widget.TitleBarView;

/**
 * <pre>
 *     desc   : 修改 用户昵称及其他信息
 * </pre>
 */
public class UserInfoModifyActivity extends BaseActivity {

    public static void start(Activity activity, String title, String nickName) {
        Intent intent = new Intent(activity, UserInfoModifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("nickName", nickName);
        // The result reaches the caller's onActivityResult under request code 111.
        activity.startActivityForResult(intent, 111);
    }

    private Unbinder unbinder;
    @BindView(R.id.title_bar) TitleBarView mTitleBarView;
    @BindView(R.id.et_content) ClearEditText etContent;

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

        setContentView(R.layout.activity_user_info_modify);
        unbinder = ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        String nickName = getIntent().getStringExtra("nickName");
        // A missing or empty starting value leaves the field blank, and the hint then asks for the
        // titled value.
        if (!TextUtils.isEmpty(nickName)) {
            etContent.setText(nickName);
        }
        etContent.setHint("请输入" + title);
        mTitleBarView.setTitle(title);
        mTitleBarView.setOnRightViewClick(() -> {
            // Empty input is ignored: the screen stays open and no message is shown. Leaving by
            // back sets no result.
            if (!TextUtils.isEmpty(CommonUtils.getText(etContent))) {
                Intent intent = new Intent();
                intent.putExtra("content", CommonUtils.getText(etContent));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
