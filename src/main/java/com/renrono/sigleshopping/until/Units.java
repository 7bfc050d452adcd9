/*
 * Static helpers shared by the app's screens. Login state and per-order flags go through
 * AppAppliction.until, and image paths and share links are resolved against the base that
 * getServerUrl builds. List helpers turn cart, favourite and order maps into comma-joined id
 * strings. The popup helpers wrap a PopViewUntil view in a PopWindoUntil whose height comes from
 * the entry count, and send the tapped entry to a screen or the share dialog. The countdown
 * formatters cascade from days to hours to minutes, each handing shorter times to the next.
 */
package com.renrono.sigleshopping.until;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.renrono.sigleshopping.AppAppliction;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.pre_img.PreviewActivity;
import com.renrono.sigleshopping.shareutil.ShareUtil;
import com.renrono.sigleshopping.shareutil.share.ShareListener;
import com.renrono.sigleshopping.ui.commodity.ShopSearcherUi;
import com.renrono.sigleshopping.ui.five_edition.view.ShareDialog;
import com.renrono.sigleshopping.ui.main.MainUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.view.MyGridView;
import com.renrono.sigleshopping.view.MyToast;
import com.renrono.sigleshopping.view.PopViewUntil;
import com.renrono.sigleshopping.view.PopWindoUntil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 工具类
 */
public class Units {

    /**
     * 当前版本号
     */
    public static String getVersionName() {
        // Reads versionName of the app's own package. If the lookup fails it returns the empty
        // string, which checkVersion reads as version 0.
        try {
            AppAppliction app = AppAppliction.applictions;
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 保存登录信息; null 退出登录
     */
    public static void saveInfo(Map<String, Object> info) {
        // The five strings go through one putS batch and a single commit, while score and is_login
        // are each written by their own put call.
        ShareUntil until = AppAppliction.until;
        if (info == null) {
            // Logging out blanks the strings and sets sex to 3, the 保密 id from getSexInfo.
            until.putS("token", "").putS("name", "").putS("path", "").putS("sex", "3")
                    .putS("hx_phone", "").commit();
            until.putInt("score", 0);
            until.putInt("is_login", 0);
        } else {
            // "" + value turns a missing key into the text null, which checkStr and the other null
            // checks in this class treat as empty.
            until.putS("token", "" + info.get("token")).putS("name", "" + info.get("name"))
                    .putS("path", "" + info.get("path")).putS("sex", "" + info.get("sex"))
                    .putS("hx_phone", "" + info.get("hx_phone")).commit();
            // score must parse as an int. A missing or non-numeric value throws
            // NumberFormatException here, after the strings are committed and before is_login is
            // written.
            until.putInt("score", Integer.parseInt("" + info.get("score")));
            // is_login is written last, so it only becomes 1 once every other field is stored.
            until.putInt("is_login", 1);
        }
    }

    /**
     * 右上角菜单的条目: reason 文字, posi 0 首页 1 消息 2 搜索 3 分享
     */
    public static List<Map<String, Object>> getCommodityTopList() {
        // Array order is the posi value and must stay in step with the stat branches in
        // showPopView.
        String[] reasons = {"首页", "消息", "搜索", "分享"};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("reason", reasons[i]);
            map.put("posi", i);
            list.add(map);
        }
        return list;
    }

    /**
     * 右上角菜单
     */
    public static PopWindoUntil showPopView(final SActivity context, View v, int type) {
        List<Map<String, Object>> mList = getCommodityTopList();
        // One-element holder so the callback, created before the window exists, can reach it.
        // pop[0] is filled in before the window is shown, so any tap finds it set.
        final PopWindoUntil[] pop = new PopWindoUntil[1];
        View view = PopViewUntil.getTopRightView(1, type, context, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                // Every entry closes the menu before acting.
                pop[0].dismiss();
                if (stat == 0) {
                    UpdataContent.instance().main = 1;
                    context.startActivity(new Intent(context, MainUi.class));
                } else if (stat == 1) {
                    context.startActivity(new Intent(context, MessUi.class));
                } else if (stat == 2) {
                    context.startActivity(new Intent(context, SearcherMainUi.class));
                } else if (stat == 3) {
                    showShareDialog(context);
                }
            }
        }, mList);
        pop[0] = new PopWindoUntil(context, view, v);
        // Width is dimen_140px, and height is one dimen_60px row per entry, so the four entries
        // give four rows.
        float x = context.getResources().getDimension(R.dimen.dimen_140px);
        float y = context.getResources().getDimension(R.dimen.dimen_60px);
        pop[0].setX(x);
        pop[0].setY(mList.size() * y);
        pop[0].bulider();
        pop[0].showPopUp(PopWindoUntil.Positions.BOTTOM);
        return pop[0];
    }

    /**
     * 分享菜单: 没有本页的分享内容, 分享商城的地址
     */
    private static void showShareDialog(final SActivity context) {
        new ShareDialog(context, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                // media_type comes from getShareItemList and runs from 1 to 5, so index 0 of
                // platforms is never used.
                ShareDialog.ShareItem item = (ShareDialog.ShareItem) value1;
                // media_type 1 微博 2 微信 3 朋友圈 4 QQ 5 QQ空间, as ShareUtil numbers them 3, 4, 5, 1, 2
                int[] platforms = {0, 3, 4, 5, 1, 2};
                // The app name serves as both title and text, the link is the server base from
                // getServerUrl, and the last argument is passed empty.
                String title = context.getString(R.string.app_name);
                ShareUtil.shareMedia(context, platforms[item.media_type], title, title, getServerUrl(), "",
                        new ShareListener() {
                            // Each share outcome is reported through the activity's showMess, with
                            // a toast type that matches the result.
                            @Override
                            public void shareSuccess() {
                                context.showMess("分享成功", -1, MyToast.Types.OK, null);
                            }

                            @Override
                            public void shareNotInstall() {
                                context.showMess("你没有安装应用", -1, MyToast.Types.ERREY, null);
                            }

                            @Override
                            public void shareFailure(Exception e) {
                                context.showMess("分享失败", -1, MyToast.Types.ERREY, null);
                            }

                            @Override
                            public void shareCancel() {
                                context.showMess("取消分享", -1, MyToast.Types.NOTI, null);
                            }
                        });
            }
        }).setShareMedia(getShareItemList()).builder().show();
    }

    /**
     * 分享平台
     */
    public static List<ShareDialog.ShareItem> getShareItemList() {
        // The third argument is the media_type that showShareDialog maps to a ShareUtil platform
        // number.
        List<ShareDialog.ShareItem> list = new ArrayList<>();
        list.add(new ShareDialog.ShareItem("微信", R.mipmap.pay_weixin, 2));
        list.add(new ShareDialog.ShareItem("朋友圈", R.mipmap.pay_weixin, 3));
        list.add(new ShareDialog.ShareItem("QQ", R.mipmap.share_icons, 4));
        list.add(new ShareDialog.ShareItem("QQ空间", R.mipmap.share_icons, 5));
        list.add(new ShareDialog.ShareItem("微博", R.mipmap.share_icons, 1));
        return list;
    }

    /**
     * 店铺分类菜单: 选中后在本店按分类搜索
     */
    public static PopWindoUntil showSHopView(final SActivity context, View v, List<Map<String, Object>> mList,
                                             final String store_id) {
        // Same holder pattern as showPopView: pop[0] is set before the window is shown.
        final PopWindoUntil[] pop = new PopWindoUntil[1];
        View view = PopViewUntil.showSHopView(1, context, new CallBackListener() {
            @Override
            public void callBack(long code, long stat, Object value1, Object value2) {
                pop[0].dismiss();
                // value1 is read as a category map. Its id goes out as category_id together with
                // store_id, so the search is limited to this store and category.
                Map<String, Object> map = (Map<String, Object>) value1;
                Intent in = new Intent(context, ShopSearcherUi.class);
                in.putExtra("category_id", "" + map.get("id"));
                in.putExtra("store_id", store_id);
                context.startActivity(in);
            }
        }, mList);
        pop[0] = new PopWindoUntil(context, view, v);
        // Height is one dimen_40px row per category and width is dimen_110px. The menu opens at
        // TOP, unlike the BOTTOM position used by showPopView.
        float x = context.getResources().getDimension(R.dimen.dimen_110px);
        float y = context.getResources().getDimension(R.dimen.dimen_40px);
        pop[0].setY(mList.size() * y);
        pop[0].setX(x);
        pop[0].bulider();
        pop[0].showPopUp(PopWindoUntil.Positions.TOP);
        return pop[0];
    }

    /**
     * 联系客服
     */
    public static void toChat(SActivity context) {
        // When the user is not logged in, nothing opens and the call does nothing.
        if (AppAppliction.applictions.islogin()) {
            // Customer service is Meiqia's conversation screen, which AppAppliction sets up
            context.startActivity(new MQIntentBuilder(context).build());
        }
    }

    public static void closeKeyboard(Activity activity) {
        // Uses the decor view's window token, so the keyboard closes whichever view in the window
        // holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 半角转全角, 使 TextView 换行整齐
     */
    public static String ToDBC(String input) {
        // Each printable ASCII character maps to its full-width form. A space (32) becomes 12288,
        // and codes 33 to 126 shift by 65248, so 'A' (65) becomes 65313. Every other character,
        // CJK included, is left as it is.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Treats the literal text null, which "" + null produces in this class, the same as an empty
     * or null string.
     */
    public static String checkStr(String str) {
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return "";
        }
        return str;
    }

    /**
     * 服务器地址: 系统属性 server_url, 否则 R.string.server_url
     */
    private static String getServerUrl() {
        // A server_url system property overrides the resource value. The trailing slash is forced
        // so that callers can append a path directly.
        String url = System.getProperty("server_url",
                AppAppliction.applictions.getString(R.string.server_url));
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 相对地址补全为服务器地址; 完整地址和本地文件不变
     */
    public static String checkUlr(String url) {
        if (TextUtils.isEmpty(url) || url.equals("null") || url.contains("://")
                || (url.startsWith("/") && new File(url).exists())) {
            return url;
        }
        // One leading slash is dropped to avoid a double slash, so both /upload/a.jpg and
        // upload/a.jpg become base + upload/a.jpg.
        return getServerUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 新版本号是否大于当前版本号, 如 1.2.10 > 1.2.9
     */
    public static boolean checkVersion(String version) {
        // Compares part by part as integers, with the shorter version padded with zeros. For 1.3
        // against 1.2.9, the second part decides (3 > 2), so the result is true. 1.2 against 1.2.0
        // is equal, so the result is false.
        String[] n = version.split("\\.");
        String[] o = getVersionName().split("\\.");
        for (int i = 0; i < Math.max(n.length, o.length); i++) {
            int a = i < n.length ? toInt(n[i]) : 0;
            int b = i < o.length ? toInt(o[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        // Non-digits are stripped before parsing, so 2-beta reads as 2, and an empty or
        // letter-only part reads as 0. The minus sign is stripped too, so the result is never
        // negative. A part too long for an int throws NumberFormatException.
        s = s.replaceAll("[^0-9]", "");
        return s.length() == 0 ? 0 : Integer.parseInt(s);
    }

    /**
     * 倒计时 时分秒, 毫秒
     */
    public static String downtimes(long ms) {
        // Whole seconds only. For example, 3725000 ms is 3725 s and shows as 1小时02分05秒. Anything
        // under an hour falls through to getTime.
        long s = ms / 1000;
        if (s >= 3600) {
            return String.format(Locale.CHINA, "%d小时%02d分%02d秒", s / 3600, s % 3600 / 60, s % 60);
        }
        return getTime(ms);
    }

    /**
     * 倒计时 分秒, 毫秒
     */
    public static String getTime(long ms) {
        // Minutes are not capped at 59, so a direct call with 3725000 ms gives 62分05秒. Fractions
        // of a second are dropped, so 59999 ms shows 00分59秒.
        long s = ms / 1000;
        return String.format(Locale.CHINA, "%02d分%02d秒", s / 60, s % 60);
    }

    /**
     * 倒计时 天时分秒, 毫秒
     */
    public static String getTimeStr(long ms) {
        // 90061000 ms is 90061 s and shows as 1天01小时01分01秒. Anything under a day goes to
        // downtimes, and from there to getTime.
        long s = ms / 1000;
        if (s >= 86400) {
            return String.format(Locale.CHINA, "%d天%02d小时%02d分%02d秒", s / 86400, s % 86400 / 3600,
                    s % 3600 / 60, s % 60);
        }
        return downtimes(ms);
    }

    /**
     * 省市区, 读 assets/address.json; 以 callBack(2, 0, [省, 市, 区], null) 返回
     */
    public static void getAddress(SActivity context, CallBackListener listener) {
        // Three parallel lists. cities.get(i) holds the city names of provinces.get(i), and
        // districts.get(i).get(a) holds the area names of that city.
        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<List<String>> cities = new ArrayList<>();
        ArrayList<List<List<String>>> districts = new ArrayList<>();
        // Each province in the JSON needs name and a city array, and each city needs name and an
        // area array of strings.
        try {
            InputStream in = context.getAssets().open("address.json");
            JSONArray array = new JSONArray(new String(readAll(in), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                provinces.add(province.getString("name"));
                JSONArray citys = province.getJSONArray("city");
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<List<String>> cityAreas = new ArrayList<>();
                for (int a = 0; a < citys.length(); a++) {
                    JSONObject city = citys.getJSONObject(a);
                    cityNames.add(city.getString("name"));
                    JSONArray areas = city.getJSONArray("area");
                    ArrayList<String> areaNames = new ArrayList<>();
                    for (int b = 0; b < areas.length(); b++) {
                        areaNames.add(areas.getString(b));
                    }
                    cityAreas.add(areaNames);
                }
                cities.add(cityNames);
                districts.add(cityAreas);
            }
        } catch (IOException | JSONException e) {
            // A read or parse error is only logged. The lists keep whatever was parsed so far, and
            // the listener is still called, with empty lists if nothing was read.
            e.printStackTrace();
        }
        ArrayList<List> list = new ArrayList<>();
        list.add(provinces);
        list.add(cities);
        list.add(districts);
        // Runs directly on the calling thread, after the whole file has been read.
        listener.callBack(2, 0, list, null);
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, then closes it. Used for the address asset
     * and for image files.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * 发货地: 省市, 超过4个字显示省略
     */
    public static String getAdds(String province_name, String city_name) {
        // Empty parts and the text null are skipped. Past 4 characters the string is cut, so
        // 广东省深圳市 becomes 广东省深...
        String s = "";
        if (!TextUtils.isEmpty(province_name) && !province_name.equals("null")) {
            s += province_name;
        }
        if (!TextUtils.isEmpty(city_name) && !city_name.equals("null")) {
            s += city_name;
        }
        if (s.length() > 4) {
            s = s.substring(0, 4) + "...";
        }
        return s;
    }

    //attr1：颜色   attrName1：属性名   attrName2：属性值
    public static String getAttr(String attr1, String attrName1, String attrName2) {
        // Examples: (红, 尺码, XL) gives 尺码:XL,颜色:红; (红, null, XL) gives 属性:XL,颜色:红; a colour alone
        // gives 颜色:红; with nothing usable the result is an empty string.
        String s = "";
        if (!TextUtils.isEmpty(attrName2) && !attrName2.equals("null")) {
            if (!TextUtils.isEmpty(attrName1) && !attrName1.equals("null")) {
                s += attrName1 + ":" + attrName2;
            } else {
                s += "属性:" + attrName2;
            }
        }
        if (!TextUtils.isEmpty(attr1) && !attr1.equals("null")) {
            if (!TextUtils.isEmpty(s)) {
                s += ",颜色:" + attr1;
            } else {
                s += "颜色:" + attr1;
            }
        }
        return s;
    }

    public static Drawable getBitmap(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * 购物车中选中(sts 为 1)商品的 cart_id, 逗号分隔; list 为店铺列表, 商品在 goods_list
     */
    public static String getcart_id(List<Map<String, Object>> list) {
        // Stores without goods_list are skipped. sts is compared as text, so both the number 1 and
        // the string 1 count as selected. With no selection the result is an empty string.
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> store : list) {
            List<Map<String, Object>> goods_list = (List<Map<String, Object>>) store.get("goods_list");
            if (goods_list != null) {
                for (Map<String, Object> goods : goods_list) {
                    if (("" + goods.get("sts")).equals("1")) {
                        ids.add("" + goods.get("cart_id"));
                    }
                }
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * 失效商品的 cart_id, 逗号分隔
     */
    public static String getDowncart_id(List<Map<String, Object>> list) {
        return join(list, "cart_id");
    }

    /**
     * 选中(stat 为 1)的收藏 id, 逗号分隔
     */
    public static String getCollectId(List<Map<String, Object>> list) {
        // stat is compared as text, as in getcart_id, and with nothing selected the result is an
        // empty string.
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> map : list) {
            if (("" + map.get("stat")).equals("1")) {
                ids.add("" + map.get("id"));
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * 全部记录的 id, 逗号分隔
     */
    public static String getFollowId(List<Map<String, Object>> list) {
        return join(list, "id");
    }

    /**
     * 订单商品的 goods_id, 逗号分隔
     */
    public static String getGoods_ids(List<Map<String, Object>> list) {
        return join(list, "goods_id");
    }

    /**
     * Every map adds one entry in list order, whether selected or not, and a missing key shows up
     * as the text null. For example, [{id:3},{id:5}] gives 3,5.
     */
    private static String join(List<Map<String, Object>> list, String key) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> map : list) {
            ids.add("" + map.get(key));
        }
        return TextUtils.join(",", ids);
    }

    /**
     * 编辑过的购物车商品: {cart_id, goods_num, sizeattr_id}, 各自逗号分隔, 顺序一致
     */
    public static String[] getStr(List<Map<String, Object>> list) {
        // The three strings line up by position: the nth id in each belongs to the same cart row.
        // The goods count is read from the amount key.
        return new String[]{join(list, "cart_id"), join(list, "amount"), join(list, "sizeattr_id")};
    }

    /**
     * 图片文件转 Base64
     */
    public static String getImageStr(String path) {
        // The whole file is read into memory and encoded without line breaks. A missing or
        // unreadable file gives an empty string.
        try {
            return Base64.encodeToString(readAll(new FileInputStream(path)), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 售后次数提示是否已关闭
     */
    public static boolean getIsTrueCustom(String order_after_no) {
        // Keyed by after-sale number, so each order's notice is tracked separately. The value
        // stays false until saveCustom has run for that number.
        return AppAppliction.until.getBoolean("custom_" + order_after_no, false);
    }

    public static void saveCustom(String order_after_no) {
        AppAppliction.until.putBoolean("custom_" + order_after_no, true);
    }

    /**
     * 售后状态 + 售后类型
     */
    public static String getNewStatStr(String status, String service_type) {
        // service_type indexes this array counting from 1: 1 换货, 2 退货, 3 退款, 4 补发, 5 退款.
        String[] s = {"换货", "退货", "退款", "补发", "退款"};
        String statStr;
        // status must not be null. Any value other than 0, 14, 16 or 17 counts as in progress.
        if (status.equals("0")) {
            statStr = "取消售后";
        } else if (status.equals("14")) {
            statStr = "售后完成";
        } else if (status.equals("16")) {
            statStr = "售后失败";
        } else if (status.equals("17")) {
            statStr = "售后终止";
        } else {
            statStr = "售后中";
        }
        // A service_type outside 1 to 5 throws ArrayIndexOutOfBoundsException, and a non-numeric
        // one throws NumberFormatException.
        int ss = Integer.parseInt(service_type) - 1;
        return statStr + "  " + s[ss];
    }

    /**
     * 售后进度的步骤名称
     */
    public static String getPrpgressTitle(String status) {
        String[] titles = {"待提交", "待审核", "待仲裁", "已退款", "待补发", "待买家寄货", "寄货中", "商户拒绝",
                "待商户收货", "客服仲裁", "等待客服处理", "商户补发货", "退还客服", "已退货", "待买家收货", "售后完成",
                "售后失败", "售后终止", "商户拒绝收货", "商户寄回"};
        // toInt strips non-digits, so a non-numeric status reads as 0 (待提交). The 20 titles cover 0
        // to 19, and anything higher gets the fallback.
        int i = toInt(status);
        return i < titles.length ? titles[i] : "售后处理中";
    }

    /**
     * 买家留言: 每个店铺一条, message[店铺id]
     */
    public static Map<String, String> getOrderInfoMessid(List<Map<String, String>> mess_list) {
        // Each entry needs id and mess. If an id repeats, its last mess wins.
        Map<String, String> maps = new HashMap<>();
        for (Map<String, String> data : mess_list) {
            maps.put("message[" + data.get("id") + "]", data.get("mess"));
        }
        return maps;
    }

    /**
     * 链接中的参数
     */
    public static Map<String, String> getRequestParamMap(String url) {
        Map<String, String> map = new HashMap<>();
        // A repeated key keeps its first value, which is what Uri.getQueryParameter returns. A URL
        // with no query gives an empty map.
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            map.put(key, uri.getQueryParameter(key));
        }
        return map;
    }

    /**
     * 屏幕宽度 px
     */
    public static int getSW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 性别: get(0) 为 id, get(1) 为名称
     */
    public static List<List<String>> getSexInfo() {
        // The two lists line up by index: id 1 is 男, 2 is 女 and 3 is 保密.
        List<List<String>> list = new ArrayList<>();
        list.add(Arrays.asList("1", "2", "3"));
        list.add(Arrays.asList("男", "女", "保密"));
        return list;
    }

    /**
     * 评论的用户名, 只显示首尾
     */
    public static String getuserName(String name) {
        // Examples: 李四 becomes 李*, and 张三丰 becomes 张***丰. A single character also gets one star.
        if (TextUtils.isEmpty(name) || name.equals("null")) {
            return "匿名用户";
        }
        if (name.length() <= 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "***" + name.charAt(name.length() - 1);
    }

    /**
     * 加载网络图片; w, h 不大于 0 时不指定大小
     */
    public static void loadImage(Activity activity, String url, int w, int h, ImageView view, int placeholder) {
        // The URL goes through checkUlr first, so relative server paths load from the server base.
        // The placeholder shows until the image arrives.
        DrawableRequestBuilder<String> builder = Glide.with(activity).load(checkUlr(url)).placeholder(placeholder);
        if (w > 0 && h > 0) {
            builder = builder.override(w, h);
        }
        builder.into(view);
    }

    public static void setImageLists(Activity activity, ArrayList<String> list, MyGridView gridView) {
        // Default cell size is dimen_160px.
        setImageLists(activity, list, gridView, (int) activity.getResources().getDimension(R.dimen.dimen_160px));
    }

    /**
     * 图片九宫格, 点击进入大图预览
     */
    public static void setImageLists(final Activity activity, ArrayList<String> list, MyGridView gridView,
                                     final int size) {
        // A null list is treated as empty. The same list object is later handed to the preview
        // screen.
        final ArrayList<String> urls = list == null ? new ArrayList<String>() : list;
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object getItem(int position) {
                return urls.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused. Every cell is reset to full column width and size
                // tall, then loaded as a size-by-size centre-cropped image.
                ImageView img = convertView == null ? new ImageView(activity) : (ImageView) convertView;
                img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadImage(activity, urls.get(position), size, size, img, R.mipmap.default_img4);
                return img;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(activity, PreviewActivity.class);
                // The preview gets the tapped index and the URL list as given, before checkUlr, so
                // relative paths are passed on unchanged.
                in.putExtra("DATAS_PHOTO_INDEX", position);
                in.putStringArrayListExtra("DATAS_PHOTO_URLS", urls);
                activity.startActivity(in);
            }
        });
    }
}
