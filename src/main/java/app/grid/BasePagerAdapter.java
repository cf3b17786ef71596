package app.grid;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the app's pager adapters.
 */
public abstract class BasePagerAdapter extends PagerAdapter
{
}
