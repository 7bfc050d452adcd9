/*
 * Wraps the caller's adapter in WrapAdapter, which lays out the refresh header, head views, the
 * caller's rows and the loading footer as one list. Touch moves at the top feed the refresh
 * header, and a release that starts a refresh calls onRefresh. Coming to rest on the last position
 * shows the footer and calls onLoadMore once, until loadMoreComplete. One observer carries the
 * caller's changes to the wrapper and the empty view.
 */
package com.renrono.sigleshopping.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with head views, pull-to-refresh and load-more: pulling down past the top and
 * letting go calls onRefresh; coming to rest at the last row calls onLoadMore. The empty view
 * shows in its place while the adapter has no rows.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * View types kept apart from the caller's. Head views take TYPE_HEADER plus their index, so
     * the wrapped adapter's own types must not fall in this range.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;
    /**
     * The header grows by a third of the finger's movement; a 90 px drag opens it 30 px.
     */
    private static final float DRAG_RATE = 3;

    private ArrowRefreshHeader mRefreshHeader;
    private List<View> mHeaderViews = new ArrayList<>();
    private View mFootView;
    private View mEmptyView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared only by loadMoreComplete, so later scroll stops
     * don't ask again in the meantime.
     */
    private boolean isLoadingData;
    /**
     * -1 means no last position yet; onTouchEvent seeds it from the first event it sees.
     */
    private float mLastY = -1;

    /**
     * Any change in the caller's adapter becomes a full refresh of the wrapper, because the
     * wrapper's positions are offset by the header rows and the ranges would not line up.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
        TextView loading = new TextView(context);
        loading.setText("正在加载...");
        loading.setTextColor(Color.parseColor("#999999"));
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(0, 30, 0, 30);
        loading.setVisibility(GONE);
        mFootView = loading;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        notifyWrap();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        notifyWrap();
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyWrap();
    }

    public void setFootView(View view) {
        mFootView = view;
        notifyWrap();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        if (mFootView != null) {
            mFootView.setVisibility(GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Stops listening to the previous adapter, so its changes no longer refresh this list.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        checkEmpty();
    }

    private void notifyWrap() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    private void checkEmpty() {
        if (mEmptyView != null && mWrapAdapter != null) {
            boolean empty = mWrapAdapter.adapter.getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            // The list hides itself while the empty view shows, and the reverse. Only the caller's
            // rows are counted, so head views alone still read as empty.
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // Load-more runs only when scrolling stops, with a listener set, no load pending, loading
        // enabled, and a linear or grid layout.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The last position, the footer row, must be visible, and the list must hold more rows
        // than are on screen, so a short list that fits never loads. For example, 23 rows with 10
        // on screen and position 22 visible triggers a load. Nothing happens while a refresh runs.
        if (layoutManager.getChildCount() > 0 && last >= mWrapAdapter.getItemCount() - 1
                && mWrapAdapter.getItemCount() > layoutManager.getChildCount()
                && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The gesture may reach here without a DOWN, so the first event seeds the last position.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only with the refresh row laid out; elsewhere a pull is a normal scroll.
                if (isOnTop() && pullRefreshEnabled) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // Skipping super keeps the list from also scrolling while the header takes
                        // the pull.
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                // onRefresh is called only when releaseAction reports that a refresh started, not
                // for a refresh already running.
                if (isOnTop() && pullRefreshEnabled && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        // The refresh header has a parent only while position 0 is attached to the list, which
        // stands for being at the top.
        return mRefreshHeader.getParent() != null;
    }

    /**
     * The adapter's rows between the refresh header and head views above and the footer below.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private int top() {
            // The rows above the caller's first row: the refresh row if enabled, plus each head
            // view.
            return (pullRefreshEnabled ? 1 : 0) + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return top() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled && position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int header = position - (pullRefreshEnabled ? 1 : 0);
            if (header < mHeaderViews.size()) {
                return TYPE_HEADER + header;
            }
            // For example, with refresh on, two head views and five rows: 0 is the refresh row, 1
            // and 2 are head views, 3 to 7 are the caller's rows 0 to 4, and 8 is the footer.
            int item = position - top();
            if (item < adapter.getItemCount()) {
                return adapter.getItemViewType(item);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleHolder(mRefreshHeader);
            } else if (viewType == TYPE_FOOTER) {
                // Head and footer views are single instances, so each is taken off any former
                // parent before it goes into a new holder.
                return new SimpleHolder(detach(mFootView));
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                return new SimpleHolder(detach(mHeaderViews.get(viewType - TYPE_HEADER)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders are never bound; the caller's adapter sees only its own
            // positions.
            int item = position - top();
            if (item >= 0 && item < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, item);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int item = position - top();
                        // In a grid, the refresh row, head views and footer span the full width,
                        // while the caller's rows take one span each.
                        return item >= 0 && item < adapter.getItemCount() ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            // A detached view without layout params gets full width and its own height.
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
