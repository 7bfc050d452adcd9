/*
 * A record of a collected item. Every field starts with a preset value, so a new instance has
 * content before any assignment.
 */
package com.renrono.sigleshopping.bean;

public class CollectInfo extends BaseInfo {
    public String id = "1"; //商品ID
    public String name = "新款韩版长袖衣服百搭" ;//商品名称
    public String path ="https://f12.baidu.com/it/u=1773370537,2404250031&fm=72" ;//商品图片
    public String prcie = "0.01";//商品价格
    public String time = "201-12-12 12:21:21"; //收藏时间
    /**
     * Collect state starts at 0.
     */
    public int stat = 0 ; //记录收藏状态
}
