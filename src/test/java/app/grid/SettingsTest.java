/*
 * Robolectric tests of the settings screen. They cover which preferences exist, which defaults end
 * up in shared preferences and which entries the free build disables. They also check the changes
 * dialog, how setting changes reach a running PointService, where entry clicks lead, and whether
 * leaving the screen shows the overlay. open() builds a fresh activity and keeps its controller in
 * a field that click() and the lifecycle calls use, so open must come first.
 */
package app.grid;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.weltedex.FavoritePreferenceActivity;
import com.weltedex.SortActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase
{
	/**
	 * Holds the controller of the latest open(), and each open() replaces it.
	 */
	private ActivityController<FavoritePreferenceActivity> controller;

	private FavoritePreferenceActivity open()
	{
		controller = Robolectric.buildActivity(FavoritePreferenceActivity.class).setup();
		return controller.get();
	}

	/**
	 * Calls the preference's click listener directly, without a list row. It returns the next
	 * activity the shadow application recorded, which is null if the click started none, and
	 * reading it removes it from that queue.
	 */
	private Intent click(String key)
	{
		Preference preference = controller.get().findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void screenHoldsEverySettingWithDefaultsAndDisablesProEntries()
	{
		FavoritePreferenceActivity activity = open();

		// Every one of these keys must have a preference on the screen.
		for (String key : new String[] { "mainCat", "buyPref", "LAST_CHANGES", "MORE_APPS", "CUSTOM_POINT_CHOOSER_KEY", "SORT_APPS_KEY", "SORT_GAMES_KEY",
				"SORT_TOOLS_KEY", "extended", "POINT_COLOR_KEY", "TOUCH_POINT_SIZE_KEY", "TOUCH_POINT_ALPHA_KEY", "GUI_SIZE_KEY" })
		{
			assertNotNull(key, activity.findPreference(key));
		}
		// These two keys must have no preference, yet NOTIFICATION_BAR_ICON_KEY still gets a
		// stored default below.
		assertNull(activity.findPreference("UNINSTALL"));
		assertNull(activity.findPreference("NOTIFICATION_BAR_ICON_KEY"));
		Map<String, ?> prefs = AppUtils.getPrefs(app).getAll();
		// Value types matter, since assertEquals uses equals: GUI_SIZE_KEY must be the String
		// "300", while the two touch point keys must be Integers 30 and 127.
		Object[][] defaults = { { "AUTOSTART_KEY", true }, { "PERMANENT_TOUCH_ICON_KEY", true }, { "WARNING_TOUCH_POINT_HIDDEN_KEY", true },
				{ "NOTIFICATION_BAR_ICON_KEY", true }, { "FIX_TOUCH_POINT_KEY", false }, { "BIG_APP_ICONS_KEY", false },
				{ "CUSTOM_SORT_APPS_ENABLED_KEY", false }, { "CUSTOM_TOUCH_ICON_KEY", false }, { "POINT_COLOR_KEY", "#cccccc" },
				{ "GUI_COLOR_KEY", "#ffffff" }, { "GUI_BORDER_COLOR_KEY", "#8033B5E5" }, { "GUI_SIZE_KEY", "300" }, { "TOUCH_POINT_SIZE_KEY", 30 },
				{ "TOUCH_POINT_ALPHA_KEY", 127 } };
		for (Object[] entry : defaults)
		{
			assertEquals(entry[0].toString(), entry[1], prefs.get(entry[0]));
		}
		// In the free build each pro entry is disabled, and its summary ends with the
		// onlyInProVersion text.
		for (String key : new String[] { "CUSTOM_TOUCH_ICON_KEY", "BIG_APP_ICONS_KEY", "CUSTOM_SORT_APPS_ENABLED_KEY", "GUI_BORDER_COLOR_KEY" })
		{
			assertFalse(key, activity.findPreference(key).isEnabled());
			assertTrue(activity.findPreference(key).getSummary().toString().endsWith(app.getString(ResourceIds.Strings.onlyInProVersion)));
		}
		// The set keeps only distinct results, so 27 means the border colour entry values map to
		// 27 different ints.
		Set<Integer> borders = new HashSet<Integer>();
		CharSequence[] colours = ((ListPreference) activity.findPreference("GUI_BORDER_COLOR_KEY")).getEntryValues();
		for (CharSequence colour : colours)
		{
			borders.add(AppUtils.borderDrawableFor(Color.parseColor(colour.toString())));
		}
		assertEquals(27, borders.size());
		// Setup must also have shown the ad view and filled the preference list with rows.
		assertTrue(activity.findViewById(ResourceIds.Ids.adView) instanceof AdView);
		assertTrue(activity.getListView().getChildCount() > 0);
	}

	@Test
	public void changesDialogShowsOnceForVersionAndOnRequest()
	{
		open();
		// The first open shows the changes dialog, with text for Version 1.0.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Version 1.0"));

		// reset clears the record of the latest dialog, so the second open can be checked for
		// showing none.
		ShadowDialog.reset();
		open();
		assertNull(ShadowDialog.getLatestDialog());

		// The LAST_CHANGES entry shows the dialog again on request.
		click("LAST_CHANGES");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void changedSettingsRedrawTouchIcon()
	{
		// The service is created first so that touchIcon exists, and with the settings screen open
		// the icon must be GONE.
		Robolectric.buildService(PointService.class).create();
		open();
		assertEquals(View.GONE, PointService.touchIcon.getVisibility());

		// A committed change while the screen is open makes the icon visible and redraws it 60 + 5
		// = 65 px wide at density 1.
		AppUtils.getPrefs(app).edit().putInt("TOUCH_POINT_SIZE_KEY", 60).commit();
		assertEquals(View.VISIBLE, PointService.touchIcon.getVisibility());
		assertEquals(65, ((BitmapDrawable) PointService.touchIcon.getDrawable()).getBitmap().getWidth());

		// Turning PERMANENT_TOUCH_ICON_KEY off hides the icon again.
		AppUtils.setBoolean(app, "PERMANENT_TOUCH_ICON_KEY", false);
		assertEquals(View.GONE, PointService.touchIcon.getVisibility());

		// Started services are cleared first, so the next one recorded must come from turning the
		// notification icon setting off.
		shadowOf(app).clearStartedServices();
		AppUtils.setBoolean(app, "NOTIFICATION_BAR_ICON_KEY", false);
		assertEquals(PointService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void entriesOpenStoreMoreAppsAndSortScreens()
	{
		open();

		// The buy entry opens a Play Store address, and the more-apps entry picks its Amazon host
		// from the default locale.
		assertEquals("play.google.com", click("buyPref").getData().getHost());
		assertEquals("www.amazon.com", click("MORE_APPS").getData().getHost());
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		assertEquals("www.amazon.de", click("MORE_APPS").getData().getHost());
		// Puts back the locale that the German case changed.
		Locale.setDefault(locale);

		// Each pair is a sort entry key and the ENABLED_STATE extra its SortActivity intent must
		// carry.
		String[][] sorts = { { "SORT_APPS_KEY", "APP_ENABLED_STATE" }, { "SORT_GAMES_KEY", "GAMES_ENABLED_STATE" }, { "SORT_TOOLS_KEY", "TOOLS_ENABLED_STATE" } };
		for (String[] sort : sorts)
		{
			Intent intent = click(sort[0]);
			assertEquals(SortActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(sort[1], intent.getStringExtra("ENABLED_STATE"));
		}
	}

	@Test
	public void leavingShowsOverlayUnlessAnotherScreenOpened()
	{
		open();
		// Leaving the settings screen on its own must show the overlay.
		controller.pause().stop();
		assertNotNull(PointService.overlayView);

		// Clears the static overlayView, so the second case starts with no overlay.
		PointService.hideOverlay(app);
		open();
		// Opening the sort screen first means leaving settings must not show the overlay.
		click("SORT_APPS_KEY");
		controller.pause().stop();
		assertNull(PointService.overlayView);
	}
}
