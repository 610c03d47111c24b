package com.elvalia.app.api;

import com.google.gson.JsonObject;
import com.elvalia.app.bean.NewsEditBean;
import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.uinew.car.bean.CarExamplePictureBean;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;
import com.elvalia.app.uinew.car.bean.CarShootBean;
import com.elvalia.app.uinew.car.bean.CarShootPictureBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPublishArticleApi {

    /**
     * @param uid            用户ID
     * @param m              token
     * @param tempId         模版ID (发表)
     * @param id             文章ID（修改）
     * @param title          标题
     * @param columnid       渠道值
     * @param status         0 :草稿状态 ,1:发布状态
     * @param newstype       0 : 声享发布 ,1: 老车站发布
     * @param content        内容 (json)
     * @param coverList      封面列表
     * @param customLabel    自定义标签
     * @return
     */
    //发布文章
    @FormUrlEncoded
    @POST("/addArticle_V2.aspx")
    Observable<Object> addArticle(@Field("uid") String uid, @Field("m") String m, @Field("tempId") String tempId, @Field("id") String id, @Field("title") String title,
                                           @Field("columnid") String columnid, @Field("status") int status, @Field("newstype") String newstype, @Field("content") String content, @Field("coverList") String coverList,@Field("customLabel") String customLabel);

    /**
     * 发布视频
     * @param uid            用户ID
     * @param m              token
     * @param tempId         模版ID (发表)
     * @param id             文章ID（修改）
     * @param title          标题
     * @param columnid       渠道值
     * @param status         0 :草稿状态 ,1:发布状态
     * @param newstype       0 : 声享发布 ,1: 老车站发布
     * @param content        内容 (json)
     * @param videoUrl       视频地址
     * @param videoDesc      视频描述
     * @param coverList      封面列表
     * @param customLabel    自定义标签
     * @return
     */
    //发布视频
    @FormUrlEncoded
    @POST("/addArticle_V2.aspx")
    Observable<Object> addVideo(@Field("uid") String uid, @Field("m") String m, @Field("tempId") String tempId, @Field("id") String id, @Field("title") String title,
                                  @Field("columnid") String columnid, @Field("status") int status, @Field("newstype") String newstype, @Field("content") String content,
                                  @Field("videoUrl") String videoUrl,@Field("videoDesc") String videoDesc,@Field("coverList") String coverList,@Field("customLabel") String customLabel);

    /**
     * 发表老车友帮文章
     * @param uid
     * @param m
     * @param id
     * @param tempId
     * @param status
     * @param modelid
     * @param modelname
     * @param shoppingtime
     * @param shoppingaddress
     * @param dealerid
     * @param dealername
     * @param mileage
     * @param faultsite
     * @param title 标题
     * @param content 内容
     * @param coverList
     * @param videoURL 视频地址
     * @param videoDuration 视频时长
     * @param videoDirection
     * @return
     */
    @FormUrlEncoded
    @POST("/addCheZhuBang.aspx")
    Observable<BaseResponse<Object>> addCheZhuBang(@Field("uid") String uid, @Field("m") String m, @Field("id") String id, @Field("tempId") String tempId,
                                  @Field("status") int status, @Field("modelid") String modelid,
                                  @Field("modelname") String modelname, @Field("shoppingtime") String shoppingtime, @Field("shoppingaddress") String shoppingaddress, @Field("dealerid") String dealerid,
                                  @Field("dealername") String dealername, @Field("mileage") String mileage, @Field("faultsite") String faultsite,
                                  @Field("title") String title, @Field("content") String content, @Field("coverList") String coverList, @Field("videoURL") String videoURL,@Field("videoDuration") long videoDuration,
                                  @Field("videoDirection") String videoDirection);
    /**
     * 获取文章ID:免费发文
     * @param uid
     * @param m
     * @return
     */
    @POST("/getArticleNewId.aspx")
    Observable<Object> getArticleNewId(@Query("uid")String uid, @Query("m")String m);
    //获取七牛云上传凭证
    @GET("/getQiniuToken.aspx")
    Observable<Object> getQiNiuYunToken(@Query("key") String key, @Query("type") String type);

    //获取文章
    @GET("/getArticle_V2.aspx")
    Observable<BaseResponse<NewsEditBean>> getArticle(@Query("uid") String uid, @Query("m") String m, @Query("Id") String id);


    @GET("/getChannel.aspx")
    Observable<Object>getChannel(@Query("uid") String uid);

    //根据车的ID,获取车的颜色信息
    @GET("/getModelColor.aspx")
    Observable<BaseResponse<List<CarModelColorBean>>> getModelColor(@Query("model_id") String modelId);

    //获取车的示例图片
    @GET("/json/example_pczq.json")
    Observable<BaseResponse<List<CarExamplePictureBean>>> getExamplePicture();

    //根据车的ID,获取车的拍摄顺序
    @GET("/json/model_img/{model_id}.json")
    Observable<BaseResponse<List<CarShootPictureBean>>> getModelImg(@Path("model_id") String model_id);

    /**
     * 发布拍摄看车，选配内容
     *
     * @param jsonObject
     * @return
     */
    @POST("/ImgTitle/AddChexingContent.aspx")
    Observable<BaseResponse<Object>> addShootCar(@Body JsonObject jsonObject);

    //获取拍摄看车内容详情
    @GET("/ImgTitle/UserChexingContentDetail.aspx")
    Observable<BaseResponse<CarShootBean>> managerCarShootDetail(@Query("uid") String userId, @Query("m") String token, @Query("contentid") String contentid);

    //提交拍摄看车内容详情
    @POST("/ImgTitle/UserChexingContentDetail.aspx")
    Observable<BaseResponse<Object>> managerCarShootDetail(@Body JsonObject jsonObject);



}
