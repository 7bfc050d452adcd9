/*
 * Serializable followed-account record. The fan count and follow flag are held as strings.
 */
package com.renrono.sigleshopping.bean;

public class FollowInfo extends BaseInfo {
    public String id;
    public String path ; //头像
    public String name ; //名称
    public String count; //粉丝数
    public String isLove; //是否关注
}
