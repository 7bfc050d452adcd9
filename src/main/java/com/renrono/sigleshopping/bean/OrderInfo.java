package com.renrono.sigleshopping.bean;

/**
 * Order line; amounts, counts and status are all kept as strings.
 */
public class OrderInfo extends BaseInfo{
    public String id; ///主键ID
    public String path; // 商品图片
    public String gname; //商品名称
    public String total ; //商品金额
    public String count; //商品数量
    public String price ; //优惠价格
    public String sname ; //商品规格名称
    public String pric ; //商品规格名称价格
    public String stat ; //订单状态
}
