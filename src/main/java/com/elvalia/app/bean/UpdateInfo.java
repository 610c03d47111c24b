/*
 * Describes an available app update: on/off and force flags, version number and name, full-package
 * and patch download addresses, whether to show an update dialog, release notes and a closing
 * notice text. Every flag is an int rather than a boolean, so callers compare it against a number
 * such as 1.
 */
package com.elvalia.app.bean;

import java.util.List;

public class UpdateInfo {
    /**
     * Int fields default to 0 when never set, so an unset flag reads the same as 0.
     */
    private int run;//1 开启
    private int force;    //是否强制更新
    /**
     * As an int, this compares numerically, so 12 is correctly greater than 9, which a string
     * comparison of versionName would get wrong.
     */
    private int versionCode;    //APP版本号
    private String versionName;    //APP版本名称
    private String app_url; //更新地址
    private int patch;    //是否支持补丁更新
    private String patch_url;    //补丁更新地址
    private int update;    //是否弹出更新对话框
    private String update_url; //更新地址
    /**
     * This is null until set, and the getter returns the stored list itself.
     */
    private List<String> instructions;  //更新介绍
    private String stop_start;    //临终提醒
    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

   public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public int getPatch() {
        return patch;
    }

    public void setPatch(int patch) {
        this.patch = patch;
    }

    public String getPatch_url() {
        return patch_url;
    }

    public void setPatch_url(String patch_url) {
        this.patch_url = patch_url;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public List<String> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<String> instructions) {
        this.instructions = instructions;
    }

    public String getStop_start() {
        return stop_start;
    }

    public void setStop_start(String stop_start) {
        this.stop_start = stop_start;
    }
}
