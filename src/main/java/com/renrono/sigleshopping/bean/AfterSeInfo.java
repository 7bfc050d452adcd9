package com.renrono.sigleshopping.bean;

/**
 * After-sale record; prices, counts and status are held as strings.
 */
public class AfterSeInfo extends BaseInfo {
    public String id;
    public String path;//商品图片
    public String mess;//订单号
    public String time;//售后时间
    public String num;
    public String price;//商品价格
    public String content; //售后原因
    public String count; //数量
    public String stat ;//状态
}
