/*
 * Retrofit declaration for one GET whose query string is built from every entry of the given map.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISearchCarViewApi {


    @GET("/aiSearch/")
    Observable<Object> checkUserExists(@QueryMap Map<String, Object> params);


}
