package com.elvalia.app.gpt;

import org.litepal.crud.DataSupport;

/**
 * A message of a chat conversation, kept per user in the local database (LitePal). The page
 * sends it as JSON; messageId is the key the page deletes it by. messageId and content are read
 * only through Gson and the database.
 */
public class GPTContent extends DataSupport {
    private String uid;
    private String dialogId;
    private String messageId;
    private String content;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
