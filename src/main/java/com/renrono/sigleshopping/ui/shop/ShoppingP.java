/*
 * Presenter for the shopping-cart screen: it sends the cart requests and routes each response back
 * to the ShoppingFra it was built with. Each request method tags its call with a number through
 * setIndexs before HTTPS runs it, and onSuccess and onFails branch on that same number. The
 * numbers are 1 for loading the list, 2 for deleting, 3 for placing an order, 4 for editing and 5
 * for clearing invalid goods. Every disposable is handed to the fragment through addDisposable.
 * isShow is set before each request: false for the list load and true for the others.
 */
package com.renrono.sigleshopping.ui.shop;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingP extends BaseListP {
    private ShoppingFra fra;
    public ShoppingP(ShoppingFra fra, ListVi listV) {
        super(fra.mActivity, listV);
        this.fra = fra;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // Index 1 is the list response; data is a map whose "list" entry holds store groups,
        // "invalid_goods" holds unusable goods and "goods_total" holds the count.
        if (indexs == 1) {
            fra.setDefault();
            Map<String, Object> maps = (Map<String, Object>) data;
            List<Map<String, Object>> list = (List<Map<String, Object>>) maps.get("list");
            List<Map<String, Object>> invalid_goods = (List<Map<String, Object>>) maps.get("invalid_goods");
            // Store groups with no goods are dropped here, and every remaining good is marked with
            // "sts" = "0" before the list is shown.
            list = getList(list, "0");
            setDa(list, invalid_goods);
            // If "goods_total" is missing, the concatenation passes the text "null" rather than a
            // number.
            fra.toResult("" + maps.get("goods_total"));
        } else if (indexs == 2) {
            // Results 2 (delete) and 5 (clear invalid) use the same message call, while 4 (edit)
            // passes 2 instead of 1 as the second argument.
            fra.showMess(mess, 1, MyToast.Types.OK, null);
        } else if (indexs == 3) {
            fra.setToPayOrders((Map<String, Object>) data);
        } else if (indexs == 4) {
            fra.showMess(mess, 2, MyToast.Types.OK, null);
        }else if (indexs == 5) {
            fra.showMess(mess, 1, MyToast.Types.OK, null);
        }
    }

    /**
     * Builds at most two sections for the list view, valid goods as type "1" first and invalid
     * goods as type "2". Empty or null groups are skipped, so 3 store groups and no invalid goods
     * give a single section, and nothing at all gives an empty list.
     */
    private void setDa(List<Map<String, Object>> list, List<Map<String, Object>> invalid_goods) {
        List<Map<String, Object>> lsits = new ArrayList<>();
        if (list != null && list.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "1");
            map.put("good", list);
            lsits.add(map);
        }
        if (invalid_goods != null && invalid_goods.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "2");
            map.put("good", invalid_goods);
            lsits.add(map);
        }
        listV.setData(lsits);
        // Reloading is stopped even when the list set above is empty.
        listV.stopReLoad();
    }

    @Override
    public void onFails(int indexs, Throwable e, String message, int code) {
        if (indexs == 1) {
            // When the list request fails, the displayed total is reset to "0" before the base
            // class handles the failure.
            fra.toResult("0");
        }
        super.onFails(indexs, e, message, code);
    }

    /**
     * Works in place: the "sts" value is written into the caller's own good maps, and the returned
     * list holds those same store maps. For example, two stores where the second has an empty
     * goods_list return a list of one.
     */
    public List<Map<String, Object>> getList(List<Map<String, Object>> list, String stat) {
        List<Map<String, Object>> lists = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Map<String, Object> map = list.get(i);
                if (map != null) {
                    List<Map<String, Object>> goods_list = (List<Map<String, Object>>) map.get("goods_list");
                    if (goods_list != null && goods_list.size() > 0) {
                        for (int a = 0; a < goods_list.size(); a++) {
                            Map<String, Object> map1 = goods_list.get(a);
                            if (map1 != null) {
                                map1.put("sts", stat);
                                goods_list.set(a, map1);
                            }
                        }
                        map.put("goods_list", goods_list);
                        list.set(i, map);
                        lists.add(map);
                    }
                }
            }
        }
        return lists;
    }

    public void getShopingList() {
        // A plain list refresh is the one request that runs with isShow false.
        isShow = false;
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getShopingList("453", index, tokens(), divice())));
    }

    public void deleteshop(List<Map<String, Object>> list) {
        // An empty string from Units.getcart_id is treated as "nothing selected", so no request is
        // sent and a notice is shown instead.
        String cart_id = Units.getcart_id(list);
        if (cart_id.length() > 0) {
            isShow = true;
            fra.addDisposable(HTTPS(setIndexs(2).getBService().deleteShop("453", cart_id, tokens(), divice())));
        } else {
            showMess("您还没有选择任何商品哦", MyToast.Types.NOTI);
        }
    }

    public void setOrder(List<Map<String, Object>> list) {
        String cart_id = Units.getcart_id(list);
        if (cart_id.length() > 0) {
            isShow = true;
            fra.addDisposable(HTTPS(setIndexs(3).getBService().setOrder("453", cart_id, tokens(), divice())));
        } else {
            showMess("您还没有选择任何商品哦", MyToast.Types.NOTI);
        }

    }

    public void editList(List<Map<String, Object>> edit_list) {
        // The first three elements of the array become the three edit parameters, so Units.getStr
        // must return at least three or the indexing throws.
        String[] str = Units.getStr(edit_list);
        Log.i("json","s>>"+str[0]+"s1>>"+str[1]+"s2>>>"+str[2]);
        isShow = true;
        fra.addDisposable(HTTPS(setIndexs(4).getBService().editOrder("453", str[0], str[1], str[2], tokens(), divice())));

    }
    public void deleWuxiao(List<Map<String, Object>> list) {
        // The id string comes from getDowncart_id, but it goes to the same deleteShop call as
        // deleteshop; tag 5 lets onSuccess tell the two apart.
        String cart_id = Units.getDowncart_id(list);
        if (cart_id.length() > 0) {
            isShow = true;
            fra.addDisposable(HTTPS(setIndexs(5).getBService().deleteShop("453", cart_id, tokens(), divice())));
        } else {
            showMess("您没有可清除的商品哦", MyToast.Types.NOTI);
        }
    }
}
