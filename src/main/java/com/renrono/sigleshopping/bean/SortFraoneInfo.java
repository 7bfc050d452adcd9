/*
 * Serializable category-page payload with two image paths for the top area and three
 * CommodityListInfo lists. All of them are null until assigned.
 */
package com.renrono.sigleshopping.bean;

import java.util.List;

public class SortFraoneInfo extends BaseInfo {
    public String path1; //最上方banner图
    public String path2; //最上方链接图
    public List<CommodityListInfo> data1; //家具
    public List<CommodityListInfo> data2; //床
    public List<CommodityListInfo> data3; //食品


}
