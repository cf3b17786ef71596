/*
 * Robolectric tests of the point service. Starting it must post an ongoing foreground notification
 * that opens the launcher activity. Creating it must place the touch icon window from stored
 * preferences, or from defaults when none are stored. Destroying it must remove that window. Each
 * test builds its own service and checks the static PointService.touchIcon, so preferences are
 * written before create for onCreate to see them.
 */
package app.grid;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;

import com.weltedex.APPointActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives bitmaps real pixel data, which the getPixel colour checks below rely
 * on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTest extends AppTestBase
{
	@Test
	public void startPostsOngoingNotificationThatOpensTheApp()
	{
		// startCommand(0, 1) passes flags 0 and start id 1, so onStartCommand runs as well as
		// onCreate, and that is where the foreground notification is expected.
		ServiceController<PointService> controller = Robolectric.buildService(PointService.class).create().startCommand(0, 1);

		Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
		assertEquals(app.getString(ResourceIds.Strings.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(ResourceIds.Strings.click_to_open), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Masking keeps only the ongoing bit, so the check fails if that bit is missing, whatever
		// other flags are set.
		assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);
		// The content intent is a PendingIntent, and its shadow exposes the Intent it wraps, whose
		// component must be the launcher activity.
		assertEquals(APPointActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void touchIconFollowsSettingsAndPlaceAndRemovesItsWindowOnDestroy()
	{
		// commit writes synchronously, so the values are in place before create reads them: place
		// (40, 60), size 50, alpha 200 and red.
		AppUtils.getPrefs(app).edit().putInt("TOUCH_POINT_X", 40).putInt("TOUCH_POINT_Y", 60).putInt("TOUCH_POINT_SIZE_KEY", 50)
				.putInt("TOUCH_POINT_ALPHA_KEY", 200).putString("POINT_COLOR_KEY", "#ff0000").commit();

		// Only create runs here, so the icon must already be built and placed without any start
		// command.
		ServiceController<PointService> controller = Robolectric.buildService(PointService.class).create();

		WindowManager.LayoutParams params = (WindowManager.LayoutParams) PointService.touchIcon.getLayoutParams();
		assertEquals(40, params.x);
		assertEquals(60, params.y);
		assertEquals(View.VISIBLE, PointService.touchIcon.getVisibility());
		assertEquals(200, PointService.touchIcon.getImageAlpha());
		Bitmap icon = ((BitmapDrawable) PointService.touchIcon.getDrawable()).getBitmap();
		// The bitmap is the size in pixels plus 5, so 50 dp at the default density of 1 gives 50 +
		// 5 = 55.
		assertEquals(MiscUtils.dpToPx(app, 50) + 5, icon.getWidth());
		// The pixel sampled 3 px up and left of the centre must carry the fill colour, and
		// "#ff0000" parses to Color.RED.
		assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2 - 3, icon.getHeight() / 2 - 3));

		controller.destroy();
		// The window manager's shadow lists every view still added, so an empty list means destroy
		// removed the icon window.
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(android.content.Context.WINDOW_SERVICE));
		assertTrue(windows.getViews().isEmpty());
	}

	@Test
	public void touchIconStartsAtDefaultPlaceWithDefaultLook()
	{
		Robolectric.buildService(PointService.class).create();

		WindowManager.LayoutParams params = (WindowManager.LayoutParams) PointService.touchIcon.getLayoutParams();
		WindowManager windowManager = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
		// With nothing stored, the icon sits 20 px in from the right edge at y 100, with alpha 127
		// and colour #cccccc, which match the defaults SettingsTest expects.
		assertEquals(windowManager.getDefaultDisplay().getWidth() - 20, params.x);
		assertEquals(100, params.y);
		assertEquals(127, PointService.touchIcon.getImageAlpha());
		Bitmap icon = ((BitmapDrawable) PointService.touchIcon.getDrawable()).getBitmap();
		assertEquals(Color.parseColor("#cccccc"), icon.getPixel(icon.getWidth() / 2 - 3, icon.getHeight() / 2 - 3));
	}
}
