/*
 * Small replacement for the DraggableGridView library, written for this app: lays its children out
 * in a grid of equal cells, reports a tap on a child to its OnItemClickListener, and a drag moves
 * the child to the cell under the finger and reports the move to its Callback.
 */
package com.animoto.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.grid.Callback;

public class DraggableGridView extends ViewGroup
{
	private Callback rearrangeListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private int cellWidth = 1, cellHeight = 1, columns = 1;
	private int dragged = -1;
	private float startX, startY;
	private boolean moved;

	public DraggableGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnRearrangeListener(Callback listener)
	{
		rearrangeListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		itemClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		cellWidth = 1;
		cellHeight = 1;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			cellWidth = Math.max(cellWidth, child.getMeasuredWidth());
			cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
		}
		columns = Math.max(1, width / cellWidth);
		int rows = (getChildCount() + columns - 1) / columns;
		setMeasuredDimension(width, resolveSize(rows * cellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			int left = (i % columns) * cellWidth;
			int top = (i / columns) * cellHeight;
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	/**
	 * The index of the cell at the point, or -1 where no child stands.
	 */
	private int indexAt(float x, float y)
	{
		int column = Math.min(columns - 1, (int) Math.max(0, x) / cellWidth);
		int index = ((int) Math.max(0, y) / cellHeight) * columns + column;
		return index < getChildCount() ? index : -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			dragged = indexAt(x, y);
			startX = x;
			startY = y;
			moved = false;
			return dragged >= 0;
		case MotionEvent.ACTION_MOVE:
			if (dragged >= 0)
			{
				moved |= Math.hypot(x - startX, y - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
				getChildAt(dragged).setTranslationX(x - startX);
				getChildAt(dragged).setTranslationY(y - startY);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragged >= 0)
			{
				View child = getChildAt(dragged);
				child.setTranslationX(0);
				child.setTranslationY(0);
				if (!moved)
				{
					if (itemClickListener != null)
					{
						itemClickListener.onItemClick(null, child, dragged, dragged);
					}
				} else
				{
					int target = indexAt(x, y);
					if (target < 0)
					{
						target = getChildCount() - 1;
					}
					if (target != dragged)
					{
						removeViewAt(dragged);
						addView(child, target);
						if (rearrangeListener != null)
						{
							rearrangeListener.notifyChanged(dragged, target);
						}
					}
				}
			}
			dragged = -1;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragged >= 0)
			{
				getChildAt(dragged).setTranslationX(0);
				getChildAt(dragged).setTranslationY(0);
			}
			dragged = -1;
			return true;
		}
		return super.onTouchEvent(event);
	}
}
