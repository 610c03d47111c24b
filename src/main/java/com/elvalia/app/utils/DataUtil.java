package com.elvalia.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.activity.NewsAnswerDetailActivity;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailLandActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailPorActivity;
import com.elvalia.app.uinew.mine.MessageReplyActivity;
import com.elvalia.app.uinew.mine.bean.MessageBean;
import com.elvalia.app.uinew.question.NewsQuestionListActivity;

/**
 * Opens the detail screen that fits a piece of content, by its news type: 3 landscape video,
 * 4 portrait video, 8 question, 9 answer, anything else the article screen (the same routing as
 * JumpPageUtil applies to newsType).
 */
public class DataUtil {

    public static void clickDetail(Context context, NewsBean bean) {
        clickDetail(context, bean, false);
    }

    /**
     * toComment opens the screen at its comments; the question list has no such place and opens
     * as usual.
     */
    public static void clickDetail(Context context, NewsBean bean, boolean toComment) {
        if (context == null || bean == null) {
            return;
        }
        String id = String.valueOf(bean.getId());
        switch (bean.getNewsType()) {
            case 3:
                //视频（横屏）
                NewsVideoDetailLandActivity.start(context, id, bean, toComment);
                break;
            case 4:
                //视频（竖屏）
                NewsVideoDetailPorActivity.start(context, id, bean, toComment);
                break;
            case 8:
                //问答
                NewsQuestionListActivity.start(context, id);
                break;
            case 9:
                //回答
                NewsAnswerDetailActivity.start(context, id, toComment);
                break;
            default:
                //图文
                NewsArticleDetailActivity.start(context, id, toComment);
                break;
        }
    }

    /**
     * A tap on the content a message is about. For a reply or comment message that is the
     * comment thread; otherwise it is the content itself, a video by its target type ("Video"
     * landscape, "ShortVideo" portrait) and anything else as an article.
     */
    public static void clickMessageDetail(Context context, MessageBean message) {
        if (context == null || message == null || TextUtils.isEmpty(message.getContentid())) {
            return;
        }
        String actionType = message.getActionType();
        if (TextUtils.equals(actionType, "Reply") || TextUtils.equals(actionType, "Comment")) {
            MessageReplyActivity.start(context, message.getContentid());
            return;
        }
        String id = message.getContentid();
        if (TextUtils.equals(message.getTargetDetailType(), "Video")
                || TextUtils.equals(message.getTargetDetailType(), "ShortVideo")) {
            NewsBean bean = new NewsBean();
            try {
                bean.setId(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return;
            }
            bean.setTitle(message.getTargetTitle());
            if (TextUtils.equals(message.getTargetDetailType(), "Video")) {
                NewsVideoDetailLandActivity.start(context, id, bean);
            } else {
                NewsVideoDetailPorActivity.start(context, id, bean);
            }
        } else {
            NewsArticleDetailActivity.start(context, id);
        }
    }
}
