/*
 * Receives the file data string from FileBase64Task and submits the phone registration with the
 * stored password, nickname and the mobile and code that onVerifyCode put in the activity's
 * registerParams.
 */
package com.elvalia.app.ui;

import com.elvalia.app.utils.FileBase64Task;

class RegisterFileDataListener implements FileBase64Task.OnFileDataListener {
    final RegisterActivity activity;
    final String repwd;
    final String nickName;
    final String pwd;
    RegisterFileDataListener(RegisterActivity activity, String repwd, String nickName, String pwd) {
        this.activity = activity;
        this.repwd = repwd;
        this.nickName = nickName;
        this.pwd = pwd;
    }

    @Override
    public void onData(String data) {
        // Login type 4 marks phone registration. The mobile and code are null if onVerifyCode has
        // not yet run.
        activity.mPresenter.register(repwd, nickName,
                pwd, "", "",
                "", activity.registerParams.get("mobile"), 4,
                "", activity.registerParams.get("mobileCode"),
                "", "", data);
    }
}
