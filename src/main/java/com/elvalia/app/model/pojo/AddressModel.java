/*
 * Serializable response whose Result carries an AddressDtailsEntity; its fields are public and
 * also reachable through plain getters and setters.
 */
package com.elvalia.app.model.pojo;

import java.io.Serializable;

/**
 * Response envelope of status, message, result and server time.
 */
public class AddressModel implements Serializable {

    public int Status;
    public String Msg;
    public AddressDtailsEntity Result;
    public String ServerTime;

    /**
     * Stores all four values as given; result is kept by reference.
     */
    public AddressModel(int status, String msg, AddressDtailsEntity result, String serverTime) {
        Status = status;
        Msg = msg;
        Result = result;
        ServerTime = serverTime;
    }

    /**
     * Leaves Status at 0 and Msg, Result and ServerTime null until setters or direct field writes
     * fill them.
     */
    public AddressModel() {
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public AddressDtailsEntity getResult() {
        return Result;
    }

    public void setResult(AddressDtailsEntity result) {
        Result = result;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

}
