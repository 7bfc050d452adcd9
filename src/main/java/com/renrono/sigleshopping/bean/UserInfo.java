/*
 * Serializable signed-in user record holding token, account name, avatar and sex strings.
 */
package com.renrono.sigleshopping.bean;

public class UserInfo extends BaseInfo {
    public String token;   //密钥
    public String username; //账号
    public String avatar; //头像
    public String sex;
}
