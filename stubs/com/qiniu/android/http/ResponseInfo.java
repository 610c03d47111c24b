// Stand-in for the Qiniu upload SDK: the outcome of one upload (see UploadManager).
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The SDK's code for a host it could not reach. */
    private static final int CANNOT_CONNECT_TO_HOST = -1004;

    private final int statusCode;

    private ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    /** The answer to every upload here: the cloud storage is not available. */
    public static ResponseInfo notAvailable() {
        return new ResponseInfo(CANNOT_CONNECT_TO_HOST);
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
