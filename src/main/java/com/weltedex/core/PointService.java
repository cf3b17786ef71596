/*
 * Runs a foreground service that puts a draggable icon on screen in its own system window and,
 * when the icon is tapped, opens a full-screen overlay with a paged, tabbed app grid. The icon and
 * overlay are static fields, so the static updateTouchIcon, showOverlay and hideOverlay can be
 * called from elsewhere with any Context; the icon exists only between onCreate and onDestroy. A
 * long press hides the icon and sets a flag that stops updateTouchIcon from showing it again until
 * showOverlay clears it. The icon's position is saved per orientation in shared preferences, and
 * hideOverlay saves the last page, starts the service again and brings the icon back.
 */
package com.weltedex.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltedex.APPointActivity;
import com.weltedex.FavoritePreferenceActivity;
import com.weltedex.ManageAppsActivity;
import com.astuetz.viewpager.extensions.FixedTabsView;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.util.Date;

import app.grid.AppUtils;
import app.grid.AppsPagerAdapter;
import app.grid.IconTabProvider;
import app.grid.MiscUtils;
import app.grid.ProVersionCheck;
import app.grid.ResourceIds;

public class PointService extends Service {

	/**
	 * Shared by the static methods; set in onCreate and nulled in onDestroy, and updateTouchIcon
	 * does nothing while it is null.
	 */
	public static ImageView touchIcon;
	/**
	 * Non-null while an overlay window is attached; hideOverlay nulls it after removing the
	 * window.
	 */
	public static View overlayView;
	protected WindowManager windowManager;
	protected SharedPreferences prefs;
	/**
	 * True only while the last touch event was a move, so a long press that happens during a drag
	 * does not hide the icon.
	 */
	protected boolean dragging = false;
	/**
	 * Set by a long press and cleared only by showOverlay; while it is true, updateTouchIcon
	 * leaves the icon as it is.
	 */
	private static boolean hiddenToNotificationBar = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		touchIcon = new ImageView(this);
		touchIcon.setImageResource(ResourceIds.Drawables.ic_launcher);
		touchIcon.setVisibility(View.GONE);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		prefs = AppUtils.getPrefs(this);

		// Adds the icon window now if PERMANENT_TOUCH_ICON_KEY is true or missing, and otherwise
		// leaves the icon GONE.
		updateTouchIcon(this, true, false);

		touchIcon.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(!dragging) {
					updateTouchIcon(getApplicationContext(), false, false);

					// The toast needs both preferences; each counts as true when missing.
					if(prefs.getBoolean("WARNING_TOUCH_POINT_HIDDEN_KEY", true) && prefs.getBoolean("NOTIFICATION_BAR_ICON_KEY", true))
						Toast.makeText(getApplicationContext(), getText(ResourceIds.Strings.appoint_is_in_notification_bar), Toast.LENGTH_SHORT).show();

					hiddenToNotificationBar = true;
				}

				return true;
			}
		});
		touchIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showOverlay(getApplicationContext());
			}
		});
		touchIcon.setOnTouchListener(new View.OnTouchListener() {

			private float startRawX;
			private float startRawY;
			private int startLayoutX;
			private int startLayoutY;

			public boolean onTouch(View v, MotionEvent event) {

				// With FIX_TOUCH_POINT_KEY set, this listener does nothing and returns false, so
				// the icon cannot be moved but taps and long presses still reach their listeners.
				if(!prefs.getBoolean("FIX_TOUCH_POINT_KEY", false)) {
					int action = event.getAction();

					dragging = action == MotionEvent.ACTION_MOVE;

					// The pressed bitmap shows while the finger is down or moving; any other
					// action restores the normal one.
					if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
						touchIcon.setImageBitmap(AppUtils.createTouchIcon(getApplicationContext(), true));
					} else {
						touchIcon.setImageBitmap(AppUtils.createTouchIcon(getApplicationContext(), false));
					}

					WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) touchIcon.getLayoutParams();
					switch(action) {
					// Records the window position and the finger's screen position; each move is
					// measured from these.
					case MotionEvent.ACTION_DOWN:
						startLayoutX = layoutParams.x;
						startLayoutY = layoutParams.y;
						startRawX = event.getRawX();
						startRawY = event.getRawY();
						break;

					case MotionEvent.ACTION_UP:
						SharedPreferences.Editor editor = prefs.edit();
						boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
						// Each orientation keeps its own saved position, which updateTouchIcon
						// reads back for the current orientation.
						if(isPortrait) {
							editor.putInt("TOUCH_POINT_X", layoutParams.x);
							editor.putInt("TOUCH_POINT_Y", layoutParams.y);
						} else {
							editor.putInt("TOUCH_POINT_X_LAND", layoutParams.x);
							editor.putInt("TOUCH_POINT_Y_LAND", layoutParams.y);
						}
						editor.commit();
						// The window follows the finger, so the release of a drag would count as
						// a tap: once the icon has moved it is cancelled instead.
						if(layoutParams.x != startLayoutX || layoutParams.y != startLayoutY)
							event.setAction(MotionEvent.ACTION_CANCEL);
						break;

					case MotionEvent.ACTION_MOVE:

						// Raw screen coordinates are used because the window moves under the
						// finger, so view-relative ones would shift. Example: window at x=300,
						// finger down at raw x=500 and now at 540, giving x=340.
						layoutParams.x = startLayoutX + (int) (event.getRawX() - startRawX);
						layoutParams.y = startLayoutY + (int) (event.getRawY() - startRawY);

						windowManager.updateViewLayout(touchIcon, layoutParams);

						break;
					}
				}

				// Returning false lets the view's own handling run the click and long-click
				// listeners; an up event turned into a cancel after a move produces no click.
				return false;
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rebuilds the layout so the icon moves to the position saved for the new orientation.
		updateTouchIcon(getApplicationContext(), true, false);
	}

	/**
	 * Shows the icon when checkIfPermanent is set and PERMANENT_TOUCH_ICON_KEY is true or missing,
	 * or when forceVisible is set; otherwise sets it GONE but leaves its window attached. Does
	 * nothing while the icon is null or hidden to the notification bar.
	 */
	public static void updateTouchIcon(Context context, boolean checkIfPermanent, boolean forceVisible) {
		if(touchIcon != null && !hiddenToNotificationBar) {

			SharedPreferences prefs = AppUtils.getPrefs(context);
			WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);

			// && binds before ||, so this reads (checkIfPermanent && preference) || forceVisible.
			if(checkIfPermanent && prefs.getBoolean("PERMANENT_TOUCH_ICON_KEY", true) || forceVisible) {

				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_PHONE,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);

				layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
				boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
				if(isPortrait) {
					// With no saved value the icon sits 20 pixels from the right edge; on a
					// 720-pixel display with a 96-pixel icon that is x=604, with y defaulting to
					// 100.
					layoutParams.x = prefs.getInt("TOUCH_POINT_X", windowManager.getDefaultDisplay().getWidth() - 20 - touchIcon.getWidth());
					layoutParams.y = prefs.getInt("TOUCH_POINT_Y", 100);
				} else {
					layoutParams.x = prefs.getInt("TOUCH_POINT_X_LAND", windowManager.getDefaultDisplay().getWidth() - 20 - touchIcon.getWidth());
					layoutParams.y = prefs.getInt("TOUCH_POINT_Y_LAND", 100);
				}

				Bitmap iconBitmap = AppUtils.createTouchIcon(context, false);

				touchIcon.setImageBitmap(iconBitmap);
				touchIcon.setVisibility(View.VISIBLE);
				// The value is an alpha from 0 to 255; the default of 127 is about half opaque.
				touchIcon.setAlpha(prefs.getInt("TOUCH_POINT_ALPHA_KEY", 127));

				// Updating fails while the view is not yet in the window manager, so the first
				// call adds the window and later calls only move it.
				try {
					windowManager.updateViewLayout(touchIcon, layoutParams);
				} catch(Exception e) {
					windowManager.addView(touchIcon, layoutParams);
				}

			} else {
				touchIcon.setVisibility(View.GONE);
			}
		}
	}

	@SuppressWarnings({ "deprecation" })
	public static void showOverlay(final Context context) {

		// Cleared here so that hideOverlay's later updateTouchIcon call can show the icon again.
		hiddenToNotificationBar = false;

		// With both flags false this sets the icon GONE while the overlay is open.
		updateTouchIcon(context, false, false);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
		SharedPreferences prefs = AppUtils.getPrefs(context);

		// A window left from an earlier call is removed first, ignoring any failure, so the new
		// one replaces it.
		if(overlayView != null) {
			try {
				windowManager.removeView(overlayView);
			} catch(Exception e) {
			}
		}

		overlayView = layoutInflater.inflate(ResourceIds.Layouts.main_layout, null);

		// Runs once: clears the flag and sets the enabled-state key for one fixed package name to
		// true.
		if(prefs.getBoolean("IS_FIRST_START", true)) {

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("IS_FIRST_START", false);
			editor.commit();

			AppUtils.setBoolean(context, AppUtils.genericKey("com.google.android.gm", "APP_ENABLED_STATE"), true);
		}

		// Despite its id, this view shows the current time formatted by AppUtils.timeFormat.
		TextView dateTextView = (TextView) overlayView.findViewById(ResourceIds.Ids.app_name);
		dateTextView.setText(AppUtils.timeFormat.format(new Date()));

		// Reopens on the page hideOverlay saved last, or on the first page.
		int index = prefs.getInt("CURRENT_VIEW_INDEX_KEY", 0);

		final JazzyViewPager pager = (JazzyViewPager) overlayView.findViewById(ResourceIds.Ids.pager);
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(new AppsPagerAdapter(context, pager));
		pager.getLayoutParams().height = AppUtils.getGuiSize(context);
		pager.setCurrentItem(index);
		pager.setPageMargin(1);
		pager.setFadeEnabled(true);
		pager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);

		FixedTabsView tabs = (FixedTabsView) overlayView.findViewById(ResourceIds.Ids.fixed_icon_tabs);

		int tint = AppUtils.getBorderColor(context);

		View page = overlayView.findViewById(ResourceIds.Ids.page);
		LinearLayout popupLayout = (LinearLayout) page.findViewById(ResourceIds.Ids.popup_layout);
		popupLayout.setBackgroundResource(AppUtils.borderDrawableFor(tint));

		// Tapping the page view outside its child controls closes the overlay.
		page.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideOverlay(context);
			}
		});

		ImageButton add = (ImageButton) overlayView.findViewById(ResourceIds.Ids.add);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int currentItem = pager.getCurrentItem();
				// Without the pro version, the pages at index 1 and 2 show a toast instead. Other
				// pages close the overlay and open ManageAppsActivity with the page's
				// enabled-state key as TYPE.
				if(!ProVersionCheck.isProVersion(context) && (currentItem == 1 || currentItem == 2)) {
					Toast.makeText(context, ResourceIds.Strings.onlyInProVersion, Toast.LENGTH_LONG).show();
				} else {
					hideOverlay(context);
					Intent intent = new Intent(context, ManageAppsActivity.class);
					intent.putExtra("TYPE", AppUtils.getEnabledStateKey(currentItem));
					// The context may not be an Activity, so the new activity needs its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});

		ImageButton settings = (ImageButton) overlayView.findViewById(ResourceIds.Ids.settings);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideOverlay(context);
				Intent intent = new Intent(context, FavoritePreferenceActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});

		// Light backgrounds get grey text and dark action icons
		if(MiscUtils.contains(tint, new Integer[] {Color.WHITE, Color.YELLOW, AppUtils.yellowSemiTrans})) {
			tabs.setDividerColor(Color.GRAY);
			dateTextView.setTextColor(Color.GRAY);
			add.setImageResource(ResourceIds.Drawables.ic_action_add_holo_light);
			settings.setImageResource(ResourceIds.Drawables.ic_action_overflow_holo_light);
		}

		tabs.setBackgroundColor(tint);
		tabs.setAdapter(new IconTabProvider(context));
		tabs.setViewPager(pager);

		// Flags 0, unlike the icon's FLAG_NOT_FOCUSABLE, leave this window focusable so it can
		// take key input.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				0,
				PixelFormat.TRANSLUCENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.windowAnimations = ResourceIds.Styles.MyAnimation;

		windowManager.addView(overlayView, layoutParams);
	}

	public static void hideOverlay(final Context context) {
		// Does nothing when no overlay is open, so repeated calls are harmless.
		if(overlayView != null) {
			overlayView.setVisibility(View.GONE);
			// The pager is looked up before the window is removed so its current page can be saved
			// below.
			JazzyViewPager pager = (JazzyViewPager) overlayView.findViewById(ResourceIds.Ids.pager);
			WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
			windowManager.removeView(overlayView);
			// Starting the service again runs onStartCommand, which posts the foreground
			// notification once more.
			context.startService(new Intent(context, PointService.class));
			SharedPreferences.Editor editor = AppUtils.getPrefs(context).edit();

			editor.putInt("CURRENT_VIEW_INDEX_KEY", pager.getCurrentItem());
			editor.commit();

			// The icon comes back only when the permanent-icon preference allows it.
			updateTouchIcon(context, true, false);
			// Cleared so that the next showOverlay has no old window to remove.
			overlayView = null;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on each startService call, including those from boot and from hideOverlay;
		// START_STICKY has the system recreate the service after it is killed.
		startForeground(10052009, createNotification(0, prefs.getBoolean("NOTIFICATION_BAR_ICON_KEY", true)));
		return START_STICKY;
	}

	/**
	 * count is shown as the notification number. The icons are set only when showIcon is true.
	 */
	Notification createNotification(int count, boolean showIcon) {
		// Prepare intent
		Intent intent = new Intent(this, APPointActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		// Set notification parameters
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
		.setContentTitle(getText(ResourceIds.Strings.app_name))
		.setContentText(getText(ResourceIds.Strings.click_to_open))
		.setWhen(System.currentTimeMillis())
		.setOngoing(true)
		.setContentIntent(pendingIntent)
		.setPriority(Notification.PRIORITY_MIN)
		.setNumber(count);

		if(showIcon) {
			builder.setSmallIcon(ResourceIds.Drawables.ic_launcher)
			.setLargeIcon(BitmapFactory.decodeResource(getResources(), ResourceIds.Drawables.ic_launcher));
		}

		Intent openIntent = new Intent(this, APPointActivity.class);
		// With FLAG_UPDATE_CURRENT an existing pending intent for the same activity and request
		// code 0 is updated rather than duplicated.
		PendingIntent openPendingIntent = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(openPendingIntent);

		return builder.build();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the icon, unless it is already hidden to the notification bar, and takes its window
		// away, so that a restart shows only the new one.
		updateTouchIcon(getApplicationContext(), false, false);
		try {
			// Removal fails if the icon was never added; that failure is ignored.
			windowManager.removeView(touchIcon);
		} catch(Exception e) {
		}
		// Nulled so that later static calls to updateTouchIcon do nothing.
		touchIcon = null;
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(4711);
	}
}
