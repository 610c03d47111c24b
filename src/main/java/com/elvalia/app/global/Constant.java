/*
 * Gathers the app's fixed values as public static final fields: addresses of in-app web pages, an
 * image host root, two sign-in task status strings, a long run of integer request codes, content
 * type codes and payment type codes. The request codes share one int space from 0 to 197 with 172
 * unused, so each code maps to a single operation, and many _FAIL codes sit one above their
 * success code. The content type and payment codes reuse small numbers that also appear among the
 * request codes, so the three groups only make sense kept apart.
 */
package com.elvalia.app.global;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it;
 * a changed number or address takes effect only after those classes are rebuilt too. The sign-in
 * task states are Strings such as "1" and "5", so compare them with equals, not ==. Not every
 * failure code is adjacent to its request: REQUEST_LOGIN is 95 but REQUEST_LOGIN_FAIL is 173, and
 * REQUEST_HOME_PAGE_LIST is 142 but its fail code is 150, so never derive a fail code by adding
 * one. Content types skip 4 to 6: NEWS_PICTURE is 7.
 */
public class Constant {

    /**
     * Each H5_ constant is a complete HTTPS address on one shared host and can be used without
     * joining it to any base; most live in the public folder under h5_page, with the about and
     * guide pages as the exceptions.
     */
    public static final String H5_PRIVACY_POLICY = "https://www.elvalia.com/h5_page/public/privacy_policy.html";
    /**
     * Sits in the same folder as the privacy page, but no part of either string is built from a
     * shared prefix, so moving that folder on the server means editing each string by hand.
     */
    public static final String H5_USER_AGREEMENT = "https://www.elvalia.com/h5_page/public/service_agreement.html";
    /**
     * The string is used verbatim, so its file name must match the served file exactly; nothing in
     * this class checks that the address resolves.
     */
    public static final String H5_CANCELLATION = "https://www.elvalia.com/h5_page/public/cancellation.html";
    public static final String H5_PERSONAL_INFO = "https://www.elvalia.com/h5_page/public/personnal_statement.html";
    public static final String H5_LICENCE = "https://www.elvalia.com/h5_page/public/certificate.html";
    /**
     * This page sits directly in the h5_page folder rather than in its public subfolder, one of
     * two such exceptions.
     */
    public static final String H5_ABOUT_US = "https://www.elvalia.com/h5_page/about.html";
    public static final String H5_WITHDRAWAL = "https://www.elvalia.com/h5_page/public/withdrawal.html";
    public static final String H5_PERMIT_EXPLAIN = "https://www.elvalia.com/h5_page/public/permit_explain.html";
    /**
     * The second exception: like the about page, it sits one folder above the public pages.
     */
    public static final String H5_GUIDE = "https://www.elvalia.com/h5_page/guide.html";
    public static final String H5_COMMUNITY = "https://www.elvalia.com/h5_page/public/community_rules.html";
    /**
     * Ends with an empty q parameter, so callers append the question text right after the equals
     * sign. That text should be percent-encoded first, because a raw & or # would cut the value
     * short; for example, appending x&y unencoded sends q as just x, with y read as a separate
     * parameter.
     */
    public static final String AI_URL = "https://www.elvalia.com/ai/index.html?q=";

    /**
     * Scheme and host only, with no trailing slash, so a relative image path joined by plain
     * concatenation must begin with "/". For example, "/img/a.jpg" gives a valid address, while
     * "img/a.jpg" would run into the host name. Unlike the H5_ constants, which are already full
     * addresses, this one is useful only as a prefix.
     */
    public static final String BASE_IMAGE_URL = "https://www.elvalia.com";

    //签到任务读取中
    public final static String SIGN_TASK_LOADING = "1";
    //签到任务已完成
    public final static String SIGN_TASK_COMPLETE = "5";

    /** 签到 **/
    public static final int REQUEST_SIGN = 0;
    /** 查询签到信息 **/
    public static final int REQUEST_SIGN_INFO = 1;
    /** 查询签到状态 **/
    public static final int REQUEST_SIGN_STATUE = 2;
    /** 金币签到 **/
    public static final int REQUEST_SIGN_GOLD = 3;
    /** 金币签到任务 **/
    public static final int REQUEST_SIGN_TASK = 4;
    /** 领取签到任务奖励 **/
    public static final int REQUEST_SIGN_TASK_PICK = 5;
    /** 更新签到任务状态 **/
    public static final int REQUEST_SIGN_TASK_UPDATE = 6;
    /** 签到记录 **/
    public static final int REQUEST_SIGN_RECORD = 7;
    /** 签到记录 失败 **/
    public static final int REQUEST_SIGN_RECORD_FAIL = 8;
    /** 钱包图表 **/
    public static final int REQUEST_WALLET_CHART = 9;
    /** 上传身份证截图**/
    public static final int REQUEST_UPLOAD_IDCARD = 10;
    /** 实名认证**/
    public static final int REQUEST_AUTH_IDCARD = 11;
    /** 实名认证 失败**/
    public static final int REQUEST_AUTH_IDCARD_FAIL = 12;
    /** 银行卡列表**/
    public static final int REQUEST_BANK_CARD_LIST = 13;
    /** 银行卡列表 失败**/
    public static final int REQUEST_BANK_CARD_LIST_FAIL = 14;
    /** 添加银行卡**/
    public static final int REQUEST_BANK_CARD_ADD = 15;
    /** 添加银行卡 失败**/
    public static final int REQUEST_BANK_CARD_ADD_FAIL = 16;
    /** 获取授权**/
    public static final int REQUEST_GET_AUTH = 17;
    /** 银行卡信息**/
    public static final int REQUEST_BANK_CARD_INFO = 18;
    /** 发送短信 **/
    public static final int REQUEST_SMS_CODE = 19;
    /** 设置默认银行卡 **/
    public static final int REQUEST_BANK_CARD_DEFAULT = 20;
    /** 删除银行卡 **/
    public static final int REQUEST_BANK_CARD_REMOVE = 21;
    /** 银行卡识别**/
    public static final int REQUEST_BANK_CARD_IDENT = 22;
    /** 钱包管理**/
    public static final int REQUEST_WALLERT_MANAGER = 23;
    /** 校验二级密码**/
    public static final int REQUEST_VERIFY_PASSWORD = 24;
    /** 设置二级密码**/
    public static final int REQUEST_SET_PASSWORD = 25;
    /** 身份信息审核**/
    public static final int REQUEST_VERIFICATION_IDENTITY = 26;
    /** 银行卡信息审核**/
    public static final int REQUEST_VERIFICATION_BANK = 27;
    /** 提现下单**/
    public static final int REQUEST_WITHDRAWAL_ORDER = 28;
    /** 充值下单**/
    public static final int REQUEST_PAY_ORDER = 29;
    /** 充值记录 **/
    public static final int REQUEST_WALLET_RECHARGE_LIST = 30;
    /** 阅读金币**/
    public static final int REQUEST_READING_GOLD = 31;
    /** 领取奖励金币**/
    public static final int REQUEST_REWARD_GOLD = 32;
    /** 领取金币**/
    public static final int REQUEST_GET_GOLD = 33;
    /** 今日统计**/
    public static final int REQUEST_TODAY_COUNT = 34;
    /** 热门品牌 **/
    public static final int REQUEST_HOT_BRAND_LIST = 35;
    /** 热门车系 **/
    public static final int REQUEST_HOT_SERIES_LIST = 36;
    /** 热门精选 **/
    public static final int REQUEST_HOT_SELECTION_LIST = 37;
    /** 精选评测 **/
    public static final int REQUEST_SELECTION_LIST = 38;
    /** 车系选车品牌列表 **/
    public static final int REQUEST_BRAND_LIST = 39;
    /** 车系选车搜索车型列表 **/
    public static final int REQUEST_SEARCH_CAR = 40;
    /** 车系选车搜索车型结果「按名称」 **/
    public static final int REQUEST_SEARCH_CAR_RESULT = 41;
    /** 车系选车搜索车型结果「按名称」 失败 **/
    public static final int REQUEST_SEARCH_CAR_RESULT_FAIL = 42;
    /** 车系选车车系查询 **/
    public static final int REQUEST_CAR_SERIES = 43;
    /** 车系选车车系查询 失败**/
    public static final int REQUEST_CAR_SERIES_FAIL = 44;
    /** 车系选车车型查询 **/
    public static final int REQUEST_CAR_MODEL = 45;
    /** 车系选车车型查询 失败**/
    public static final int REQUEST_CAR_MODEL_FAIL = 46;
    /** 车系选车的询价区登录态 **/
    public static final int REQUEST_LOGIN_STATUS = 47;
    /** 车系选车的询价区信息 **/
    public static final int REQUEST_CAR_SALE_CONDITION = 48;
    /** 车系选车的售价时间 **/
    public static final int REQUEST_CAR_SALE_TIME = 49;
    /** 车系选车的热卖车型 **/
    public static final int REQUEST_CAR_SALE_RANKING = 50;
    /** 车系选车的价格曲线 **/
    public static final int REQUEST_CAR_SALE_HISTORY = 51;
    /** 车系选车的周边品牌 **/
    public static final int REQUEST_CAR_SALE_ROUGN = 52;
    /** 车系选车的单点信息**/
    public static final int REQUEST_CAR_SALE_SINGLE = 53;
    /** 车系选车的品牌车系 **/
    public static final int REQUEST_CAR_SALE_BRAND = 54;
    /** 车系选车的精选车系 **/
    public static final int REQUEST_CAR_SALE_SERIES = 55;
    /** 车系选车的竞品对比 **/
    public static final int REQUEST_CAR_SALE_CONTRAST = 56;
    /** 车系选车的硬核条件 **/
    public static final int REQUEST_CAR_HARDCORE_CONDITION = 57;
    /** 车系选车的硬核跨界 **/
    public static final int REQUEST_CAR_HARDCORE_CROSS = 58;
    /** 车系选车的购车优惠 **/
    public static final int REQUEST_CAR_SALE_PERCENT = 59;
    /** 车系选车的选车导购 **/
    public static final int REQUEST_CAR_SELECTION = 60;
    /**  车系选车的选车导购结果 **/
    public static final int REQUEST_CAR_SELECTION_RESULT = 61;
    /**  车系选车的选车导购结果 失败 **/
    public static final int REQUEST_CAR_SELECTION_RESULT_FAIL = 62;
    /** 车系选车的降价查询 **/
    public static final int REQUEST_CAR_LOWER_PRICE = 63;
    /** 车系选车的热门车型（询价列表）失败 **/
    public static final int REQUEST_CAR_LIST_FAIL = 64;
    /** 车系选车的用车成本 **/
    public static final int REQUEST_CAR_USE_COST = 65;
    /** 车系选车的残值率 **/
    public static final int REQUEST_CAR_RESIDUAL_VALUE = 66;
    /** 车系选车的购车计算器 **/
    public static final int REQUEST_CAR_BUY_CALCULATION = 67;
    /** 个人中心的关注列表 **/
    public static final int REQUEST_FANS_LIST = 68;
    /** 个人中心的关注列表 失败 **/
    public static final int REQUEST_FANS_LIST_FAIL = 69;
    /** 查询用户信息和绑定 **/
    public static final int REQUEST_PASS_BIND_INFO = 70;
    /** 作者详情 **/
    public static final int REQUEST_AUTHOR_DETAIL = 71;
    /** 车系选车的车系接口 **/
    public static final int REQUEST_CAR_SERIES_INFO = 72;
    /** 查询是否已关注 **/
    public static final int REQUEST_FOLLOW_STATUS = 73;
    /** 车系选车的车系相册接口 **/
    public static final int REQUEST_CAR_SERIES_GALLERY = 74;
    /** 车系选车的车系配置接口 **/
    public static final int REQUEST_CAR_SERIES_CONFIG = 75;
    /** 车系选车的车系在售接口 **/
    public static final int REQUEST_CAR_SERIES_SALE = 76;
    /** 车系选车的车系口碑接口 **/
    public static final int REQUEST_CAR_SERIES_KOUBEI = 77;
    /** 车系选车的车系对比接口 **/
    public static final int REQUEST_CAR_SERIES_CONTRAST = 78;
    /** 车系选车的车系碰撞接口 **/
    public static final int REQUEST_CAR_SERIES_NCAP = 79;
    /** 车系选车的车系推荐接口 **/
    public static final int REQUEST_CAR_SERIES_RECOMMEND = 80;
    /** 车系选车的车系图片接口 **/
    public static final int REQUEST_CAR_SERIES_PICTURE = 81;
    /** 车系选车车型小库参数 **/
    public static final int REQUEST_CAR_MODEL_PARAM = 82;
    /** 车系参数 **/
    public static final int REQUEST_CAR_SERIES_PARAM = 83;
    /** 车系选车的经销商降价配置信息 **/
    public static final int REQUEST_CAR_SALE_PERCENT_CONFIG = 84;
    /** 车系选车车型成交价格接口 **/
    public static final int REQUEST_CAR_TRANSACTION_PRICE = 85;
    /** 车系选车车型官方保养接口 **/
    public static final int REQUEST_CAR_OFFICIAL_MAINTAIN = 86;
    /** 扫码记录 **/
    public static final int REQUEST_SCAN_RECORD = 87;
    /** 扫码记录 失败**/
    public static final int REQUEST_SCAN_RECORD_FAIL = 88;
    /** 图集Banner**/
    public static final int REQUEST_ATLAS_BANNER = 89;
    /** 车系选车的搜索接口 **/
    public static final int REQUEST_HOME_SEARCH_TEXT = 90;
    /** 活动列表 **/
    public static final int REQUEST_ACTIVITY_LIST = 91;
    /** 关注和取消关注 **/
    public static final int REQUEST_CREATE_FOLLOW = 92;
    /** 验证用户是否已注册 **/
    public static final int REQUEST_CHECK_USER_EXIST = 93;
    /** 验证用户是否已注册 失败**/
    public static final int REQUEST_CHECK_USER_EXIST_FAIL = 94;
    /** 登录 **/
    public static final int REQUEST_LOGIN = 95;
    /** 用户信息查询 **/
    public static final int REQUEST_USER_INFO = 96;
    /** 忘记密码 **/
    public static final int REQUEST_FIND_PASSWORD = 97;
    /** 显示Loading **/
    public static final int REQUEST_SHOW_LOADING = 98;
    /** 隐藏Loading **/
    public static final int REQUEST_HIDE_LOADING = 99;
    /** 发布数量 **/
    public static final int REQUEST_PUBLISH_COUNT = 100;
    /** 购车热卖 **/
    public static final int REQUEST_CAR_BUY_WITHOUT_LOSS = 101;
    /** 更新用户绑定 **/
    public static final int REQUEST_UPDATE_USER_BIND = 102;
    /** 推荐车型 **/
    public static final int REQUEST_COST_CALCULATION_RECOMMEND = 103;
    /** 试算后的数据 **/
    public static final int REQUEST_COST_CALCULATION = 104;
    /** 车系选车的经销商降价查询代理接口 **/
    public static final int REQUEST_CAR_AGENT = 105;
    /** 车系选车的经销商降价查询代理接口 失败 **/
    public static final int REQUEST_CAR_AGENT_FAIL = 106;
    /** 手机验证码 **/
    public static final int REQUEST_VERIFY_MOBILE = 107;
    /** SSO解绑**/
    public static final int REQUEST_LOGIN_SSO_UNBIND = 108;
    /** SSO绑定**/
    public static final int REQUEST_LOGIN_SSO_BIND = 109;
    /** SSO登录 第一步**/
    public static final int REQUEST_LOGIN_SSO1 = 110;
    /** SSO登录 第二步**/
    public static final int REQUEST_LOGIN_SSO2 = 111;
    /** 删除个人中心下的内容 **/
    public static final int REQUEST_MANAGER_NEWS_DELETE = 112;
    /** 故障列表 **/
    public static final int REQUEST_FAULT_LIST = 113;
    /** 配图 **/
    public static final int REQUEST_MODEL_IMG = 114;
    /** 颜色 **/
    public static final int REQUEST_MODEL_COLOR = 115;
    /** 示例车型**/
    public static final int REQUEST_MODEL_EXAMPLE = 116;
    /** 评驾列表 **/
    public static final int REQUEST_CAR_SHOOT_LIST = 117;
    /** 评驾列表 失败 **/
    public static final int REQUEST_CAR_SHOOT_LIST_FAIL = 118;
    /** 我的评驾详情 **/
    public static final int REQUEST_CAR_SHOOT_DETAIL = 119;
    /** 我的评驾删除 **/
    public static final int REQUEST_CAR_SHOOT_DELETE = 120;
    /** AI车型对比 **/
    public static final int REQUEST_AI_CAR_CONTRAST = 121;
    /** AI车型对比 失败 **/
    public static final int REQUEST_AI_CAR_CONTRAST_FAIL = 122;
    /** 收藏 **/
    public static final int REQUEST_CREATE_COLLECT = 123;
    /** 删除扫码记录 **/
    public static final int REQUEST_SCAN_RECORD_DELETE = 124;
    /** 作者文章列表 **/
    public static final int REQUEST_AUTHOR_NEWS_LIST = 125;
    /** 作者文章列表 获取失败 **/
    public static final int REQUEST_AUTHOR_NEWS_LIST_FAIL = 126;
    /** 更新文章置顶 **/
    public static final int REQUEST_UPDATE_NEWS_TOP = 127;
    /** 基准价接口 **/
    public static final int REQUEST_BASE_PRICE_INFO = 128;
    /** 通行证信息 **/
    public static final int REQUEST_PASS_INFO = 129;
    /** 设置密码 **/
    public static final int REQUEST_PASS_SET_PASSWORD = 130;
    /** 更新密码 **/
    public static final int REQUEST_PASS_UPDATE_PASSWORD = 131;
    /** 话题流 **/
    public static final int REQUEST_TOPIC_LIST = 132;
    /** 话题流  失败**/
    public static final int REQUEST_TOPIC_LIST_FAIL = 133;
    /** 话题详情**/
    public static final int REQUEST_TOPIC_DETAIL = 134;
    /** 消息中心**/
    public static final int REQUEST_MESSAGE_LIST = 135;
    /** 消息中心 失败**/
    public static final int REQUEST_MESSAGE_LIST_FAIL = 136;
    /** 消息中心配置信息**/
    public static final int REQUEST_MESSAGE_CONFIG = 137;
    /** 消息中心修改配置信息**/
    public static final int REQUEST_MESSAGE_UPDATE_CONFIG = 138;
    /** 解绑**/
    public static final int REQUEST_PASS_UNBIND = 139;
    /** 找回密码**/
    public static final int REQUEST_PASS_FIND_PASSWORD = 140;
    /** 首页Tab列表**/
    public static final int REQUEST_HOME_TAB_LIST = 141;
    /** 首页列表**/
    public static final int REQUEST_HOME_PAGE_LIST = 142;
    /** 列表点赞**/
    public static final int REQUEST_CREATE_LIKE = 143;
    /** 新闻详情**/
    public static final int REQUEST_NEWS_DETAIL = 144;
    /** 新闻详情 获取失败 **/
    public static final int REQUEST_NEWS_DETAIL_FAIL = 145;
    /** 参与分享：文章奖励**/
    public static final int REQUEST_CREATE_PRICE = 146;
    /** 快讯列表**/
    public static final int REQUEST_NEWS_LIST = 147;
    /** 快讯列表 失败 **/
    public static final int REQUEST_NEWS_LIST_FAIL = 148;
    /** 圈子详情**/
    public static final int REQUEST_RIM_DETAIL = 149;
    /** 首页列表 获取失败 **/
    public static final int REQUEST_HOME_PAGE_LIST_FAIL = 150;
    /** 评论列表**/
    public static final int REQUEST_COMMENT_LIST = 151;
    /** 评论列表 获取失败 **/
    public static final int REQUEST_COMMENT_LIST_FAIL = 152;
    /** 创建评论**/
    public static final int REQUEST_COMMENT_CREATE = 153;
    /** 评论点赞**/
    public static final int REQUEST_COMMENT_ZAN = 154;
    /** 圈子身份**/
    public static final int REQUEST_RIM_MEMBER = 155;
    /** 车系配置**/
    public static final int REQUEST_CAR_OPTION = 156;
    /** 关注失败 **/
    public static final int REQUEST_HOME_FOLLOW_FAIL = 157;
    /** 举报列表**/
    public static final int REQUEST_REPORT_LIST = 158;
    /** 举报内容**/
    public static final int REQUEST_REPORT_CONTENT = 159;
    /** 搜索列表**/
    public static final int REQUEST_SEARCH_LIST = 160;
    /** 搜索列表获取 失败 **/
    public static final int REQUEST_SEARCH_LIST_FAIL = 161;
    /** 意见反馈 tab**/
    public static final int REQUEST_FEED_BACK_TAB = 162;
    /** 意见反馈 **/
    public static final int REQUEST_FEED_BACK_SUBMIT = 163;
    /** 问题反馈 tab**/
    public static final int REQUEST_QUESTION_TAB = 164;
    /** 问题列表**/
    public static final int REQUEST_QUESTION_LIST = 165;
    /** 问题更新**/
    public static final int REQUEST_QUESTION_UPDATE = 166;
    /** 上传**/
    public static final int REQUEST_UPLOAD = 167;
    /** 排行榜**/
    public static final int REQUEST_RANKS_LIST = 168;
    /** 弹幕列表**/
    public static final int REQUEST_DANMU_LIST = 169;
    /** 创建弹幕**/
    public static final int REQUEST_DANMU_CREATE = 170;
    /** 首页Banner**/
    public static final int REQUEST_HOME_BANNER = 171;
    /** 登录失败 **/
    public static final int REQUEST_LOGIN_FAIL = 173;
    /** 相关车系**/
    public static final int REQUEST_RELATIVE_SERIES_LIST = 174;
    /** 相关文章**/
    public static final int REQUEST_RELATIVE_ARTICLE_LIST = 175;
    /** 代理商详情**/
    public static final int REQUEST_AGENT_DETAIL = 176;
    /** 删除用户**/
    public static final int REQUEST_DELETE_USER = 177;
    /** 退出登录**/
    public static final int REQUEST_LOGIN_OUT = 178;
    /** 作者信息和作者文章统计**/
    public static final int REQUEST_AUTHOR_DATA = 179;
    /** 验证用户是否已登录**/
    public static final int REQUEST_LOGIN_AUTH = 180;
    /** 分享海报**/
    public static final int REQUEST_SHARE_POSTER = 181;
    /** 分享海报 失败**/
    public static final int REQUEST_SHARE_POSTER_FAIL = 182;
    /** 新闻详情（其他）**/
    public static final int REQUEST_NEWS_DETAIL_OTHER = 183;
    /** 拉黑和取消拉黑用户账号 **/
    public static final int REQUEST_CREATE_BLACK = 184;
    /** 拉黑名单列表**/
    public static final int REQUEST_BLACK_LIST = 185;
    /** 拉黑名单列表 获取失败 **/
    public static final int REQUEST_BLACK_LIST_FAIL = 186;
    /** 消息中心回复**/
    public static final int REQUEST_MESSAGE_REPLAY = 187;
    /** 反馈列表**/
    public static final int REQUEST_FEEDBACK_LIST = 188;
    /** 反馈内容**/
    public static final int REQUEST_FEEDBACK_CONTENT = 189;
    /** 品牌信息**/
    public static final int REQUEST_BRAND_INFO = 190;
    /** 品牌下评论群**/
    public static final int REQUEST_BRAND_COMMENT_FOCUS = 191;
    /** 首页功能**/
    public static final int REQUEST_FUNCTION_LIST = 192;
    /** 首页类型1**/
    public static final int REQUEST_HOME_TYPE1 = 193;
    /** 品牌新车**/
    public static final int REQUEST_BRAND_NEW_CAR = 194;
    /** 品牌故事**/
    public static final int REQUEST_BRAND_STORY = 195;
    /** 品牌头图**/
    public static final int REQUEST_BRAND_BANNER = 196;
    /** 用户自定义背景**/
    public static final int REQUEST_USER_BG_OPTION = 197;

    //------------------------------- 消息类型 -------------------------------\\

    /** 全部**/
    public final static int NEWS_ALL = 0;
    /** 图文**/
    public final static int NEWS_IMAGE = 1;
    /** 动态**/
    public final static int NEWS_DYNAMIC = 2;
    /** 视频**/
    public final static int NEWS_VIDEO = 3;
    /** 帖文**/
    public final static int NEWS_PICTURE = 7;
    /** 问答**/
    public final static int NEWS_QUESTION = 8;

    //------------------------------- 支付类型 -------------------------------\\
    /** 阿里支付**/
    public final static int PAY_ALIPAY = 1;
    /** 微信支付**/
    public final static int PAY_WECHAT = 2;

}
