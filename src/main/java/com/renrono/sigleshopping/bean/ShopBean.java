/*
 * Serializable shop group holding an id, an sname string and a list of OrderInfo lines.
 */
package com.renrono.sigleshopping.bean;

import java.util.List;

public class ShopBean extends BaseInfo {
    public List<OrderInfo> data;
    public String id;
    public String sname;
}
