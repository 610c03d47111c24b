/*
 * Retrofit declaration for one paged GET of messages for a user. Ordering, status and paging all
 * go as query values, and the body comes back untyped.
 */
package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface INewsApi {


    @GET("/getMessageListByUidM.aspx")
    Observable<Object> getNewsList(@Query("uid") String uid, @Query("m") String m,
                                   @Query("orderby") int orderby, @Query("status") int status,
                                   @Query("pagesize") int pagesize, @Query("pageindex") int pageindex);

}
