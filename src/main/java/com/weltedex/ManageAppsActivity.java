/*
 * Lets the user tick which installed packages belong to the list named by the TYPE extra, storing
 * one Boolean preference per package under genericKey(packageName, listType). onCreate wires the
 * search box and caches this list's stored states in enabledStates; each onResume reloads all
 * installed packages on a worker thread, sorts them by label and posts updateListRunnable through
 * the handler made in onStart. The search box swaps in a filtered adapter, and clicks read the
 * package from whichever adapter is current. Non-pro users are capped at four enabled entries and
 * see a banner ad.
 */
package com.weltedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.grid.ResourceIds.Ids;
import app.grid.ResourceIds.Layouts;
import app.grid.ResourceIds.Strings;

import static app.grid.AppUtils.createAdView;
import static app.grid.AppUtils.genericKey;
import static app.grid.AppUtils.getPrefs;
import static app.grid.AppUtils.setBoolean;
import static app.grid.AppUtils.sortByLabel;
import static app.grid.MiscUtils.asText;
import static app.grid.MiscUtils.isNullOrEmpty;
import static app.grid.ProVersionCheck.isProVersion;
import static com.weltedex.core.PointService.showOverlay;
import static com.weltedex.core.PointService.updateTouchIcon;

public class ManageAppsActivity extends Activity implements OnItemClickListener {
	ProgressDialog progressDialog;
	ListView appList;

	Handler handler;
	AppListAdapter adapter;
	/**
	 * Full sorted list from the last load; the search filter reads it and does nothing while it is
	 * null or empty.
	 */
	protected List<PackageInfo> installedPackages;
	protected String listType;
	/**
	 * Cache of this list's stored states keyed by full preference key; onItemClick updates it
	 * together with the preference, and getView reads it for the check marks.
	 */
	HashMap<String, Boolean> enabledStates = new HashMap<String, Boolean>();

	/**
	 * Posted to the main thread by loadApps once the sorted adapter exists; it installs the
	 * adapter, reapplies any search text and closes the progress dialog.
	 */
	protected Runnable updateListRunnable = new Runnable() {
		public void run() {
			setProgressBarIndeterminateVisibility(false);
			appList.post(new Runnable() {
				public void run() {
					appList.setAdapter(adapter);
					appList.setItemsCanFocus(false);
					// A search typed before the reload filters the new list too.
					EditText searchBox = (EditText) findViewById(Ids.search);
					if (searchBox.length() > 0) {
						searchBox.setText(searchBox.getText().toString());
						searchBox.setSelection(searchBox.length());
					}
				}
			});
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * Runs on every onResume and rebuilds the label-sorted list on a background thread.
	 */
	private void loadApps() {
		setProgressBarIndeterminateVisibility(true);
		// The dialog opened here is dismissed by updateListRunnable.
		progressDialog = ProgressDialog.show(this, "", "Please wait");

		Thread t = new Thread(new Runnable() {
			public void run() {
				PackageManager pm = getPackageManager();
				// The field is replaced on each load, so a search run afterwards filters the
				// latest packages.
				installedPackages = getBaseContext().getPackageManager()
						.getInstalledPackages(0);

				try {
					sortByLabel(pm, installedPackages);
					adapter = new AppListAdapter(ManageAppsActivity.this,
							installedPackages);
					// handler is created in onStart, which runs before onResume calls this method,
					// so it is set by the time the worker posts.
					handler.post(updateListRunnable);
				} catch (Exception e) {

				}
			}
		});
		t.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TYPE names the list and goes into every preference key built here, so all reads and
		// writes stay inside that list.
		listType = getIntent().getStringExtra("TYPE");
		setContentView(Layouts.manage_apps);

		final EditText searchBox = (EditText) findViewById(Ids.search);
		searchBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filtering waits until the packages are loaded. The length check and the match
				// both use the trimmed text, so "go " finds the label "Go".
				if (!isNullOrEmpty(installedPackages)) {
					String searchText = searchBox.getText().toString().toLowerCase().trim();
					int nrChars = searchText.length();
					List<PackageInfo> filteredPackages = new ArrayList<PackageInfo>();
					for (PackageInfo packageInfo : installedPackages) {
						String label = packageInfo.applicationInfo.loadLabel(
								getPackageManager()).toString();
						if (nrChars <= label.length()
								&& label.toLowerCase().contains(searchText)) {
							filteredPackages.add(packageInfo);
						}
					}
					adapter = new AppListAdapter(ManageAppsActivity.this,
							filteredPackages);
					appList.setAdapter(adapter);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		appList = (ListView) findViewById(Ids.listview_apps);
		appList.setOnItemClickListener(this);

		loadEnabledStates();

		if (!isProVersion(this)) {
			View adView = createAdView(this);
            ((LinearLayout) findViewById(Ids.manageLayout)).addView(adView, 0);
		}

	}

	private void loadEnabledStates() {
		// The key built for an empty package name serves as a prefix, so every stored key of this
		// list type matches; each matching value must be a Boolean, since the cast throws
		// otherwise.
		String keyToMatch = genericKey("", listType);

		SharedPreferences prefs = getPrefs(this);
		Map<String, ?> all = prefs.getAll();
		for (String key : all.keySet()) {
			if (key.startsWith(keyToMatch)) {
				enabledStates.put(key, (Boolean) all.get(key));
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// Position indexes adapter.packages, the list now shown, so a click while filtered toggles
		// the right package.
		String fullKey = genericKey(adapter.packages.get(position).packageName,
				listType);
		Boolean enabled = enabledStates.get(fullKey);
		// A package with no stored state counts as disabled, so the first tap enables it.
		if (enabled == null) {
			enabled = Boolean.FALSE;
		}
		boolean newValue = !enabled;

		// Only enabling is limited: counting the true values in enabledStates, a non-pro user with
		// exactly four enabled gets the buy message and no change, while disabling always goes
		// through.
		if (newValue && !isProVersion(this)) {
			int nrOfEnabled = 0;
			for (Boolean curEnabled : enabledStates.values()) {
				if (curEnabled != null && curEnabled) {
					nrOfEnabled++;
				}
			}

			if (nrOfEnabled == 4) {
				Toast.makeText(getApplicationContext(),
						getText(Strings.buying_version), Toast.LENGTH_LONG)
						.show();
				return;
			}
		}

		enabledStates.put(fullKey, newValue);
		// Cache and stored preference change together; notifyDataSetChanged then redraws the check
		// marks from the cache.
		setBoolean(this, fullKey, newValue);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateTouchIcon(this, false, false);
		loadApps();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving this screen brings the overlay back.
		showOverlay(getApplicationContext());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Created here so that loadApps, called from onResume, has a main-thread handler to post
		// to.
		handler = new Handler();
	}

	/**
	 * Rows show icon, label and a check mark taken from enabledStates for the current list type.
	 */
	class AppListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		List<PackageInfo> packages;

		public AppListAdapter(Context ctx, List<PackageInfo> packages) {
			inflater = LayoutInflater.from(ctx);
			this.packages = packages;
		}

		public int getCount() {
			return packages.size();
		}

		/**
		 * Returns the position, not the package; callers read packages directly.
		 */
		public Object getItem(int i) {
			return i;
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			AppViewHolder holder;
			// Rows are recycled: a view is inflated and its holder stored as tag only when
			// convertView is null.
			if (convertView == null) {
				convertView = inflater.inflate(
						Layouts.list_checktext_view, null);
				holder = new AppViewHolder();

				holder.icon = (ImageView) convertView
						.findViewById(Ids.checktv_image);
				holder.title = (CheckedTextView) convertView
						.findViewById(Ids.checktv_title);
				convertView.setTag(holder);
			} else {
				holder = (AppViewHolder) convertView.getTag();
			}

			ApplicationInfo appInfo = packages.get(position).applicationInfo;
			holder.icon.setImageDrawable(appInfo
					.loadIcon(getPackageManager()));
			holder.title.setText(asText(appInfo.loadLabel(getPackageManager())));

			Boolean enabled = enabledStates.get(genericKey(
					appInfo.packageName, listType));
			if (enabled != null && enabled) {
				holder.title.setChecked(true);
			} else {
				holder.title.setChecked(false);
			}

			return convertView;
		}
	}

	class AppViewHolder {
		ImageView icon;
		CheckedTextView title;
	}
}
