// Stand-in for iFlytek MSC's speech synthesis engine (com.iflytek.cloud.SpeechSynthesizer). The
// speech service is not reachable here: the InitListener is told ERROR_NOT_AVAILABLE (posted to
// the main thread, after createSynthesizer has returned), startSpeaking returns that code and
// nothing is ever spoken. Parameters are kept, and setting "params" to null clears them.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> mParams = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.ERROR_NOT_AVAILABLE));
        }
        return new SpeechSynthesizer();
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

    public int startSpeaking(String text, SynthesizerListener listener) {
        return ErrorCode.ERROR_NOT_AVAILABLE;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stopSpeaking() {
    }

    public void destroy() {
        mParams.clear();
    }
}
