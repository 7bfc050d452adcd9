/*
 * Stacks its children one under another and scrolls itself over them with scrollTo. Vertical drags
 * are intercepted from the children and followed in onTouchEvent, and release then settles the
 * gesture. Release either turns the page, updating tys and calling onScollStateChange, or snaps
 * back into range(), or flings within it. range() depends on tys, so tys must always match the
 * page showing. Animations run on the Scroller and are driven by the step Runnable posted every
 * frame, and every offset change is reported through scrollY.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 商品详情的上下两页: child 0 is the goods page, child 1 the detail page below it. Each page scrolls
 * on its own; dragging a fifth of the screen past the end of a page turns to the other page.
 * tys is the page showing, 1 or 2; callers that scroll by code set it themselves.
 */
public class DetailVerticalView extends ViewGroup {
    /**
     * Read by range() and release(); release sets it to 2 after turning down and to 1 after
     * turning back up.
     */
    public int tys = 1;
    private ScrollChangeListener listener;
    private Scroller scroller;
    private VelocityTracker tracker;
    private int touchSlop, minFling, maxFling;
    private float downX, downY, lastY;
    private boolean dragging;

    public interface ScrollChangeListener {
        void scrollY(int y);

        /**
         * @param type the page now showing, 1 or 2
         */
        void onScollStateChange(int type);
    }

    public DetailVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    public void scrollToTop() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page take its full content height, however long.
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A page is never shorter than the screen, so turning to it shows nothing of the other.
            if (child.getMeasuredHeight() < height) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page starts where the previous one ends; with a 2400px goods page, the detail
            // page's top is 2400.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.scrollY(t);
        }
    }

    /**
     * Scroll range of the page showing: {top, bottom} in scrollY.
     */
    private int[] range() {
        if (getChildCount() == 0) {
            return new int[]{0, 0};
        }
        View page = getChildAt(tys == 2 && getChildCount() > 1 ? 1 : 0);
        // With a 1000px screen and tys 1 on a page spanning 0 to 2400, this returns {0, 1400}.
        // With tys 2 and a detail page spanning 2400 to 3400, it returns {2400, 2400}.
        return new int[]{page.getTop(), Math.max(page.getTop(), page.getBottom() - getHeight())};
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastY = downY = ev.getY();
                // A touch during a running animation stops it and takes the gesture at once, so
                // the child under the finger gets no tap.
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                // Only vertical drags are taken; sideways ones stay with banners and lists.
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which scrolls the content further down.
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                int[] range = range();
                int y = getScrollY() + dy;
                // Past the end of the page the drag follows at half speed.
                if (y < range[0] || y > range[1]) {
                    // For example, a 40px drag beyond the page edge moves the view only 20px.
                    dy /= 2;
                }
                scrollBy(0, dy);
                break;
            case MotionEvent.ACTION_UP:
                // The velocity is in px per second, capped at the platform maximum; it is positive
                // when the finger moves down.
                tracker.computeCurrentVelocity(1000, maxFling);
                release((int) tracker.getYVelocity());
                tracker.recycle();
                tracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                tracker.recycle();
                tracker = null;
                break;
        }
        return true;
    }

    private void release(int velocity) {
        int y = getScrollY();
        int[] range = range();
        int gap = getHeight() / 5;
        // The view turns to page 2 only when pulled more than a fifth of its height past the
        // bottom: with height 1000 and range bottom 1400, scrollY must exceed 1600.
        if (tys == 1 && getChildCount() > 1 && y > range[1] + gap) {
            tys = 2;
            smoothTo(getChildAt(1).getTop());
            if (listener != null) {
                listener.onScollStateChange(2);
            }
        } else if (tys == 2 && y < range[0] - gap) {
            tys = 1;
            // range() is called again after tys changes, so the target is the bottom of page 1 and
            // not the top of page 2.
            smoothTo(range()[1]);
            if (listener != null) {
                listener.onScollStateChange(1);
            }
        } else if (y < range[0]) {
            smoothTo(range[0]);
        } else if (y > range[1]) {
            smoothTo(range[1]);
        } else if (Math.abs(velocity) > minFling) {
            // The velocity is negated because scrollY moves opposite to the finger; the bounds
            // keep a fling from crossing into the other page.
            scroller.fling(0, y, 0, -velocity, 0, 0, range[0], range[1]);
            postOnAnimation(step);
        }
    }

    private void smoothTo(int y) {
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY());
        postOnAnimation(step);
    }

    /**
     * Moves one frame along the running scroll or fling.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // This returns false once the scroll ends or is aborted, which stops the frame loop.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };
}
