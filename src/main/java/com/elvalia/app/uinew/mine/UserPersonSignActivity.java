/*
 * Edits a signature-style text and shows a live character counter. The caller passes a title, the
 * starting text and the counter's limit, and the title bar's right action returns non-empty text
 * as "content" with RESULT_OK.
 */
package com.elvalia.app.uinew.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.utils.CommonUtils;
import com.elvalia.app.utils.SimpleTextWatcher;
import com.elvalia.app.widget.TitleBarView;

/**
 * <pre>
 *     desc   : 个人签名
 * </pre>
 */
public class UserPersonSignActivity extends BaseActivity {


    public static void start(Activity activity, String title, String content, int charCount) {
        Intent intent = new Intent(activity, UserPersonSignActivity.class);
        intent.putExtra("charCount", charCount);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // The result reaches the caller's onActivityResult under request code 222.
        activity.startActivityForResult(intent, 222);
    }

    private Unbinder unbinder;
    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference means unbind is called from here at most once.
            unbinder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_person_sign);
        unbinder = ButterKnife.bind(this);
        // Falls back to 30 when the caller passed no limit.
        int charCount = getIntent().getIntExtra("charCount", 30);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // The counter starts at zero before any text is set.
        tvContentNum.setText(String.format("0/%d", charCount));
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 12 characters with a limit of 30 gives "12/30". This only displays
                // the count; it does not limit the input.
                tvContentNum.setText(TextUtils.isEmpty(s) ? "0/" + charCount : s.length() + "/" + charCount);
            }
        });
        // The text is set after the watcher is attached, so the counter already reflects the
        // starting text, and the cursor is placed at its end.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }
        mTitleBarView.setTitle(title);
        mTitleBarView.setOnRightViewClick(() -> {
            // Empty input shows a prompt naming the title and keeps the screen open without
            // setting a result.
            if (TextUtils.isEmpty(CommonUtils.getText(etContent))) {
                ToastUtils.showToast(this, "请输入" + title);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("content", CommonUtils.getText(etContent));
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
