package com.elvalia.app.gpt;

/**
 * The signed-in user as handed to the AI chat page (JSON in its local storage).
 */
public class GPTUser {
    private String uid;
    private String nickName;
    private String avatarUrl;
    private String platform;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
