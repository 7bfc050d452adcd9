/*
 * RecyclerView adapter for chat messages that hands each row to one of six item views.
 * getItemViewType asks the item views in list order and uses the index of the first one that
 * accepts the message as the view type; onCreateViewHolder inflates that view's layout, and
 * onBindViewHolder passes the holder and message back to the same view. getDatas exposes the live
 * list, so changes made through it need their own notify calls.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.hx;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.renrono.sigleshopping.ui.six_edition.chat_im.event.UserBean;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.LeftImageMessageItemView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.LeftOrderMessageItemView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.LeftTextMessageItemView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.RightImageMessageItemView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.RightOrderMessageItemView;
import com.renrono.sigleshopping.ui.six_edition.chat_im.view.RightTextMessageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表，按消息方向和类型选择条目
 */
public class HxChatAdapter extends RecyclerView.Adapter<RcvHolder> {
    private Context mContext;
    private List<EMMessage> mDatas;
    private List<RcvBaseItemView<EMMessage>> mItemViews = new ArrayList<>();

    public HxChatAdapter(Context context, List<EMMessage> datas, ChatHXPresenter presenter, UserBean userBean) {
        mContext = context;
        // A null list is replaced by an empty one, so getItemCount and addData work from the
        // start.
        mDatas = datas != null ? datas : new ArrayList<EMMessage>();
        // 图片条目在前：文字、订单条目直接把消息体当文字消息体读取
        mItemViews.add(new LeftImageMessageItemView(context, presenter, userBean));
        mItemViews.add(new RightImageMessageItemView(context, presenter, userBean));
        mItemViews.add(new LeftTextMessageItemView(context, presenter, userBean));
        mItemViews.add(new RightTextMessageItemView(context, presenter, userBean));
        mItemViews.add(new LeftOrderMessageItemView(context, presenter, userBean));
        mItemViews.add(new RightOrderMessageItemView(context, presenter, userBean));
    }

    public List<EMMessage> getDatas() {
        return mDatas;
    }

    public void addData(EMMessage message) {
        mDatas.add(message);
        // Appends at the end and notifies only that position: with 10 messages already present, it
        // reports an insert at 10.
        notifyItemInserted(mDatas.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = mDatas.get(position);
        for (int i = 0; i < mItemViews.size(); i++) {
            // List order settles ties: an image message accepted by LeftImageMessageItemView gets
            // type 0 even if a later view would also accept it.
            if (mItemViews.get(i).isForViewType(message, position)) {
                return i;
            }
        }
        // A message that no item view accepts cannot be shown, so it fails here instead of being
        // bound to a wrong layout.
        throw new IllegalArgumentException("no item view for message " + message.getMsgId());
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mItemViews.get(viewType).getItemViewLayoutId(), parent, false);
        return new RcvHolder(view);
    }

    @Override
    public void onBindViewHolder(RcvHolder holder, int position) {
        mItemViews.get(holder.getItemViewType()).setData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
