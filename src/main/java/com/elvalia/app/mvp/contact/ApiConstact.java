/*
 * Groups the contract types of a model-view-presenter trio: a presenter interface listing request
 * operations, a model interface, an empty model class, and a view interface with a single result
 * callback. Every presenter method returns void. None of the methods has an implementation here.
 */
package com.elvalia.app.mvp.contact;

import com.google.gson.JsonObject;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.mvp.model.base.IBaseModel;
import com.elvalia.app.mvp.view.base.IBaseView;

import java.util.HashMap;

public class ApiConstact {

    /**
     * Any class implementing this interface must define every method, so adding one here stops
     * each implementer from compiling until it defines it too. Parameters named page, page_index
     * or limit are int wherever they appear, and identifiers are passed as String.
     */
    public interface IApiPresenter  {
        void loadDefault();

        void getHotTopic(int page);

        void searchText();

        void selectTopic(String topic, int max_topic_num);

        void getTopicInfo(String feed_id, String root_id);

        void getContentListByTopicId(String topic_id, String root_id,String date_key_begin, int limit);

        void getRelatedContentList(String bang_topic_id);

        void getAtlasBanner();

        void getDealerDetailList(String show_king_attribute_diff);

        void getDealerPriceList(String series_id,String subsale_name);

        /**
         * All four parameters are String, so the compiler cannot tell them apart; callers must
         * keep the declared order.
         */
        void getDealerXunParamInfo(String show_king_attribute_diff,String series_id,String car_model_id,String subsale_name);

        void getModelColor(String car_model_id);

        void getModelImg(String car_model_id);

        void getSeries1List(String parent_brand_id);

        void getSeries1Param(String series_id);

        void getModelParam(String car_model_id);

        void getDealerCode(String subsale_name);

        void getModelList(String series_id);

        void getSeriesBYReference(String series_id,String car_model_id);

        void getRecommendSeriesList(String series_id);

        void getSeriesList(String parent_brand_id);

        void getExamplePicture();

        void getLowerPrice(String series_id,String car_model_id);

        void getFeedbackList(int limit);

        void getSharePoster(String xuan_social_id);

        void getSeriesContrastM(String xuan_series_id_list);

        void feedbackContent(String title,String content,String phone,String type,String sysversion,String picurl);

        void getBrandList();

        void getAuthorDetail(String orderby, String report_status, String orientation,int limit);

        void getAuthorNewsList(String own_user_id,String comment_user_id,String user_id,int attraction_verify_status,int date_key,int gender_type);

        void getSeriesRecommendBySeriesIdM(String topic_id);

        void getSeriesPicture(String series_id);

        void getSeriesKBScore(String car_series);

        void managerNewsDelete(String article_id,String type);

        void getCarSeriesSale(String series_id);

        void getCarHardcoreCondition();

        /**
         * Like every other method here that takes a HashMap<String,Object>, the interface does not
         * fix the keys or value types; caller and implementation have to agree on them.
         */
        void getCarHardcoreCross(HashMap<String,Object> map);

        /**
         * Many methods here take a UserDetail as their first argument, ahead of their own
         * parameters.
         */
        void getHotBrandList(UserDetail userDetail);

        void getHotSeriesList(UserDetail userDetail);

        void getSeriesNCAP(String series_id);

        void getCarSeriesGallery(String series_id);

        void getCommentListDetailByNotify(String comment_id,String notify_id);

        void getUserNotify(UserDetail userDetail,String project,int limit);

        void getSeriesDealerList(String series_id, String city_id);

        void getVideoList(String account_id,String series_id,String car_mode_id,int limit);

        void getCarSelectionList();

        void getHomePageList();

        void getUserInfo(UserDetail userDetail);

        void getCarSearch(String query);

        void createFollow(UserDetail userDetail,String user_id,String type);

        void getUserSessionIdStatus(UserDetail userDetail);

        void deleteCollect(UserDetail userDetail,String content_id);

        void getCarSearchResult(String query,int page,int limit);

        void getScanHistory(UserDetail userDetail,int page,int limit);

        void getFollowStatus(UserDetail userDetail,String eventkey,String uuid,String page_url);

        void getTaFollowList(UserDetail userDetail,String to_user_id,String userId,int page_index);

        void getTaFansList(UserDetail userDetail,String to_user_id,int page_index);

        void getWalletRechargeList();

        void getGold(UserDetail userDetail,HashMap<String,Object> map);

        void updateUserBindAccount(UserDetail userDetail,String openId,String avatar,String nickname,String type);

        void rewardGold(UserDetail userDetail,String amount,String orderId);

        void reportContent(String images,String content,String orderId,String reason,String type,String contentType);

        void SignRecoed(UserDetail userDetail,HashMap<String,Object> map);

        void updateUserTop(UserDetail userDetail,String sign_user_follow_top);

        void readingGold(UserDetail userDetail,String articleId);

        void getCollectList(UserDetail userDetail,int page_index,int limit);

        void createLike(UserDetail userDetail,String params,String idArray);

        void getWalletManage(UserDetail userDetail);

        void getReportList(int type);

        void walletChart(UserDetail userDetail,String password);

        void createPayOrder(UserDetail userDetail,String payType,String orderId);

        void getArticleDetail(String articleId,String follow_user_id,String lastId);

        void getArticleDetailOther(String articleId,String follow_user_id,String lastId);

        void browserLog(String type,String param,String articleId);

        /**
         * Overloaded with the five-parameter getCommentList below. The two differ in parameter
         * count, so each call resolves by arity, even with a null first argument.
         */
        void getCommentList(UserDetail userDetail,String lid,int articleType);

        void getAnswerListByApp(String orderby,String update_ts,String score_index,int chat_id);

        void search(String score_index,String diggArticleMaxScore,String lid,int normalArticleMaxScore);

        void getRanks();

        /**
         * This overload takes no UserDetail and adds an orderby value and two cursors,
         * max_score_index as a String and max_digg_count as an int.
         */
        void getCommentList(String lid,String orderby,int articleType,String max_score_index,int max_digg_count);

        void getBuyCarCalculateParameters(String function_call);

        /**
         * Five String parameters in a row, checked only by position.
         */
        void getCostCalculation(String narrow_price_min,String narrow_price_max,String mouth_dealer_id,String discount_price,String equipment_gap);

        void getCostCalculationRecommend(UserDetail userDetail);

        void getCarQueryRough(String equipment_gap);

        void getCarQuerySingle(String car_id,String equipment_gap,String max_content_num);

        void getCarQueryContrast(String car_id_b,String car_id_a,HashMap<String,Object> map);

        void setPayPassword(UserDetail userDetail,String username);

        void getCarSeriesInfo(String equipment_gap,String order,String tag);

        void getFunctionList();

        void getSeriesCJJList(String max_reply_num,String source,String orderby);

        void getCarSaleSeriesList(String recommend_mark);

        /**
         * Six String parameters in a row, so argument order is checked only by position.
         */
        void getCarSalePercentConfig(String publish_time_begin,String publish_time_fin,String exhaust_volume,String min_guide_price,String max_guide_price,String car_brand);

        void getCarSalePercent(String series_id,String function_call,HashMap<String,Object> map);

        void getCarSaleHistory(String series_id);

        void getCarSaleRanking(HashMap<String,Object> map);

        void getCarSaleBrandList();

        void getCarSaleCondition();

        void getCarSaleTimeCondition();

        void getSeriesKBDealer(String car_series_id,String subsale_id);

        /**
         * isRemember is passed as its own argument, not as an entry of the map.
         */
        void getCarSelectionResult(HashMap<String,Object> map,boolean isRemember);

        void getFaultList();

        void getBuyingAcarIsNotLostPage(HashMap<String,Object> map);

        void findPayPasswordVerifyBankCard(UserDetail userDetail,HashMap<String,Object> map);

        void removeBankCard(UserDetail userDetail,String bankCardId);

        void addBankCard(UserDetail userDetail,HashMap<String,Object> map);

        void findPayPasswordByUserInfo(UserDetail userDetail);

        void findPayPasswordVerifyUserInfo(UserDetail userDetail,String type,String idCard);

        void signInfo(UserDetail userDetail);

        void uploadIdCard(UserDetail userDetail,String front,String back);

        void ocrIdCard(UserDetail userDetail);

        void verifyMobile(UserDetail userDetail,String mobile,String code);

        void updatePassword(String newPassword,String type,String code);

        void verifyPayPassword(UserDetail userDetail,String payPassword);

        void getBankCardInfo(UserDetail userDetail,String bankCardId);

        void loginSSO(String type,String redirect_url,String account_id,int code);

        void managerCarShootList(UserDetail userDetail,int limit,String voice_play_url);

        /**
         * The only request here that takes a Gson JsonObject instead of separate values.
         */
        void managerCarShootDelete(JsonObject jsonObject);

        void createWithdrawCashOrder(UserDetail userDetail,String payPassword,String cashAmount,String accountPeriod,String bankCardId);

        void getAccountBindInfo(UserDetail userDetail, String isEncrypt);

        void todayCount(UserDetail userDetail,String type);

        void signStatue(UserDetail userDetail);

        void getSelectionList();

        void getSSOCode(String type,int code);

        void getMobileCode(String mobile, String type);

        /**
         * Overloaded by the five-parameter findPassword further down, which takes a UserDetail
         * first. The different parameter counts keep the calls unambiguous.
         */
        void findPassword(String code,String password,String mobile);

        void loginBindUser(String openId, String unionId);

        void checkUserExists(String headImg, String nickname, String openId);

        void login(String mobile, String code, int type, String password, String unionId, String openId);

        void findPassword(UserDetail userDetail,String format, String format1, String selectedValueY, String selectedValueM);

        void getActivityList();

        void loginSSOProduct(String mobile, String nickname);

        void getHomeTabList();

        void getSubscriptionConfig(UserDetail userDetail);

        void updateSubscriptionConfig(int parseInt, int parseInt1, boolean isChecked);

        void getPublishCount(UserDetail userDetail);

        void deleteScanHistory(UserDetail userDetail,String positionType);

        void signGold(UserDetail userDetail);

        void sign(UserDetail userDetail);

        void SignTaskList(UserDetail userDetail);

        void setPassword(String newPassword,String type);

        void signTaskPick(UserDetail userDetail,String score);

        void updateCommentDigg(UserDetail userDetail,int parseInt,int parseInt1);

        void createComment(UserDetail userDetail,int id,int parseInt,int type,int position,String avatar,String token);

        void getSeriesParam(String series_id);

        void createCollect(UserDetail userDetail,String content_id);

        /**
         * All twelve parameters are String, so a swapped argument still compiles; callers must
         * follow the declared sequence exactly.
         */
        void createXunJia(String series_id,String car_model_id,String dealer_id,String name,String mobile,String province_id,String city_id,String source,String type,String price,String buy_time,String remark);

        void getBankCardList(UserDetail userDetail);

        void getCarSeriesConfig(String series_id);

        void getHotSelectionList();

        void getRelatedSeriesList(String series_id);

        void getReplyListByReplyId(String comment_id,String reply_id,int page,int limit,String orderby,int type);

        void managerCommentDelete(UserDetail userDetail,String comment_id);

        void setBankCardDefault(UserDetail userDetail,String bankCardId);

        void unBindAccount(String user_id,String account_type,String accountId);

        void validateAndCacheCardInfo(UserDetail userDetail,String cardNo);

    }
    /**
     * Adds nothing beyond IBaseModel.
     */
    public interface IApiModel extends IBaseModel {
    }
    public interface IApiView extends IBaseView {
        /**
         * This is the view's only way to receive results, so the int type is all that tells the
         * receiver which request the untyped data belongs to and what class to cast it to.
         */
        void onData(int type , Object data);
    }
    /**
     * A concrete class with an empty body, so it compiles only while IApiModel and IBaseModel
     * declare no abstract methods without defaults.
     */
    public static class ApiModel implements IApiModel{}
}
