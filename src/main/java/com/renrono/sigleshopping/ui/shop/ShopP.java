/*
 * Presenter for the shopping-cart screen. Each public request method tags its call with setIndexs,
 * sends it through the inherited HTTPS and getBService chain, and registers the returned
 * disposable with the fragment. onSuccess branches on that number: 1 rebuilds the cart from the
 * response's "list" and "invalid_goods" parts, 2 and 5 show the deletion message, 3 passes order
 * data to the fragment, and 4 shows the edit message.
 */
package com.renrono.sigleshopping.ui.shop;

import android.util.Log;

import com.renrono.sigleshopping.base.BaseListP;
import com.renrono.sigleshopping.base.ListVi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopP extends BaseListP {

    private ShopFra fra;

    public ShopP(ShopFra fra, ListVi listVi) {
        super(fra.mActivity, listVi);
        this.fra=fra;
    }

    @Override
    public void onSuccess(int indexs, String mess, Object data) {
        // In the list branch, setHeads receives only the invalid count, while setShopEmpt gets
        // valid stores plus invalid goods. With 2 usable stores and 3 invalid goods, that is
        // setHeads(list, 3) then setShopEmpt(5).
        if(indexs==1){
            fra.setDefault();
            Map<String,Object> maps= (Map<String, Object>) data;
            List<Map<String,Object>> list= (List<Map<String, Object>>) maps.get("list");
            List<Map<String,Object>> invalid_goods= (List<Map<String, Object>>) maps.get("invalid_goods");
            // Marks every store and its goods "0", meaning unselected, and drops stores with no
            // goods.
            list=getList(list,"0");
            // Invalid goods fill the main list view, while the valid store groups go to the header
            // through setHeads.
            listV.setData(invalid_goods);
            int c=0;
            if (invalid_goods != null) {
                c=invalid_goods.size();
            }

            fra.setHeads(list,c);
            if (list != null) {
                c+=list.size();
            }
            fra.setShopEmpt(c);
            listV.stopReLoad();
            // A missing goods_total reaches the fragment as the text "null".
            fra.toResult(""+maps.get("goods_total"));
            fra.setValues();
        }else if(indexs==2){
            fra.showMess(mess,1,MyToast.Types.OK,null);
        }else if(indexs==3){
            fra.setToPayOrders((Map<String, Object>)data);
        }else if(indexs==4){
            fra.showMess(mess,2,MyToast.Types.OK,null);
        }else if(indexs==5){
            fra.showMess(mess,1,MyToast.Types.OK,null);
        }
    }

    /**
     * Returns a new list holding only non-null stores whose goods_list is non-empty, and also sets
     * sts on those maps in the input. For example, [store A with 2 goods, store B with empty
     * goods, null] gives [A], with A and both of its goods set to stat.
     */
    public List<Map<String, Object>> getList(List<Map<String, Object>> list,String stat) {
        List<Map<String, Object>> lists = new ArrayList<>();
        if(list!=null) {
            for(int i=0;i<list.size();i++){
                Map<String, Object> map=list.get(i);
                if(map!=null) {
                    map.put("sts",stat);
                    List<Map<String, Object>> goods_list= (List<Map<String, Object>>) map.get("goods_list");
                    if(goods_list!=null){
                        if(goods_list.size()>0){
                            for(int a=0;a<goods_list.size();a++){
                                Map<String, Object> map1=goods_list.get(a);
                                if(map1!=null){
                                    map1.put("sts",stat);
                                    goods_list.set(a,map1);
                                }
                            }
                            map.put("goods_list",goods_list);
                            list.set(i,map);
                            lists.add(map);
                        }
                    }
                }
            }
        }
        return lists;
    }

    /**
     * 获取购物车列表
     */
    public void getShopingList() {
        fra.addDisposable(HTTPS(setIndexs(1).getBService().getShopingList("453",index,tokens(),divice())));
    }

    /**
     * 删除购物车中的商品
     */
    public void deleteshop(List<Map<String, Object>> list) {
        // An empty id string sends no request and shows a notice instead.
        String cart_id= Units.getcart_id(list);
        if(cart_id.length()>0){
            isShow=true;
            fra.addDisposable(HTTPS(setIndexs(2).getBService().deleteShop("453",cart_id,tokens(),divice())));
        }else{
            showMess("您还没有选择任何商品哦",MyToast.Types.NOTI);
        }
    }




    public void setOrder(List<Map<String, Object>> list) {
        String cart_id= Units.getcart_id(list);
        if(cart_id.length()>0){
            isShow=true;
            fra.addDisposable(HTTPS(setIndexs(3).getBService().setOrder("453",cart_id,tokens(),divice())));
        }else{
            showMess("您还没有选择任何商品哦",MyToast.Types.NOTI);
        }
    }

    public void editList(List<Map<String, Object>> edit_list) {
        String[] str= Units.getStr(edit_list);
        // Indexes 0 to 2 of the array from Units.getStr, so that array must have at least three
        // elements.
        Log.i("json","s>>"+str[0]+"s1>>"+str[1]+"s2>>>"+str[2]);
        isShow=true;
        fra.addDisposable(HTTPS(setIndexs(4).getBService().editOrder("453",str[0],str[1],str[2],tokens(),divice())));
    }

    /**
     * 删除失效商品
     */
    public void deleWuxiao(List<Map<String, Object>> list) {
        // Ids come from getDowncart_id rather than getcart_id, and the request reuses the
        // deleteShop endpoint but under index 5.
        String cart_id= Units.getDowncart_id(list);
        if(cart_id.length()>0){
            isShow=true;
            fra.addDisposable(HTTPS(setIndexs(5).getBService().deleteShop("453",cart_id,tokens(),divice())));
        }else{
            showMess("您没有可清除的商品哦",MyToast.Types.NOTI);
        }
    }

}
