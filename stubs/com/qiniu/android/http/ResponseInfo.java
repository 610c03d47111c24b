// Stand-in for the Qiniu upload SDK: the outcome of one upload (see UploadManager).
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The SDK's code for a host it could not reach. */
    private static final int CANNOT_CONNECT_TO_HOST = -1004;

    public final int statusCode;

    private ResponseInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    /** The answer when no upload host is set or the host cannot be reached. */
    public static ResponseInfo notAvailable() {
        return new ResponseInfo(CANNOT_CONNECT_TO_HOST);
    }

    /** The answer of the upload host: its HTTP status. */
    public static ResponseInfo of(int statusCode) {
        return new ResponseInfo(statusCode);
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
