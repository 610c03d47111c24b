package com.elvalia.app.bean.base;

/**
 * The backend envelope. code 200 means success (ResponseParser.isSuccess); message "ok" marks the
 * items/status answers (ResponseParser.isOk); messageStr carries the error text.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private String messageStr;
    private T data;
    private T items;
    private T status;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public T getData() {
        return data;
    }

    public T getItems() {
        return items;
    }

    public T getStatus() {
        return status;
    }
}
