/*
 * Serializable product-list entry holding id, name, image path and price as strings.
 */
package com.renrono.sigleshopping.bean;

public class CommodityListInfo extends BaseInfo {
    public String id;
    public String name;
    public String path ;//图片
    public String price ; //商品价格

}
