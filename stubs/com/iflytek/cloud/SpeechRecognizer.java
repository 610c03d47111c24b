// Stand-in for iFlytek MSC's dictation engine (com.iflytek.cloud.SpeechRecognizer). There is no
// microphone or speech service here: what the user says is the Java system property "speech.said"
// (a setting of this machine). The InitListener is told SUCCESS (posted to the main thread, after
// createRecognizer has returned). startListening calls the listener on the main thread as the
// engine does: begin of speech, the volume, what was said as a result in the engine's JSON form
// (read by the app's JsonParser), the closing full stop as the last part (none when "asr_ptt" is
// "0"), end of speech. With the setting unset nobody speaks: begin of speech, then, once "vad_bos"
// milliseconds have passed, an error (no speech heard). cancel and destroy drop what is still to
// come. Parameters are kept, and setting "params" to null clears them.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The setting that holds what the user says. */
    private static final String SAID_PROPERTY = "speech.said";

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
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
        String said = System.getProperty(SAID_PROPERTY);
        mMain.post(listener::onBeginOfSpeech);
        if (said == null) {
            String bos = mParams.get(SpeechConstant.VAD_BOS);
            mMain.postDelayed(() -> listener.onError(new SpeechError()), bos == null ? 5000 : Long.parseLong(bos));
            return ErrorCode.SUCCESS;
        }
        mMain.post(() -> listener.onVolumeChanged(15, new byte[0]));
        mMain.post(() -> listener.onResult(result(1, said, false), false));
        mMain.post(() -> listener.onResult(result(2, "0".equals(mParams.get(SpeechConstant.ASR_PTT)) ? "" : "。", true), true));
        mMain.post(listener::onEndOfSpeech);
        return ErrorCode.SUCCESS;
    }

    /** One part of a dictation result: {"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]}]}. */
    private static RecognizerResult result(int sn, String words, boolean last) {
        JsonObject word = new JsonObject();
        word.addProperty("w", words);
        JsonArray candidates = new JsonArray();
        candidates.add(word);
        JsonObject entry = new JsonObject();
        entry.add("cw", candidates);
        JsonArray ws = new JsonArray();
        if (!words.isEmpty()) {
            ws.add(entry);
        }
        JsonObject result = new JsonObject();
        result.addProperty("sn", sn);
        result.addProperty("ls", last);
        result.add("ws", ws);
        return new RecognizerResult(result.toString());
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
    }

    public void cancel() {
        mMain.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
        mParams.clear();
    }
}
