/*
 * A plain bean filled through setters. thirdID and unionid can be set but have no getter here, so
 * only openid, nickName, gender and icon can be read back. Every field stays null until it is set.
 */
package com.renrono.sigleshopping.bean;

/**
 * 第三方登录用户信息
 */
public class ThirdUserInfo {
    private String thirdID;
    private String openid;
    private String unionid;
    private String nickName;
    private String gender;
    private String icon;

    public void setThirdID(String thirdID) {
        this.thirdID = thirdID;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
