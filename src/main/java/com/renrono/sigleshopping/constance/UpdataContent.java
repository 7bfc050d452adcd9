/*
 * Process-wide set of public integer counters, each commented with the screen or feature it
 * refreshes. instance() creates the single object on its first call and returns that same object
 * afterwards. The private constructor stops any other instance being made.
 */
package com.renrono.sigleshopping.constance;

public class UpdataContent {
    public static UpdataContent instance() {
        if (ins == null) {
            ins = new UpdataContent();
        }
        return ins;
    }

    /**
     * Every counter starts at 0.
     */
    public int main = 0;//主刷新
    public int shops = 0;//购物车刷新
    public int mess = 0;//消息刷新
    public int self = 0;//个人中心刷新
    public int self2 = 0;//我的钱包刷新
    public int selfs = 0;//登录状态刷新
    public int sex = 0; //个人信息修改
    public int after2 = 0; //售后详情
    public int shop = 0; //商品详情
    public int sex1 = 0;
    public int showDialog = 0;
    public int after1 = 0;//售后
    public int order2 = 0; //订单
    public int order1 = 0; //订单

    private static UpdataContent ins;

    private UpdataContent() {

    }
}
