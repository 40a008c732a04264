/*
 * Shows one ImageView dot per page of a ViewPager, giving the current page's dot the coin drawable
 * and every other dot the badge drawable. setViewPager makes the indicator the pager's page-change
 * listener, and refreshDots rebuilds all dots from the adapter's count. After that, onPageSelected
 * swaps drawables on the existing dots. All three page callbacks pass their events on to
 * pageListener when it is set. Every dot carries its page index as a tag and shares one click
 * listener built with this indicator, which can reach the pager through the static getViewPager.
 */
package com.mellenia.android.uxv_gui.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.PagerTabClickListener;
import unnamed.ViewIds;

/**
 * Simple view pager indicator implementation. It consists of setting
 * {@link #setViewPager(ViewPager)} and refresing the indicator with setting
 * an adapter to the Viewpager. 
 * 
 */
public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = SimpleViewPagerIndicator.class.getSimpleName();
    
    private Context context;
    private ViewPager viewPager;
    private List dots;
    private LinearLayout dotContainer;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * A single instance serves every dot; the dots are told apart only by the Integer tag assigned
     * in refreshDots.
     */
    private OnClickListener dotClickListener = new PagerTabClickListener(this);
    
    public SimpleViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * @return the viewPager of the given indicator
     */
    public static ViewPager getViewPager(SimpleViewPagerIndicator indicator) {
        return indicator.viewPager;
    }

    /**
     * Inflates the indicator layout into this LinearLayout and looks up the container that holds
     * the dots; if no inflater service is returned, dotContainer and dots stay null.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null) {
            inflater.inflate(LayoutIds.profile_pager_indicator, this);
            dotContainer = findViewById(ViewIds.dotContainer);
            
            //prevent NPEs
            dots = new ArrayList<ImageView>();
        }
    }
    
    /**
     * Refresh the dot indicators of the viewPager.
     */
    public final void refreshDots() {
        
        // Without a pager or an adapter there is nothing to count, so the current dots are left as
        // they are.
        if(null == viewPager || null == viewPager.getAdapter()) {
            return;
        }
            
        // Both the child views and the list are emptied so that list position, child position and
        // page index stay equal. Example: three pages with current item 1 give badge, coin, badge.
        dotContainer.removeAllViews();
        dots.removeAll(dots);
        ImageView dot = null;
        for(int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            dot = new ImageView(context);
            if(i == viewPager.getCurrentItem()) {
                //if active use the coin icon
                dot.setImageResource(DrawableIds.coinIcon);
            } else {
                //if inactive use the badge icon
                dot.setImageResource(DrawableIds.badgeIcon);
            }
            
            dot.setTag(i);
            dot.setOnClickListener(dotClickListener);
            
            //add the dot to array and layout
            dots.add(dot);
            dotContainer.addView(dot);
        }
    }
    
    /**
     * Set a viewPager for this indicator.
     * @param viewPager
     */
    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // A null pager throws here; the call replaces whatever single listener the pager held
        // before.
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the drawables in place instead of rebuilding them. It reads dots by page index
        // up to the adapter's count, so refreshDots must have run for the current adapter first.
        if(null != viewPager) {
            if(null != viewPager.getAdapter()) {
                int count = viewPager.getAdapter().getCount();
                for(int i = 0; i < count; i++) {
                    final ImageView dot = (ImageView)dots.get(i);
                    if(null != dot) {
                        if(i == position) {
                            //active the dot - use coin icon
                            dot.setImageResource(DrawableIds.coinIcon);
                        } else {
                            //inactive the dot - use badge icon
                            dot.setImageResource(DrawableIds.badgeIcon);
                        }
                    }
                }
            }
        }
        
        //notify external page listener
        if(pageListener != null) {
            // The external listener is told only after the dots already show the new page.
            pageListener.onPageSelected(position);
        }
    }
}
