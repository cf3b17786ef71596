/*
 * Relative layout that hides the PointService overlay when the back key is released and consumes
 * that event; other keys, and the back key's press, go through normal dispatch.
 */
package com.weltedex.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the release is consumed, so the back key's down event still passes to normal dispatch
    // before the overlay is hidden.
    if (event.getAction() == KeyEvent.ACTION_UP) {
      switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
        	PointService.hideOverlay(getContext());
          return true;
      }
    }
    return super.dispatchKeyEvent(event);
	}
}
