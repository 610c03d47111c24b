package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * Session check answer; status is "login" while the session is valid.
 */
public class LoginStatus implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
