/*
 * Tests of the toggle page. AppsPagerAdapter.fillGrid fills a GridView whose adapter holds six
 * ToggleItems in a fixed order, with the last four pro-only. The Bluetooth cell's icon follows the
 * adapter state, and tapping it flips the adapter, toasts and hides the overlay. The settings cell
 * launches the settings package, and pro cells only toast in the free build.
 */
package app.grid;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TogglePageTest extends AppTestBase
{
	/**
	 * Builds a new grid each call, so every test gets fresh cells.
	 */
	private ListAdapter togglePage()
	{
		GridView grid = new GridView(app);
		AppsPagerAdapter.fillGrid(grid, 3, app);
		return grid.getAdapter();
	}

	private void tap(ListAdapter adapter, int position)
	{
		// A null convertView makes the adapter build a new cell view, and performClick runs that
		// view's click listener.
		adapter.getView(position, null, null).performClick();
	}

	@Test
	public void togglePageHoldsSixCellsInOrder()
	{
		ListAdapter adapter = togglePage();

		assertEquals(6, adapter.getCount());
		String[] keys = { ToggleListAdapter.KEY_BLUETOOTH, ToggleListAdapter.KEY_SETTINGS, ToggleListAdapter.KEY_WLAN, ToggleListAdapter.KEY_MOBILE_DATA,
				ToggleListAdapter.KEY_GPS, ToggleListAdapter.KEY_AIRPLANE };
		for (int i = 0; i < keys.length; i++)
		{
			ToggleItem item = (ToggleItem) adapter.getItem(i);
			assertEquals(keys[i], item.key);
			// Positions 0 and 1, Bluetooth and settings, are free, and positions 2 to 5 are
			// pro-only.
			assertEquals(i >= 2, item.proOnly);
		}
	}

	@Test
	public void bluetoothIconShowsAdapterState()
	{
		// The adapter is disabled before the items are built, so item 0 gets the disabled icon,
		// and enabling it yields the normal one.
		BluetoothAdapter.getDefaultAdapter().disable();
		assertEquals(ResourceIds.Drawables.bluetooth_large_disabled, AppsPagerAdapter.buildToggleItems(app).get(0).iconResId);

		BluetoothAdapter.getDefaultAdapter().enable();
		List<ToggleItem> items = AppsPagerAdapter.buildToggleItems(app);
		assertEquals(ResourceIds.Drawables.bluetooth_large, items.get(0).iconResId);
	}

	@Test
	public void bluetoothCellFlipsAdapterWithToast()
	{
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		bluetooth.disable();
		// The overlay is shown first so the test can check that the tap hides it.
		PointService.showOverlay(app);
		ListAdapter adapter = togglePage();

		tap(adapter, 0);

		assertTrue(bluetooth.isEnabled());
		// The toast formats function_enabled with the Bluetooth label.
		assertEquals(app.getString(ResourceIds.Strings.function_enabled, app.getText(ResourceIds.Strings.bluetooth)), ShadowToast.getTextOfLatestToast());
		assertNull(PointService.overlayView);

		// A second tap, through a fresh view from the same adapter, turns Bluetooth off and shows
		// the disabled toast.
		tap(adapter, 0);

		assertFalse(bluetooth.isEnabled());
		assertEquals(app.getString(ResourceIds.Strings.function_disabled, app.getText(ResourceIds.Strings.bluetooth)), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsCellLaunchesSettingsApp()
	{
		// The settings package is installed so that the settings cell has an app to launch.
		install("com.android.settings", "Settings", true);

		tap(togglePage(), 1);

		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("com.android.settings", intent.getComponent().getPackageName());
	}

	@Test
	public void proCellsOnlyToastInFreeBuild()
	{
		ListAdapter adapter = togglePage();

		for (int position = 2; position < 6; position++)
		{
			// The toast record is reset before each tap, so each assert checks that tap's own
			// toast.
			ShadowToast.reset();
			tap(adapter, position);
			assertEquals(app.getString(ResourceIds.Strings.onlyInProVersion), ShadowToast.getTextOfLatestToast());
		}
		// None of the four pro taps started an activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
