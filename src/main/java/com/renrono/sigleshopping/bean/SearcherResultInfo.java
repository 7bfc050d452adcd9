/*
 * Serializable search-result row with name, path, id and prcie string fields.
 */
package com.renrono.sigleshopping.bean;

public class SearcherResultInfo extends BaseInfo {
    public String name;
    public String path ;
    public String id ;
    public String prcie ;
}
