/*
 * Shows a modal agreement prompt with a fixed title, two buttons and a message. Two marked ranges
 * of the message open AboutMeActivity with different page indexes. onCreate sets the layout, then
 * finds and labels the views, then attaches the button handlers. A caller's OnClickBottomListener
 * gets the positive or negative choice. After the callback runs, the dialog closes.
 */
package com.elvalia.app.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.ui.mine.AboutMeActivity;

/**
 * @Description: 自定义Dialog
 */
public class ProtoSchameDialog extends Dialog {

    private Button positiveBn;
    private Button negtiveBn;
    private TextView messageTv;
    private TextView title;
    private Context mContext;

    public ProtoSchameDialog(Context context) {
        // The constructor's context is kept for the span clicks, which start activities from it.
        super(context, R.style.loadingDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_dialog_schame);
        setCanceledOnTouchOutside(false);//点击外部不可取消dialog
        initView();
        initEvent();
    }

    /**
     * Both buttons do nothing while no listener is set. They neither call back nor dismiss, so the
     * dialog stays open, and a touch outside cannot cancel it.
     */
    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                    ProtoSchameDialog.this.dismiss();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                    ProtoSchameDialog.this.dismiss();
                }
            }
        });
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        messageTv = (TextView) findViewById(R.id.message);
        title = (TextView) findViewById(R.id.title);
        title.setText("服务协议和隐私策略");
        negtiveBn.setText("暂不使用");
        positiveBn.setText("同意");
        SpannableStringBuilder builder = new SpannableStringBuilder("为了向您提供服务，我们需要收集您的设备信息、获取部分操作权限。所以，开始使用前，请您务必仔细阅读《用户协议》和《隐私条款》中相关条款。如果您同意，请点击下方“同意”按钮开始接受我们的服务。");
        // Without LinkMovementMethod, the TextView does not send touches to ClickableSpans, and
        // the two marked ranges could not be tapped.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans cover characters 48 up to 54 and 55 up to 61, end excluded, so each covers six
        // characters. Any edit to the message text shifts these fixed offsets.
        builder.setSpan(new TextClick(0), 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick(1), 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(builder);
    }

    public ProtoSchameDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * index selects the page. A span made with 0 opens AboutMeActivity with pageIndex 1, a span
     * made with 1 opens it with pageIndex 2, and any other value does nothing.
     */
    private class TextClick extends ClickableSpan {
        private int index = -1;

        public TextClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if (index == 0) {
                Intent intent = new Intent(mContext, AboutMeActivity.class);
                intent.putExtra("pageIndex", 1);
                mContext.startActivity(intent);
            } else if (index == 1) {
                Intent intent = new Intent(mContext, AboutMeActivity.class);
                intent.putExtra("pageIndex", 2);
                mContext.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(Color.parseColor("#00A3E8"));//设置文字颜色
        }
    }
}
