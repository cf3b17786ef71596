/*
 * Starts PointService when this receiver fires, unless the AUTOSTART_KEY preference is false; a
 * missing preference counts as true.
 */
package com.weltedex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.grid.AppUtils;

public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(AppUtils.getPrefs(context).getBoolean("AUTOSTART_KEY", true)) {
			context.startService(new Intent(context, PointService.class));
		}
	}
}
