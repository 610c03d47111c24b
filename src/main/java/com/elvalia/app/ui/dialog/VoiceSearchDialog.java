/*
 * Bottom sheet shown during voice search, with an animated VoiceWaveView and a text line for the
 * recognised result. The constructor builds everything through init, so the views exist before any
 * show or setMessage call. show and dismiss start and stop the wave, and dismiss also clears the
 * result text. The close icon dismisses the sheet and then calls the listener's onShow.
 */
package com.elvalia.app.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elvalia.app.R;
import com.elvalia.app.ui.widget.VoiceWaveView;

public class VoiceSearchDialog extends BottomSheetDialog {

    private OnClickBottomListener onClickBottomListener;

    private VoiceWaveView voiceview;
    private TextView tv_voice_result;

    public VoiceSearchDialog(Context context) {
        // Falls back to the bottomDialogStyle theme.
        this(context, R.style.bottomDialogStyle);
    }

    public VoiceSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }
    public void init(){
        setContentView(R.layout.dialog_search_voice_layout);
        setCanceledOnTouchOutside(true);
        ImageView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            // The overridden dismiss runs first, stopping the wave and clearing the text before
            // the listener is told.
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onShow();
            }
        });

        tv_voice_result = findViewById(R.id.tv_voice_result);

        voiceview = (VoiceWaveView) findViewById(R.id.voiceview);
        voiceview.setDuration(180);
        // The wave is assembled in order: a header of 4, each value getBodies returns, then a
        // footer of 4.
        voiceview.addHeader(4);
        int[] bodies = voiceview.getBodies();
        for (int body : bodies) {
            voiceview.addBody(body);
        }
        voiceview.addFooter(4);
        voiceview.start();
    }

    @Override
    public void show() {
        super.show();
        // Restarted on every show because dismiss stops it.
        voiceview.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        voiceview.stop();
        // Clears the result so the next show starts with empty text.
        setMessage("");
    }

    public void setMessage(String message){
        // Guards against a call before init has found the view.
        if(tv_voice_result!=null){
            tv_voice_result.setText(message);
        }
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    public interface OnClickBottomListener {
        void onShow();
    }
}
