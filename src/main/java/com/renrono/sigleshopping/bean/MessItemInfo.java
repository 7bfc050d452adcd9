/*
 * Serializable message-item record. Status, time and num are all held as strings.
 */
package com.renrono.sigleshopping.bean;

public class MessItemInfo extends BaseInfo {
    public String id ;
    public String path ;
    public String mess;
    public String stat ;
    public String time;
    public String gname;
    public String num;
}
