/*
 * Small replacement for the tab button of the ViewPagerExtensions library, written for this app:
 * a text view that draws a line along its bottom edge, in the selected line colour, while it is
 * selected.
 */
package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ViewPagerTabButton extends TextView
{
	private final Paint linePaint = new Paint();

	public ViewPagerTabButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLineColorSelected(Color.parseColor("#33B5E5"));
	}

	public void setLineColorSelected(int color)
	{
		linePaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (isSelected())
		{
			float height = 3 * getResources().getDisplayMetrics().density;
			canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), linePaint);
		}
	}
}
