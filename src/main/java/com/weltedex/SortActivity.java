/*
 * Shows the packages of one enabled-state list as a draggable icon grid whose order the user can
 * change, where tapping an icon removes it. The packages list is kept in step with the grid: each
 * rearrange or tap applies the same change to it by index. Icons are built in an AsyncTask and
 * added to the grid in list order. On stop, pro users have the order saved as a '#'-separated
 * package string and custom sorting switched on, and the overlay is shown in every case.
 */
package com.weltedex;

import android.app.Activity;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.animoto.android.views.DraggableGridView;

import java.util.ArrayList;
import java.util.List;

import app.grid.AppsPagerAdapter;
import app.grid.Callback;
import app.grid.ResourceIds.Dimens;
import app.grid.ResourceIds.Ids;
import app.grid.ResourceIds.Layouts;
import app.grid.ResourceIds.Strings;

import static app.grid.AppUtils.customSortKey;
import static app.grid.AppUtils.getPrefs;
import static app.grid.AppUtils.useBigIcons;
import static app.grid.MiscUtils.dpToPx;
import static app.grid.ProVersionCheck.isProVersion;
import static com.weltedex.core.PointService.showOverlay;
import static com.weltedex.core.PointService.updateTouchIcon;

public class SortActivity extends Activity {
	private List<PackageInfo> packages;
	private String enabledStateKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.sort_apps);

		// ENABLED_STATE must be supplied; it picks the packages to load and the key the order is
		// saved under.
		enabledStateKey = getIntent().getExtras().getString("ENABLED_STATE");
		packages = AppsPagerAdapter.getSortedPackages(enabledStateKey, this);

		final DraggableGridView gridView = (DraggableGridView) findViewById(Ids.image_grid_view);
		gridView.setOnRearrangeListener(new Callback() {
			@Override
			public void notifyChanged(int oldPosition, int newPosition) {
				// Mirrors the drag on the list: inserting at newPosition after the removal keeps grid
				// and list in the same order.
				PackageInfo moved = packages.remove(oldPosition);
				packages.add(newPosition, moved);
			}
		});
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// View and list entry are removed at the same index, so later drags still map grid
				// positions onto the list.
				gridView.removeViewAt(position);
				packages.remove(position);
			}
		});

		// Icon views are built off the main thread in list order, so each icon's grid index equals
		// its list index once onPostExecute adds them.
		new AsyncTask<Void, Void, List<ImageView>>() {
			@Override
			protected List<ImageView> doInBackground(Void... params) {
				List<ImageView> result = new ArrayList<ImageView>();

				for (PackageInfo packageInfo : packages) {
					ImageView image = new ImageView(getApplicationContext());
					image.setImageDrawable(packageInfo.applicationInfo.loadIcon(getPackageManager()));
					Resources resources = getResources();
					// Size comes from the large or small dimensions depending on useBigIcons, with
					// 4 dp of padding on every side.
					image.setLayoutParams(useBigIcons(SortActivity.this) ? new AbsListView.LayoutParams(
							(int) resources.getDimension(Dimens.width_large),
							(int) resources.getDimension(Dimens.height_large))
							: new AbsListView.LayoutParams((int) resources
									.getDimension(Dimens.width_small),
									(int) resources.getDimension(Dimens.height_small)));
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					int padding = dpToPx(SortActivity.this, 4);
					image.setPadding(padding, padding, padding, padding);
					result.add(image);
				}
				return result;
			}

			protected void onPostExecute(List<ImageView> result) {
				addIcons(result);
			}

			protected void addIcons(List<ImageView> result) {
				for (ImageView imageView : result) {
					gridView.addView(imageView);
				}
			}
		}.execute();

		if (!isProVersion(this)) {
			// Non-pro users can still rearrange here, but onStop saves nothing for them.
			Toast.makeText(this, Strings.onlyInProVersion, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onResume() {
		updateTouchIcon(this, false, false);
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (isProVersion(this)) {
			Editor edit = getPrefs(this).edit();
			edit.putBoolean("CUSTOM_SORT_APPS_ENABLED_KEY", true);
			// Names are joined with '#' and the trailing separator is cut off: packages a.b and
			// c.d give "a.b#c.d".
			StringBuilder packageNames = new StringBuilder();
			for (PackageInfo info : packages) {
				packageNames.append(info.packageName + "#");
			}
			// With an empty list nothing is committed, not even the enabled flag, so a previously
			// saved order stays in place.
			if (packageNames.length() > 0) {
				edit.putString(customSortKey(enabledStateKey),
						packageNames.substring(0, packageNames.length() - 1));
				edit.commit();
			}
		}
		showOverlay(getApplicationContext());
		super.onStop();
	}

}
