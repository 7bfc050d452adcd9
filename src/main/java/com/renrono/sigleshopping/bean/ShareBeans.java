package com.renrono.sigleshopping.bean;

/**
 *  分享 内容
 */
public class ShareBeans {
}
