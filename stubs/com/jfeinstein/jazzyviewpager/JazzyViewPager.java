/*
 * Small replacement for the JazzyViewPager library, written for this app: a ViewPager that keeps
 * the page object of each position and turns the two pages of a scroll as the outside of a cube.
 */
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class JazzyViewPager extends ViewPager
{
	/**
	 * Only Standard and CubeOut exist in this stub, unlike the JazzyViewPager library, whose enum
	 * also offers other effects such as Tablet and CubeIn.
	 */
	public enum TransitionEffect
	{
		Standard, CubeOut
	}

	private final SparseArray<Object> objects = new SparseArray<Object>();
	private TransitionEffect effect = TransitionEffect.Standard;
	private boolean fadeEnabled;

	public JazzyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect)
	{
		this.effect = effect;
	}

	public void setFadeEnabled(boolean enabled)
	{
		fadeEnabled = enabled;
	}

	public void setObjectForPosition(Object object, int position)
	{
		objects.put(position, object);
	}

	public View findViewFromObject(int position)
	{
		Object object = objects.get(position);
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getAdapter().isViewFromObject(getChildAt(i), object))
			{
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels)
	{
		if (effect == TransitionEffect.CubeOut)
		{
			turn(findViewFromObject(position), 1, -90 * offset, 1 - offset);
			turn(findViewFromObject(position + 1), 0, 90 * (1 - offset), offset);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private void turn(View page, float pivotX, float degrees, float alpha)
	{
		if (page != null)
		{
			page.setPivotX(pivotX * page.getMeasuredWidth());
			page.setPivotY(page.getMeasuredHeight() * 0.5f);
			page.setRotationY(degrees);
			if (fadeEnabled)
			{
				page.setAlpha(alpha);
			}
		}
	}
}
