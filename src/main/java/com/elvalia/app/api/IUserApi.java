package com.elvalia.app.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserApi {
    @FormUrlEncoded
    @POST("/elvalia/setPasswordM.aspx")
    Observable<Object> resetPwd(@Query("uid")String uid,@Query("m")String token,@Query("username")String usernmae,
                                        @Field("password")String password,@Query("logintype")int loginType);

    @GET("/testloginM.aspx")
    Observable<Object> testloginM(@Query("uid") String uid, @Query("m") String token);

    /**
     * 修改用户信息
     *
     * @param username    用户名
     * @param uid         用户ID
     * @param m           用户token
     * @param mType       修改类型,1-修改手机号,2-修改昵称 3-修改性别,4-修改生日-地区,5-修改密码(忘记密码),6-修改密码(修改密码)7:性别全国统计， 8:认证用户类型修改
     * @param mData       对应类型修改的数据值,修改手机号时(填写的是手机验证码)
     * @param TYear,TMonth,Tday 生日-年-月-日 mType为4时传入
     * @param sheng,shi,xian    区域-省-市-县 mType为4时传入
     * @param oldpassword 修改密码时,旧密码
     * @param password    修改密码时,新密码
     * @param confirm     修改密码时,新密码2
     * @return
     */
    @FormUrlEncoded
    @POST("/elvalia/updateUserinfoM.aspx")
    Observable<Object> updateUserinfoM(@Field("username") String username, @Field("uid") String uid, @Field("m") String token,
                                                        @Field("mType") int mType, @Field("mData") String mData, @Field("TYear") String TYear, @Field("TMonth") String TMonth,
                                                        @Field("Tday") String Tday, @Field(("sheng")) String sheng,
                                                        @Field("shi") String shi, @Field("xian") String xian, @Field("oldpassword") String oldpassword, @Field("password") String password, @Field("confirm") String confirm);
}
