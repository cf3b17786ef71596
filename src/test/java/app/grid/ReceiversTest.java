/*
 * Checks the manifest receivers. A boot broadcast must start PointService unless the autostart
 * preference is false. The device admin receiver must require the bind permission and declare the
 * force-lock policy in its metadata.
 */
package app.grid;

import android.Manifest;
import android.app.admin.DeviceAdminInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.weltedex.core.AppDeviceAdminReceiver;
import com.weltedex.core.PointService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceiversTest extends AppTestBase
{
	private void boot()
	{
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the broadcast before the test looks for started
		// services.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsServiceUnlessAutostartIsOff()
	{
		boot();
		assertEquals(PointService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		AppUtils.setBoolean(app, "AUTOSTART_KEY", false);
		boot();
		// With AUTOSTART_KEY set to false nothing starts; the first boot showed that an unset key
		// counts as on.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void deviceAdminIsDeclaredWithItsPolicies() throws Exception
	{
		ResolveInfo resolve = new ResolveInfo();
		resolve.activityInfo = app.getPackageManager().getReceiverInfo(new ComponentName(app, AppDeviceAdminReceiver.class), PackageManager.GET_META_DATA);
		assertEquals(Manifest.permission.BIND_DEVICE_ADMIN, resolve.activityInfo.permission);

		// DeviceAdminInfo parses the receiver's metadata and throws if that metadata is missing or
		// malformed.
		DeviceAdminInfo admin = new DeviceAdminInfo(app, resolve);

		assertTrue(admin.usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));
	}
}
