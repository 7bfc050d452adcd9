/*
 * Drives a category screen with a tab ListView, a pager of child fragments, a search field, a
 * gender icon and a message icon. loadData shows the loading state and asks the SortFraP presenter
 * for data; results come back through the public setInfos and showStatus. The gender icon is
 * chosen from res by a stored 1-based "sex" value. A logged-in tap opens SexSeleteDialog, whose
 * choice returns through callBack flag 3 and is sent with sendInfo; a later stop with flag 2 makes
 * setImgs show and store it.
 */
package com.renrono.sigleshopping.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.adapter.SortFraAdapter;
import com.renrono.sigleshopping.adapter.SortTabAdapter;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.base.SFragment;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.constance.UpdataContent;
import com.renrono.sigleshopping.statusview.MultipleStatusView;
import com.renrono.sigleshopping.ui.login.LoginUi;
import com.renrono.sigleshopping.ui.mess.MessUi;
import com.renrono.sigleshopping.ui.searcher.SearcherMainUi;
import com.renrono.sigleshopping.view.CircleView;
import com.renrono.sigleshopping.view.IndexViewPager;
import com.renrono.sigleshopping.view.SexSeleteDialog;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SortsFra extends SFragment {
	private SActivity mainU;
	@BindView(R.id.myself_mess_stat)
	CircleView myself_mess_stat;
	@BindView(R.id.status_view)
	MultipleStatusView status_view;
	@BindView(R.id.sort_left)
	ImageView sort_left;
	@BindView(R.id.sort_ed)
	EditText sort_ed;
	@BindView(R.id.sort_right)
	ImageView sort_right;
	@BindView(R.id.sort_tabs)
	ListView sort_tabs;
	@BindView(R.id.sort_pager)
	IndexViewPager sort_pager;
	private SortFraP sortFraP;
	private SortFraAdapter mFraAdapter;
	/**
	 * Icons are indexed by sex value minus one, so stored values 1, 2 and 3 map to the three
	 * entries; any other value throws ArrayIndexOutOfBoundsException.
	 */
	private int[] res = { R.mipmap.white_nan, R.mipmap.white_nv,
			R.mipmap.white_nannv };
	/**
	 * Current sex, parsed once when the object is built from preferences with default "1";
	 * callBack overwrites it and setImgs reads it. A non-numeric stored value makes
	 * Integer.parseInt throw during construction.
	 */
	int s = Integer.parseInt(AppAppliction.until.getString("sex", "1"));

	/**
	 * Captures the host activity again and builds a new presenter with it, replacing the one a
	 * constructor created.
	 */
	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		mainU = (SActivity) context;
		sortFraP = new SortFraP(mainU,this);
	}

	public SortsFra(SActivity mUi) {
		super(mUi);
		mainU = mUi;
		sortFraP = new SortFraP(mainU,this);
	}

	public SortsFra() {
		super();
		sortFraP = new SortFraP(mainU,this);
	}

	/**
	 * When the shared flag sex1 is 1, the icon is refreshed and the flag reset to 0, so each
	 * change is applied once before the usual visibility handling.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (UpdataContent.instance().sex1 == 1) {
			setSex();
			UpdataContent.instance().sex1 = 0;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Does nothing until binding has set sort_left; with no stored value the default "3" selects
	 * the last icon.
	 */
	public void setSex() {
		if (sort_left != null) {
			String sex = abApplication.until.getString("sex", "3");
			int s = Integer.parseInt(sex);
			sort_left.setImageResource(res[s - 1]);
		}
	}

	/**
	 * Loading is shown before the request so that a later setInfos or showStatus replaces it.
	 */
	@Override
	protected void loadData() {
		status_view.showLoading();
		getSortinfo();
	}

	public void getSortinfo() {
		sortFraP.getSortinfo();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fra_sort;
	}

	/**
	 * Logged-in users get "selesex" when set, otherwise "sex"; for example selesex "2" gives
	 * res[1]. Logged-out users get res[2]. An empty "sex" with no selesex makes parseInt throw.
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		int po;
		if (AppAppliction.applictions.islogin()) {
			String selesex = AppAppliction.until.getString("selesex", "");
			if (TextUtils.isEmpty(selesex)) {
				po = Integer.parseInt(AppAppliction.until.getString("sex", ""));
			} else {
				po = Integer.parseInt(selesex);
			}
			sort_left.setImageResource(res[po - 1]);
		} else {
			sort_left.setImageResource(res[2]);
		}
		if (AppAppliction.applictions.islogin()) {
			sort_right.setImageResource(R.mipmap.icon_xinxi);
		} else {
			sort_right.setImageResource(R.mipmap.icon_xinxi);
		}
		// Retry in the error or no-network view repeats the same sequence as loadData.
		status_view.setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				status_view.showLoading();
				getSortinfo();
			}
		});
	}

	/**
	 * The left and right icons need a login and open LoginUi otherwise; tapping the search field
	 * always opens SearcherMainUi.
	 */
	@OnClick({ R.id.sort_left, R.id.sort_ed, R.id.sort_right })
	void clicks(View view) {
		switch (view.getId()) {
		case R.id.sort_left:
			if (AppAppliction.applictions.islogin()) {
				new SexSeleteDialog(mainU, this).builder().show();
			} else {
				startActivity(new Intent(mActivity, LoginUi.class));
			}
			break;
		case R.id.sort_ed:
			startActivity(new Intent(mainU, SearcherMainUi.class));
			break;
		case R.id.sort_right:
			if (AppAppliction.applictions.islogin()) {
				startActivity(new Intent(mActivity, MessUi.class));
			} else {
				startActivity(new Intent(mActivity, LoginUi.class));
			}
			break;
		}
	}

	/**
	 * data must be a List of Map rows, or the cast throws ClassCastException. Each row backs one
	 * pager page and one tab, the offscreen limit equal to the list size keeps every created page
	 * alive, and the tab adapter receives the pager so a tab can switch pages.
	 */
	public void setInfos(Object data) {
		showStatus(1);
		List<Map<String, Object>> lists = (List<Map<String, Object>>) data;
		mFraAdapter = new SortFraAdapter(mainU, this.getChildFragmentManager(),
				lists);
		sort_pager.setAdapter(mFraAdapter);
		sort_pager.setOffscreenPageLimit(lists.size());
		SortTabAdapter adapter = new SortTabAdapter(mainU, sort_pager, lists);
		sort_tabs.setAdapter(adapter);
	}

	/**
	 * 1 shows content, 2 the error view and 3 the no-network view; any other code leaves the
	 * current state.
	 */
	public void showStatus(int type) {
		if (type == 1) {
			status_view.showContent();
		} else if (type == 2) {
			status_view.showError();
		} else if (type == 3) {
			status_view.showNoNetwork();
		}
	}

	@Override
	public void callBack(long flag, long data, Object string, Object objects) {
		// flag 3: a sex was picked in the dialog, send it to the server
		if (flag == 3) {
			// The choice is kept in s so setImgs can apply it once the request reports back;
			// sendInfo receives an empty first string, the stored name and the sex as text.
			s = (int) data;
			sortFraP.sendInfo(mActivity, "", AppAppliction.until.getString(
					"name", ""), s + "");
		}
	}

	/**
	 * Only flag 2 applies the pending sex; other flags are ignored here.
	 */
	@Override
	public void stop(ToastBean bean) {
		if (bean.getFlag() == 2) {
			setImgs();
		}
	}

	/**
	 * Shows s on the icon, saves it as "sex" and sets the shared UpdataContent.sex flag to 1.
	 */
	public void setImgs() {
		sort_left.setImageResource(res[s - 1]);
		AppAppliction.until.putString("sex", s + "");
		UpdataContent.instance().sex = 1;
	}

	/**
	 * ta must be an integer string. Counts above zero show the badge and others hide it with
	 * INVISIBLE, which keeps its layout space; nothing happens before binding.
	 */
	public void setUnread(String ta) {
		if (myself_mess_stat != null) {
			int uncoun = Integer.parseInt(ta);
			if (uncoun > 0) {
				myself_mess_stat.setVisibility(View.VISIBLE);
			} else {
				myself_mess_stat.setVisibility(View.INVISIBLE);
			}
		}
	}
}
