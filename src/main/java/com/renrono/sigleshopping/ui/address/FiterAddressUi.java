/*
 * Lets the user pick a region in up to three steps, each a list fetched from the server, sorted
 * and searchable by pinyin. Picks fill pid, cid and did in turn and store the names under "pname",
 * "cname" and "dname" in info; each pick raises level and requests the children of the chosen id,
 * until the third pick or an empty reply ends the flow. towings returns info to the caller with
 * result code 100 under "datas" and finishes; the back arrow and back key first replace info with
 * an empty map.
 */
package com.renrono.sigleshopping.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.searcherview.CharacterParser;
import com.renrono.sigleshopping.searcherview.PinyinComparator;
import com.renrono.sigleshopping.searcherview.SortAdapter;
import com.renrono.sigleshopping.searcherview.SortModel;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FiterAddressUi extends SActivity {
    private FiterAddressP mfp;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.title_right_img)
    ImageView title_right_img;
    @BindView(R.id.title_right_show)
    View title_right_show;
    @BindView(R.id.filter_address_ed)
    ClearEditText filter_address_ed;
    @BindView(R.id.filter_address_lv)
    ListView filter_address_lv;
    /**
     * Level sent with the next request: 0 for the top list, then 1 and 2 after each pick.
     */
    private int level = 0;
    /**
     * pid, cid and did hold the ids chosen at steps one to three; ids is the parent id sent with
     * the next request, and names is only reset here.
     */
    private String names, pid, cid, ids, did;
    private CharacterParser characterParser;
    /**
     * Full list for the current level; filterData searches it, and an empty filter shows it
     * unchanged.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private Map<String, Object> info;

    @Override
    public void initData(Bundle savedInstanceState) {
        title_name.setText("选择地址");
        title_right.setVisibility(View.GONE);
        title_right_img.setVisibility(View.VISIBLE);
        mfp = new FiterAddressP(this);
        SourceDateList = new ArrayList<>();
        info = new HashMap<>();
        initview();

        // The top-level request goes out with an empty parent id and level 0.
        names = "";
        pid = "";
        ids = "";
        getAddress();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard when the screen opens.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
    }

    private void getAddress() {
        mfp.getAddressInfo(ids, level);
    }

    private void initview() {
        //汉字转换成拼音的类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();


        filter_address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the search text so the box is empty at the next level.
                filter_address_ed.setText("");
                ++level;
                SortModel model = (SortModel) adapter.getlist().get(position);
                ids = model.getId();
                String names = model.getName();
                // Ids are built with +"", so a missing id becomes the string "null", which is
                // treated as empty. Example: the first pick sees pid "" and sets pid, the second
                // sets cid because cid is still null, and the third sets did.
                if (TextUtils.isEmpty(pid) || pid.equals("null")) {
                    pid = model.getId();
                    info.put("pname", names);
                } else {
                    if (TextUtils.isEmpty(cid) || cid.equals("null")) {
                        cid = model.getId();
                        info.put("cname", names);
                    } else {
                        did = model.getId();
                        info.put("dname", names);
                    }
                }
                // After one or two picks did is still empty and the next level is fetched; the
                // third pick returns at once without another request.
                if (TextUtils.isEmpty(did) || did.equals("null")) {
                    getAddress();
                } else {
                    towings();
                }
            }
        });
        adapter = new SortAdapter(this);
        filter_address_lv.setAdapter(adapter);
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<Map<String, Object>> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            Map<String, Object> ma = date.get(i);
            String name = ma.get("name") + "";
            sortModel.setName(name);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(name);
            // The first pinyin character, upper-cased, groups the row: a name whose pinyin starts
            // with "a" goes under "A", while a digit or symbol falls into "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setId(ma.get("id") + "");
            sortModel.setDatas(ma);
            mSortList.add(sortModel);

        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // Matching is case-sensitive: a row stays if its name contains the text or its pinyin
        // starts with it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }


        adapter.updateListView(filterDateList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_address;
    }

    @OnClick({R.id.title_back, R.id.title_right_img, R.id.filter_address_right})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                info = new HashMap<>();
                towings();
                break;
            case R.id.title_right_img:
                Units.showPopView(this, title_right_show, 1);
                break;
            case R.id.filter_address_right:
                // Filtering runs only when the search button is pressed, not on each keystroke.
                String s = filter_address_ed.getText().toString();
                filterData(s);
                break;
        }

    }


    public void setList(List<Map<String, Object>> data) {
        // An empty or null reply means the chosen region has no children, so the selection made so
        // far is returned as it is.
        if (data != null && data.size() > 0) {
            adapter.clear();
            List<SortModel> mode = filledData(data);
            SourceDateList = mode;

            adapter.updateListView(SourceDateList);
        } else
            towings();
    }

    private void towings() {
        Intent intent = new Intent(this, New_EditAdUi.class);
        // Sent as a Serializable extra; a cancelled flow sends an empty map under the same key.
        intent.putExtra("datas", (Serializable) info);
        // Result code 100 is used for both a finished pick and a cancel, so the caller tells them
        // apart by the map contents.
        setResult(100, intent);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听键盘的返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getRepeatCount() == 0) {
            info = new HashMap<>();
            towings();
        }
        return false;
    }
}
