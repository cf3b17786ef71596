/*
 * Starts the point service, asks it to show its overlay, then finishes at once, so launching this
 * activity never shows a screen of its own.
 */
package com.weltedex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltedex.core.PointService;

import static com.weltedex.core.PointService.showOverlay;

public class APPointActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startService(new Intent(this, PointService.class));
		showOverlay(getApplicationContext());
		finish();
	}

}
