package com.renrono.sigleshopping.bean;

/**
 * Payment option; type holds one of the codes listed below.
 */
public class PayListInfo extends BaseInfo {
    public String name ; //支付方式名称
    public String id ;  //id
    public String mess ; //支付描述
    public String type ; ///类型
    //ALIPAY：支付宝支付，QQPAY：QQ钱包支付，WEIXIN：微信支付

}
