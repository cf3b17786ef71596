/*
 * Checks the launcher entry. The app's launch intent must resolve to APPointActivity. Running it
 * must start PointService, attach an overlay whose pager has four pages, and finish the activity.
 */
package app.grid;

import android.content.Intent;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.weltedex.APPointActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase
{
	@Test
	public void launcherStartsServiceShowsOverlayAndFinishes()
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(APPointActivity.class.getName(), launch.getComponent().getClassName());

		ActivityController<APPointActivity> controller = Robolectric.buildActivity(APPointActivity.class, launch).setup();

		// The activity must already be finishing once setup returns.
		assertTrue(controller.get().isFinishing());
		assertEquals(PointService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		JazzyViewPager pager = (JazzyViewPager) PointService.overlayView.findViewById(ResourceIds.Ids.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(PointService.overlayView.isAttachedToWindow());
	}
}
