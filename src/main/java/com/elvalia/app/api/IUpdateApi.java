package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 版本更新
 */
public interface IUpdateApi {
    //版本更新
    @GET("/json/update.json")
    Observable<Object> UpdateApk();

}
