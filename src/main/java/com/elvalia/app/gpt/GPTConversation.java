package com.elvalia.app.gpt;

import org.litepal.crud.DataSupport;

/**
 * A chat conversation of the AI page, kept per user in the local database (LitePal).
 */
public class GPTConversation extends DataSupport {
    private String uid;
    private String dialogId;
    private String title;
    private long timestamp;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
