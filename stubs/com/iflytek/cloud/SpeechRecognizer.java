// Stand-in for iFlytek MSC's dictation engine (com.iflytek.cloud.SpeechRecognizer). The speech
// service is not reachable here: the InitListener is told ERROR_NOT_AVAILABLE (posted to the main
// thread, after createRecognizer has returned) and startListening returns that code without
// calling the listener. Parameters are kept, and setting "params" to null clears them.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> mParams = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.ERROR_NOT_AVAILABLE));
        }
        return new SpeechRecognizer();
    }

    public void setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
    }

    public String getParameter(String key) {
        return mParams.get(key);
    }

    public int startListening(RecognizerListener listener) {
        return ErrorCode.ERROR_NOT_AVAILABLE;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return ErrorCode.ERROR_NOT_AVAILABLE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public void destroy() {
        mParams.clear();
    }
}
