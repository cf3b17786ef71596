/*
 * Tests of the service's floating touch icon. A tap opens the overlay and hides the icon, but a
 * release after a drag is no tap. A long press hides the icon, with an optional hint, until the
 * overlay has been shown and hidden. A drag moves the window and saves its place under portrait or
 * _LAND keys by orientation, a fixed icon stays put, and rotation reapplies the stored place for
 * the new orientation.
 */
package app.grid;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TouchIconTest extends AppTestBase
{
	private ServiceController<PointService> startService()
	{
		return Robolectric.buildService(PointService.class).create();
	}

	/**
	 * Reads the icon window's current layout params, whose x and y give its screen place.
	 */
	private static WindowManager.LayoutParams place()
	{
		return (WindowManager.LayoutParams) PointService.touchIcon.getLayoutParams();
	}

	/**
	 * x and y are passed to obtain, which sets both the raw and the local coordinates, and
	 * setLocation then moves only the local ones.
	 */
	private static void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		// The window moves with the finger, so the touch stays on the icon.
		event.setLocation(5, 5);
		PointService.touchIcon.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag()
	{
		// Moves from (100, 100) to (60, 150), a shift of -40 in x and +50 in y. From the default y
		// of 100 that puts the icon at y 150.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 60, 150);
		touch(MotionEvent.ACTION_UP, 60, 150);
	}

	@Test
	public void tapOpensOverlay()
	{
		startService();

		PointService.touchIcon.performClick();

		assertNotNull(PointService.overlayView);
		assertEquals(View.GONE, PointService.touchIcon.getVisibility());
	}

	@Test
	public void releaseAfterDragIsNoTap()
	{
		startService();

		drag();
		// The looper is drained so any posted click handling runs, and the overlay must still be
		// absent after a drag release.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(PointService.overlayView);

		// A plain down and up afterwards does open the overlay, so the drag state does not persist
		// into the next touch.
		touch(MotionEvent.ACTION_DOWN, 60, 150);
		touch(MotionEvent.ACTION_UP, 60, 150);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(PointService.overlayView);
	}

	@Test
	public void longPressHidesIconWithHintUntilOverlayIsShown()
	{
		startService();

		PointService.touchIcon.performLongClick();

		assertEquals(View.GONE, PointService.touchIcon.getVisibility());
		assertEquals(app.getString(ResourceIds.Strings.appoint_is_in_notification_bar), ShadowToast.getTextOfLatestToast());
		// Even an explicit update leaves the icon hidden after a long press.
		PointService.updateTouchIcon(app, true, true);
		assertEquals(View.GONE, PointService.touchIcon.getVisibility());

		PointService.showOverlay(app);
		// Only showing and then hiding the overlay brings the icon back.
		PointService.hideOverlay(app);
		assertEquals(View.VISIBLE, PointService.touchIcon.getVisibility());
	}

	@Test
	public void longPressGivesNoHintWhenWarningIsOff()
	{
		// Turned off before the service starts, so the long press gives no toast at all.
		AppUtils.setBoolean(app, "WARNING_TOUCH_POINT_HIDDEN_KEY", false);
		startService();

		PointService.touchIcon.performLongClick();

		assertEquals(View.GONE, PointService.touchIcon.getVisibility());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void dragMovesIconAndSavesPortraitPlace()
	{
		startService();
		int startX = place().x;

		drag();

		assertEquals(startX - 40, place().x);
		assertEquals(150, place().y);
		SharedPreferences prefs = AppUtils.getPrefs(app);
		assertEquals(startX - 40, prefs.getInt("TOUCH_POINT_X", -1));
		assertEquals(150, prefs.getInt("TOUCH_POINT_Y", -1));
		// A portrait drag writes only the unsuffixed keys.
		assertEquals(false, prefs.contains("TOUCH_POINT_X_LAND"));
	}

	@Test
	public void dragInLandscapeSavesLandscapePlace()
	{
		// The landscape qualifier is set before create, so the service starts in landscape and
		// saves under the _LAND keys.
		RuntimeEnvironment.setQualifiers("+land");
		startService();
		int startX = place().x;

		drag();

		assertEquals(startX - 40, AppUtils.getPrefs(app).getInt("TOUCH_POINT_X_LAND", -1));
		assertEquals(150, AppUtils.getPrefs(app).getInt("TOUCH_POINT_Y_LAND", -1));
		assertEquals(false, AppUtils.getPrefs(app).contains("TOUCH_POINT_X"));
	}

	@Test
	public void fixedIconDoesNotMove()
	{
		// With the icon fixed, the drag leaves it at the default y of 100, and no TOUCH_POINT_X is
		// saved.
		AppUtils.setBoolean(app, "FIX_TOUCH_POINT_KEY", true);
		startService();
		int startX = place().x;

		drag();

		assertEquals(startX, place().x);
		assertEquals(100, place().y);
		assertNull(AppUtils.getPrefs(app).getAll().get("TOUCH_POINT_X"));
	}

	@Test
	public void rotationPlacesIconFromNewOrientation()
	{
		// Each orientation has its own stored place: portrait (10, 20) and landscape (30, 40).
		AppUtils.getPrefs(app).edit().putInt("TOUCH_POINT_X", 10).putInt("TOUCH_POINT_Y", 20).putInt("TOUCH_POINT_X_LAND", 30)
				.putInt("TOUCH_POINT_Y_LAND", 40).commit();
		ServiceController<PointService> controller = startService();
		assertEquals(10, place().x);

		RuntimeEnvironment.setQualifiers("+land");
		// The qualifier change alone is not enough here, so onConfigurationChanged is called by
		// hand with the new configuration.
		controller.get().onConfigurationChanged(app.getResources().getConfiguration());

		assertEquals(30, place().x);
		assertEquals(40, place().y);
	}
}
