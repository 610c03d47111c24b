/*
 * String keys grouped by blank lines; each value is lowercase snake_case and mostly mirrors its
 * constant name.
 */
package com.elvalia.app.global;

public class AnalyzeConstant {

    public static final String MAIN_PAGE = "main_page";
    public static final String RANK_COUNT = "rank_count";
    public static final String INQUIRY_COUNT = "inquiry_count";
    public static final String CONTENT_COUNT = "content_count";
    public static final String GUESS_YOU_LIKE = "guess_you_like";
    public static final String SERIES_COUNT = "series_count";

    public static final String FUNCTION_COUNT = "function_count";
    public static final String TOOL_BOX = "tool_box";
    public static final String CUSTOM_BTN_COUNT = "custom_btn_count";
    public static final String MORE_FUNCTION_COUNT = "more_function_count";
    public static final String CLOSE_BTN_COUNT = "close_btn_count";

    /**
     * The value drops the underscore between user and page, so code matching the raw string must
     * use userpage_count.
     */
    public static final String USER_PAGE_COUNT = "userpage_count";
    public static final String SERIES_LIST_COUNT = "series_list_count";
    public static final String SHARE_NEWS = "share_news";

    /**
     * The value ends in finished, not finish, unlike the constant name.
     */
    public static final String VIDEO_PLAY_FINISH = "video_play_finished";
    public static final String SEND_QUESTION = "send_question";
}
