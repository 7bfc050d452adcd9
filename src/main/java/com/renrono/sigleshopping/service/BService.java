package com.renrono.sigleshopping.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop server's interface: every call is a form POST that answers the JSON envelope
 * {"status","message","data"} as a String.
 */
public interface BService {

    //版本信息
    @FormUrlEncoded
    @POST("api/getVersion")
    Call<String> getVersion(@Field("app_id") String app_id, @Field("version") String version,
                            @Field("type") String type, @Field("token") String token);

    //登录
    @FormUrlEncoded
    @POST("api/login")
    Call<String> login(@Field("app_id") String app_id, @Field("phone") String phone,
                       @Field("password") String password, @Field("divice") String divice);

    //第三方登录
    @FormUrlEncoded
    @POST("api/loginThree")
    Call<String> loginThree(@Field("app_id") String app_id, @Field("type") String type,
                            @Field("nickname") String nickname, @Field("sex") String sex,
                            @Field("headimg") String headimg, @Field("openid") String openid,
                            @Field("divice") String divice);

    //发送验证码
    @FormUrlEncoded
    @POST("api/sendCode")
    Call<String> sendCode(@Field("app_id") String app_id, @Field("phone") String phone,
                          @Field("type") String type);

    //注册第一步
    @FormUrlEncoded
    @POST("api/regeisterfirst")
    Call<String> regeisterfirst(@Field("app_id") String app_id, @Field("phone") String phone,
                                @Field("code") String code);

    //注册第二步
    @FormUrlEncoded
    @POST("api/regeisterTwo")
    Call<String> regeisterTwo(@Field("app_id") String app_id, @Field("phone") String phone,
                              @Field("password") String password, @Field("repassword") String repassword,
                              @Field("divice") String divice);

    //忘记密码
    @FormUrlEncoded
    @POST("api/forgetPass")
    Call<String> forgetPass(@Field("app_id") String app_id, @Field("phone") String phone,
                            @Field("password") String password, @Field("code") String code);

    //修改密码
    @FormUrlEncoded
    @POST("api/editPass")
    Call<String> editPass(@Field("app_id") String app_id, @Field("phone") String phone,
                          @Field("password") String password, @Field("code") String code);

    //用户协议
    @FormUrlEncoded
    @POST("api/getUserAgreeinfo")
    Call<String> getUserAgreeinfo(@Field("app_id") String app_id);

    //首页信息
    @FormUrlEncoded
    @POST("api/getMainFourInfo")
    Call<String> getMainFourInfo(@Field("app_id") String app_id);

    //首页商品列表
    @FormUrlEncoded
    @POST("api/getMainFourlist")
    Call<String> getMainFourlist(@Field("app_id") String app_id, @Field("page") String page);
}
