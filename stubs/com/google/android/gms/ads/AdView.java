/*
 * Stand-in for the ad service's banner view: an empty view that takes a banner's height, 50 dp. No
 * ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = (int) (50 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
