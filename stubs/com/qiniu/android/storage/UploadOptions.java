// Stand-in for the Qiniu upload SDK: the options of one upload (see UploadManager); the stand-in
// uploads nothing, so it reads none of them.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
    }
}
