package app.grid;

import android.view.View;

/**
 * Gives the tab view shown for a pager page.
 */
public interface TabViewProvider
{
	public View getTabView(int position);
}
