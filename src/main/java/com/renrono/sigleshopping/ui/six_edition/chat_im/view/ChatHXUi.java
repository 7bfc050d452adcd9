/*
 * Chat screen for one contact about a single goods item passed in the "pinfo" extra. initData must
 * run processExtra before initUi and initUntil before login, because initUi reads pinfo and the
 * login callback posts to mMain. After the chat login succeeds, a delayed handler message sends a
 * type-3 goods card. Event-bus events feed new messages to ChatHXPresenter, which calls back
 * through the HxChatView methods to page, add, update and remove messages in the adapter. An
 * order-button callback stores the order type and id, and twings opens the submit-order screen.
 * onDestroy sets isDestroy, clears pending messages, unregisters the listeners and logs out.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.NetUtils;
import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;
import com.renrono.sigleshopping.bean.ToastBean;
import com.renrono.sigleshopping.pre_img.PreviewActivity;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.EventBusHelper;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.HxMessageEventBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.ChatHXPresenter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.HXChatHelper;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.HxChatAdapter;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.HxChatController;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.HxChatView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.hx.HxMessageListener;
import com.renrono.sigleshopping.ui.six_edition.submit.NewSubmitOrderUi;
import com.renrono.sigleshopping.until.Units;
import com.renrono.sigleshopping.view.MyToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ChatHXUi extends SActivity implements HxChatView, HxChatController.onTextSendListener, EMConnectionListener {
    @BindView(R.id.chat_name)
    TextView chat_name;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.messages_lv)
    ListView messages_lv;
    @BindView(R.id.common_ptrview_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.chat_foot)
    HxChatController mChatController;
    private HxChatAdapter mAdapter;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Conversation id passed to the presenter for every send and returned by getConversationId;
     * set in initValues.
     */
    String contact_id;//聊天对象Id


    @BindView(R.id.chat_body)
    RelativeLayout chat_body;
    @BindView(R.id.chat_goods_img)
    ImageView chat_goods_img;
    @BindView(R.id.chat_goods_name)
    TextView chat_goods_name;
    @BindView(R.id.chat_goods_price)
    TextView chat_goods_price;
    /**
     * Checked by the asynchronous login callbacks so they do nothing to the UI once onDestroy has
     * run.
     */
    private boolean isDestroy;
    private LinearLayoutManager mLayoutManager;
    protected Handler mMainHandler;
    /**
     * Main-thread handler whose message 11 triggers the first goods-card send; separate from
     * mMainHandler, which the presenter receives.
     */
    protected Handler mMain;
    private ChatHXPresenter mPresenter;

    private HxMessageListener mMessageListener;
    private EMConversation.EMConversationType mConType;
    Map<String, Object> pinfo;
    private MyToast mToast = null;
    /**
     * Empty until bntClicks sets it, so twings matches neither branch and does nothing before a
     * button has been clicked.
     */
    private String advance_order_type = "";


    private String advance_id;
    private ChatHXP mChatHXP;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Steps run in this order because each one uses what the earlier ones set: pinfo, the
        // handlers, then the adapter and presenter.
        processExtra();
        initUntil();
        initUi();
        initValues();
        login();

        mChatHXP = new ChatHXP(this);
    }

    private void login() {
        // The stored "hx_phone" value, or "phone" when it is empty, is used as both the chat user
        // name and the password.
        String hx_phone = abApplication.until.getString("hx_phone", "");
        Log.i("json", "hx_phone");
        if (TextUtils.isEmpty(hx_phone)) {

            hx_phone = abApplication.until.getString("phone", "");
        }
        mToast = new MyToast(this, new ToastBean("正在加载", MyToast.Types.GO), null);
        mToast.show();
        try {
            EMClient.getInstance().login(hx_phone, hx_phone, new EMCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mToast != null) {
                                mToast.dissmiss();
                            }
                            // The loading toast is dismissed even after destroy, but the delayed
                            // first message is only queued while the screen is alive.
                            if (isDestroy) {
                                return;
                            }
                            Message message = new Message();
                            message.what = 11;
                            // Message 11 reaches mMain one second later and calls first, which
                            // sends the goods card through the presenter.
                            mMain.sendMessageDelayed(message, 1000);
                        }
                    });
                    Log.i("json", "登录成功");
                }

                @Override
                public void onError(int code, String error) {
                    Log.i("json", "登录失败");

                    // The SDK callback is moved onto the UI thread before the toast and the error
                    // message are touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mToast != null) {
                                mToast.dissmiss();
                            }
                            if (!isDestroy) {
                                showMess("登录失败，请稍后重试", -1, MyToast.Types.NOTI, null);
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously by the login call reach here; failures reported
            // later arrive through onError.
            mToast.dissmiss();
            showMess("请重新登录应用", -1, MyToast.Types.NOTI, null);
        }

    }

    private void processExtra() {
        // Unchecked cast: the extra must be a serializable map with a "goods" map inside, or
        // initUi and sendFirstinfo fail.
        pinfo = (Map<String, Object>) getIntent().getSerializableExtra("pinfo");

    }


    private void initValues() {
        // A one-to-one chat with a fixed contact id; both values are read back through
        // getConversationType and getConversationId.
        mConType = EMConversation.EMConversationType.Chat;
        contact_id = "13000000000";
    }

    private void initUntil() {
        mMainHandler = new Handler(getMainLooper());
        // Only message 11 has a handler; onDestroy removes everything queued here so a pending
        // first send cannot run after destroy.
        mMain = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 11:
                        first();
                        break;
                }


                super.handleMessage(msg);
            }
        };
        // Registration lets onNewMessageReceived receive HxMessageEventBean posts; it is undone in
        // onDestroy.
        EventBusHelper.getInstance().regist(this);
        mMessageListener = new HxMessageListener();
        //设置监听
        HXChatHelper.getInstance().addMessageListener(mMessageListener);
    }

    private void first() {
        sendFirstinfo();
    }

    private void initUi() {
        //商品信息


        Map<String, Object> goods = (Map<String, Object>) pinfo.get("goods");
        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        Units.loadImage(this, goods.get("thumb_img") + "", 0, 0, chat_goods_img, R.mipmap.default_img4);
        chat_goods_name.setText(goods.get("title") + "");
        chat_goods_price.setText("");

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);


        //初始化聊天对象
        UserBean userBean = new UserBean(abApplication.until.getString("name", "名字"), abApplication.until.getString("phone", ""), abApplication.until.getString("path", ""), false);
        // The presenter gets mMainHandler and this view, and the adapter gets the presenter plus
        // the local user built from stored preferences.
        mPresenter = new ChatHXPresenter(this, mMainHandler);
        // Starts with no data, so the getAdapter* methods and later adds work against whatever
        // list the adapter keeps.
        mAdapter = new HxChatAdapter(this, null, mPresenter, userBean);
        mRecyclerView.setAdapter(mAdapter);
        mChatController.setOnTextSendListener(this);
        isDestroy = false;


        // Pull-to-refresh is switched off, so onPtrSuccess and onPtrFail only clear any refresh
        // indicator.
        swipe_refresh_layout.setEnabled(false);
    }

    @OnClick(R.id.chat_back)
    void OnClick(View v) {

        switch (v.getId()) {
            case R.id.chat_back:
                finish();
                break;
        }

    }

    public void scrollListViewToBottom() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Targets the last index, count minus one; for 12 messages it scrolls to position
                // 11.
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Set first so login callbacks still in flight skip their UI work.
        isDestroy = true;
        mMain.removeCallbacksAndMessages(null);
        Units.closeKeyboard(this);
        EventBusHelper.getInstance().unregist(this);
        loginout();
        if (mToast != null && mToast.isShow()) {
            mToast.dissmiss();
            mToast = null;
        }
        HXChatHelper.getInstance().removeMessageListener(mMessageListener);
        EMClient.getInstance().removeConnectionListener(this);
        super.onDestroy();
    }

    private void loginout() {
        // Logout is requested only when the SDK reports an earlier login; both outcomes are just
        // logged.
        if (!EMClient.getInstance().isLoggedInBefore()) {

            Log.i("json", "isLoggedInBefore");
        } else {
            EMClient.getInstance().logout(true, new EMCallBack() {

                @Override
                public void onSuccess() {
                    Log.i("json", "退出成功");

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    Log.i("json", "退出失败");

                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void scrollContentToBottom() {
        scrollListViewToBottom();
    }

    @Override
    public List<EMMessage> getAdapterMsg() {
        // 获取适配器数据
        return mAdapter.getDatas() != null ? mAdapter.getDatas() : new ArrayList<EMMessage>();
    }

    @Override
    public EMMessage getAdapterFirstMsg() {
        // Index 0 holds the oldest loaded message, because older pages are prepended there; null
        // when nothing is loaded.
        return mAdapter.getDatas() != null && mAdapter.getDatas().size() > 0 ? mAdapter.getDatas().get(0) : null;
    }

    @Override
    public int getAdapterMsgCount() {
        // 获取适配器数据
        return mAdapter.getDatas() != null ? mAdapter.getDatas().size() : 0;
    }

    @Override
    public String getConversationId() {
        return contact_id;
    }

    @Override
    public EMConversation.EMConversationType getConversationType() {
        return mConType;
    }

    @Override
    public void loadOnePageMessagesSuccess(final List<EMMessage> messages, final boolean isFirstLoad) {
        // 加载消息成功，添加到集合中
        if (messages != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                            // Goods-card messages (JSON type 3) are dropped before the page is
                            // shown, so history does not repeat them.
                            filterList(messages);

                    // Inserting at index 0 puts the older page above the messages already shown.
                    mAdapter.getDatas().addAll(0, messages);
                    mAdapter.notifyDataSetChanged();

                    // 非首次加载时滚动到底部
                    if (messages != null && !isFirstLoad) {
                        scrollContentToBottom();
                    }
                }
            });
        }
    }

    private void filterList(List<EMMessage> mess) {
        // Only text messages whose body parses as JSON with "type" 3 are removed; a body of
        // {"msg":"hi","type":1} stays, and plain text such as hello fails to parse and is kept by
        // the empty catch.
        if (mess!=null &&mess.size()>0) {
            Iterator<EMMessage> baseMessageIterator=mess.iterator();
            while (baseMessageIterator.hasNext()){
                EMMessage baseMessage=baseMessageIterator.next();
                if (baseMessage.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody body = (EMTextMessageBody) baseMessage.getBody();
                    try {
                        JSONObject object = new JSONObject(body.getMessage());
                        int type = object.optInt("type");
                        if (type == 3) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while walking the list.
                            baseMessageIterator.remove();
                        }
                    } catch (Exception e) {

                    }
                }

            }
        }
    }

    @Override
    public void onPtrSuccess() {
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    public void onPtrFail() {

        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    public void showNoMoreMessageWarning() {
        // 没有更多消息就给个提示

        showMess("没有更多数据", -1, MyToast.Types.NOTI, null);


    }

    @Override
    public void scrollToBottom() {
        scrollContentToBottom();
    }

    @Override
    public void refershAdapterStatus() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addNewMessage(final EMMessage message, boolean forceScrollToBottom) {
        // 添加新消息给adapter
        Log.i("json", "" + message);
        if (mAdapter != null) {
            if (forceScrollToBottom) {
                mAdapter.addData(message);
                scrollToBottom();
            } else {
                // Checked before the add: with 10 messages and position 9 visible the view follows
                // the new one, but if the user scrolled up to position 5 it stays put.
                int curLastVisiablePosition = mLayoutManager.findLastVisibleItemPosition();
                boolean wasAtBottom = (curLastVisiablePosition == mAdapter.getDatas().size() - 1);

                mAdapter.addData(message);

                if (wasAtBottom) {
                    scrollToBottom();
                }
            }
        }
    }

    @Override
    public void onMessageStatusChanged(EMMessage message) {
        // 更新消息状态
        if (mAdapter != null) {
            // The position is found by list equality with the changed message, and only that row
            // is rebound.
            int position = mAdapter.getDatas().indexOf(message);
            mAdapter.notifyItemChanged(position, message);
        }
    }

    @Override
    public void removeMessage(EMMessage message, int position) {
        // 删除消息
        mAdapter.getDatas().remove(message);
        // Removal is by object, and the whole list is then redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void startToImageDetailAct(String localPath) {
        ArrayList<String> list = new ArrayList<>();
        list.add(localPath);
        Intent in = new Intent(this, PreviewActivity.class);
        // The preview opens on the first and only path in a one-element list.
        in.putExtra("DATAS_PHOTO_INDEX", 0);
        in.putExtra("DATAS_PHOTO_URLS", list);
        startActivity(in);
    }

    @Override
    public void showError(String errMsgRes) {
        showMess(errMsgRes, -1, MyToast.Types.ERREY, null);
    }

    @Override
    public void bntClicks(String advance_order_type, EMMessage conversation, String advance_id) {

        // Both values are kept in fields because twings is also called later from
        // ChatHXP.onSuccess with no arguments.
        this.advance_order_type = advance_order_type;
        this.advance_id = advance_id;

        twings();

    }

    public void twings() {
        // Type "1" and "2" open the submit-order screen with different argument pairs; any other
        // value opens nothing.
        if (advance_order_type.equals("1")) {
            Intent ins = NewSubmitOrderUi.pbulidIntent(this, 2, 7, "" + advance_id);
            startActivity(ins);

        } else if (advance_order_type.equals("2")) {
            Intent ins = NewSubmitOrderUi.pbulidIntent(this, 3, 6, "" + advance_id);
            startActivity(ins);
        }
    }

    /**
     * Delivered on the main thread; only flag 1 is forwarded to the presenter as received
     * messages, and other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageReceived(HxMessageEventBean eventBean) {

        switch (eventBean.getFlag()) {
            case 1:
                mPresenter.addNewReceivedMessages(eventBean);
                break;

            default:
                break;
        }

    }

    @Override
    public void onClickSend(String content) {
        String json = "";
        try {
            // Typed messages are JSON with type 1, the text under "msg", and the sender's stored
            // avatar and nickname, so the adapter can render the sender without another lookup.
            JSONObject object = new JSONObject();
            object.put("msg", content);
            object.put("type", 1);
            object.put("member_avtar", abApplication.until.getString("path", ""));
            object.put("nickname", abApplication.until.getString("name", ""));
            json = object.toString();

        } catch (Exception e) {
        }
        mPresenter.sendTextMessage(mConType, contact_id, json, true, null);
    }

    private void sendFirstinfo() {

        String json = "";
        try {
            JSONObject object = new JSONObject();
            // Same pinfo "goods" map as the header; type 3 marks this card, which filterList
            // strips from loaded history.
            Map<String, Object> goods = (Map<String, Object>) pinfo.get("goods");
            object.put("goods_name", goods.get("title") + "");
            object.put("goods_image", goods.get("thumb_img") + "");
            object.put("member_avtar", abApplication.until.getString("path", ""));
            object.put("nickname", abApplication.until.getString("name", ""));
            object.put("type", 3);
            json = object.toString();

        } catch (Exception e) {
        }
        // Unlike onClickSend, the fourth argument here is false.
        mPresenter.sendTextMessage(mConType, contact_id, json, false, null);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {

        // The handling is posted with runOnUiThread so the toast is shown from the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error == 207) {
                    // 帐号已经被移除，不做处理
                } else if (error == 206) {
                    // 显示帐号在其他设备登陆
                    showMess("账号在其他设备上登录", 1, MyToast.Types.NOTI, null);
                } else if (NetUtils.hasNetwork(ChatHXUi.this)) {
                    //连接不到聊天服务器
                }
            }
        });
    }

    @Override
    public void stop(ToastBean bean) {
        // Only a toast bean with flag 1 closes the screen; other flags are ignored.
        if (bean.getFlag() == 1) {
            finish();
        }
    }
}
