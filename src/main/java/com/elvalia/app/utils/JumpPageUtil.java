/*
 * Routes a page identifier string to an in-app screen. Each of the three static methods tests its
 * pageUrl against one fixed list of "-native-…" markers with contains, in order, and starts the
 * activity for the first marker found. Where a screen needs input, the query text after "?" is
 * split into key/value pairs and passed on as strings, ints or small beans. jump1 and jump3 take
 * the string from a BannerData or FunDataBean and, for "-native-h5", open that bean's separate url
 * field; jump2 takes the raw string and reads the web address from its own query. The methods
 * share no state; several branches start their screen only after BaseApplication's login check,
 * and a string matching no marker, or lacking the needed parameters, starts nothing.
 */
package com.elvalia.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.bean.BannerData;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.VideoBean;
import com.elvalia.app.ui.activity.AiRecommendActivity;
import com.elvalia.app.ui.activity.AiSearchActivity;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.activity.NewsAnswerDetailActivity;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.ui.activity.NewsSearchActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailLandActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailPorActivity;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.uinew.car.CarBuyCalculationActivity;
import com.elvalia.app.uinew.car.CarHardcoreCrossActivity;
import com.elvalia.app.uinew.car.CarModelCollectActivity;
import com.elvalia.app.uinew.car.CarSalePercentActivity;
import com.elvalia.app.uinew.car.CarSaleQueryActivity;
import com.elvalia.app.uinew.car.CarSaleRankingActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.CarSeriesListActivity;
import com.elvalia.app.uinew.car.CarSpecificResultActivity;
import com.elvalia.app.uinew.car.CarUseCostActivity;
import com.elvalia.app.uinew.mine.MineActivity;
import com.elvalia.app.uinew.mine.MineCollectActivity;
import com.elvalia.app.uinew.mine.MineFollowActivity;
import com.elvalia.app.uinew.mine.MineResetPwdActivity;
import com.elvalia.app.uinew.mine.MineScanActivity;
import com.elvalia.app.uinew.question.NewsQuestionListActivity;
import com.elvalia.app.uinew.wallet.SignActivity;
import com.elvalia.app.uinew.wallet.WalletActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields, so callers never need an instance. The three methods
 * repeat the same branch table, so a marker added or changed in one is not seen by the other two.
 */
public class JumpPageUtil {

    /**
     * Does nothing when data is null or its page_url is empty. Markers are tested top to bottom
     * with contains, so the first one found anywhere in the string wins; for example a page_url
     * holding both "-native-brand" and "-native-series" goes to the brand list.
     */
    public static void jump1(Context context, BannerData data) {
        if (data != null && !TextUtils.isEmpty(data.getPage_url())) {
            String pageUrl = data.getPage_url();
            // Any query on page_url is ignored here; the web screen gets the banner's separate url
            // field.
            if (pageUrl.contains("-native-h5")) {
                String url = data.getUrl();
                WebActivity.start(context, url);
            } else if (pageUrl.contains("-native-news?")) {
                // split on "?" has no limit, so questList[1] is only the text between the first
                // and second "?"; a page_url ending in "?" yields a one-element array, since
                // trailing empty strings are dropped, and no screen opens.
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("&");
                    if (param.length > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        // A pair with no value, such as "newsType=" or a bare "id", gives a
                        // one-element split and is skipped; a value holding a second "=" keeps
                        // only the text before it, and a repeated key keeps its last value.
                        for (String s : param) {
                            String[] s2 = s.split("=");
                            if (s2.length > 1) {
                                paramMap.put(s2[0], s2[1]);
                            }
                        }
                        String newsType = paramMap.get("newsType");
                        // If newsType is absent or was given without a value, nothing opens; any
                        // value other than 3, 4, 8 and 9, for example newsType=1, falls through to
                        // the default article screen.
                        if (newsType != null) {
                            switch (newsType) {
                                case "3":
                                    //视频（横屏）
                                    NewsBean vidoNews = new NewsBean();
                                    // id must be a decimal int: Integer.parseInt throws
                                    // NumberFormatException when id is missing (null) or not
                                    // numeric, and the exception leaves jump1 before any screen
                                    // starts.
                                    vidoNews.setId(Integer.parseInt(paramMap.get("id")));
                                    List<VideoBean> vides = new ArrayList<>();
                                    VideoBean videoBean = new VideoBean();
                                    videoBean.setVideoUrl(paramMap.get("videoUrl"));
                                    vides.add(videoBean);
                                    // The same one-element list object is passed to both setters;
                                    // its single videoUrl is null when the query has no videoUrl
                                    // pair.
                                    vidoNews.setVideoInfo(vides);
                                    vidoNews.setVideoList(vides);
                                    // id reaches the screen twice, as the raw query string and
                                    // inside the bean; "?newsType=3&id=42&videoUrl=v" starts the
                                    // landscape screen with "42" and a bean of id 42 whose one
                                    // video URL is "v".
                                    NewsVideoDetailLandActivity.start(context, paramMap.get("id"), vidoNews);
                                    break;
                                case "4":
                                    //视频（竖屏）
                                    NewsBean newsBean = new NewsBean();
                                    // Builds the same bean as the landscape case; only the
                                    // activity started differs, so the same id rule applies.
                                    newsBean.setId(Integer.parseInt(paramMap.get("id")));
                                    List<VideoBean> videos = new ArrayList<>();
                                    VideoBean videoBean2 = new VideoBean();
                                    videoBean2.setVideoUrl(paramMap.get("videoUrl"));
                                    videos.add(videoBean2);
                                    newsBean.setVideoInfo(videos);
                                    newsBean.setVideoList(videos);
                                    NewsVideoDetailPorActivity.start(context, paramMap.get("id"), newsBean);
                                    break;
                                case "8":
                                    //问答
                                    NewsQuestionListActivity.start(context, paramMap.get("id"));
                                    break;
                                case "9":
                                    //回答
                                    NewsAnswerDetailActivity.start(context, paramMap.get("id"));
                                    break;
                                default:
                                    //图文
                                    NewsArticleDetailActivity.start(context, paramMap.get("id"));
                                    break;
                            }
                        }
                    }
                }

            } else if (pageUrl.contains("-native-brand")) {
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    // The whole query is split on "=" and the key name is ignored, so param[1] is
                    // the text between the first and second "="; "?id=12" passes "12", but
                    // "?id=12&x=1" passes "12&x".
                    String[] param = questList[1].split("=");
                    if (param.length > 1) {
                        CarSeriesListActivity.start(context, param[1]);
                    }
                }
            } else if (pageUrl.contains("-native-series")) {
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("&");
                    if (param.length > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        for (String s : param) {
                            String[] s2 = s.split("=");
                            if (s2.length > 1) {
                                paramMap.put(s2[0], s2[1]);
                            }
                        }
                        // A query without a valued series_id pair passes null to the detail
                        // screen.
                        CarSeriesDetailActivity.start(context, paramMap.get("series_id"));
                    }
                }
            } else if (pageUrl.contains("-native-authorPage")) {
                // The query carries userid and, if given, a numeric product; without one the author
                // screen gets product 0, as it does for an Intent without it.
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("&");
                    if (param.length > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        for (String s : param) {
                            String[] s2 = s.split("=");
                            if (s2.length > 1) {
                                paramMap.put(s2[0], s2[1]);
                            }
                        }
                        // Pair order does not matter because values come from the map;
                        // "?userid=7&product=2" starts the author screen with "7" and 2, while a
                        // product pair with a non-numeric value makes Integer.parseInt throw.
                        AuthorHomeActivity.start(context, paramMap.get("userid"), paramMap.containsKey("product") ? Integer.parseInt(paramMap.get("product")) : 0);
                    }
                }
            } else if (pageUrl.contains("-native-AIResult")) {
                // With no "?" in the string, or no "=" after it, nothing opens in this method; the
                // keyword is cut at any second "=", so "?q=suv" passes "suv" but "?q=suv&t=1"
                // passes "suv&t".
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("=");
                    if (param.length > 1) {
                        AiSearchActivity.start(context, param[1]);
                    }
                }
            } else if (pageUrl.contains("-native-AIMoreOption")) {
                // Any query after this marker is ignored; the screen is started with a null second
                // argument and a false flag.
                AiRecommendActivity.start(context, null, false);
            } else if (pageUrl.contains("-native-search")) {
                // The search screen always opens with an empty keyword, whatever follows the
                // marker.
                NewsSearchActivity.start(context, "");
            } else if (pageUrl.contains("-native-selectCar")) {
                CarModelCollectActivity.start(context);
            } else if (pageUrl.contains("-native-pzxc")) {
                // Without any "?" the result screen gets a null list; with a "?" but nothing after
                // it, or fewer than three pairs, no screen opens.
                if (pageUrl.contains("?")) {
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("&");
                        // More than two pairs are required because name, param and value each come
                        // from their own pair, for example "?name=a&param=b&value=c".
                        if (param.length > 2) {
                            Map<String, String> paramMap = new HashMap<>();
                            for (String s : param) {
                                String[] s2 = s.split("=");
                                if (s2.length > 1) {
                                    paramMap.put(s2[0], s2[1]);
                                }
                            }
                            List<SelectionBean> list = new ArrayList<>();
                            // Only the pair count is checked, not the key names, so absent name,
                            // param or value keys become null fields; "?a=1&b=2&c=3" passes one
                            // bean whose three fields are all null.
                            SelectionBean sb = new SelectionBean(paramMap.get("name"), paramMap.get("param"), paramMap.get("value"));
                            list.add(sb);
                            CarSpecificResultActivity.start(context, list);
                        }
                    }
                } else {
                    CarSpecificResultActivity.start(context, null);
                }
            } else if (pageUrl.contains("-native-gcjs")) {
                // The six tool branches from here to "-native-ypyy" start screens that take no
                // arguments, so any query after their markers is ignored.
                CarBuyCalculationActivity.start(context);
            } else if (pageUrl.contains("-native-sycb")) {
                CarUseCostActivity.start(context);
            } else if (pageUrl.contains("-native-xlcx")) {
                CarSaleQueryActivity.start(context);
            } else if (pageUrl.contains("-native-xlph")) {
                CarSaleRankingActivity.start(context);
            } else if (pageUrl.contains("-native-xlzb")) {
                CarSalePercentActivity.start(context);
            } else if (pageUrl.contains("-native-ypyy")) {
                CarHardcoreCrossActivity.start(context);
            } else if (pageUrl.contains("-native-personalCenter")) {
                // The personal center opens without a login check, unlike every branch after it.
                MineActivity.start(context);
            } else if (pageUrl.contains("-native-taskCenter")) {
                // Each remaining branch starts its screen only when isLogin(true) returns true;
                // otherwise jump1 returns without starting anything itself.
                if (BaseApplication.getInstance().isLogin(true)) {
                    SignActivity.start(context);
                }
            } else if (pageUrl.contains("-native-myWallte")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    WalletActivity.start(context);
                }
            } else if (pageUrl.contains("-native-favoriteList")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    MineCollectActivity.start(context);
                }
            } else if (pageUrl.contains("-native-historyList")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    MineScanActivity.start(context);
                }
            } else if (pageUrl.contains("-native-followList")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    // The user id comes from getUser_2() only after the login check has passed, so
                    // that read is made only for a logged-in session.
                    MineFollowActivity.start(context, BaseApplication.getInstance().getUser_2().getUserid());
                }
            } else if (pageUrl.contains("-native-editpwd")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    MineResetPwdActivity.start(context);
                }
            }
        }
    }

    /**
     * Uses the same marker table as jump1 on a raw string; it differs where the string itself must
     * carry data: the h5 address comes from the query, and "-native-AIResult" without a query
     * still opens AI search. Null or empty input does nothing.
     */
    public static void jump2(Context context, String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            if (pageUrl.contains("-native-h5")) {
                // Limits of 2 split only at the first "?" and the first "=", so the address keeps
                // its own "?" and "=" characters; "x-native-h5?url=page?k=v" opens "page?k=v". A
                // marker with no "?" or no "=" after it opens nothing.
                String[] questList = pageUrl.split("\\?", 2);
                if (questList.length > 1) {
                    String[] param = questList[1].split("=", 2);
                    if (param.length > 1) {
                        WebActivity.start(context, param[1]);
                    }
                }
            } else if (pageUrl.contains("-native-news?")) {
                // Unlike the h5 branch this split has no limit, so a second "?" cuts the query
                // short, as in jump1.
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("&");
                    if (param.length > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        for (String s : param) {
                            // Valueless pairs are skipped, values stop at a second "=", and a
                            // repeated key keeps its last value.
                            String[] s2 = s.split("=");
                            if (s2.length > 1) {
                                paramMap.put(s2[0], s2[1]);
                            }
                        }
                        // Missing or valueless newsType opens nothing, and values other than 3, 4,
                        // 8 and 9 open the article screen.
                        String newsType = paramMap.get("newsType");
                        if (newsType != null) {
                            switch (newsType) {
                                case "3":
                                    //视频（横屏）
                                    List<VideoBean> vides = new ArrayList<>();
                                    VideoBean videoBean = new VideoBean();
                                    videoBean.setVideoUrl(paramMap.get("videoUrl"));
                                    vides.add(videoBean);
                                    NewsBean vidoNews = new NewsBean();
                                    // Here the video list is built before the bean, but the bean
                                    // ends with the same id and list; a missing or non-numeric id
                                    // still throws NumberFormatException out of jump2 before the
                                    // screen starts.
                                    vidoNews.setId(Integer.parseInt(paramMap.get("id")));
                                    vidoNews.setVideoInfo(vides);
                                    vidoNews.setVideoList(vides);
                                    NewsVideoDetailLandActivity.start(context, paramMap.get("id"), vidoNews);
                                    break;
                                case "4":
                                    //视频（竖屏）
                                    List<VideoBean> videos = new ArrayList<>();
                                    VideoBean videoBean2 = new VideoBean();
                                    videoBean2.setVideoUrl(paramMap.get("videoUrl"));
                                    videos.add(videoBean2);
                                    NewsBean newsBean = new NewsBean();
                                    // Same bean as the landscape case; only the activity started
                                    // differs.
                                    newsBean.setId(Integer.parseInt(paramMap.get("id")));
                                    newsBean.setVideoInfo(videos);
                                    newsBean.setVideoList(videos);
                                    NewsVideoDetailPorActivity.start(context, paramMap.get("id"), newsBean);
                                    break;
                                case "8":
                                    //问答
                                    NewsQuestionListActivity.start(context, paramMap.get("id"));
                                    break;
                                case "9":
                                    //回答
                                    NewsAnswerDetailActivity.start(context, paramMap.get("id"));
                                    break;
                                default:
                                    //图文
                                    NewsArticleDetailActivity.start(context, paramMap.get("id"));
                                    break;
                            }
                        }
                    }
                }

            } else if (pageUrl.contains("-native-brand")) {
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    // As in jump1, the value is whatever lies between the first two "=" signs of
                    // the query, whatever the key is called.
                    String[] param = questList[1].split("=");
                    if (param.length > 1) {
                        CarSeriesListActivity.start(context, param[1]);
                    }
                }
            } else if (pageUrl.contains("-native-series")) {
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("&");
                    if (param.length > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        for (String s : param) {
                            String[] s2 = s.split("=");
                            if (s2.length > 1) {
                                paramMap.put(s2[0], s2[1]);
                            }
                        }
                        // Without a valued series_id pair the detail screen receives null.
                        CarSeriesDetailActivity.start(context, paramMap.get("series_id"));
                    }
                }
            } else if (pageUrl.contains("-native-authorPage")) {
                // Requires userid in the query; product, if given, is numeric, else 0.
                String[] questList = pageUrl.split("\\?");
                if (questList.length > 1) {
                    String[] param = questList[1].split("&");
                    if (param.length > 0) {
                        Map<String, String> paramMap = new HashMap<>();
                        for (String s : param) {
                            String[] s2 = s.split("=");
                            if (s2.length > 1) {
                                paramMap.put(s2[0], s2[1]);
                            }
                        }
                        // A query of "?userid=7" alone starts the author screen with "7" and
                        // product 0; "?product=x&userid=7" throws in Integer.parseInt.
                        AuthorHomeActivity.start(context, paramMap.get("userid"), paramMap.containsKey("product") ? Integer.parseInt(paramMap.get("product")) : 0);
                    }
                }
            } else if (pageUrl.contains("-native-AIResult")) {
                // Without a "?" the AI search screen opens with an empty keyword, which jump1 and
                // jump3 do not do; with a "?" but no "=" after it, nothing opens.
                if (pageUrl.contains("?")) {
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("=");
                        if (param.length > 1) {
                            // The keyword stops at any second "=", so "?q=suv&t=1" passes "suv&t".
                            AiSearchActivity.start(context, param[1]);
                        }
                    }
                } else {
                    AiSearchActivity.start(context, "");
                }
            } else if (pageUrl.contains("-native-AIMoreOption")) {
                AiRecommendActivity.start(context, null, false);
            } else if (pageUrl.contains("-native-search")) {
                NewsSearchActivity.start(context, "");
            } else if (pageUrl.contains("-native-selectCar")) {
                CarModelCollectActivity.start(context);
            } else if (pageUrl.contains("-native-pzxc")) {
                // Same rules as jump1: no "?" gives a null list, fewer than three pairs opens
                // nothing, and absent name, param or value keys become null bean fields.
                if (pageUrl.contains("?")) {
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("&");
                        if (param.length > 2) {
                            Map<String, String> paramMap = new HashMap<>();
                            for (String s : param) {
                                String[] s2 = s.split("=");
                                if (s2.length > 1) {
                                    paramMap.put(s2[0], s2[1]);
                                }
                            }
                            List<SelectionBean> list = new ArrayList<>();
                            SelectionBean sb = new SelectionBean(paramMap.get("name"), paramMap.get("param"), paramMap.get("value"));
                            list.add(sb);
                            CarSpecificResultActivity.start(context, list);
                        }
                    }
                } else {
                    CarSpecificResultActivity.start(context, null);
                }
            } else if (pageUrl.contains("-native-gcjs")) {
                // These six tool screens take no arguments; any query after their markers is
                // dropped.
                CarBuyCalculationActivity.start(context);
            } else if (pageUrl.contains("-native-sycb")) {
                CarUseCostActivity.start(context);
            } else if (pageUrl.contains("-native-xlcx")) {
                CarSaleQueryActivity.start(context);
            } else if (pageUrl.contains("-native-xlph")) {
                CarSaleRankingActivity.start(context);
            } else if (pageUrl.contains("-native-xlzb")) {
                CarSalePercentActivity.start(context);
            } else if (pageUrl.contains("-native-ypyy")) {
                CarHardcoreCrossActivity.start(context);
            } else if (pageUrl.contains("-native-personalCenter")) {
                // No login check here; every branch below it checks isLogin(true) first.
                MineActivity.start(context);
            } else if (pageUrl.contains("-native-taskCenter")) {
                // The screen starts only when isLogin(true) returns true; otherwise nothing is
                // started by this method.
                if (BaseApplication.getInstance().isLogin(true)) {
                    SignActivity.start(context);
                }
            } else if (pageUrl.contains("-native-myWallte")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    WalletActivity.start(context);
                }
            } else if (pageUrl.contains("-native-favoriteList")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    MineCollectActivity.start(context);
                }
            } else if (pageUrl.contains("-native-historyList")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    MineScanActivity.start(context);
                }
            } else if (pageUrl.contains("-native-followList")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    // getUser_2() is read only after the login check has passed.
                    MineFollowActivity.start(context, BaseApplication.getInstance().getUser_2().getUserid());
                }
            } else if (pageUrl.contains("-native-editpwd")) {
                if (BaseApplication.getInstance().isLogin(true)) {
                    MineResetPwdActivity.start(context);
                }
            }
        }
    }

    /**
     * Routes a FunDataBean the same way jump1 routes a banner: null data or an empty page_url does
     * nothing, "-native-h5" opens the bean's url field, and "-native-AIResult" with no query opens
     * nothing.
     */
    public static void jump3(Context context, FunDataBean data) {
        if (data != null && !TextUtils.isEmpty(data.getPage_url())) {
            String pageUrl = data.getPage_url();
            if (!TextUtils.isEmpty(pageUrl)) {
                if (pageUrl.contains("-native-h5")) {
                    String url = data.getUrl();
                    // data.getUrl() is passed on with no empty check in this method.
                    WebActivity.start(context, url);
                } else if (pageUrl.contains("-native-news?")) {
                    // The query is only the text between the first and second "?", because this
                    // split has no limit.
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("&");
                        if (param.length > 0) {
                            Map<String, String> paramMap = new HashMap<>();
                            for (String s : param) {
                                // Pairs without a value are skipped, a value stops at any second
                                // "=", and a later duplicate key overwrites an earlier one.
                                String[] s2 = s.split("=");
                                if (s2.length > 1) {
                                    paramMap.put(s2[0], s2[1]);
                                }
                            }
                            // A missing or valueless newsType opens nothing; unknown values fall
                            // to the article screen.
                            String newsType = paramMap.get("newsType");
                            if (newsType != null) {
                                switch (newsType) {
                                    case "3":
                                        //视频（横屏）
                                        List<VideoBean> vides = new ArrayList<>();
                                        VideoBean videoBean = new VideoBean();
                                        videoBean.setVideoUrl(paramMap.get("videoUrl"));
                                        vides.add(videoBean);
                                        NewsBean vidoNews = new NewsBean();
                                        // Integer.parseInt throws NumberFormatException to the
                                        // caller when id is absent or non-numeric, so neither
                                        // video screen starts then.
                                        vidoNews.setId(Integer.parseInt(paramMap.get("id")));
                                        vidoNews.setVideoInfo(vides);
                                        vidoNews.setVideoList(vides);
                                        NewsVideoDetailLandActivity.start(context, paramMap.get("id"), vidoNews);
                                        break;
                                    case "4":
                                        //视频（竖屏）
                                        List<VideoBean> videos = new ArrayList<>();
                                        VideoBean videoBean2 = new VideoBean();
                                        videoBean2.setVideoUrl(paramMap.get("videoUrl"));
                                        videos.add(videoBean2);
                                        NewsBean newsBean = new NewsBean();
                                        // Same id rule and same one-item video list as the
                                        // landscape case; only the target activity differs.
                                        newsBean.setId(Integer.parseInt(paramMap.get("id")));
                                        newsBean.setVideoInfo(videos);
                                        newsBean.setVideoList(videos);
                                        NewsVideoDetailPorActivity.start(context, paramMap.get("id"), newsBean);
                                        break;
                                    case "8":
                                        //问答
                                        NewsQuestionListActivity.start(context, paramMap.get("id"));
                                        break;
                                    case "9":
                                        //回答
                                        NewsAnswerDetailActivity.start(context, paramMap.get("id"));
                                        break;
                                    default:
                                        //图文
                                        NewsArticleDetailActivity.start(context, paramMap.get("id"));
                                        break;
                                }
                            }
                        }
                    }

                } else if (pageUrl.contains("-native-brand")) {
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        // Takes the text between the first two "=" of the query regardless of key;
                        // "?id=12" gives "12".
                        String[] param = questList[1].split("=");
                        if (param.length > 1) {
                            CarSeriesListActivity.start(context, param[1]);
                        }
                    }
                } else if (pageUrl.contains("-native-series")) {
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("&");
                        if (param.length > 0) {
                            Map<String, String> paramMap = new HashMap<>();
                            for (String s : param) {
                                String[] s2 = s.split("=");
                                if (s2.length > 1) {
                                    paramMap.put(s2[0], s2[1]);
                                }
                            }
                            // A missing series_id pair passes null to the detail screen.
                            CarSeriesDetailActivity.start(context, paramMap.get("series_id"));
                        }
                    }
                } else if (pageUrl.contains("-native-authorPage")) {
                    // userid must be present in the query; product, if given, is numeric, else 0.
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("&");
                        if (param.length > 0) {
                            Map<String, String> paramMap = new HashMap<>();
                            for (String s : param) {
                                String[] s2 = s.split("=");
                                if (s2.length > 1) {
                                    paramMap.put(s2[0], s2[1]);
                                }
                            }
                            // Values come from the map, so "?product=3&userid=9" starts the author
                            // screen with "9" and 3 just as the reverse order would.
                            AuthorHomeActivity.start(context, paramMap.get("userid"), paramMap.containsKey("product") ? Integer.parseInt(paramMap.get("product")) : 0);
                        }
                    }
                } else if (pageUrl.contains("-native-AIResult")) {
                    // With no "?" nothing opens here, unlike jump2, which then opens AI search
                    // with an empty keyword.
                    String[] questList = pageUrl.split("\\?");
                    if (questList.length > 1) {
                        String[] param = questList[1].split("=");
                        if (param.length > 1) {
                            AiSearchActivity.start(context, param[1]);
                        }
                    }
                } else if (pageUrl.contains("-native-AIMoreOption")) {
                    AiRecommendActivity.start(context, null, false);
                } else if (pageUrl.contains("-native-search")) {
                    // Any text after the marker is ignored; the search screen opens with an empty
                    // keyword.
                    NewsSearchActivity.start(context, "");
                } else if (pageUrl.contains("-native-selectCar")) {
                    CarModelCollectActivity.start(context);
                } else if (pageUrl.contains("-native-pzxc")) {
                    // No "?" gives the result screen a null list; a "?" with fewer than three
                    // pairs after it opens nothing.
                    if (pageUrl.contains("?")) {
                        String[] questList = pageUrl.split("\\?");
                        if (questList.length > 1) {
                            String[] param = questList[1].split("&");
                            if (param.length > 2) {
                                Map<String, String> paramMap = new HashMap<>();
                                for (String s : param) {
                                    String[] s2 = s.split("=");
                                    if (s2.length > 1) {
                                        paramMap.put(s2[0], s2[1]);
                                    }
                                }
                                List<SelectionBean> list = new ArrayList<>();
                                // Keys are not checked, so a query lacking name, param or value
                                // still passes a bean with null in those fields.
                                SelectionBean sb = new SelectionBean(paramMap.get("name"), paramMap.get("param"), paramMap.get("value"));
                                list.add(sb);
                                CarSpecificResultActivity.start(context, list);
                            }
                        }
                    } else {
                        CarSpecificResultActivity.start(context, null);
                    }
                } else if (pageUrl.contains("-native-gcjs")) {
                    // The six tool screens from here to "-native-ypyy" take no arguments, so any
                    // query is ignored.
                    CarBuyCalculationActivity.start(context);
                } else if (pageUrl.contains("-native-sycb")) {
                    CarUseCostActivity.start(context);
                } else if (pageUrl.contains("-native-xlcx")) {
                    CarSaleQueryActivity.start(context);
                } else if (pageUrl.contains("-native-xlph")) {
                    CarSaleRankingActivity.start(context);
                } else if (pageUrl.contains("-native-xlzb")) {
                    CarSalePercentActivity.start(context);
                } else if (pageUrl.contains("-native-ypyy")) {
                    CarHardcoreCrossActivity.start(context);
                } else if (pageUrl.contains("-native-personalCenter")) {
                    // Opens without a login check, unlike each branch below it.
                    MineActivity.start(context);
                } else if (pageUrl.contains("-native-taskCenter")) {
                    // Each branch from here on starts its screen only when isLogin(true) returns
                    // true.
                    if (BaseApplication.getInstance().isLogin(true)) {
                        SignActivity.start(context);
                    }
                } else if (pageUrl.contains("-native-myWallte")) {
                    if (BaseApplication.getInstance().isLogin(true)) {
                        WalletActivity.start(context);
                    }
                } else if (pageUrl.contains("-native-favoriteList")) {
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineCollectActivity.start(context);
                    }
                } else if (pageUrl.contains("-native-historyList")) {
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineScanActivity.start(context);
                    }
                } else if (pageUrl.contains("-native-followList")) {
                    if (BaseApplication.getInstance().isLogin(true)) {
                        // The follow list gets the current user id from getUser_2(), read only
                        // once the login check has passed.
                        MineFollowActivity.start(context, BaseApplication.getInstance().getUser_2().getUserid());
                    }
                } else if (pageUrl.contains("-native-editpwd")) {
                    if (BaseApplication.getInstance().isLogin(true)) {
                        MineResetPwdActivity.start(context);
                    }
                }
            }
        }
    }

}
