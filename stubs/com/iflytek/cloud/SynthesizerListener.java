// Stand-in for iFlytek MSC's speech synthesis callback (com.iflytek.cloud.SynthesizerListener):
// speaking began, how far it has got (percent, and the span of the text being spoken), it ended
// (null when all was spoken).
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);
}
