// Stand-in for the Qiniu upload SDK: asked whether an upload is to stop (see UploadManager).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
