/*
 * Declares the shop server's form endpoints for Retrofit, which builds each request from the
 * annotations: the quoted path after the base URL, one form field per @Field parameter under its
 * quoted key, or every entry of a @FieldMap. Every method with @Field parameters sends app_id
 * first, and many end with the session pair token and divice. A returned Call does nothing until
 * execute or enqueue is called, and one Call can run only once; clone it to send again. A @Field
 * argument that is null is left out of the form rather than sent empty.
 */
package com.renrono.sigleshopping.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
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

    //分类列表
    @FormUrlEncoded
    @POST("api/getSortinfo")
    Call<String> getSortinfo(@Field("app_id") String app_id);

    /**
     * Posts name, tel, the region parts sheng, shi and qu and the text info; updataAddress sends
     * the same fields plus an id.
     */
    @FormUrlEncoded
    @POST("api/addAddress")
    Call<String> addAddress(@Field("app_id") String app_id, @Field("name") String name, @Field("tel") String tel, @Field("sheng") String sheng, @Field("shi") String shi, @Field("qu") String qu, @Field("info") String info, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends auth_code, phone and code with the session pair; keys go out exactly as quoted, so
     * renaming the Java parameters changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("api/bindPhone")
    Call<String> bindPhone(@Field("app_id") String app_id, @Field("auth_code") String auth_code, @Field("phone") String phone, @Field("code") String code, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts only an id beside app_id and the session pair.
     */
    @FormUrlEncoded
    @POST("api/cancelApply")
    Call<String> cancelApply(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Names its target by order_after_no, the key continueCustomer, getCustomerList and
     * getRefualInfo also take.
     */
    @FormUrlEncoded
    @POST("api/cancelCustomer")
    Call<String> cancelCustomer(@Field("app_id") String app_id, @Field("order_after_no") String order_after_no, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same four-field shape as cancelApply under its own path.
     */
    @FormUrlEncoded
    @POST("api/cancelIntervention")
    Call<String> cancelIntervention(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends the key order_id here, while deleteorder and okorder send theirs under id.
     */
    @FormUrlEncoded
    @POST("api/cancelorder")
    Call<String> cancelorder(@Field("app_id") String app_id, @Field("order_id") String order_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by advance_id, the same key getEarnestInfo sends.
     */
    @FormUrlEncoded
    @POST("api/cancelOrderInfo")
    Call<String> cancelOrderInfo(@Field("app_id") String app_id, @Field("advance_id") String advance_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts value, order_num, status, reson_id and content with the session pair; the keys reach
     * the server exactly as quoted.
     */
    @FormUrlEncoded
    @POST("api/changeServiceType")
    Call<String> changeServiceType(@Field("app_id") String app_id, @Field("value") String value, @Field("order_num") String order_num, @Field("status") String status, @Field("reson_id") String reson_id, @Field("content") String content, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends email and code; the path is the quoted api/checkEmil, not anything derived from the
     * method name.
     */
    @FormUrlEncoded
    @POST("api/checkEmil")
    Call<String> checkEmil(@Field("app_id") String app_id, @Field("email") String email, @Field("code") String code, @Field("token") String token, @Field("divice") String divice);

    /**
     * Takes the same six fields in the same order as bindPhone but posts them to api/checkPhone.
     */
    @FormUrlEncoded
    @POST("api/checkPhone")
    Call<String> checkPhone(@Field("app_id") String app_id, @Field("auth_code") String auth_code, @Field("phone") String phone, @Field("code") String code, @Field("token") String token, @Field("divice") String divice);

    /**
     * is_selected is a String, so the caller decides the exact text sent for it.
     */
    @FormUrlEncoded
    @POST("api/closeDialog")
    Call<String> closeDialog(@Field("app_id") String app_id, @Field("is_selected") String is_selected, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts comm_id, the key getComminfo and deletecollectGoods also use.
     */
    @FormUrlEncoded
    @POST("api/collectComminfo")
    Call<String> collectComminfo(@Field("app_id") String app_id, @Field("comm_id") String comm_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends pid with a status String; getPorcupineInfo takes the same pid key.
     */
    @FormUrlEncoded
    @POST("api/colletPorcupine")
    Call<String> colletPorcupine(@Field("app_id") String app_id, @Field("pid") String pid, @Field("status") String status, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends no token or divice, only app_id and goods_id.
     */
    @FormUrlEncoded
    @POST("api/commentTotal")
    Call<String> commentTotal(@Field("app_id") String app_id, @Field("goods_id") String goods_id);

    /**
     * Posts goods_id, goods_num and sizeattr_id, the same three toShopp sends, to a different
     * path.
     */
    @FormUrlEncoded
    @POST("api/commpelePay")
    Call<String> commpelePay(@Field("app_id") String app_id, @Field("goods_id") String goods_id, @Field("goods_num") String goods_num, @Field("sizeattr_id") String sizeattr_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Shares every field with cancelCustomer; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/continueCustomer")
    Call<String> continueCustomer(@Field("app_id") String app_id, @Field("order_after_no") String order_after_no, @Field("token") String token, @Field("divice") String divice);

    /**
     * Removes by id; setAddressDefault posts the same four fields to another path.
     */
    @FormUrlEncoded
    @POST("api/deleteAddress")
    Call<String> deleteAddress(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Takes an id, while deletecollectGoods names its target by comm_id.
     */
    @FormUrlEncoded
    @POST("api/deleteColle")
    Call<String> deleteColle(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by comm_id, matching collectComminfo.
     */
    @FormUrlEncoded
    @POST("api/deletecollectGoods")
    Call<String> deletecollectGoods(@Field("app_id") String app_id, @Field("comm_id") String comm_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts an id; followShop sends shop_id instead.
     */
    @FormUrlEncoded
    @POST("api/deleteFollow")
    Call<String> deleteFollow(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same four-field shape as deleteFollow under api/deleteHistory.
     */
    @FormUrlEncoded
    @POST("api/deleteHistory")
    Call<String> deleteHistory(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends id, with the same shape as okorder.
     */
    @FormUrlEncoded
    @POST("api/deleteorder")
    Call<String> deleteorder(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by cart_id, the key setOrder and editOrder also send.
     */
    @FormUrlEncoded
    @POST("api/deleteShop")
    Call<String> deleteShop(@Field("app_id") String app_id, @Field("cart_id") String cart_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts tel, code and eamil with the session pair; the quoted key text is what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("api/editEmail")
    Call<String> editEmail(@Field("app_id") String app_id, @Field("tel") String tel, @Field("code") String code, @Field("eamil") String eamil, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts cart_id with goods_num and sizeattr_id; all are Strings, so any number is formatted by
     * the caller.
     */
    @FormUrlEncoded
    @POST("api/editOrder")
    Call<String> editOrder(@Field("app_id") String app_id, @Field("cart_id") String cart_id, @Field("goods_num") String goods_num, @Field("sizeattr_id") String sizeattr_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends only app_id and the session pair.
     */
    @FormUrlEncoded
    @POST("api/exit")
    Call<String> exit(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts shop_id, the key getUserShopOne also takes.
     */
    @FormUrlEncoded
    @POST("api/followShop")
    Call<String> followShop(@Field("app_id") String app_id, @Field("shop_id") String shop_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Needs nothing beyond app_id and the session pair.
     */
    @FormUrlEncoded
    @POST("api/getAbout")
    Call<String> getAbout(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * The int page is written as decimal text, so page 2 is sent as page=2.
     */
    @FormUrlEncoded
    @POST("api/getAddress")
    Call<String> getAddress(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts pid and level as Strings with the session pair.
     */
    @FormUrlEncoded
    @POST("api/getAddressInfo")
    Call<String> getAddressInfo(@Field("app_id") String app_id, @Field("pid") String pid, @Field("level") String level, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends orderid with no underscore, unlike the order_id key of cancelorder.
     */
    @FormUrlEncoded
    @POST("api/getAfterGoodsList")
    Call<String> getAfterGoodsList(@Field("app_id") String app_id, @Field("orderid") String orderid, @Field("status") String status, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page with no other filter.
     */
    @FormUrlEncoded
    @POST("api/getAfterTwolist")
    Call<String> getAfterTwolist(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts page, goods_id and type; unlike commentTotal it also carries the session pair.
     */
    @FormUrlEncoded
    @POST("api/getAllComment")
    Call<String> getAllComment(@Field("app_id") String app_id, @Field("page") int page, @Field("goods_id") String goods_id, @Field("type") String type, @Field("token") String token, @Field("divice") String divice);

    /**
     * No arguments beyond app_id and the session pair.
     */
    @FormUrlEncoded
    @POST("api/getApplayInfoList")
    Call<String> getApplayInfoList(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * attr_ids is a single String, so several ids must already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("api/getArrtibute")
    Call<String> getArrtibute(@Field("app_id") String app_id, @Field("id") String id, @Field("attr_ids") String attr_ids, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by card_id.
     */
    @FormUrlEncoded
    @POST("api/getCardCouponsGoods")
    Call<String> getCardCouponsGoods(@Field("app_id") String app_id, @Field("card_id") String card_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Takes no filter; getCardCouponsListForKey adds a key field on top.
     */
    @FormUrlEncoded
    @POST("api/getCardCouponsList")
    Call<String> getCardCouponsList(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same as getCardCouponsList plus the key field.
     */
    @FormUrlEncoded
    @POST("api/getCardCouponsListForKey")
    Call<String> getCardCouponsListForKey(@Field("app_id") String app_id, @Field("key") String key, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts num; getShopCardInfo sends the same fields to another path.
     */
    @FormUrlEncoded
    @POST("api/getCardinfo")
    Call<String> getCardinfo(@Field("app_id") String app_id, @Field("num") String num, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page.
     */
    @FormUrlEncoded
    @POST("api/getCardReceiveList")
    Call<String> getCardReceiveList(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page.
     */
    @FormUrlEncoded
    @POST("api/getColloect")
    Call<String> getColloect(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts comm_id and type with the session pair.
     */
    @FormUrlEncoded
    @POST("api/getComminfo")
    Call<String> getComminfo(@Field("app_id") String app_id, @Field("comm_id") String comm_id, @Field("type") String type, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by order_after_no; getNewCustomerList has the same signature.
     */
    @FormUrlEncoded
    @POST("api/getCustomerList")
    Call<String> getCustomerList(@Field("app_id") String app_id, @Field("order_after_no") String order_after_no, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by advance_id, shared with cancelOrderInfo.
     */
    @FormUrlEncoded
    @POST("api/getEarnestInfo")
    Call<String> getEarnestInfo(@Field("app_id") String app_id, @Field("advance_id") String advance_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page.
     */
    @FormUrlEncoded
    @POST("api/getFollowInfo")
    Call<String> getFollowInfo(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends orderid, the key getAfterGoodsList uses too.
     */
    @FormUrlEncoded
    @POST("api/getGoodslist")
    Call<String> getGoodslist(@Field("app_id") String app_id, @Field("orderid") String orderid, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page.
     */
    @FormUrlEncoded
    @POST("api/getHistoryInfo")
    Call<String> getHistoryInfo(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends store_id with the session pair; getUserShopThree posts store_id without one.
     */
    @FormUrlEncoded
    @POST("api/getHotType")
    Call<String> getHotType(@Field("app_id") String app_id, @Field("store_id") String store_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * No filter beyond the session pair.
     */
    @FormUrlEncoded
    @POST("api/getLogisticsCompany")
    Call<String> getLogisticsCompany(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * An int page plus a position String.
     */
    @FormUrlEncoded
    @POST("api/getMainCardList")
    Call<String> getMainCardList(@Field("app_id") String app_id, @Field("page") int page, @Field("position") String position, @Field("token") String token, @Field("divice") String divice);

    /**
     * Only app_id is posted.
     */
    @FormUrlEncoded
    @POST("api/getMainInfo")
    Call<String> getMainInfo(@Field("app_id") String app_id);

    /**
     * An int page and app_id, with no token.
     */
    @FormUrlEncoded
    @POST("api/getMainInfoList")
    Call<String> getMainInfoList(@Field("app_id") String app_id, @Field("page") int page);

    /**
     * Only app_id is posted.
     */
    @FormUrlEncoded
    @POST("api/getMainThreeInfo")
    Call<String> getMainThreeInfo(@Field("app_id") String app_id);

    /**
     * An int page and a type String.
     */
    @FormUrlEncoded
    @POST("api/getMessItem")
    Call<String> getMessItem(@Field("app_id") String app_id, @Field("page") int page, @Field("type") String type, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page.
     */
    @FormUrlEncoded
    @POST("api/getMessList")
    Call<String> getMessList(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * An int page and a field whose key is the single letter s.
     */
    @FormUrlEncoded
    @POST("api/getNewAfterOneList")
    Call<String> getNewAfterOneList(@Field("app_id") String app_id, @Field("page") int page, @Field("s") String s, @Field("token") String token, @Field("divice") String divice);

    /**
     * keyword comes before page in this signature; since page is an int, swapping the two
     * arguments does not compile.
     */
    @FormUrlEncoded
    @POST("api/getNewAfterTwoList")
    Call<String> getNewAfterTwoList(@Field("app_id") String app_id, @Field("keyword") String keyword, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same fields as getCustomerList, sent to its own path.
     */
    @FormUrlEncoded
    @POST("api/getNewCustomerList")
    Call<String> getNewCustomerList(@Field("app_id") String app_id, @Field("order_after_no") String order_after_no, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by order_after_no rather than the orderid key getGoodslist sends.
     */
    @FormUrlEncoded
    @POST("api/getNewGoodsList")
    Call<String> getNewGoodsList(@Field("app_id") String app_id, @Field("order_after_no") String order_after_no, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same fields as getOrderifnos under a different path.
     */
    @FormUrlEncoded
    @POST("api/getNewOrderifnos")
    Call<String> getNewOrderifnos(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends the order's id with the session pair.
     */
    @FormUrlEncoded
    @POST("api/getOrderifnos")
    Call<String> getOrderifnos(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * An int page with appraise and type Strings.
     */
    @FormUrlEncoded
    @POST("api/getOrderlist")
    Call<String> getOrderlist(@Field("app_id") String app_id, @Field("page") int page, @Field("appraise") String appraise, @Field("type") String type, @Field("token") String token, @Field("divice") String divice);

    /**
     * page is a String here, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST("api/getOrdernewTowlist")
    Call<String> getOrdernewTowlist(@Field("app_id") String app_id, @Field("page") String page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts type, ws and order_ids; order_ids is one String, so several ids must already be
     * joined.
     */
    @FormUrlEncoded
    @POST("api/getoSrderStr")
    Call<String> getoSrderStr(@Field("app_id") String app_id, @Field("type") String type, @Field("ws") String ws, @Field("order_ids") String order_ids, @Field("token") String token, @Field("divice") String divice);

    /**
     * Session pair only.
     */
    @FormUrlEncoded
    @POST("api/getPaylist")
    Call<String> getPaylist(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts pid and type with the session pair.
     */
    @FormUrlEncoded
    @POST("api/getPorcupineInfo")
    Call<String> getPorcupineInfo(@Field("app_id") String app_id, @Field("pid") String pid, @Field("type") String type, @Field("token") String token, @Field("divice") String divice);

    /**
     * A String page and no token.
     */
    @FormUrlEncoded
    @POST("api/getPorcupineListInfo")
    Call<String> getPorcupineListInfo(@Field("app_id") String app_id, @Field("page") String page);

    /**
     * Keyed by pur_id, as loadinfoCommorder and loadinfoEnd are.
     */
    @FormUrlEncoded
    @POST("api/getPurchaseOrderInfo")
    Call<String> getPurchaseOrderInfo(@Field("app_id") String app_id, @Field("pur_id") String pur_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by order_after_no.
     */
    @FormUrlEncoded
    @POST("api/getRefualInfo")
    Call<String> getRefualInfo(@Field("app_id") String app_id, @Field("order_after_no") String order_after_no, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts keyword, brand_id and category_id; a null filter is dropped from the form, not sent
     * empty.
     */
    @FormUrlEncoded
    @POST("api/getSearcherFilter")
    Call<String> getSearcherFilter(@Field("app_id") String app_id, @Field("keyword") String keyword, @Field("brand_id") String brand_id, @Field("category_id") String category_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Session pair only.
     */
    @FormUrlEncoded
    @POST("api/getSearcherMain")
    Call<String> getSearcherMain(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * keyword, order, status, category_id and brand_id are Strings and page is an int, followed by
     * the session pair.
     */
    @FormUrlEncoded
    @POST("api/getSearcherResult")
    Call<String> getSearcherResult(@Field("app_id") String app_id, @Field("keyword") String keyword, @Field("order") String order, @Field("status") String status, @Field("category_id") String category_id, @Field("brand_id") String brand_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Session pair only.
     */
    @FormUrlEncoded
    @POST("api/getSelfinfo")
    Call<String> getSelfinfo(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Only app_id is posted.
     */
    @FormUrlEncoded
    @POST("api/getSelfList")
    Call<String> getSelfList(@Field("app_id") String app_id);

    /**
     * Sends a control String with the session pair.
     */
    @FormUrlEncoded
    @POST("api/getserviceListTwo")
    Call<String> getserviceListTwo(@Field("app_id") String app_id, @Field("control") String control, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same fields as getCardinfo.
     */
    @FormUrlEncoded
    @POST("api/getShopCardInfo")
    Call<String> getShopCardInfo(@Field("app_id") String app_id, @Field("num") String num, @Field("token") String token, @Field("divice") String divice);

    /**
     * Session pair only.
     */
    @FormUrlEncoded
    @POST("api/getShopCount")
    Call<String> getShopCount(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Paged by an int page.
     */
    @FormUrlEncoded
    @POST("api/getShopingList")
    Call<String> getShopingList(@Field("app_id") String app_id, @Field("page") int page, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts id, category_one_id and category_second_id with no token.
     */
    @FormUrlEncoded
    @POST("api/getSortIteminfo")
    Call<String> getSortIteminfo(@Field("app_id") String app_id, @Field("id") String id, @Field("category_one_id") String category_one_id, @Field("category_second_id") String category_second_id);

    /**
     * Seven String fields, page among them, and no token or divice.
     */
    @FormUrlEncoded
    @POST("api/getSortsList")
    Call<String> getSortsList(@Field("app_id") String app_id, @Field("order") String order, @Field("status") String status, @Field("page") String page, @Field("contact_id") String contact_id, @Field("province") String province, @Field("brand_id") String brand_id);

    /**
     * Sends comm_id only, no token.
     */
    @FormUrlEncoded
    @POST("api/getTextPic")
    Call<String> getTextPic(@Field("app_id") String app_id, @Field("comm_id") String comm_id);

    /**
     * Session pair only.
     */
    @FormUrlEncoded
    @POST("api/getUnreadCount")
    Call<String> getUnreadCount(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * A String page with goods_id.
     */
    @FormUrlEncoded
    @POST("api/getuserCardList")
    Call<String> getuserCardList(@Field("app_id") String app_id, @Field("page") String page, @Field("goods_id") String goods_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Session pair only.
     */
    @FormUrlEncoded
    @POST("api/getUserInfo")
    Call<String> getUserInfo(@Field("app_id") String app_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by shop_id, as followShop is.
     */
    @FormUrlEncoded
    @POST("api/getUserShopOne")
    Call<String> getUserShopOne(@Field("app_id") String app_id, @Field("shop_id") String shop_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts store_id without any token.
     */
    @FormUrlEncoded
    @POST("api/getUserShopThree")
    Call<String> getUserShopThree(@Field("app_id") String app_id, @Field("store_id") String store_id);

    /**
     * An int page with store_id, order, status, key and category_id, and no token.
     */
    @FormUrlEncoded
    @POST("api/getUserShopTwo")
    Call<String> getUserShopTwo(@Field("app_id") String app_id, @Field("page") int page, @Field("store_id") String store_id, @Field("order") String order, @Field("status") String status, @Field("key") String key, @Field("category_id") String category_id);

    /**
     * Keyed by pur_id.
     */
    @FormUrlEncoded
    @POST("api/loadinfoCommorder")
    Call<String> loadinfoCommorder(@Field("app_id") String app_id, @Field("pur_id") String pur_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by pur_id, with the same shape as loadinfoCommorder.
     */
    @FormUrlEncoded
    @POST("api/loadinfoEnd")
    Call<String> loadinfoEnd(@Field("app_id") String app_id, @Field("pur_id") String pur_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends id with the session pair.
     */
    @FormUrlEncoded
    @POST("api/okorder")
    Call<String> okorder(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * imgs is one String, so several images must be joined into it by the caller.
     */
    @FormUrlEncoded
    @POST("api/sendApplayGoodsInfo")
    Call<String> sendApplayGoodsInfo(@Field("app_id") String app_id, @Field("imgs") String imgs, @Field("id") String id, @Field("status") String status, @Field("reson_id") String reson_id, @Field("content") String content, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts id, reson_id and explain.
     */
    @FormUrlEncoded
    @POST("api/sendApplayInfo")
    Call<String> sendApplayInfo(@Field("app_id") String app_id, @Field("id") String id, @Field("reson_id") String reson_id, @Field("explain") String explain, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends the mess text with the session pair.
     */
    @FormUrlEncoded
    @POST("api/sendBackMess")
    Call<String> sendBackMess(@Field("app_id") String app_id, @Field("mess") String mess, @Field("token") String token, @Field("divice") String divice);

    /**
     * Same fields as sendApplayInfo.
     */
    @FormUrlEncoded
    @POST("api/sendEarnestInfo")
    Call<String> sendEarnestInfo(@Field("app_id") String app_id, @Field("id") String id, @Field("reson_id") String reson_id, @Field("explain") String explain, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts email and type.
     */
    @FormUrlEncoded
    @POST("api/sendEmail")
    Call<String> sendEmail(@Field("app_id") String app_id, @Field("email") String email, @Field("type") String type, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts email and code, the same pair checkEmil sends.
     */
    @FormUrlEncoded
    @POST("api/sendEmailCode")
    Call<String> sendEmailCode(@Field("app_id") String app_id, @Field("email") String email, @Field("code") String code, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts value, id and mess.
     */
    @FormUrlEncoded
    @POST("api/sendNewCustomerInfo")
    Call<String> sendNewCustomerInfo(@Field("app_id") String app_id, @Field("value") String value, @Field("id") String id, @Field("mess") String mess, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts imgs, id, mess and the Strings count1, count2 and count3.
     */
    @FormUrlEncoded
    @POST("api/sendPingJiaMess")
    Call<String> sendPingJiaMess(@Field("app_id") String app_id, @Field("imgs") String imgs, @Field("id") String id, @Field("mess") String mess, @Field("count1") String count1, @Field("count2") String count2, @Field("count3") String count3, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts value, order_after_no and explain.
     */
    @FormUrlEncoded
    @POST("api/sendRefaulMess")
    Call<String> sendRefaulMess(@Field("app_id") String app_id, @Field("value") String value, @Field("order_after_no") String order_after_no, @Field("explain") String explain, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts order_goods_id, reason_id, status, kuaidi_num and wuliu_company with the session pair.
     */
    @FormUrlEncoded
    @POST("api/sendWuliu")
    Call<String> sendWuliu(@Field("app_id") String app_id, @Field("order_goods_id") String order_goods_id, @Field("reason_id") String reason_id, @Field("status") String status, @Field("kuaidi_num") String kuaidi_num, @Field("wuliu_company") String wuliu_company, @Field("token") String token, @Field("divice") String divice);

    /**
     * Each map entry becomes one field, so app_id, token and every other key must be in the map; a
     * null key or value makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("api/sentEndOrderInfo")
    Call<String> sentEndOrderInfo(@FieldMap Map<String, String> map);

    /**
     * Same map form as sentEndOrderInfo.
     */
    @FormUrlEncoded
    @POST("api/sentOrderCommInfo")
    Call<String> sentOrderCommInfo(@FieldMap Map<String, String> map);

    /**
     * Same map form as sentEndOrderInfo.
     */
    @FormUrlEncoded
    @POST("api/sentOrderInfo")
    Call<String> sentOrderInfo(@FieldMap Map<String, String> map);

    /**
     * Same map form as sentEndOrderInfo.
     */
    @FormUrlEncoded
    @POST("api/sentPreOrderInfo")
    Call<String> sentPreOrderInfo(@FieldMap Map<String, String> map);

    /**
     * Same map form as sentEndOrderInfo.
     */
    @FormUrlEncoded
    @POST("api/sentPurOrderInfo")
    Call<String> sentPurOrderInfo(@FieldMap Map<String, String> map);

    /**
     * Posts id with the session pair.
     */
    @FormUrlEncoded
    @POST("api/setAddressDefault")
    Call<String> setAddressDefault(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Keyed by cart_id.
     */
    @FormUrlEncoded
    @POST("api/setOrder")
    Call<String> setOrder(@Field("app_id") String app_id, @Field("cart_id") String cart_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts the goods_id, goods_num and sizeattr_id trio.
     */
    @FormUrlEncoded
    @POST("api/toShopp")
    Call<String> toShopp(@Field("app_id") String app_id, @Field("goods_id") String goods_id, @Field("goods_num") String goods_num, @Field("sizeattr_id") String sizeattr_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * addAddress's fields plus the address id, sent second.
     */
    @FormUrlEncoded
    @POST("api/updataAddress")
    Call<String> updataAddress(@Field("app_id") String app_id, @Field("id") String id, @Field("name") String name, @Field("tel") String tel, @Field("sheng") String sheng, @Field("shi") String shi, @Field("qu") String qu, @Field("info") String info, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends address_id with the session pair.
     */
    @FormUrlEncoded
    @POST("api/updataFreightPrice")
    Call<String> updataFreightPrice(@Field("app_id") String app_id, @Field("address_id") String address_id, @Field("token") String token, @Field("divice") String divice);

    /**
     * Posts imgs, name and sex as Strings.
     */
    @FormUrlEncoded
    @POST("api/updataUserInfo")
    Call<String> updataUserInfo(@Field("app_id") String app_id, @Field("imgs") String imgs, @Field("name") String name, @Field("sex") String sex, @Field("token") String token, @Field("divice") String divice);

    /**
     * Sends id with the session pair.
     */
    @FormUrlEncoded
    @POST("api/upLove")
    Call<String> upLove(@Field("app_id") String app_id, @Field("id") String id, @Field("token") String token, @Field("divice") String divice);
}
