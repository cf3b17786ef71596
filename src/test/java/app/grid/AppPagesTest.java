/*
 * Checks how the overlay's app pages pick, sort and launch installed apps. The base class's
 * install and enable helpers set up the package manager and the per-list preference flags. Each
 * list is named by a type such as APP_ENABLED_STATE. The tests expect page 0 to show that list in
 * label order and a stored custom order to win only when its switch is on. A tap on a grid cell
 * must launch, and a long press must open the sort screen.
 */
package app.grid;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;

import com.weltedex.SortActivity;
import com.weltedex.core.PointService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AppPagesTest extends AppTestBase
{
	private static String packageAt(AppGridAdapter adapter, int position)
	{
		// The test relies on the adapter's items being PackageInfo objects.
		return ((PackageInfo) adapter.getItem(position)).packageName;
	}

	@Test
	public void appPageListsEnabledAppsByLabel()
	{
		install("org.zeta", "Zeta", true);
		install("org.alpha", "Alpha", true);
		install("org.beta", "Beta", true);
		enable("org.zeta", "APP_ENABLED_STATE");
		enable("org.alpha", "APP_ENABLED_STATE");
		// Beta is on for a different list, so page 0 must hold only Alpha and Zeta, in label
		// order.
		enable("org.beta", "GAMES_ENABLED_STATE");

		GridView grid = new GridView(app);
		AppsPagerAdapter.fillGrid(grid, 0, app);

		AppGridAdapter adapter = (AppGridAdapter) grid.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("org.alpha", packageAt(adapter, 0));
		assertEquals("org.zeta", packageAt(adapter, 1));
	}

	@Test
	public void customOrderComesFirstWhenEnabled()
	{
		install("org.zeta", "Zeta", true);
		install("org.alpha", "Alpha", true);
		install("org.mid", "Mid", true);
		enable("org.zeta", "APP_ENABLED_STATE");
		enable("org.alpha", "APP_ENABLED_STATE");
		enable("org.mid", "APP_ENABLED_STATE");
		// The stored order lists packages separated by '#'. org.gone is not installed, and org.mid
		// is missing from the order.
		AppUtils.getPrefs(app).edit().putString(AppUtils.customSortKey("APP_ENABLED_STATE"), "org.zeta#org.gone#org.alpha").commit();

		// With the custom-sort switch still off, label order puts Alpha first.
		assertEquals("org.alpha", AppsPagerAdapter.getSortedPackages("APP_ENABLED_STATE", app).get(0).packageName);

		AppUtils.setBoolean(app, "CUSTOM_SORT_APPS_ENABLED_KEY", true);
		java.util.List<PackageInfo> sorted = AppsPagerAdapter.getSortedPackages("APP_ENABLED_STATE", app);
		assertEquals(3, sorted.size());
		// Expected order: Zeta then Alpha as stored, the unknown name dropped, and Mid, which the
		// stored order does not name, after them.
		assertEquals("org.zeta", sorted.get(0).packageName);
		assertEquals("org.alpha", sorted.get(1).packageName);
		assertEquals("org.mid", sorted.get(2).packageName);
	}

	@Test
	public void uninstalledAppIsLeftOut()
	{
		install("org.alpha", "Alpha", true);
		enable("org.alpha", "APP_ENABLED_STATE");
		// org.removed is enabled but never installed.
		enable("org.removed", "APP_ENABLED_STATE");
		// org.off is installed, but its flag is stored as false, so it must be left out too.
		AppUtils.getPrefs(app).edit().putBoolean(AppUtils.genericKey("org.off", "APP_ENABLED_STATE"), false).commit();
		install("org.off", "Off", true);

		java.util.List<PackageInfo> packages = AppsPagerAdapter.getSortedPackages("APP_ENABLED_STATE", app);

		assertEquals(1, packages.size());
		assertEquals("org.alpha", packages.get(0).packageName);
	}

	@Test
	public void tapClosesOverlayAndLaunchesApp()
	{
		install("org.alpha", "Alpha", true);
		enable("org.alpha", "APP_ENABLED_STATE");
		// The overlay is shown first so the test can check that the tap closes it.
		PointService.showOverlay(app);

		View icon = new AppGridAdapter(app, "APP_ENABLED_STATE").getView(0, null, null);
		icon.performClick();

		assertNull(PointService.overlayView);
		Intent launched = shadowOf(app).getNextStartedActivity();
		assertEquals("org.alpha", launched.getComponent().getPackageName());
		// Android requires this flag when an activity is started from a non-activity context, such
		// as the application here.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void phoneWithoutLaunchIntentOpensDialer()
	{
		// Neither package gets a launcher activity; label order puts Phone at 0 and Service only
		// at 1.
		install("com.android.phone", "Phone", false);
		install("org.nolauncher", "Service only", false);
		enable("com.android.phone", "APP_ENABLED_STATE");
		enable("org.nolauncher", "APP_ENABLED_STATE");
		AppGridAdapter adapter = new AppGridAdapter(app, "APP_ENABLED_STATE");

		adapter.getView(0, null, null).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());

		adapter.getView(1, null, null).performClick();
		// A package with no launch intent, other than the phone one, starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void longPressOpensSortScreenForTheList()
	{
		install("org.alpha", "Alpha", true);
		enable("org.alpha", "APP_ENABLED_STATE");

		new AppGridAdapter(app, "APP_ENABLED_STATE").getView(0, null, null).performLongClick();

		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(SortActivity.class.getName(), intent.getComponent().getClassName());
		// The extra names the list that the sort screen is opened for.
		assertEquals("APP_ENABLED_STATE", intent.getStringExtra("ENABLED_STATE"));
	}

	@Test
	public void gamesAndToolsPagesStayEmptyInFreeBuild()
	{
		install("org.game", "Game", true);
		enable("org.game", "GAMES_ENABLED_STATE");
		enable("org.game", "TOOLS_ENABLED_STATE");

		// Pages 1 and 2 get no adapter at all, even with an app enabled for them.
		for (int page = 1; page <= 2; page++)
		{
			GridView grid = new GridView(app);
			AppsPagerAdapter.fillGrid(grid, page, app);
			assertNull(grid.getAdapter());
		}
	}
}
