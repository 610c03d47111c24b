package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * The identity a user has verified (masked name and id card number).
 */
public class AuthIndentityBean implements Serializable {
    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
