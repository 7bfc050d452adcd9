package com.renrono.sigleshopping.bean;

/**
 * Shipping address record; isdefalut is 1 for the default address.
 */
public class AddressInfo extends BaseInfo {
    public String id; //主键id
    public String uname; //收货人
    public String tel; //电话
    public String sheng; //省份
    public String shi;  //市
    public String qu ; //区
    public String mess ; //详细地址
    public int isdefalut ; //是否默认 1默认
}
