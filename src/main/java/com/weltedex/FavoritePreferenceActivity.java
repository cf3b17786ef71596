/*
 * Settings screen for the touch point overlay, built from a preference XML whose entries get click
 * handlers, pro-only gating and per-version removals in onCreate. Picking a custom point image
 * runs as two chained results: request 1 copies the chosen image into a private temp file and
 * starts the crop screen, and request 2 turns the cropped file into a circle, stores its bytes and
 * caches the bitmap. Preference changes reach the overlay through onSharedPreferenceChanged, which
 * is registered in onCreate and unregistered in onDestroy. The static showOverlayOnStop flag
 * decides whether leaving the screen brings the overlay back or only refreshes its icon.
 */
package com.weltedex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.Log;

import com.weltedex.core.PointService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.grid.AppUtils;
import app.grid.BinaryStore;
import app.grid.ChangesDialog;
import app.grid.ResourceIds.Ids;
import app.grid.ResourceIds.Layouts;
import app.grid.ResourceIds.Strings;
import app.grid.ResourceIds.Xmls;

import static app.grid.AppUtils.getPrefs;
import static app.grid.AppUtils.handleAdmobRequest;
import static app.grid.AppUtils.openSortActivity;
import static app.grid.MiscUtils.copyStream;
import static app.grid.MiscUtils.cropCircle;
import static app.grid.MiscUtils.isEqual;
import static app.grid.MiscUtils.isGermanLocale;
import static app.grid.MiscUtils.isOneOf;
import static app.grid.MiscUtils.toBytes;
import static app.grid.ProVersionCheck.isProVersion;
import static com.weltedex.core.PointService.hideOverlay;
import static com.weltedex.core.PointService.showOverlay;
import static com.weltedex.core.PointService.updateTouchIcon;

public class FavoritePreferenceActivity extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {
	/**
	 * Static, so every instance shares it. onStop shows the overlay when it is true and only
	 * refreshes the touch icon when it is false, then sets it back to true. Handlers that open
	 * another screen, and the crop step, clear it first.
	 */
	private static boolean showOverlayOnStop = true;
	/**
	 * Created only for non-pro users; onAdClosed clears it, which is why onAdLoaded checks for
	 * null before showing.
	 */
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Non-pro users get an interstitial that shows itself as soon as it has loaded, plus a
		// banner, and the ad layout is set before addPreferencesFromResource runs.
		if (!isProVersion(this)) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}

				}

				@Override
				public void onAdClosed() {
					interstitialAd = null;
				}

			});

	        AdRequest adRequest = new AdRequest.Builder().build();
	        interstitialAd.loadAd(adRequest);

			setContentView(Layouts.adslayout);
			handleAdmobRequest(findViewById(Ids.adView));
		}

		addPreferencesFromResource(Xmls.preferences);

		// LAST_CHANGES must exist in the preference XML, as the result is used unchecked; the
		// click opens the changes dialog and returns false, leaving default handling in place.
		Preference pref = findPreference("LAST_CHANGES");

		pref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				new ChangesDialog(FavoritePreferenceActivity.this).create()
						.show();
				return false;
			}
		});

		Preference uninstallPreference = findPreference("UNINSTALL");
		PreferenceCategory mainCategory = (PreferenceCategory) findPreference("mainCat");

		// Pro users lose the buy entry; non-pro users lose the uninstall entry from the extended
		// category, while buyPref opens the developer's store page in a new task and keeps the
		// overlay from showing when this screen stops.
		boolean isPro = isProVersion(this);
		if (isPro) {
			if (mainCategory != null) {
				Preference buyPref = findPreference("buyPref");
				if (buyPref != null) {
					mainCategory.removePreference(buyPref);
				}
			}
		} else {
			uninstallPreference.setTitle("");
			PreferenceCategory extendedCategory = (PreferenceCategory) findPreference("extended");
			if (extendedCategory != null) {
				extendedCategory.removePreference(uninstallPreference);
			}

			Preference buyPref = findPreference("buyPref");
			if (buyPref != null) {
				buyPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						
						startActivity(intent);
						showOverlayOnStop = false;
						return true;
					}
				});
			}
		}

		// From API 18 on, the status bar icon option is removed from the screen and its value
		// forced to true, committed synchronously so the stored value is in place before onCreate
		// goes on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			PreferenceCategory extendedCategory = (PreferenceCategory) findPreference("extended");
			Preference statusbarIconPreference = findPreference("NOTIFICATION_BAR_ICON_KEY");
			if (extendedCategory != null && statusbarIconPreference != null) {
				extendedCategory.removePreference(statusbarIconPreference);

				Editor edit = getPrefs(this).edit();
				edit.putBoolean("NOTIFICATION_BAR_ICON_KEY", true);
				edit.commit();
			}
		}

		// The listener is attached even where the entry was removed above, so it can only fire for
		// pro users; it opens the system uninstall dialog for this package and hides the overlay.
		uninstallPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(Intent.ACTION_DELETE);
				intent.setData(Uri.parse("package:" + getPackageName()));
				startActivity(intent);

				hideOverlay(getApplicationContext());

				return true;
			}
		});

		Preference customPointChooser = findPreference("CUSTOM_POINT_CHOOSER_KEY");
		customPointChooser.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Cleared before the picker opens, because the picker stops this screen and onStop
				// would otherwise show the overlay.
				showOverlayOnStop = false;
				pickPhoto();
				return true;
			}
		});

		// Each of these keys must exist in the XML, since findPreference's result is used without
		// a null check; non-pro users see them disabled, with the pro-only note added on a new
		// line of their summary.
		if (!isPro) {
			String[] disableKeys = { "CUSTOM_TOUCH_ICON_KEY",
					"BIG_APP_ICONS_KEY", "CUSTOM_SORT_APPS_ENABLED_KEY",
					"GUI_BORDER_COLOR_KEY" };
			for (String key : disableKeys) {
				Preference proPreference = findPreference(key);
				proPreference.setEnabled(false);
				proPreference.setSummary(proPreference.getSummary() + "\n"
						+ getText(Strings.onlyInProVersion));
			}
		}

		Preference sortAppsPreference = findPreference("SORT_APPS_KEY");
		sortAppsPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Each sort entry passes its own enabled-state key (apps, games or tools) to the
				// sort screen and keeps the overlay from showing when this screen stops.
				showOverlayOnStop = false;
				openSortActivity("APP_ENABLED_STATE",
						getApplicationContext());
				return true;
			}
		});

		Preference sortGamesPreference = findPreference("SORT_GAMES_KEY");
		sortGamesPreference
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						showOverlayOnStop = false;
						openSortActivity("GAMES_ENABLED_STATE",
								getApplicationContext());
						return true;
					}
				});

		Preference sortToolPreference = findPreference("SORT_TOOLS_KEY");
		sortToolPreference
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						showOverlayOnStop = false;
						openSortActivity("TOOLS_ENABLED_STATE",
								getApplicationContext());
						return true;
					}
				});

		Preference moreApps = findPreference("MORE_APPS");
		if (moreApps != null) {
			moreApps.setOnPreferenceClickListener(new OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					showOverlayOnStop = false;
					Intent intent = new Intent(Intent.ACTION_VIEW);

					// German locales get the German store search page, all others the
					// international one.
					if (isGermanLocale()) {
						intent.setData(Uri
								.parse("http://www.amazon.de/s?ie=UTF8&field-keywords=ExampleApps"));
					} else {
						intent.setData(Uri
								.parse("http://www.amazon.com/s?ie=UTF8&field-keywords=ExampleApps"));
					}

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

					return true;
				}
			});
		}

		// Registered on the prefs returned by getPrefs; onDestroy unregisters from the same prefs,
		// so the two calls must stay matched.
		getPrefs(this).registerOnSharedPreferenceChangeListener(this);

		// The changes dialog opens on its own only when shouldShow reports it is due.
		ChangesDialog changesDialog = new ChangesDialog(this);
		if (changesDialog.shouldShow()) {
			showOverlayOnStop = false;
			changesDialog.create().show();
		}
		showOverlayOnStop = true;
	}

	private File tempPhotoFile;

	/**
	 * Builds the temp file lazily in the app's private files directory; pick, crop and decode all
	 * use this one path, so each new pick overwrites the previous image.
	 */
	private File getTempPhotoFile() {
		if (tempPhotoFile == null) {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}
		return tempPhotoFile;
	}

	/**
	 * Request code 1 is handled in onActivityResult, which copies the picked image into the temp
	 * file and then chains the crop.
	 */
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * The crop screen works on the temp file path and is asked for a 1:1 circle crop scaled to 200
	 * by 200 pixels; its result returns as request code 2.
	 */
	private void startCrop() {
		showOverlayOnStop = false;
		Intent intent = new Intent(this, CropImage.class);

		intent.putExtra("image-path", getTempPhotoFile().getPath());
		intent.putExtra("scale", true);
		intent.putExtra("circleCrop", "true");

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);

		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here, before super.onActivityResult, and leave the
		// stored point image unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1:
			// Both streams close through try-with-resources; if opening or copying fails, the
			// error is logged and the crop never starts.
			try (InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
						getTempPhotoFile())) {
				copyStream(inputStream, fileOutputStream);
				startCrop();
			} catch (Exception e) {
				Log.e("APPoint", "Error while creating temp file", e);
			}
			break;
		case 2:
			// A result without the image-path extra saves nothing and keeps the previous point
			// image.
			if (data.getStringExtra("image-path") == null) {
				return;
			}
			// The cropped file is decoded, cut to a circle, stored as bytes under
			// CUSTOM_POINT_BINARY_FILE and cached in AppUtils.customTouchBitmap so the new image
			// is usable without reading it back.
			Bitmap circleBitmap = cropCircle(BitmapFactory.decodeFile(getTempPhotoFile().getPath()));
			BinaryStore.save(getApplicationContext(), toBytes(circleBitmap),
					"CUSTOM_POINT_BINARY_FILE");
			AppUtils.customTouchBitmap = circleBitmap;
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the point icon each time the screen returns, including after the picker and
		// crop screens.
		updateTouchIcon(this, false, false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// showOverlayOnStop is false when a handler left for another screen or the changes dialog
		// opened.
		if (showOverlayOnStop) {
			showOverlay(getApplicationContext());
		} else {
			updateTouchIcon(getApplicationContext(), true, false);
		}
		showOverlayOnStop = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getPrefs(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Permanent icon changes refresh with (true, false); size, alpha, colour and fix changes
		// refresh with (true, true); the notification icon setting sends PointService a new start
		// command.
		if (isEqual(key, "PERMANENT_TOUCH_ICON_KEY")) {
			updateTouchIcon(FavoritePreferenceActivity.this, true, false);
		} else if (isOneOf(key, new String[] { "TOUCH_POINT_SIZE_KEY",
				"TOUCH_POINT_ALPHA_KEY", "POINT_COLOR_KEY",
				"FIX_TOUCH_POINT_KEY" })) {
			updateTouchIcon(FavoritePreferenceActivity.this, true, true);
		} else if (isEqual("NOTIFICATION_BAR_ICON_KEY", key)) {
			startService(new Intent(this, PointService.class));
		}
	}
}
