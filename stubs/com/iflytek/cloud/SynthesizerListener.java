// Stand-in for iFlytek MSC's speech synthesis callback (com.iflytek.cloud.SynthesizerListener).
// The app passes none (null) and the stand-in synthesizer never speaks, so it declares no callbacks.
package com.iflytek.cloud;

public interface SynthesizerListener {
}
