/*
 * Serializable home-page payload grouping four separate CommodityListInfo lists. Each list is null
 * until it is assigned.
 */
package com.renrono.sigleshopping.bean;

import java.util.List;

public class MainInfo extends BaseInfo {
  public List<CommodityListInfo> data1; //猜你喜欢
    public List<CommodityListInfo> data2; //先用电器
    public List<CommodityListInfo> data3; //构造建
    public List<CommodityListInfo> data4; //杯具
}
