package com.elvalia.app.uinew.user.bean;

import com.elvalia.app.bean.UserDetail;

/**
 * Answer of the unified-account login: its token and the app user bound to it (null when none).
 */
public class LoginSSOBean {
    private String token;
    private UserDetail user;

    public String getToken() {
        return token;
    }

    public UserDetail getUser() {
        return user;
    }
}
