/*
 * Pages a fixed list of prebuilt views. Each page object is the view itself, added to the pager
 * when instantiated and removed when destroyed.
 */
package com.alvibex.ucplayer.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * viewPager适配器
 */

public class ViewPagerAdapter extends PagerAdapter{
	String tag="MyPagerAdapter";
	List pages;
	public ViewPagerAdapter(List pages) {
		this.pages = pages;
	}
	@Override
	public int getCount() {
		return pages.size();
	}
	@Override
	public int getItemPosition(Object object) {
		// The inherited result treats every page as unchanged, so changing the list does not
		// redraw pages that already exist.
		return super.getItemPosition(object);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView((View)pages.get(position));
        return pages.get(position);
	}
    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
	}
	
}
