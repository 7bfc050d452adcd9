/*
 * Serializable search entry holding only a name and an id string.
 */
package com.renrono.sigleshopping.bean;

public class SearcherInfo extends BaseInfo {
    public String name;
    public String id ;
}
