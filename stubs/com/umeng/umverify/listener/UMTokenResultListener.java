// Stand-in for Umeng one-key login's result callback (com.umeng.umverify.listener.UMTokenResultListener).
// Both methods get a JSON string that UMTokenRet.fromJson reads.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
