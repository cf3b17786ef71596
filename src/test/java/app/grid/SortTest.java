/*
 * Robolectric tests of the sort screen for apps enabled under APP_ENABLED_STATE. A drag must
 * reorder both the grid's children and the activity's private packages list. A tap must remove an
 * icon. The free build must toast and save no order. open() waits for the icons that load in the
 * background, packages() reads the list by reflection, and touch() sends events to the grid at a
 * cell's centre.
 */
package app.grid;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.animoto.android.views.DraggableGridView;
import com.weltedex.SortActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class SortTest extends AppTestBase
{
	private ActivityController<SortActivity> controller;
	private DraggableGridView grid;

	/**
	 * Polls at most 500 times with 10 ms sleeps, about 5 s in all, draining the main looper until
	 * the grid holds the given number of icons. It does not fail when the count is never reached,
	 * so later asserts catch that.
	 */
	private void open(int icons) throws InterruptedException
	{
		controller = Robolectric.buildActivity(SortActivity.class, new Intent(app, SortActivity.class).putExtra("ENABLED_STATE", "APP_ENABLED_STATE")).setup();
		grid = (DraggableGridView) controller.get().findViewById(ResourceIds.Ids.image_grid_view);
		// The icons load on a background task.
		for (int i = 0; i < 500 && grid.getChildCount() < icons; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	private List<PackageInfo> packages() throws Exception
	{
		// Reflection on the field named packages, so renaming that field breaks this helper.
		Field field = SortActivity.class.getDeclaredField("packages");
		field.setAccessible(true);
		return (List<PackageInfo>) field.get(controller.get());
	}

	private void touch(int action, View cell)
	{
		long now = SystemClock.uptimeMillis();
		// The point is the cell's centre in grid coordinates, since cell left and top are relative
		// to the grid.
		MotionEvent event = MotionEvent.obtain(now, now, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Installs three packages with upper-case labels and enables each under APP_ENABLED_STATE,
	 * which the open() intent also names.
	 */
	private void enableThree()
	{
		for (String name : new String[] { "alpha", "beta", "gamma" })
		{
			install("org." + name, name.toUpperCase(), true);
			enable("org." + name, "APP_ENABLED_STATE");
		}
	}

	@Test
	public void dragReordersGridAndList() throws Exception
	{
		enableThree();
		open(3);
		View alpha = grid.getChildAt(0), beta = grid.getChildAt(1), gamma = grid.getChildAt(2);
		assertEquals("org.alpha", packages().get(0).packageName);

		// Down on cell 0 and a move to the centre of cell 2, a full cell away and past the touch
		// slop, so the release counts as a drag. The grid removes index 0 and inserts it at 2,
		// which gives beta, gamma, alpha, and the list must follow.
		touch(MotionEvent.ACTION_DOWN, alpha);
		touch(MotionEvent.ACTION_MOVE, gamma);
		touch(MotionEvent.ACTION_UP, gamma);

		assertEquals(beta, grid.getChildAt(0));
		assertEquals(gamma, grid.getChildAt(1));
		assertEquals(alpha, grid.getChildAt(2));
		assertEquals("org.beta", packages().get(0).packageName);
		assertEquals("org.gamma", packages().get(1).packageName);
		assertEquals("org.alpha", packages().get(2).packageName);
	}

	@Test
	public void tapRemovesIcon() throws Exception
	{
		enableThree();
		open(3);
		View gamma = grid.getChildAt(2);

		// Down and up at one point with no move in between is a tap on index 1, beta, so gamma
		// shifts to index 1.
		touch(MotionEvent.ACTION_DOWN, grid.getChildAt(1));
		touch(MotionEvent.ACTION_UP, grid.getChildAt(1));

		assertEquals(2, grid.getChildCount());
		assertEquals(gamma, grid.getChildAt(1));
		assertEquals(2, packages().size());
		assertEquals("org.gamma", packages().get(1).packageName);
	}

	@Test
	public void freeBuildSavesNothingAndLeavingShowsOverlay() throws Exception
	{
		enableThree();
		open(3);
		// The free build shows the pro-only toast when the screen opens.
		assertEquals(app.getString(ResourceIds.Strings.onlyInProVersion), ShadowToast.getTextOfLatestToast());

		// Leaving must save neither the custom order nor the enabled flag, yet must still show the
		// overlay.
		controller.pause().stop();

		assertFalse(AppUtils.getPrefs(app).contains(AppUtils.customSortKey("APP_ENABLED_STATE")));
		assertFalse(AppUtils.getPrefs(app).contains("CUSTOM_SORT_APPS_ENABLED_KEY"));
		assertNotNull(PointService.overlayView);
	}
}
