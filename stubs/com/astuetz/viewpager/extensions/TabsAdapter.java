/*
 * Part of the small replacement for the ViewPagerExtensions library's tab strip: gives the tab
 * view shown for a pager page.
 */
package com.astuetz.viewpager.extensions;

import android.view.View;

public interface TabsAdapter
{
	public View getView(int position);
}
