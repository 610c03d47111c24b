// Stand-in for iFlytek MSC's result codes (com.iflytek.cloud.ErrorCode).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;

    /** Code of this stand-in: the speech service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;
}
