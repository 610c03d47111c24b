/*
 * Retrofit declarations for reading one page of a user's browse records and for clearing them. The
 * bType value selects the record kind, and every argument travels as a GET query parameter.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IRecorderApi {


    @GET("/userBrowseRecord.aspx")
    Observable<Object> getUserRecoder(@Query("bType") String type, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize,
                                      @Query("uid") String uid, @Query("username") String userphone,@Query("m") String token);

    @GET("/userClearBrowseRecord.aspx")
    Observable<Object> clearUserRecoder(@Query("bType") String type, @Query("uid") String uid, @Query("username") String userphone,
                                        @Query("m") String token);

}
