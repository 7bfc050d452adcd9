/*
 * Serializable brand record with string id, name and time fields.
 */
package com.renrono.sigleshopping.bean;

public class GoodsInfo extends BaseInfo{
    //品牌
    public String id ;
    public String name ;
    public String time ;
}
