// Stand-in for iFlytek MSC's dictation result (com.iflytek.cloud.RecognizerResult): the result
// JSON text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResultString;

    public RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
