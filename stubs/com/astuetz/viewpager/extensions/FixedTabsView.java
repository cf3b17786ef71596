/*
 * Small replacement for the tab strip of the ViewPagerExtensions library, written for this app:
 * one tab a page from the TabsAdapter, a tap on a tab selects its page, and the tab of the
 * current page is marked as selected.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedTabsView extends LinearLayout
{
	private TabsAdapter adapter;

	public FixedTabsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setShowDividers(SHOW_DIVIDER_MIDDLE);
		setDividerColor(Color.LTGRAY);
	}

	public void setDividerColor(int color)
	{
		GradientDrawable divider = new GradientDrawable();
		divider.setColor(color);
		divider.setSize(1, 1);
		setDividerDrawable(divider);
	}

	public void setAdapter(TabsAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void setViewPager(final ViewPager pager)
	{
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++)
		{
			final int position = i;
			View tab = adapter.getView(position);
			tab.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					pager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				select(position);
			}
		});
		select(pager.getCurrentItem());
	}

	private void select(int position)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).setSelected(i == position);
		}
	}
}
