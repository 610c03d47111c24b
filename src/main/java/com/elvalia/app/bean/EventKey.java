/*
 * Defines numeric keys for app-wide event messages; a sender puts one of these in an EventMsg or
 * EventObj, and receivers branch on the number. Keys from one million up are long and fit
 * EventMsg's long key, while the four-digit and module keys are int and fit EventObj's int event
 * code. An int also widens to long when passed to EventMsg. Receivers compare only the value, so a
 * new key must not reuse any number below.
 */
package com.elvalia.app.bean;

//事件消息的键值定义
public class EventKey {
    /**
     * The long keys run from 1000000 to 1000009 and each value appears once; two of them, 1000001
     * and 1000002, are declared further down.
     */
    public static final long REFRESH_VID_DTL_CMT_CNT = 1000000;  //刷新视频详情评论数
    public static final long OPEN_SHARE = 1000003;    //打开分享
    public static final long SHARE_WX = 1000004;    //分享到微信
    public static final long SHARE_PYQ = 1000005;    //分享到朋友圈
    public static final long FOLLOW_NEWS = 1000006;    //跟踪热点新闻
    public static final long FOLLOW_AUTHOR = 1000007;    //关注作者

    public static final long KB_CAR_USAGE = 1000008;
    public static final long KB_CAR_DEALER = 1000009;
    /**
     * The int keys are not declared in numeric order: 1001 comes after 1002 here, and 1038 and
     * 1039 come after 1046. Check the whole list before picking a new value; 1037 is not taken.
     */
    public static final int TASK_UPDATE = 1000;   //任务刷新
    public static final int UPDATE_SCORE = 1002;   //积分刷新
    public static final int BANK_CARD_ADD = 1001;   //银行卡添加
    public static final int SELECT_BANK_CARD = 1003;   //银行卡选择
    public static final int AUTH_SUCCESS = 1004;   //认证成功
    public static final int GOLD_UPDATE = 1005;   //金币更新
    public static final int CAR_CONTRAST = 1006;   //车型对比
    public static final int CAR_MODEL = 1007;   //车型选择
    public static final int CAR_CITY = 1008;   //城市选择
    public static final int CAR_MODEL_ADD = 1009;   //添加车型
    public static final int CAR_SERIES_HISTORY = 1010;   //系列车浏览记录
    public static final int CAR_MODEL_DELETE = 1011;   //删除车型
    public static final int UPLOAD_REFRESH = 1012;   //上传
    public static final int UPLOAD_SHOW = 1013;   //上传显示
    public static final int UPLOAD_DELETE = 1014;   //上传删除
    public static final int CAR_BRAND = 1015;   //车型品牌
    public static final int CAR_MILEAGE = 1016;   //车型里程设置
    public static final int AI_RECOMMEND = 1017;   //AI推荐
    public static final int CAR_AGENT = 1018;
    public static final int CAR_FAULT = 1019;   //故障
    public static final int CAR_SHOOT_PICTURE_CAMERA = 1020;   //拍照
    public static final int CAR_SHOOT_PICTURE_ALBUM = 1021;   //相册选图
    public static final int CAR_SHOOT_PICTURE_LIST = 1022;   //图片列表
    public static final int CAR_SHOOT_PICTURE_DELETE = 1023;   //图片删除
    public static final int CAT_FOLLOW = 1024;   //车型关注
    public static final int AUTHOR_FOLLOW = 1025;   //作者关注
    public static final int CAR_SERIES = 1026;   //车系选择

    public static final int FOLLOW_STATUS = 1027;   //是否关注
    public static final int CAR_AGENT_MODEL = 1028;

    public static final int COMMENT_DELETE = 1029;   //评论删除
    public static final int COMMENT_CREATE = 1030;   //评论添加
    public static final int COMMENT_COUNT = 1031;   //评论刷新
    public static final int REPLY_COUNT = 1032;   //回复数刷新
    public static final int PASS_PASSWORD = 1033;
    public static final int ANSWER_SUCCESS = 1034;   //问答成功
    public static final int BLACK_STATUS = 1035;   //拉黑状态
    public static final int DELETE_STATUS = 1036;   //删除状态
    public static final int COLLECT_STATUS = 1040;   //收藏
    public static final int AI_HISTORY = 1041;   //AI历史
    public static final int HOME_REFRESH = 1042;   //刷新首页
    public static final int NUM_UNREAD = 1043;   //未读消息
    public static final int CAR_USE_COST = 1044;   //用车成本
    public static final int LOGIN_SUCCESS = 1045;   //登录成功
    public static final int LOGIN_OUT = 1046;   //退出登录
    public static final int ZAN_COUNT = 1038;   //赞刷新
    public static final int TOPIC_FOLLOW = 1039;   //话题关注

    public static final long COLLECT_NEWS = 1000001;    //收藏热点新闻


    public static final long GOTO_AUTHOR_HOME = 1000002;    //转到作者首页

    /**
     * The module keys, 11000 and 12000, sit far above the event range, so they cannot clash with
     * the codes from 1000 to 1046.
     */
    public static final int MODULE_NEWSLIST = 11000;    //新闻列表

    public static final int MODULE_PERSONCENTER = 12000;    //个人中心

}
