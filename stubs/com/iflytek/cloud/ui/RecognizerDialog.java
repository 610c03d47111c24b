// Stand-in for iFlytek MSC's dictation dialog (com.iflytek.cloud.ui.RecognizerDialog). The speech
// service is not reachable here: the InitListener is told ERROR_NOT_AVAILABLE (posted to the main
// thread, after the constructor has returned).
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
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.ERROR_NOT_AVAILABLE));
        }
    }
}
