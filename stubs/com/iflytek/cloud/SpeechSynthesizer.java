// Stand-in for iFlytek MSC's speech synthesis engine (com.iflytek.cloud.SpeechSynthesizer). There
// is no sound device here, so speaking is only its time: the InitListener is told SUCCESS (posted to
// the main thread, after createSynthesizer has returned); startSpeaking speaks for 200 ms a
// character (about a normal pace), isSpeaking holds meanwhile, and the listener, when one is
// given, hears on the main thread that speaking began, its progress and that it completed.
// stopSpeaking (or a new startSpeaking) ends it without completion. Parameters are kept, and
// setting "params" to null clears them.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final long MILLIS_PER_CHARACTER = 200;

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mSpeaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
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
        stopSpeaking();
        mSpeaking = true;
        int length = text.length();
        long duration = length * MILLIS_PER_CHARACTER;
        mMain.postDelayed(() -> mSpeaking = false, duration);
        if (listener != null) {
            mMain.post(listener::onSpeakBegin);
            mMain.postDelayed(() -> listener.onSpeakProgress(50, 0, length / 2), duration / 2);
            mMain.postDelayed(() -> listener.onSpeakProgress(100, length / 2, length), duration);
            mMain.postDelayed(() -> listener.onCompleted(null), duration);
        }
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return mSpeaking;
    }

    public void stopSpeaking() {
        mMain.removeCallbacksAndMessages(null);
        mSpeaking = false;
    }

    public void destroy() {
        stopSpeaking();
        mParams.clear();
    }
}
