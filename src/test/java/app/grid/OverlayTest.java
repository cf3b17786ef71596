/*
 * Checks the floating overlay that PointService.showOverlay attaches, finding views in
 * PointService.overlayView by id. After attaching, show idles the main looper so work posted to it
 * has run before any check. resIdOf reports which drawable resource a view was given. The tests
 * expect saved page, size and colour settings to be applied, and a light border to switch to holo
 * light icons. Back and outside taps must close the overlay, the mail package must be enabled only
 * on the first show, and the add button must open ManageAppsActivity or refuse on the games page.
 */
package app.grid;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.FixedTabsView;
import com.astuetz.viewpager.extensions.ViewPagerTabButton;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.weltedex.ManageAppsActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OverlayTest extends AppTestBase
{
	private static View find(int id)
	{
		return PointService.overlayView.findViewById(id);
	}

	private void show()
	{
		PointService.showOverlay(app);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static int resIdOf(android.graphics.drawable.Drawable drawable)
	{
		// This reads the resource id that the shadow recorded when the drawable was loaded from
		// resources.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void overlayShowsTimePagesTabsAndSettingsColours() throws Exception
	{
		// Page 2 and a black GUI colour are stored before showing, so the overlay must start on
		// page 2 with a black page background.
		AppUtils.getPrefs(app).edit().putInt("CURRENT_VIEW_INDEX_KEY", 2).putString("GUI_COLOR_KEY", "#000000").commit();

		show();

		// parse throws, failing the test, unless the title holds a time in AppUtils.timeFormat.
		AppUtils.timeFormat.parse(((TextView) find(ResourceIds.Ids.app_name)).getText().toString());
		JazzyViewPager pager = (JazzyViewPager) find(ResourceIds.Ids.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		// The pager height must equal the GUI size that AppUtils derives from the settings.
		assertEquals(AppUtils.getGuiSize(app), pager.getLayoutParams().height);
		GridView page = (GridView) pager.findViewFromObject(2);
		assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());

		FixedTabsView tabs = (FixedTabsView) find(ResourceIds.Ids.fixed_icon_tabs);
		assertEquals(4, tabs.getChildCount());
		// The tab of the stored page starts selected.
		assertTrue(tabs.getChildAt(2).isSelected());
		ViewPagerTabButton firstTab = (ViewPagerTabButton) tabs.getChildAt(0);
		assertEquals(ResourceIds.Drawables.ic_action_star_10, resIdOf(firstTab.getCompoundDrawables()[1]));
		assertEquals(ResourceIds.Drawables.widget_border_holo_semi_trans_solid, resIdOf(find(ResourceIds.Ids.popup_layout).getBackground()));

		// A tab click moves the pager, and the tab selection follows.
		tabs.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(3).isSelected());
	}

	@Test
	public void lightBorderGetsHoloLightIconsAndGreyText()
	{
		AppUtils.getPrefs(app).edit().putString("GUI_BORDER_COLOR_KEY", "#ffffff").commit();

		show();

		// A white border gives grey title text and the holo light icons.
		assertEquals(Color.GRAY, ((TextView) find(ResourceIds.Ids.app_name)).getCurrentTextColor());
		assertEquals(ResourceIds.Drawables.ic_action_add_holo_light, resIdOf(((ImageButton) find(ResourceIds.Ids.add)).getDrawable()));
		assertEquals(ResourceIds.Drawables.ic_action_overflow_holo_light, resIdOf(((ImageButton) find(ResourceIds.Ids.settings)).getDrawable()));
		ViewPagerTabButton tab = (ViewPagerTabButton) ((FixedTabsView) find(ResourceIds.Ids.fixed_icon_tabs)).getChildAt(1);
		assertEquals(ResourceIds.Drawables.ic_action_joypad_holo_light, resIdOf(tab.getCompoundDrawables()[1]));
		assertEquals(ResourceIds.Drawables.widget_border_white_solid, resIdOf(find(ResourceIds.Ids.popup_layout).getBackground()));
	}

	@Test
	public void backKeyClosesOverlayAndSavesPage()
	{
		show();
		((JazzyViewPager) find(ResourceIds.Ids.pager)).setCurrentItem(3);
		View root = PointService.overlayView;

		// The down event alone must not close the overlay; closing happens on the up event.
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(root.isAttachedToWindow());
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		// overlayView is cleared at once, but the view leaves the window only after the main
		// looper runs.
		assertNull(PointService.overlayView);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(!root.isAttachedToWindow());
		// The page showing at close, 3, is saved as the start page for the next show.
		assertEquals(3, AppUtils.getPrefs(app).getInt("CURRENT_VIEW_INDEX_KEY", -1));
	}

	@Test
	public void tapOutsidePopupClosesOverlay()
	{
		show();
		// A tap on the popup itself keeps the overlay open; a tap on the surrounding page view
		// closes it.
		find(ResourceIds.Ids.popup_layout).performClick();
		assertTrue(PointService.overlayView != null);

		find(ResourceIds.Ids.page).performClick();

		assertNull(PointService.overlayView);
	}

	@Test
	public void firstStartEnablesMailEntryOnce()
	{
		String mailKey = AppUtils.genericKey("com.google.android.gm", "APP_ENABLED_STATE");

		show();
		// The first show enables the entry for this package in the app list.
		assertTrue(AppUtils.getPrefs(app).getBoolean(mailKey, false));

		// After it is turned off, a second show must not turn it back on, so this first-start step
		// runs only once.
		AppUtils.setBoolean(app, mailKey, false);
		show();
		assertEquals(false, AppUtils.getPrefs(app).getBoolean(mailKey, true));
	}

	@Test
	public void addButtonOpensManageAppsForAppAndTogglePages()
	{
		show();
		((JazzyViewPager) find(ResourceIds.Ids.pager)).setCurrentItem(3);

		// From page 3, add opens the manage screen with APP_ENABLED_STATE as the type, and the
		// overlay closes.
		find(ResourceIds.Ids.add).performClick();

		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ManageAppsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("APP_ENABLED_STATE", intent.getStringExtra("TYPE"));
		assertNull(PointService.overlayView);
	}

	@Test
	public void addButtonOnGamesPageIsProOnly()
	{
		show();
		((JazzyViewPager) find(ResourceIds.Ids.pager)).setCurrentItem(1);

		find(ResourceIds.Ids.add).performClick();

		// On page 1, add shows the pro-only toast, starts nothing and leaves the overlay open.
		assertEquals(app.getString(ResourceIds.Strings.onlyInProVersion), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(PointService.overlayView != null);
	}
}
