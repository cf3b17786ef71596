/*
 * Device-admin receiver with no behaviour of its own; each broadcast goes unchanged to
 * DeviceAdminReceiver.
 */
package com.weltedex.core;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class AppDeviceAdminReceiver extends DeviceAdminReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
}
