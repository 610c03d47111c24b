/*
 * Declares the app's HTTP API as a Retrofit service interface, one abstract method per request,
 * with no state of its own; Retrofit generates the implementation, so changing an annotation
 * changes the request that is sent. Every method returns an RxJava Observable, so a request goes
 * out only when something subscribes, and again on each new subscription. Most replies are parsed
 * into a BaseResponse envelope, and paged lists into a PageResponse inside it. Several paths, such
 * as /salesSearch/, /score/, /signIn/, /task/ and /scoreLog/, serve more than one method; those
 * methods differ only in query values and in the type the reply is parsed into.
 */
package com.elvalia.app.api;

import com.google.gson.JsonObject;
import com.elvalia.app.bean.AuthIndentityBean;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.BannerData;
import com.elvalia.app.bean.BannerList;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CarRelativeSeriesBean;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.CreateCommentBean;
import com.elvalia.app.bean.FollowData;
import com.elvalia.app.bean.HomePageBean;
import com.elvalia.app.bean.HomeTabBean;
import com.elvalia.app.bean.LoginStatus;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.bean.PublishCountBean;
import com.elvalia.app.bean.ReadingGoldBean;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.bean.SignBean;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.bean.SignInfoBean;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.bean.SignStatueBean;
import com.elvalia.app.bean.SignTaskBean;
import com.elvalia.app.bean.TodayCountBean;
import com.elvalia.app.bean.ToolBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.bean.WalletChartBean;
import com.elvalia.app.bean.WalletManagerBean;
import com.elvalia.app.bean.WalletRechargeBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.bean.base.PageResponse;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.ui.bean.MarqueeBean;
import com.elvalia.app.ui.bean.NewsReportBean;
import com.elvalia.app.ui.bean.RanksBean;
import com.elvalia.app.ui.bean.SearchHomeBean;
import com.elvalia.app.uinew.car.bean.CarAgentBean;
import com.elvalia.app.uinew.car.bean.CarBuyCalculationBean;
import com.elvalia.app.uinew.car.bean.CarBuyWithoutLossBean;
import com.elvalia.app.uinew.car.bean.CarDealer1Bean;
import com.elvalia.app.uinew.car.bean.CarDealerData;
import com.elvalia.app.uinew.car.bean.CarDealerItem;
import com.elvalia.app.uinew.car.bean.CarDealerPriceBean;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossBean;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.uinew.car.bean.CarLowerPriceBean;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.uinew.car.bean.CarModelData;
import com.elvalia.app.uinew.car.bean.CarModelParamBean;
import com.elvalia.app.uinew.car.bean.CarOfficialMaintainBean;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.uinew.car.bean.CarSaleContrastBean;
import com.elvalia.app.uinew.car.bean.CarSaleHistoryChartBean;
import com.elvalia.app.uinew.car.bean.CarSalePercentBean;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.uinew.car.bean.CarSaleQueryBean;
import com.elvalia.app.uinew.car.bean.CarSaleQuerySingleBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.uinew.car.bean.CarSearchBean;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.uinew.car.bean.CarSeries1Data;
import com.elvalia.app.uinew.car.bean.CarSeriesConfigBean;
import com.elvalia.app.uinew.car.bean.CarSeriesContrastBean;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.uinew.car.bean.CarSeriesGalleyBean;
import com.elvalia.app.uinew.car.bean.CarSeriesKouBeiBean;
import com.elvalia.app.uinew.car.bean.CarSeriesNCAPBean;
import com.elvalia.app.uinew.car.bean.CarSeriesParamBean;
import com.elvalia.app.uinew.car.bean.CarSeriesPictureBean;
import com.elvalia.app.uinew.car.bean.CarSeriesSaleBean;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;
import com.elvalia.app.uinew.car.bean.CarTransactionPriceBean;
import com.elvalia.app.uinew.car.bean.CostCalculationBean;
import com.elvalia.app.uinew.mine.bean.AuthorInfo;
import com.elvalia.app.uinew.mine.bean.FansBean;
import com.elvalia.app.uinew.mine.bean.MessageBean;
import com.elvalia.app.uinew.mine.bean.MessageReplyBean;
import com.elvalia.app.uinew.mine.bean.MessageSetBean;
import com.elvalia.app.uinew.mine.bean.PassBindBean;
import com.elvalia.app.uinew.topic.bean.NewsTopicBean;
import com.elvalia.app.uinew.user.bean.LoginSSOBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    //首页
    @GET("/json/home/homepage_config.json")
    Observable<HomePageBean> getHomePageList();

    //首页tab

    @GET("/json/home/homepage_menu.json")
    Observable<HomeTabBean> getHomeTabList();

    //首页    查询头部和顶部 类型100
    @GET
    Observable<BaseResponse<HomeCustomBean>> getHomeType100(@Url String url);

    //首页    资讯列表 文章列表    类型1
    @GET
    Observable<BaseResponse<List<HomeCustomBean>>> getHomeType1(@Url String url);

    //首页    热门车系列表
    @GET("/json/home/hotseries/hotseries.json")
    Observable<BaseResponse<List<CarSeriesBean>>> getHotSeriesList(@Query("uid") String userId, @Query("m") String m);

    //首页    热门品牌
    @GET("/json/home/hotbrand.json")
    Observable<BaseResponse<List<CarBrandBean>>> getHotBrandList(@Query("uid") String userId, @Query("m") String m);

    //首页 选车列表
    @GET("/json/home_pzxc.json")
    Observable<BaseResponse<List<SelectionBean>>> getHotSelectionList();

    //推荐车系
    @GET("/api/serie/getRecommendSerieList")
    Observable<BaseResponse<List<CarSeries1Bean>>> getRecommendSeriesList(@Query("brandId") String brandId);

    //成本计算
    @GET("/getCostCalculationRecommend.aspx")
    Observable<BaseResponse<List<CarSeriesBean>>> getCostCalculationRecommend(@Query("uid") String userId, @Query("m") String m);

    //成本计算
    @FormUrlEncoded
    @POST("/api/serie/getCostCalculation")
    Observable<BaseResponse<CostCalculationBean>> getCostCalculation(@Field("modelIds") String modelIds,
                                                                     @Field("area") String area,
                                                                     @Field("mileage") String mileage,
                                                                     @Field("youhao") String youhao,
                                                                     @Field("dianhao") String dianhao);

    //购车不亏车系
    @GET("/buyCar/")
    Observable<BaseResponse<PageResponse<CarBuyWithoutLossBean>>> getBuyingAcarIsNotLostPage(@QueryMap Map<String, Object> options);

    //购车计算
    @GET("/getBuyCarCalculateParameters.aspx")
    Observable<BaseResponse<CarBuyCalculationBean>> getBuyCarCalculateParameters(@Query("modelId") String modelId);

    //车系分类
    @GET("/json/series_list_category/{brand_id}.json")
    Observable<BaseResponse<CarSeries1Data>> getSeries1List(@Path("brand_id") String brandId);

    //车系参数
    @GET("/json/series/series_new_param/{series_id}.json")
    Observable<BaseResponse<CarSeriesParamBean>> getSeries1Param(@Path("series_id") String serieId);

    //车系参数
    @GET("/json/series/series_param/{series_id}.json")
    Observable<BaseResponse<CarSeriesParamBean>> getSeriesParam(@Path("series_id") String serieId);

    //车款列表
    @GET("/json/series/model_list/{series_id}.json")
    Observable<BaseResponse<CarModelData>> getModelList(@Path("series_id") String serieId);

    //车款参数
    @GET("/json/series/model_param/{model_id}.json")
    Observable<BaseResponse<CarModelParamBean>> getModelParam(@Path("model_id") String modelId);

    //车款颜色
    @GET("/getModelColor.aspx")
    Observable<BaseResponse<List<CarModelColorBean>>> getModelColor(@Query("model_id") String modelId);

    //销量查询 车系列表
    @GET("/json/saleSearch/series/series_list/{brand_id}.json")
    Observable<BaseResponse<CarSeriesData>> getCarSaleSeriesList(@Path("brand_id") String brandId);

    //自定义选车条件
    @GET("/json/zdyxc.json")
    Observable<BaseResponse<CarSelectionData>> getCarSelectionList();

    //车系销售
    @GET("/json/series/sales/{series_id}.json")
    Observable<BaseResponse<PageResponse<CarSeriesSaleBean>>> getCarSeriesSale(@Path("series_id") String serieId);

    //车型选购
    @GET("/json/xc_pzxc.json")
    Observable<BaseResponse<List<SelectionBean>>> getSelectionList();

    //车型实拍
    @GET("/json/model_img/{model_id}.json")
    Observable<BaseResponse<List<CarShootPictureBean>>> getModelImg(@Path("model_id") String modelId);

    //车型行情
    @GET("/getSeriesCJJList.aspx")
    Observable<BaseResponse<CarTransactionPriceBean>> getSeriesCJJList(@Query("uid") String userId,
                                                                       @Query("series_id") String seriesId,
                                                                       @Query("model_id") String modelId);

    //订阅按钮状态
    @GET("/getFollowStatus.aspx")
    Observable<BaseResponse<String>> getFollowStatus(@Query("uid") String userId,
                                                     @Query("m") String m,
                                                     @Query("username") String username,
                                                     @Query("modelId") String modelId,
                                                     @Query("seriesId") String seriesId,
                                                     @Query("followType") String followType);

    //获取车款口碑经销商列表
    @GET("/getSeriesKBDealer.aspx")
    Observable<BaseResponse<PageResponse<CarAgentBean>>> getSeriesKBDealer(@Query("model_id") String modelId,
                                                                           @Query("cityname") String cityname);

    //权威机构评测
    @GET("/getSeriesNCAP.aspx")
    Observable<BaseResponse<List<CarSeriesNCAPBean>>> getSeriesNCAP(@Query("seriesId") String seriesId);

    //用车维保
    @GET("/getSeriesBYReference.aspx")
    Observable<BaseResponse<CarOfficialMaintainBean>> getSeriesBYReference(@Query("uid") String userId,
                                                                           @Query("model_id") String modelId);

    //品牌列表
    @GET("/json/brand/brand_list.json")
    Observable<BaseResponse<PageResponse<CarBrandBean>>> getBrandList();

    //车商详细列表
    @GET("/json/dealer/dealerList/{dealer_id}.json")
    Observable<BaseResponse<CarDealerData>> getDealerDetailList(@Path("dealer_id") String dealerId);

    //获取车系对比
    @GET("/getSerieContrastM_V2.aspx")
    Observable<BaseResponse<CarSeriesContrastBean>> getSeriesContrastM(@Query("seriesId") String seriesId);

    //车系库
    @GET("/json/series/series_list/{brand_id}.json")
    Observable<BaseResponse<CarSeriesData>> getSeriesList(@Path("brand_id") String brandId);

    //获取车系下报价模型DMS接口API
    @GET("/api/dealer/getSeriesDealerArea")
    Observable<BaseResponse<CarDealerItem>> getSeriesDealerList(@Query("seriesId") String serieId, @Query("area") String area);

    //底价报告单
    @GET("/api/dealer/getLowestTransactionPriceByModelIDAndCity")
    Observable<BaseResponse<CarLowerPriceBean>> getLowerPrice(@Query("modelId") String modelId, @Query("cityName") String cityName);

    //车型报价
    @GET("/api/dealer/getDealerListByModelIDAndCity")
    Observable<BaseResponse<List<CarDealer1Bean>>> getDealerPriceList(@Query("modelId") String modelId,
                                                                      @Query("cityName") String cityName);

    //经销商报价单
    @GET("/api/dealer/getDealerXunParamInfo")
    Observable<BaseResponse<CarDealerPriceBean>> getDealerXunParamInfo(@Query("dealerId") String delearId,
                                                                       @Query("seriesId") String serieId,
                                                                       @Query("modelId") String modelId,
                                                                       @Query("cityName") String cityName);

    //示例图片
    @GET("/json/example_pczq.json")
    Observable<BaseResponse<List<CarExamplePictureBean>>> getExamplePicture();

    //发送验证码
    @GET("/elvalia/createmobileM.aspx")
    Observable<BaseResponse<Object>> getMobileCode(@Query("m") String m, @Query("type") String type);

    //车商询价
    @FormUrlEncoded
    @POST("/api/dealer/createXunJia")
    Observable<BaseResponse<CarLowerPriceBean>> createXunJia(@Field("uid") String uid,
                                                             @Field("m") String m,
                                                             @Field("modelId") String modelId,
                                                             @Field("modelName") String modelName,
                                                             @Field("name") String name,
                                                             @Field("mobile") String mobile,
                                                             @Field("mobilecode") String mobilecode,
                                                             @Field("dealer") String dealer,
                                                             @Field("provinceName") String provinceName,
                                                             @Field("provinceCode") String provinceCode,
                                                             @Field("cityName") String cityName,
                                                             @Field("cityCode") String cityCode,
                                                             @Field("sourceProduct") int sourceProduct,
                                                             @Field("platform") String platform);

    //获取车系配置
    @GET("/json/series/standard/{series_id}.json")
    Observable<BaseResponse<PageResponse<CarSeriesConfigBean>>> getCarSeriesConfig(@Path("series_id") String seriesId);

    //文章相关车系
    @GET("/api/content/getRelatedSeriesList")
    Observable<BaseResponse<List<CarRelativeSeriesBean>>> getRelatedSeriesList(@Query("contentId") String contentId);

    //相关文章
    @GET("/api/content/getRelatedContentList")
    Observable<BaseResponse<List<NewsBean>>> getRelatedContentList(@Query("contentId") String contentId);

    //获取联动车型
    @GET("getSeriesRecommendBySeriesIdM.aspx")
    Observable<BaseResponse<List<CarSeriesBean>>> getSeriesRecommendBySeriesIdM(@Query("seriesId") String serieId);

    //获取车系口碑
    @GET("/getSeriesKBScore.aspx")
    Observable<BaseResponse<CarSeriesKouBeiBean>> getSeriesKBScore(@Query("series_id") String serieId);

    //车系车款图片
    @GET("/json/series/series_gallery/{series_id}.json")
    Observable<BaseResponse<PageResponse<CarSeriesPictureBean>>> getSeriesPicture(@Path("series_id") String seriesId);

    //车系图片
    @GET("/json/series/series_pic/{series_id}.json")
    Observable<BaseResponse<CarSeriesGalleyBean>> getCarSeriesGallery(@Path("series_id") String seriesId);

    //获取车系详情
    @GET("/api/sxc/serie/getSeriesInfo")
    Observable<BaseResponse<CarSeries1Bean>> getCarSeriesInfo(@Query("uid") String userId,
                                                              @Query("m") String m,
                                                              @Query("seriesId") String seriesId,
                                                              @Query("platform") String platform);

    // 车型对比 车型库搜索
    @GET("/pointoutSearch/")
    Observable<BaseResponse<List<CarSearchBean>>> getCarSearch(@Query("keyword") String keyword);

    //条件选车结果
    @GET("/selectCarSearch/")
    Observable<BaseResponse<PageResponse<CarSeriesBean>>> getCarSelectionResult(@QueryMap Map<String, Object> options);

    @POST("/ImgTitle/userChexingContentDelete.aspx")
    Observable<BaseResponse<Object>> managerCarShootDelete(@Body JsonObject body);

    /**
     * One of several methods on /salesSearch/ that are told apart only by the Stype value; this
     * one adds six group and filter keys. A null argument is dropped from the URL, while an empty
     * string is still sent as "key=", so unused filters should be passed as null.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSalePercentConfigBean>> getCarSalePercentConfig(@Query("Stype") String Stype,
                                                                               @Query("brandGroup") String brandGroup,
                                                                               @Query("vendorGroup") String vendorGroup,
                                                                               @Query("seriesGroup") String seriesGroup,
                                                                               @Query("country") String country,
                                                                               @Query("type") String type,
                                                                               @Query("level") String level);

    /**
     * Reads a static JSON resource, like the other /json/ paths. It takes no parameters, so the
     * URL is the same on every call and the reply depends only on what the server holds at that
     * path; it is parsed into a paged brand list.
     */
    @GET("/json/saleSearch/brand/brand_list.json")
    Observable<BaseResponse<PageResponse<CarBrandBean>>> getCarSaleBrandList();

    /**
     * Loads the sales filter configuration as a plain List rather than a PageResponse, so the
     * caller receives all conditions in one reply, with no paging keys to send.
     */
    @GET("/json/sales_configuration.json")
    Observable<BaseResponse<List<CarSaleConditionBean>>> getCarSaleCondition();

    /**
     * Keyword search with the short query keys k, p and n. pageIndex and pageSize are primitive
     * ints, so they are always sent, even as 0, while a null keyword drops k altogether. For
     * example, ("suv", 2, 20) becomes /SearchCar/?k=suv&p=2&n=20.
     */
    @GET("/SearchCar/")
    Observable<BaseResponse<PageResponse<CarSeriesBean>>> getCarSearchResult(@Query("k") String keyword, @Query("p") int pageIndex, @Query("n") int pageSize);

    /**
     * The fixed Stype value comes first, and the map entries follow in the map's iteration order.
     * Retrofit appends rather than replaces, so an "Stype" key inside options would send that
     * parameter twice. With stype "A" and options {"level": 3}, the URL is
     * /salesSearch/?Stype=A&level=3, the 3 turned into text by the String converter. A null map,
     * key or value throws when the request is built.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<PageResponse<CarSeriesBean>>> getCarSaleRanking(@Query("Stype") String stype, @QueryMap Map<String, Object> options);

    /**
     * Same endpoint, sending only Stype and Date, with the reply parsed into CarSaleQueryBean.
     * Nothing here ties the Stype value to the reply type, so the caller must pass an Stype whose
     * reply has that shape.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSaleQueryBean>> getCarQueryRough(@Query("Stype") String stype, @Query("Date") String date);

    /**
     * Only Stype is sent. The reply is parsed into CarSaleTimeBean, so the shape of that bean
     * limits which Stype values make sense for this method.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSaleTimeBean>> getCarSaleTimeCondition(@Query("Stype") String stype);

    /**
     * Sends Stype and seriesId and parses the reply as chart data for one series. A null seriesId
     * is left out of the URL rather than sent empty, which leaves only Stype in the query.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSaleHistoryChartBean>> getCarSaleHistory(@Query("Stype") String stype, @Query("seriesId") String seriesId);

    /**
     * The query keeps the parameter order: Stype, startDate, endDate, then the map entries. For
     * example, ("A", "s", "e", {"level": "x"}) yields
     * /salesSearch/?Stype=A&startDate=s&endDate=e&level=x. All values are percent-encoded by
     * Retrofit before they are put in the URL.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSalePercentBean>> getCarSalePercent(@Query("Stype") String stype, @Query("startDate") String startDate, @Query("endDate") String endDate, @QueryMap Map<String, Object> option);

    /**
     * Takes the same arguments as getCarSalePercent and builds the same kind of URL; only the
     * Stype value and the reply type, CarSaleContrastBean, differ. Swapping one method for the
     * other still compiles, but the reply is then parsed into the wrong shape.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSaleContrastBean>> getCarQueryContrast(@Query("Stype") String stype, @Query("startDate") String startDate, @Query("endDate") String endDate, @QueryMap Map<String, Object> option);

    /**
     * Takes a fixed type key and a date range, with no map, so extra filters can't be added
     * without changing the signature. Stype and type are separate keys, and both are sent when
     * non-null.
     */
    @GET("/salesSearch/")
    Observable<BaseResponse<CarSaleQuerySingleBean>> getCarQuerySingle(@Query("Stype") String stype, @Query("type") String type, @Query("startDate") String startDate, @Query("endDate") String endDate);

    //公用 获取当前登录状态信息
    @GET("/getUserSessionIdStatus.aspx")
    Observable<BaseResponse<LoginStatus>> getUserSessionIdStatus(@Query("uid") String userId, @Query("m") String m);

    //公用 获取发布内容数据统计
    @GET("/getPublishCount.aspx")
    Observable<BaseResponse<PublishCountBean>> getPublishCount(@Query("uid") String userId, @Query("m") String m);

    //今日金币统计
    @GET("/scoreLog/")
    Observable<BaseResponse<TodayCountBean>> todayCount(@HeaderMap Map<String, String> map,
                                                        @Query("userid") String userId,
                                                        @Query("type") String type);

    //钱包金币走势
    @GET("/scoreLog/")
    Observable<BaseResponse<WalletChartBean>> walletChart(@HeaderMap Map<String, String> map,
                                                          @Query("userid") String userId,
                                                          @Query("type") String type);

    //创建支付订单
    @GET("/pay/createPayOrder.aspx")
    Observable<BaseResponse<String>> createPayOrder(@Query("uid") String uid,
                                                    @Query("m") String m,
                                                    @Query("payMode") String payMode,
                                                    @Query("productId") String productId);

    //热搜词
    @GET("/json/searchText.json ")
    Observable<BaseResponse<List<MarqueeBean>>> searchText();

    //决策页轮播图
    @GET("/json/getAdvList.json")
    Observable<BaseResponse<BannerList>> getActivityList();

    //图鉴列表页轮播
    @GET("/json/atlaslist/atlaslunbo.json ")
    Observable<BaseResponse<PageResponse<BannerData>>> getAtlasBanner();

    //获取金币
    @GET("/score/")
    Observable<BaseResponse<Object>> getGold(@HeaderMap Map<String, String> map,
                                             @Query("userid") String userId,
                                             @QueryMap Map<String, Object> option);

    //阅读金币
    @GET("/score/")
    Observable<BaseResponse<ReadingGoldBean>> readingGold(@HeaderMap Map<String, String> map,
                                                          @Query("userid") String userId,
                                                          @Query("type") String type,
                                                          @Query("cid") String cid);

    //打赏金币
    @GET("/score/")
    Observable<BaseResponse<ReadingGoldBean>> rewardGold(@HeaderMap Map<String, String> map,
                                                         @Query("userid") String userId,
                                                         @Query("type") String type,
                                                         @Query("cid") String cid,
                                                         @Query("val") String val);

    //签到
    @GET("/signIn/")
    Observable<BaseResponse<SignBean>> sign(@HeaderMap Map<String, String> map,
                                            @Query("userid") String userId,
                                            @Query("type") String type);

    //获取签到状态
    @GET("/signIn/")
    Observable<BaseResponse<SignStatueBean>> signStatue(@HeaderMap Map<String, String> map,
                                                        @Query("userid") String userId,
                                                        @Query("type") String type);

    //获取任务列表
    @GET("/task/")
    Observable<BaseResponse<SignTaskBean>> signTaskList(@HeaderMap Map<String, String> map,
                                                        @Query("userid") String userId,
                                                        @Query("type") String type);

    //领取任务
    @GET("/task/")
    Observable<BaseResponse<SignTaskBean.TaskBean>> signTaskPick(@HeaderMap Map<String, String> map,
                                                                 @Query("userid") String userId,
                                                                 @Query("type") String type,
                                                                 @Query("taskid") String taskid);

    //获取签到金币
    @GET("/scoreLog/")
    Observable<BaseResponse<SignGoldBean>> signGold(@HeaderMap Map<String, String> map,
                                                    @Query("userid") String userId,
                                                    @Query("type") String type);

    //获取签到信息
    @GET("/signIn/")
    Observable<BaseResponse<List<SignInfoBean>>> signInfo(@HeaderMap Map<String, String> map,
                                                          @Query("userid") String userId,
                                                          @Query("type") String type);

    //获取签到记录
    @GET("/userLog/")
    Observable<BaseResponse<PageResponse<SignRecordBean>>> signRecord(@HeaderMap Map<String, String> map,
                                                                      @Query("userid") String userId,
                                                                      @QueryMap Map<String, Object> option);

    /**
     * Takes no arguments, so every subscription issues the identical request to the rankings path;
     * the reply is a plain list, not paged.
     */
    @GET("/api/ranks/getRanks")
    Observable<BaseResponse<List<RanksBean>>> getRanks();

    //首页 开始搜索接口
    @GET("/search/")
    Observable<BaseResponse<SearchHomeBean>> search(@Query("uid") String userId,
                                                    @Query("stype") String type,
                                                    @Query("content") String content,
                                                    @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);


    /**
     * Paged video feed, with newsType choosing the feed and uid and m sent as query values.
     * pageIndex and pageSize are ints, so a page index of 0 goes out as pageIndex=0 rather than
     * being omitted.
     */
    @GET("/api/app/getVideoList")
    Observable<BaseResponse<PageResponse<NewsBean>>> getVideoList(@Query("uid") String uid, @Query("m") String m, @Query("newsType") String newsType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Shares its path and keys with getFollowUserList. This method parses the reply as pages of
     * CarSeries1Bean, so the followType the caller passes must be one whose reply has that shape.
     */
    @GET("/api/sxc/follow/getFollowList")
    Observable<BaseResponse<PageResponse<CarSeries1Bean>>> getFollowSeriesList(@Query("uid") String uid, @Query("m") String m, @Query("authorId") String authorId, @Query("followType") String followType, @Query("platform") String platform, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    //文章详情
    @GET("/api/sxc/content/getContentInfo")
    Observable<BaseResponse<NewsBean>> getArticleDetail(@Query("uid") String uid, @Query("m") String m, @Query("id") String id, @Query("platform") String platform, @Query("product") int product);

    //文章 视频 详情接使用
    @GET("/api/sxc/content/getContentOtherInfo")
    Observable<BaseResponse<NewsBean>> getArticleDetailOther(@Query("uid") String uid, @Query("m") String m, @Query("id") String id, @Query("platform") String platform, @Query("product") int product);

    //分享海报
    @GET("/api/sxc/content/getSharePoster")
    Observable<BaseResponse<String>> getSharePoster(@Query("contentId") String contentId);

    //浏览记录上报
    @GET("/api/browse/browserLog")
    Observable<BaseResponse<Object>> browserLog(@Query("uid") String uid,
                                                @Query("m") String m,
                                                @Query("id") String id,
                                                @Query("platform") String platform,
                                                @Query("product") int product);

    /**
     * Comment list for the item given by the int tid, sorted by orderType. It shares its Java name
     * with the writing-center getCommentList below. This overload takes seven arguments and the
     * other six, so the call site picks the endpoint by argument count.
     */
    @GET("/api/sxc/comment/getCommentList")
    Observable<BaseResponse<PageResponse<NewsComment>>> getCommentList(@Query("uid") String uid,
                                                                       @Query("m") String m,
                                                                       @Query("tid") int tid,
                                                                       @Query("orderType") String orderType,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("platform") String platform);

    /**
     * Replies under one comment: the same keys as getCommentList, plus the int replyId after tid.
     * Both ids are primitives and always sent, so replyId can't be left out of the URL.
     */
    @GET("/api/sxc/comment/getReplyListByReplyId")
    Observable<BaseResponse<PageResponse<NewsComment>>> getReplyListByReplyId(@Query("uid") String uid,
                                                                              @Query("m") String m,
                                                                              @Query("tid") int tid,
                                                                              @Query("replyId") int replyId,
                                                                              @Query("orderType") String orderType,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("platform") String platform);

    /**
     * Form-encoded POST, so the values go in the body as key=value pairs joined by &, not in the
     * URL. The four int fields fid, tid, posttid and replyId are always present. Null String
     * fields such as title are dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/sxc/comment/create")
    Observable<BaseResponse<CreateCommentBean>> createComment(@Field("uid") String uid,
                                                              @Field("m") String m,
                                                              @Field("fid") int fid,
                                                              @Field("tid") int tid,
                                                              @Field("posttid") int posttid,
                                                              @Field("replyId") int replyId,
                                                              @Field("source") String source,
                                                              @Field("title") String title,
                                                              @Field("message") String message,
                                                              @Field("platform") String platform);

    /**
     * Writing-center comment list, filtered by a title string instead of an id. The title is
     * percent-encoded into the URL, so spaces and non-ASCII text reach the server as escapes.
     */
    @GET("/api/sxc/writingcenter/getCommentList")
    Observable<BaseResponse<PageResponse<NewsComment>>> getCommentList(@Query("uid") String uid,
                                                                       @Query("m") String m,
                                                                       @Query("title") String title,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("platform") String platform);

    /**
     * DELETE that carries its data only as query values. The Java parameter pids is sent under the
     * key commentIds, and the key is what the server reads; renaming the parameter leaves the
     * request unchanged, but changing the key does not. Several ids must be joined into that one
     * string by the caller.
     */
    @DELETE("/api/sxc/writingcenter/deleteComment")
    Observable<BaseResponse<Object>> managerCommentDelete(@Query("uid") String uid,
                                                          @Query("m") String m,
                                                          @Query("commentIds") String pids,
                                                          @Query("platform") String platform);

    /**
     * Form POST with pid and diggType as ints, so both are always in the body. The reply is parsed
     * as FollowData, the same type used by the collect, follow and like calls that follow.
     */
    @FormUrlEncoded
    @POST("/api/sxc/comment/updateCommentDigg")
    Observable<BaseResponse<FollowData>> updateCommentDigg(@Field("uid") String uid,
                                                           @Field("m") String m,
                                                           @Field("pid") int pid,
                                                           @Field("diggType") int diggType);

    /**
     * Form POST of an article id, with the reply parsed as FollowData. Each subscription posts
     * again, so a caller that resubscribes, for example on retry after an error, can send the
     * request more than once.
     */
    @FormUrlEncoded
    @POST("/api/sxc/collect/create")
    Observable<BaseResponse<FollowData>> createCollect(@Field("uid") String uid,
                                                       @Field("m") String m,
                                                       @Field("articleId") String articleId,
                                                       @Field("platform") String platform);

    /**
     * Every field comes from the map, so the caller decides the keys. Retrofit rejects a null map,
     * a null key or a null value with an exception, and turns each value into text, so an Integer
     * 1 is sent as 1. An empty map gives an empty form body.
     */
    @FormUrlEncoded
    @POST("/api/sxc/follow/create")
    Observable<BaseResponse<FollowData>> createFollow(@FieldMap Map<String, Object> option);

    /**
     * Form POST naming both the article and its author. A null authorId is dropped from the body,
     * while the other fields are still sent.
     */
    @FormUrlEncoded
    @POST("/api/sxc/like/create")
    Observable<BaseResponse<FollowData>> createLike(@Field("uid") String uid,
                                                    @Field("m") String m,
                                                    @Field("articleId") String articleId,
                                                    @Field("authorId") String authorId,
                                                    @Field("platform") String platform);

    /**
     * Paged collection list. newsType, pageIndex and pageSize are ints and always sent, so
     * newsType 0 is a real value on the wire, not an omitted key.
     */
    @GET("/api/sxc/collect/getList")
    Observable<BaseResponse<PageResponse<NewsBean>>> getCollectList(@Query("uid") String uid,
                                                                    @Query("m") String m,
                                                                    @Query("newsType") int newsType,
                                                                    @Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("platform") String platform);

    /**
     * Same path as getFollowSeriesList, with the same keys in the same order; only the reply type,
     * pages of FansBean, differs. The followType the caller chooses decides which of the two
     * methods matches the reply.
     */
    @GET("/api/sxc/follow/getFollowList")
    Observable<BaseResponse<PageResponse<FansBean>>> getFollowUserList(@Query("uid") String uid,
                                                                       @Query("m") String m,
                                                                       @Query("authorId") String authorId,
                                                                       @Query("followType") String followType,
                                                                       @Query("platform") String platform,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize);

    /**
     * DELETE of collected items. ids is a single query value, so several ids must already be
     * joined into one string, in whatever form the server accepts.
     */
    @DELETE("/api/sxc/collect/delete")
    Observable<BaseResponse<Object>> deleteCollect(@Query("uid") String uid,
                                                   @Query("m") String m,
                                                   @Query("ids") String ids,
                                                   @Query("platform") String platform);

    /**
     * Looks up binding data for accountId, sent with uid and m. A null accountId is dropped from
     * the URL, which leaves only the two other values.
     */
    @GET("/api/sxc/getAccountBindInfo")
    Observable<BaseResponse<PassBindBean>> getAccountBindInfo(@Query("uid") String uid,
                                                              @Query("m") String m,
                                                              @Query("accountId") String accountId);

    /**
     * Takes an int newsType and returns a list of NewsReportBean, the same element type as
     * getReportList; only the path differs between the two.
     */
    @GET("/api/report/getFeedbackList")
    Observable<BaseResponse<List<NewsReportBean>>> getFeedbackList(@Query("newsType") int newsType);

    /**
     * Same argument and element type as getFeedbackList, so calling the wrong one compiles and
     * quietly returns the other list.
     */
    @GET("/api/report/getReportList")
    Observable<BaseResponse<List<NewsReportBean>>> getReportList(@Query("newsType") int newsType);

    /**
     * Form POST of a report. Compared with feedbackContent, it adds authorId and has no image
     * field. All six values are Strings, so any left null is simply missing from the body.
     */
    @FormUrlEncoded
    @POST("/api/report/reportContent")
    Observable<BaseResponse<Object>> reportContent(@Field("uid") String uid,
                                                   @Field("contentId") String contentId,
                                                   @Field("authorId") String authorId,
                                                   @Field("reportId") String reportId,
                                                   @Field("pId") String pId,
                                                   @Field("reportContent") String reportContent);

    /**
     * Form POST of feedback. reportImage travels in the form body as text, so any image must be
     * turned into a string by the caller before this call.
     */
    @FormUrlEncoded
    @POST("/api/report/feedbackContent")
    Observable<BaseResponse<Object>> feedbackContent(@Field("uid") String uid,
                                                     @Field("contentId") String contentId,
                                                     @Field("reportId") String reportId,
                                                     @Field("pId") String pId,
                                                     @Field("reportContent") String reportContent,
                                                     @Field("reportImage") String reportImage);

    //作者主页信息
    @GET("/api/sxc/user/getHomePage")
    Observable<BaseResponse<AuthorInfo>> getAuthorDetail(@Query("uid") String uid, @Query("m") String m,
                                                         @Query("authorId") String authorId,
                                                         @Query("product") int product);

    /**
     * Paged topic search by title. The title key is spelled "Title" with a capital T, and Retrofit
     * sends query keys exactly as written in the annotation.
     */
    @GET("/api/topic/selectTopic")
    Observable<BaseResponse<PageResponse<NewsTopicBean>>> selectTopic(@Query("Title") String title,
                                                                      @Query("pageIndex") int pageIndex,
                                                                      @Query("pageSize") int pageSize);

    /**
     * Paged answers to one question, ordered by orderType. uid is the only user value sent here; m
     * is not part of this request.
     */
    @GET("/api/qa/getAnswerListByApp")
    Observable<BaseResponse<PageResponse<NewsBean>>> getAnswerListByApp(@Query("uid") String uid,
                                                                        @Query("questionId") String questionId,
                                                                        @Query("orderType") String orderType,
                                                                        @Query("pageIndex") int pageIndex,
                                                                        @Query("pageSize") int pageSize);


    /**
     * Paged content of one topic. The sort key here is "orderby", all lower case, while the
     * comment and answer lists use orderType.
     */
    @GET("/api/topic/app/getContentListByTopicId")
    Observable<BaseResponse<PageResponse<NewsBean>>> getContentListByTopicId(@Query("uid") String uid,
                                                                             @Query("topicId") String topicId,
                                                                             @Query("orderby") String orderby,
                                                                             @Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);

    /**
     * Fetches a single topic record for topicId, sent with uid. The reply is one bean, not paged.
     */
    @GET("/api/topic/getTopicInfo")
    Observable<BaseResponse<NewsTopicBean>> getTopicInfo(@Query("uid") String uid,
                                                         @Query("topicId") String topicId);


    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than its host root, as it does for the other methods. With a base URL ending in /v1/, the
     * request would go to /v1/api/topic/hotTopic. Adding or removing the slash changes where the
     * request goes.
     */
    @GET("api/topic/hotTopic")
    Observable<BaseResponse<PageResponse<NewsTopicBean>>> getHotTopic(@Query("pageIndex") int pageIndex,
                                                                      @Query("pageSize") int pageSize);


    /**
     * Paged works of an author. The page size is sent under the key pagesSize, not pageSize, and
     * that exact key is what this endpoint receives; product is an int and always sent.
     */
    @GET("/api/content/getWorksList")
    Observable<BaseResponse<PageResponse<NewsBean>>> getAuthorNewsList(@Query("uid") String uid, @Query("m") String m, @Query("authorId") String authorId, @Query("newsType") int newsType, @Query("pageIndex") int pageIndex, @Query("pagesSize") int pagesSize, @Query("product") int product);

    /*--------------------------------------以下为钱包页面接口------------------------------------------*/
    @GET("/wallet/getWalletManage.aspx")
    Observable<BaseResponse<WalletManagerBean>> getWalletManage(@Query("uid") String uid, @Query("m") String m);


    /**
     * Lists the bank cards for the user given by uid and m. The reply is a plain list with no
     * paging keys.
     */
    @GET("/wallet/getBankCardList.aspx")
    Observable<BaseResponse<List<BankCardBean>>> getBankCardList(@Query("uid") String uid, @Query("m") String m);

    /**
     * Changes the default card through a GET. Because the Observable is cold, every subscription
     * repeats the change request.
     */
    @GET("/wallet/setBankCardDefault.aspx")
    Observable<BaseResponse<Object>> setBankCardDefault(@Query("uid") String uid, @Query("m") String m, @Query("cardid") String cardid);

    /**
     * Reads the recharge options from a static JSON resource. No user values are sent, so every
     * user gets the same reply.
     */
    @GET("/json/getGoodsList.json")
    Observable<BaseResponse<List<WalletRechargeBean>>> getWalletRechargeList();

    @FormUrlEncoded
    @POST("/wallet/setPayPassword.aspx")
    Observable<BaseResponse<Object>> setPayPassword(@Query("uid") String uid, @Query("m") String m, @Field("paypassword") String paypassword);

    /**
     * Same split as setPayPassword: user values in the URL, the password in the body. The reply
     * data is typed Object, so callers can only read the envelope fields of BaseResponse.
     */
    @FormUrlEncoded
    @POST("/wallet/verifyPayPassword.aspx")
    Observable<BaseResponse<Object>> verifyPayPassword(@Query("uid") String uid, @Query("m") String m, @Field("paypassword") String paypassword);

    /**
     * Takes one cardid but parses the data as a list of BankCardBean, so callers take the card
     * from that list and must handle the list being empty.
     */
    @GET("/wallet/getBankCardInfo.aspx")
    Observable<BaseResponse<List<BankCardBean>>> getBankCardInfo(@Query("uid") String uid, @Query("m") String m, @Query("cardid") String cardid);


    /**
     * Removes a card by cardid through a GET. A null cardid is left out of the URL rather than
     * sent empty, and resubscribing sends the request again.
     */
    @GET("/wallet/removeBankCard.aspx")
    Observable<BaseResponse<Object>> removeBankCard(@Query("uid") String uid, @Query("m") String m, @Query("cardid") String cardid);

    /**
     * Sends the card number as a query value and receives a String in the data field of the
     * envelope.
     */
    @GET("/wallet/validateAndCacheCardInfo.aspx")
    Observable<BaseResponse<String>> validateAndCacheCardInfo(@Query("uid") String uid, @Query("m") String m, @Query("cardnum") String cardnum);

    /**
     * Card details come from the map and are appended after uid and m in the URL. A null value in
     * the map throws when the request is built, so optional details must be left out of the map,
     * not set to null.
     */
    @GET("/wallet/createBankInfo.aspx")
    Observable<BaseResponse<Object>> addBankCard(@Query("uid") String uid, @Query("m") String m, @QueryMap Map<String, Object> options);


    /**
     * Every value of the withdrawal, including gold and amount, travels as a query String in
     * parameter order. Numbers must be formatted to text by the caller; for example, an amount of
     * "10.00" is sent as amount=10.00.
     */
    @GET("/wallet/createWithdrawCashOrder.aspx")
    Observable<BaseResponse<Object>> createWithdrawCashOrder(@Query("uid") String uid, @Query("m") String m, @Query("gold") String gold, @Query("cardid") String cardid, @Query("cardnum") String cardnum, @Query("amount") String amount);

    /**
     * Sends only uid, m and username as query values; no image data is part of this request.
     */
    @GET("/wallet/ocrIdcard.aspx")
    Observable<BaseResponse<Object>> ocrIdCard(@Query("uid") String uid,
                                               @Query("m") String m,
                                               @Query("username") String username);

    /**
     * The side label and the Base64 text go in the form body. Form encoding percent-encodes the +,
     * / and = characters that Base64 uses, so the body grows beyond the raw text and is decoded by
     * the server's form parser.
     */
    @FormUrlEncoded
    @POST("/wallet/uploadIdcard.aspx")
    Observable<BaseResponse<Object>> uploadIdCard(@Field("uid") String uid,
                                                  @Field("m") String m,
                                                  @Field("username") String username,
                                                  @Field("side") String side,
                                                  @Field("base64") String base64);

    /**
     * DELETE of browsing-history entries. ids, uid, m and platform are all query values, as in
     * deleteCollect, so several ids must be joined into the one ids string.
     */
    @DELETE("/api/sxc/browse/delete")
    Observable<BaseResponse<Object>> deleteScanHistory(@Query("uid") String uid,
                                                       @Query("m") String m,
                                                       @Query("ids") String ids,
                                                       @Query("platform") String platform);

    //查找用户发表的车型实拍内容
    @GET("/imgtitle/UserChexingContentList.aspx")
    Observable<BaseResponse<PageResponse<CarShootBean>>> managerCarShootList(@Query("uid") String uid,
                                                                            @Query("m") String m,
                                                                            @Query("pageindex") int pageindex,
                                                                            @Query("pagesize") int pagesize,
                                                                            @Query("state") String state);

    /**
     * Deletes news with only uid and ids, without the m or platform keys that the DELETE-based
     * removals send. It is a GET, so each subscription repeats it.
     */
    @GET("/ManageNewsDelete.aspx")
    Observable<BaseResponse<Object>> managerNewsDelete(@Query("uid") String uid,
                                                       @Query("ids") String ids);

    /**
     * Returns an AuthIndentityBean for the user given by uid and m, on the same
     * /wallet/findPayPassword prefix as the two calls below. Nothing in this interface makes the
     * three run in a set order.
     */
    @GET("/wallet/findPayPasswordByUserInfo.aspx")
    Observable<BaseResponse<AuthIndentityBean>> findPayPasswordByUserInfo(@Query("uid") String uid,
                                                                          @Query("m") String m);

    /**
     * Sends name and idcard as query values, so both appear in the request URL. The reply data is
     * typed Object, leaving only the envelope to inspect.
     */
    @GET("/wallet/findPayPasswordVerifyUserInfo.aspx")
    Observable<BaseResponse<Object>> findPayPasswordVerifyUserInfo(@Query("uid") String uid,
                                                                   @Query("m") String m,
                                                                   @Query("name") String name,
                                                                   @Query("idcard") String idcard);

    /**
     * Card fields come from the map and are appended after uid and m. As with other map
     * parameters, a null key or value throws when the request is built.
     */
    @GET("/wallet/findPayPasswordVerifyBankCard.aspx")
    Observable<BaseResponse<Object>> findPayPasswordVerifyBankCard(@Query("uid") String uid,
                                                                   @Query("m") String m,
                                                                   @QueryMap Map<String, Object> option);


    /**
     * Overloaded with the later findPassword, which has five parameters ending in an int; this one
     * has seven Strings, so calls resolve by count. uid, m, username and mobile go in the URL;
     * checkcode, password and password2 go in the form body.
     */
    @FormUrlEncoded
    @POST("/elvalia/setPasswordM.aspx")
    Observable<BaseResponse<Object>> findPassword(@Query("uid") String uid,
                                                  @Query("m") String m,
                                                  @Query("username") String username,
                                                  @Query("mobile") String mobile,
                                                  @Field("checkcode") String checkcode,
                                                  @Field("password") String password,
                                                  @Field("password2") String password2);

    /**
     * Sends a field name, its value and utype as query values, with no uid or m. A null argument
     * drops its key, so the server then receives fewer than three values.
     */
    @GET("/testuserfieldsM.aspx")
    Observable<BaseResponse<Object>> checkUserExists(@Query("utype") String utype,
                                                     @Query("fieldname") String fieldname,
                                                     @Query("fieldval") String fieldval);

    //获取用户信息
    @GET("/testloginM.aspx")
    Observable<BaseResponse<List<UserDetail>>> getUserInfo(@Query("uid") String uid,
                                                           @Query("m") String m,
                                                           @Query("username") String username);

    //登录
    @FormUrlEncoded
    @POST("/elvalia/loginM.aspx")
    Observable<BaseResponse<List<UserDetail>>> login(@Query("username") String username,
                                                     @Field("password") String password,
                                                     @Query("logintype") int logintype,
                                                     @Query("mobilecode") String mobilecode,
                                                     @Query("token") String token,
                                                     @Query("deviceToken") String deviceToken,
                                                     @Query("platform") String platform);

    @PUT("/api/content/updateUserTop")
    Observable<BaseResponse<Object>> updateUserTop(@Query("uid") String uid,
                                                   @Query("contentId") String contentId);

    //硬派越野 筛选条件
    @GET("/getYPYYParameters.aspx")
    Observable<BaseResponse<List<CarHardcoreConditionBean>>> getCarHardcoreCondition();

    //硬派越野 列表
    @GET("/json/ypyy.json")
    Observable<BaseResponse<CarHardcoreCrossData>> getCarHardcoreCross();

    //硬派越野 筛选结果
    @GET("/getYPYYResult.aspx")
    Observable<BaseResponse<List<CarHardcoreCrossBean>>> getCarHardcoreCross(@QueryMap Map<String, Object> option);

    //故障选项
    @GET("/json/fault_option.json")
    Observable<BaseResponse<List<String>>> getFaultList();

    //工具列表
    @GET("/json/function.json")
    Observable<ToolBean> getFunctionList();

    //注册登录 发送验证码
    @FormUrlEncoded
    @POST("/api/sso/getCode")
    Observable<BaseResponse<Object>> getSSOCode(@Field("mobile") String mobile,
                                                @Field("product") int product,
                                                @Field("type") int type);

    //注册登录
    @FormUrlEncoded
    @POST("/api/sso/account")
    Observable<BaseResponse<LoginSSOBean>> loginSSO(@Field("account") String account,
                                                    @Field("code") String code,
                                                    @Field("password") String password,
                                                    @Field("type") int type,
                                                    @Field("regFrom") String regFrom,
                                                    @Field("product") int product
    );

    //消息 获取评论通知
    @GET("/api/notify/getUserNotify")
    Observable<BaseResponse<PageResponse<MessageBean>>> getUserNotify(@Query("touserid") String toUserId,
                                                                      @Query("notifyType") String notifyType,
                                                                      @Query("pageIndex") int pageIndex,
                                                                      @Query("pageSize") int pageSize);

    //消息 拉取评论列表通过主键
    @GET("/api/comment/getCommentListDetailByNotify")
    Observable<BaseResponse<MessageReplyBean>> getCommentListDetailByNotify(@Query("uid") String uid,
                                                                            @Query("pid") String id);

    //消息 获取订阅状态
    @GET("/api/notify/getSubscriptionConfig")
    Observable<BaseResponse<MessageSetBean>> getSubscriptionConfig(@Query("userid") String userid);

    //消息 设置订阅消息推送
    @FormUrlEncoded
    @POST("/api/notify/updateSubscriptionConfig")
    Observable<BaseResponse<PageResponse<Object>>> updateSubscriptionConfig(@Field("id") int id,
                                                                            @Field("code") int code,
                                                                            @Field("value") boolean value);


    //消息 ta的粉丝
    @GET("/api/follow/getFansList")
    Observable<BaseResponse<PageResponse<FansBean>>> getTaFansList(@Query("uid") String uid,
                                                                   @Query("m") String m,
                                                                   @Query("authorId") String authorId,
                                                                   @Query("platform") String platform,
                                                                   @Query("pageIndex") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    //编辑个人信息 设置密码
    @FormUrlEncoded
    @POST("/api/sso/setPassword")
    Observable<BaseResponse<Object>> setPassword(@Field("accountId") String accountId,
                                                 @Field("password") String password);

    //编辑个人信息 修改密码
    @FormUrlEncoded
    @PUT("/api/sso/updatePassword")
    Observable<BaseResponse<Object>> updatePassword(@Field("accountId") String accountId,
                                                    @Field("oldPassword") String oldPassword,
                                                    @Field("newPassword") String newPassword);

    //编辑个人信息 解绑账号
    @PUT("/api/sso/unBindAccount")
    Observable<BaseResponse<Object>> unBindAccount(@Query("uid") String uid,
                                                   @Query("accountId") String accountId,
                                                   @Query("bindUid") String bindUid);

    //我的 浏览记录
    @GET("/api/sxc/browse/getList")
    Observable<BaseResponse<PageResponse<NewsBean>>> getScanHistory(@Query("uid") String uid,
                                                                    @Query("m") String m,
                                                                    @Query("newsType") int newsType,
                                                                    @Query("pageIndex") int pageIndex,
                                                                    @Query("pagesSize") int pagesSize,
                                                                    @Query("platform") String platform);

    //询价 获取验证码
    @FormUrlEncoded
    @POST("/api/dealer/getCode")
    Observable<BaseResponse<Object>> getDealerCode(@Field("mobile") String mobile,
                                                   @Field("product") int product);

    //注册登录 找回密码
    @FormUrlEncoded
    @POST("/api/sso/findPassword")
    Observable<BaseResponse<LoginSSOBean>> findPassword(@Field("account") String account,
                                                        @Field("code") String code,
                                                        @Field("password") String password,
                                                        @Field("regFrom") String regFrom,
                                                        @Field("product") int product);

    //更新账号绑定
    @GET("/updateUserBindAccount.aspx")
    Observable<BaseResponse<Object>> updateUserBindAccount(@Query("uid") String uid,
                                                           @Query("username") String username,
                                                           @Query("m") String m,
                                                           @Query("type") String type,
                                                           @Query("mData") String mData,
                                                           @Query("name") String name,
                                                           @Query("yzm") String yzm);

    //修改手机号
    @GET("/verifyMobile.aspx")
    Observable<BaseResponse<Object>> verifyMobile(@Query("uid") String uid,
                                                  @Query("username") String username,
                                                  @Query("m") String m,
                                                  @Query("mobile") String mobile,
                                                  @Query("yzm") String yzm);

    //注册登录 账号统一中心登录
    @FormUrlEncoded
    @POST("/api/sso/login")
    Observable<BaseResponse<LoginSSOBean>> loginSSOProduct(@Field("accountToken") String accountToken,
                                                           @Field("mobile") String mobile,
                                                           @Field("bindFrom") String bindFrom,
                                                           @Field("product") int product);

    //注册登录 绑定用户
    @FormUrlEncoded
    @POST("/api/sso/BindUser")
    Observable<BaseResponse<LoginSSOBean>> loginBindUser(@Field("accountToken") String accountToken,
                                                         @Field("uid") String uid,
                                                         @Field("bindFrom") String bindFrom,
                                                         @Field("product") int product);
}
