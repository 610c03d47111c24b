/*
 * Retrofit service for reading, updating and deleting a user's bound accounts, for getting basic
 * account info by token, and for requesting a mobile code. Every call sends the session token as
 * the query parameter "m". Most calls return Observable<Object>, so callers parse the body
 * themselves. Only getAccountBaseInfo returns a typed BaseResponse<PassInfoBean>.
 */
package com.elvalia.app.api;

import com.elvalia.app.bean.base.BaseResponse;
import com.elvalia.app.uinew.mine.bean.PassInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 绑定用户相关接口
 */
public interface IBindUserInfoApi {

    /**
     * 获取用户绑定信息
     */
    @GET("/getUserBindAccount.aspx")
    Observable<Object> getUserBindAccount(@Query("uid") String uid, @Query("username") String userName, @Query("m") String token);

    /**
     * 修改用户绑定信息
     */
    @GET("/updateUserBindAccount.aspx")
    Observable<Object> updateUserBindAccount(@Query("uid") String uid, @Query("username") String userName, @Query("m") String token,
                                             @Query("type") String type, @Query("mData") String phone, @Query("name") String email);

    /**
     * 删除用户绑定账号
     */
    @GET("/deleteUserBindAccount.aspx")
    Observable<Object> deleteUserBindAccount(@Query("uid") String uid, @Query("username") String userName, @Query("m") String token,
                                             @Query("type") String type);


    /**
     * 通过token获取用户帐号等信息
     */
    @GET("/api/sxc/sso/getAccountBaseInfo")
    Observable<BaseResponse<PassInfoBean>> getAccountBaseInfo(@Query("uid") String uid,@Query("m") String token);

    /**
     * Uses the same path and parameters as getMobileCode in the other API interfaces.
     */
    @GET("/elvalia/createmobileM.aspx")
    Observable<Object> getMobileCode(@Query("m") String token, @Query("type") String type);

}
