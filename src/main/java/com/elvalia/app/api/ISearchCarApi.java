/*
 * Retrofit calls for focus news, AI car search and comparison, the default AI state, and the
 * function list. The fixed JSON files are fetched with plain GETs and no parameters.
 */
package com.elvalia.app.api;

import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.ui.bean.AiCarContrastBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * In searchCar, the parameter pageName is sent as the "city" query. version goes into the
 * "aiToken" header and Vrsion2 into the "userId" header.
 */
public interface ISearchCarApi {
    /**
     * 获取焦点新闻
     * @return
     */
    @GET("/api/app/getAppFocus")
    Observable<Object> getAppFocus();

    /**
     * 车辆对比
     */
    @GET("/aiSearchByDB/")
    Observable<BaseResponse<List<AiCarContrastBean>>> aiCarContrast(@Query("carlist") String carlist);


    /**
     * AI 请求数据回应
     * @param query
     * @param pageName
     * @param token
     * @param version
     * @return
     */
    @GET("/aiSearch/")
    Observable<Object>searchCar(@Query("keyword") String query,@Query("city")String pageName,
                                @Query("token")String token,@Header("aiToken")String version,@Header("userId")String Vrsion2);

    /**
     * 默认状态
     * @return
     */
    @GET("/json/ai_default.json")
    Observable<Object>loadDefault();

    //功能列表
    @GET("/json/function.json")
    Observable<Object> getFunctionList();
}
