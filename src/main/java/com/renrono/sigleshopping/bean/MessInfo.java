package com.renrono.sigleshopping.bean;

/**
 * Message summary; unlike most beans, count and stat are ints here.
 */
public class MessInfo extends BaseInfo {
    public String id;
    public String path; //用户头像
    public String name ; //用户名称
    public int count ; //未读消息
    public String mess ; //消息详情
    public int stat;// 此处标识为特殊专属定制内
    public String time; //消息时间

}
