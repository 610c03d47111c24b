// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage): the cloud storage is an
// outside service that is not rebuilt here. Every upload answers "not available" on the main thread,
// as the SDK answers a failed upload, without reaching any host.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

public final class UploadManager {

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, ResponseInfo.notAvailable(), null));
    }
}
