/*
 * Shared, mutable static fields. Both are null until some page assigns them.
 */
package com.renrono.sigleshopping.constance;

/**
 * 账户安全页取到的邮箱和手机号，供修改、绑定页面使用
 */
public class BaseContanse {
    public static String email;
    public static String phone;
}
