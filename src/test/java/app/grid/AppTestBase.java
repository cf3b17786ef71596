/*
 * Base for the Robolectric tests. Before each test it fetches the application and resets static
 * fields of AppUtils and PointService, so no stored object, bitmap or overlay view carries over
 * from an earlier test in the same class loader. install registers a fake package with the shadow
 * package manager and, if asked, a launcher activity. enable writes the boolean preference under
 * the key that AppUtils.genericKey builds from package and list.
 */
package app.grid;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.weltedex.core.PointService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Clears the app's static state between tests, which share one class loader, and installs apps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected Application app;

	@Before
	public void clearStatics() throws Exception
	{
		app = RuntimeEnvironment.getApplication();
		// These two fields are reset by reflection because they are not reachable directly from
		// here.
		setStatic(AppUtils.class, "prefsCache", null);
		setStatic(PointService.class, "hiddenToNotificationBar", false);
		AppUtils.customTouchBitmap = null;
		PointService.overlayView = null;
		PointService.touchIcon = null;
	}

	/**
	 * Sets a static field of any visibility on the given class. The name must match a declared
	 * field exactly, or NoSuchFieldException ends the test.
	 */
	static void setStatic(Class<?> type, String name, Object value) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Installs a package with the label and, when launchable, a launcher activity.
	 */
	protected PackageInfo install(String packageName, String label, boolean launchable)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The tests sort and find rows by this label.
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
		if (launchable)
		{
			// Built to match the query getLaunchIntentForPackage makes: MAIN action, LAUNCHER
			// category and the package. Lookups of the launch intent then resolve to
			// packageName.Main.
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
			ResolveInfo resolve = new ResolveInfo();
			resolve.activityInfo = new ActivityInfo();
			resolve.activityInfo.packageName = packageName;
			resolve.activityInfo.name = packageName + ".Main";
			resolve.activityInfo.applicationInfo = info.applicationInfo;
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
		}
		return info;
	}

	/**
	 * Turns an app on in a list, as a tap in Manage apps does.
	 */
	protected void enable(String packageName, String list)
	{
		AppUtils.setBoolean(app, AppUtils.genericKey(packageName, list), true);
	}
}
