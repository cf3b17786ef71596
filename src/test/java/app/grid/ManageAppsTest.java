/*
 * Drives ManageAppsActivity with a TYPE extra naming the list, and reads its rows back as
 * CheckedTextView titles. open waits for the list adapter to appear, because the apps load off the
 * main thread. tap clicks a row found by its label, so positions follow whatever order the adapter
 * gives. The tests expect labels in order with check marks, filtering by trimmed search text, and
 * toggles stored only for the chosen list. They also expect a fifth app to be refused and the
 * overlay to return when the screen stops.
 */
package app.grid;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.weltedex.ManageAppsActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManageAppsTest extends AppTestBase
{
	private ActivityController<ManageAppsActivity> controller;
	private ListView list;

	private void open(String type) throws InterruptedException
	{
		controller = Robolectric.buildActivity(ManageAppsActivity.class, new Intent(app, ManageAppsActivity.class).putExtra("TYPE", type)).setup();
		list = (ListView) controller.get().findViewById(ResourceIds.Ids.listview_apps);
		// The apps load on a thread of their own, which hands the list to the main thread.
		for (int i = 0; i < 500 && list.getAdapter() == null; i++)
		{
			// Up to 500 rounds of 10 ms, about 5 seconds. Each round runs the tasks posted to the
			// main looper, which is where the adapter gets set.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private CheckedTextView row(int position)
	{
		// Each call builds a fresh row view, so its state comes from the adapter data and not from
		// a recycled view.
		return (CheckedTextView) list.getAdapter().getView(position, null, list).findViewById(ResourceIds.Ids.checktv_title);
	}

	private List<String> labels()
	{
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			labels.add(row(i).getText().toString());
		}
		return labels;
	}

	private int positionOf(String label)
	{
		return labels().indexOf(label);
	}

	private void tap(String label)
	{
		int position = positionOf(label);
		// The row view is null here, so only the position and the id, which equals it, reach the
		// item click listener.
		list.performItemClick(null, position, position);
	}

	@Test
	public void listsInstalledAppsByLabelWithCheckMarksAndBanner() throws Exception
	{
		install("org.zeta", "Zeta", true);
		install("org.alpha", "Alpha", true);
		enable("org.zeta", "APP_ENABLED_STATE");

		open("APP_ENABLED_STATE");

		List<String> labels = labels();
		assertTrue(labels.indexOf("Alpha") >= 0);
		assertTrue(labels.indexOf("Alpha") < labels.indexOf("Zeta"));
		assertTrue(row(positionOf("Zeta")).isChecked());
		assertFalse(row(positionOf("Alpha")).isChecked());
		// Row 0's icon must be set, whichever app sorts first.
		assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(ResourceIds.Ids.checktv_image)).getDrawable());
		// The ad banner is expected as the first child of the layout.
		assertTrue(((LinearLayout) controller.get().findViewById(ResourceIds.Ids.manageLayout)).getChildAt(0) instanceof AdView);
		assertTrue(list.getChildCount() > 0);
	}

	@Test
	public void searchFiltersByTrimmedText() throws Exception
	{
		install("org.go", "Go", true);
		install("org.google", "Google", true);
		install("org.alpha", "Alpha", true);
		open("APP_ENABLED_STATE");

		((EditText) controller.get().findViewById(ResourceIds.Ids.search)).setText("go ");

		// "go " with a trailing space still matches Go and Google, so the search text is trimmed
		// before matching; Alpha is filtered out.
		assertTrue(labels().contains("Go"));
		assertTrue(labels().contains("Google"));
		assertFalse(labels().contains("Alpha"));
	}

	@Test
	public void tapTogglesAppInTheListType() throws Exception
	{
		install("org.alpha", "Alpha", true);
		open("TOOLS_ENABLED_STATE");
		// Keys combine package and list, so the TOOLS_ENABLED_STATE flag is separate from the
		// APP_ENABLED_STATE one.
		String key = AppUtils.genericKey("org.alpha", "TOOLS_ENABLED_STATE");

		tap("Alpha");
		assertTrue(AppUtils.getPrefs(app).getBoolean(key, false));
		assertTrue(row(positionOf("Alpha")).isChecked());
		// contains, not getBoolean: the other list must not get even a false entry.
		assertFalse(AppUtils.getPrefs(app).contains(AppUtils.genericKey("org.alpha", "APP_ENABLED_STATE")));

		tap("Alpha");
		// The default here is true, so the check passes only if false was actually stored.
		assertFalse(AppUtils.getPrefs(app).getBoolean(key, true));
		assertFalse(row(positionOf("Alpha")).isChecked());
	}

	@Test
	public void fifthAppIsRefusedInFreeBuild() throws Exception
	{
		for (String name : new String[] { "One", "Two", "Three", "Four", "Five" })
		{
			install("org." + name.toLowerCase(), name, true);
		}
		for (String name : new String[] { "one", "two", "three", "four" })
		{
			// Four enabled apps fill the list.
			enable("org." + name, "APP_ENABLED_STATE");
		}
		open("APP_ENABLED_STATE");

		tap("Five");

		// Refused: a toast with the buying message, and no flag written at all.
		assertEquals(app.getString(ResourceIds.Strings.buying_version), ShadowToast.getTextOfLatestToast());
		assertFalse(AppUtils.getPrefs(app).contains(AppUtils.genericKey("org.five", "APP_ENABLED_STATE")));

		// Tapping One turns it off and frees a place, so Five can then be enabled.
		tap("One");
		tap("Five");
		assertTrue(AppUtils.getPrefs(app).getBoolean(AppUtils.genericKey("org.five", "APP_ENABLED_STATE"), false));
	}

	@Test
	public void leavingShowsOverlay() throws Exception
	{
		open("APP_ENABLED_STATE");

		// Pausing and then stopping the screen must bring the overlay back.
		controller.pause().stop();

		assertNotNull(PointService.overlayView);
	}
}
