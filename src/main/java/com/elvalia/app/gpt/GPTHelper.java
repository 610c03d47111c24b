/*
 * Static lookups through LitePal's DataSupport that read stored GPTConversation and GPTContent
 * rows. Every query filters by uid, and the narrower ones add dialogid and then messageid. The
 * find calls return lists and the findFirst calls return one row.
 */
package com.elvalia.app.gpt;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GPTHelper {
    public static List<GPTConversation> findList(String uid) {
        // Newest first: rows are sorted by id descending, so index 0 holds the highest id for this
        // uid.
        return DataSupport.where(
                        "uid = ?",
                        uid)
                .order("id desc")
                .find(GPTConversation.class);
    }

    /**
     * Only the first match is returned, even if several rows share this uid and dialogid.
     */
    public static GPTConversation findConversation(String uid,String dialog_id) {
        return DataSupport.where(
                        "uid = ? and dialogid = ?",
                        uid,
                        dialog_id)
                .findFirst(GPTConversation.class);
    }

    /**
     * Unlike findList there is no order clause, so the rows come back in whatever order the
     * database gives.
     */
    public static List<GPTContent> findContentList(String uid,String dialog_id) {
        return DataSupport.where(
                        "uid = ? and dialogid = ?",
                        uid,
                        dialog_id)
                .find(GPTContent.class);
    }

    public static GPTContent findContent(String uid,String dialog_id,String message_id) {
        return DataSupport.where(
                        "uid = ? and dialogid = ? and messageid = ?",
                        uid,
                        dialog_id,
                        message_id)
                .findFirst(GPTContent.class);
    }

}
