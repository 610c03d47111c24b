/*
 * Static helpers that read a BaseResponse through two separate success tests: the numeric code 200
 * gates the data payload, while an "ok" message gates items and status.
 */
package com.elvalia.app.bean.base;

import android.text.TextUtils;

public class ResponseParser {

    public static <T> boolean isOk(BaseResponse<T> bean) {
        // The comparison ignores case, so "OK" and "Ok" both pass. A null message does not pass.
        String message = bean.getMessage();
        return message != null && message.toLowerCase().equals("ok");
    }

    public static <T> boolean isSuccess(BaseResponse<T> bean) {
        return bean.getCode() == 200;
    }

    public static <T> String getMsg(BaseResponse<T> bean) {
        String message = bean.getMessage();
        if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "请求错误";
        }
    }

    public static <T> String getErrMsg(BaseResponse<T> bean) {
        // Reads getMessageStr rather than getMessage, with the same fixed fallback text when that
        // string is null or empty.
        String message = bean.getMessageStr();
        if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            return "请求错误";
        }
    }

    public static <T> T getData(BaseResponse<T> bean) {
        if (isSuccess(bean)) {
            return bean.getData();
        }
        return null;
    }

    /**
     * A failed check yields null, which callers cannot tell apart from a successful response whose
     * items are null.
     */
    public static <T> T getItems(BaseResponse<T> bean) {
        if (isOk(bean)) {
            return bean.getItems();
        }
        return null;
    }

    public static <T> T getStatus(BaseResponse<T> bean) {
        if (isOk(bean)) {
            return bean.getStatus();
        }
        return null;
    }

}
