// Stand-in for the Qiniu upload SDK: the progress callback of one upload (see UploadManager).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
