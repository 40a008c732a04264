package com.mellenia.android.uxv_gui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a ViewPager that is narrower than the container, so the neighbour pages show on both
 * sides. Touches on the side areas are handed to the pager.
 */
public class PagerContainer extends FrameLayout {

    /**
     * Either the first ViewPager child found after inflation or one made by getViewPager; null
     * until one of the two runs.
     */
    private ViewPager pager;

    public PagerContainer(Context context) {
        super(context);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first ViewPager child is taken; any later one is not used as the pager.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager) {
                pager = (ViewPager) child;
                return;
            }
        }
    }

    /**
     * @return the pager of this container; one is made and added if the layout has none
     */
    public ViewPager getViewPager() {
        if (pager == null) {
            pager = new ViewPager(getContext());
            float density = getResources().getDisplayMetrics().density;
            // The pager made here is 100 dp wide, centred and full height. At density 2 that is
            // 200 px.
            addView(pager, new LayoutParams((int) (100 * density), LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
        }
        return pager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pager yet, touches get the FrameLayout's own handling.
        if (pager == null) {
            return super.onTouchEvent(ev);
        }
        // The event is moved into the pager's coordinates, so a swipe beside the pager moves it.
        MotionEvent moved = MotionEvent.obtain(ev);
        // Example: with the pager at left 110, a touch at x = 50 reaches it as x = -60.
        moved.offsetLocation(-pager.getLeft(), -pager.getTop());
        boolean handled = pager.dispatchTouchEvent(moved);
        // Only the copy is recycled after dispatch; ev itself is left as it came.
        moved.recycle();
        return handled;
    }
}
