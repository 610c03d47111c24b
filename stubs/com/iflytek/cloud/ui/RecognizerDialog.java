// Stand-in for iFlytek MSC's dictation dialog (com.iflytek.cloud.ui.RecognizerDialog). The engine
// starts: the InitListener is told SUCCESS (posted to the main thread, after the constructor has
// returned). The app never shows the dialog; it listens through SpeechRecognizer.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

public class RecognizerDialog extends Dialog {

    public RecognizerDialog(Context context, InitListener listener) {
        super(context);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
    }
}
