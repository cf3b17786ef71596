/*
 * Shows each ToggleItem as an image button in a grid and acts on clicks by the item's key.
 * Bluetooth and WLAN are flipped through their system managers, and mobile data through hidden
 * ConnectivityManager members reached by reflection. Settings, location and airplane mode open
 * system screens. After each handled action the PointService overlay is hidden. A proOnly item
 * clicked outside the pro version only shows a notice. Each bind starts an AsyncTask to load the
 * icon.
 */
package app.grid;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltedex.core.PointService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

class ToggleListAdapter extends BaseAdapter
{
	protected Context		context;
	/**
	 * Held as passed in; getCount and getView index straight into this list.
	 */
	List<ToggleItem>		items;

	ToggleListAdapter(Context context, List<ToggleItem> items)
	{
		this.context = context;
		this.items = items;
	}

	/**
	 * Does nothing without a Bluetooth adapter. enable and disable only start the change, so the
	 * toast names the requested state, not a finished one.
	 */
	protected void toggleBluetooth()
	{
		BluetoothAdapter bluetoothMgr = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothMgr != null)
		{
			boolean enabled = bluetoothMgr.isEnabled();
			if (enabled)
			{
				bluetoothMgr.disable();
			} else
			{
				bluetoothMgr.enable();
			}
			
			showToast(enabled, ResourceIds.Strings.bluetooth);
		}
	}
	
	/**
	 * wasEnabled is the state before the toggle, so true selects the "disabled" message. The
	 * feature's name fills the message's format argument.
	 */
	private void showToast(boolean wasEnabled, int text)
	{
		int message = wasEnabled ? ResourceIds.Strings.function_disabled : ResourceIds.Strings.function_enabled;
		Toast.makeText(context, context.getString(message, context.getText(text)), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the private mService field and calls its setMobileDataEnabled with the negated current
	 * state. Any reflective failure, such as a missing member or a refused call, is printed and
	 * ends the toggle without a toast.
	 */
	private void toggleMobileData(Context context)
	{
		try
		{
			ConnectivityManager dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Class<?> dataManagerClass = dataManager.getClass();

			Field	dataConnServMgrField = dataManagerClass.getDeclaredField("mService");
			dataConnServMgrField.setAccessible(true);

			Object	connectionManager = dataConnServMgrField.get(dataManager);
			Class<?>	connectionManagerClass = connectionManager.getClass();
			Method	setMobileDataEnabledMethod = connectionManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);

			boolean enabled = isMobileDataEnabled(context);
			setMobileDataEnabledMethod.invoke(connectionManager, !enabled);

			showToast(enabled, ResourceIds.Strings.mobile_internet);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Any failure of the reflective call leaves false. buildToggleItems then shows the disabled
	 * icon, and a click tries to enable.
	 */
	public static boolean isMobileDataEnabled(Context context)
	{
		boolean b = false;
		try
		{
			ConnectivityManager dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Method m = dataManager.getClass().getDeclaredMethod("getMobileDataEnabled");
			
			m.setAccessible(true);
			b = (Boolean) m.invoke(dataManager);
		} catch (Exception e)
		{
			// ignore
		}

		return b;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView = null;
		// A new view gets its size from the big or small dimensions, plus a selector background
		// and 4 dp padding. A recycled view keeps these and only gets a new tag, icon and
		// listener.
		if (convertView == null)
		{
			imageView = new ImageView(context);

			Resources r = context.getResources();
			AbsListView.LayoutParams params = AppUtils.useBigIcons(context) ? new AbsListView.LayoutParams((int) r.getDimension(ResourceIds.Dimens.width_large),
					(int) r.getDimension(ResourceIds.Dimens.height_large)) : new AbsListView.LayoutParams((int) r.getDimension(ResourceIds.Dimens.width_small),
					(int) r.getDimension(ResourceIds.Dimens.height_small));

			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundResource(ResourceIds.Drawables.button_sel);
			int padding = MiscUtils.dpToPx(context, 4);
			imageView.setPadding(padding, padding, padding, padding);

		} else
		{
			imageView = (ImageView) convertView;
		}

		final ToggleItem item = items.get(position);
		final ImageView iconView = imageView;
		iconView.setTag(item);

		// The drawable is loaded off the UI thread. onPostExecute applies it on the UI thread,
		// unless the view has since been bound to another item.
		new AsyncTask<Void, Void, Drawable>()
		{
			@Override
			protected Drawable doInBackground(Void... params)
			{
				// Runs on a worker thread and only loads a resource; it does not touch the view.
				return loadIcon(params);
			}

			@Override
			protected void onPostExecute(Drawable result)
			{
				applyIcon(result);
			}

			protected Drawable loadIcon(Void... params)
			{
				return context.getResources().getDrawable(item.iconResId);
			}

			protected void applyIcon(Drawable drawable)
			{
				// Example: a view bound to item 2, then recycled for item 5 before item 2's
				// drawable arrives, now has item 5 as its tag, so item 2's drawable is dropped.
				if (drawable != null && iconView.getTag() == item)
				{
					iconView.setImageDrawable(drawable);
				}
			}
		}.execute();

		// The listener is replaced on every bind, so a recycled view acts on its current item.
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The pro check comes first, so outside the pro version a proOnly item only shows
				// the notice. Items that are not proOnly always pass.
				if (!ProVersionCheck.isProVersion(context) && item.proOnly)
				{
					Toast.makeText(context, ResourceIds.Strings.onlyInProVersion, Toast.LENGTH_LONG).show();
				} else if (MiscUtils.isEqual(item.key, KEY_BLUETOOTH))
				{
					toggleBluetooth();
					PointService.hideOverlay(context);
				} else if (MiscUtils.isEqual(item.key, KEY_SETTINGS))
				{
					PointService.hideOverlay(context);
					openSettings();
				} else if (MiscUtils.isEqual(item.key, KEY_WLAN))
				{
					WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					// The old state is read first, so one value drives both the new setting and
					// the toast wording.
					boolean enabled = wifiMgr.isWifiEnabled();
					wifiMgr.setWifiEnabled(!enabled);

					showToast(enabled, ResourceIds.Strings.wifi);
					
					PointService.hideOverlay(context);
				} else if (MiscUtils.isEqual(item.key, KEY_MOBILE_DATA))
				{
					toggleMobileData(context);
					PointService.hideOverlay(context);
				} else if (MiscUtils.isEqual(item.key, KEY_GPS))
				{
					openLocationSettings(context);
					PointService.hideOverlay(context);
				} else if (MiscUtils.isEqual(item.key, KEY_AIRPLANE))
				{
					openAirplaneSettings(context);
					PointService.hideOverlay(context);
				}
			}
		});

		return imageView;
	}

	/**
	 * If the settings package has no launchable activity the intent is null and nothing opens.
	 * NEW_TASK is needed because the context need not be an Activity.
	 */
	private void openSettings()
	{
		PackageManager manager = context.getPackageManager();
		Intent launchIntent = manager.getLaunchIntentForPackage("com.android.settings");
		if (launchIntent != null)
		{
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		}
	}

	protected void openAirplaneSettings(Context context)
	{
		Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			this.context.startActivity(intent);
		} catch (Exception e)
		{
			// no airplane settings in settings app; open settings
			openSettings();
		}
	}

	protected void openLocationSettings(Context context)
	{
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}
	
	/**
	 * The first two keys are package names, and KEY_SETTINGS is the package openSettings launches.
	 * The other keys are plain markers matched only in onClick.
	 */
	public final static String KEY_BLUETOOTH   = "com.android.bluetooth";
	public final static String KEY_SETTINGS   = "com.android.settings";
	public final static String KEY_WLAN        = "#TOOGLE_WLAN#";
	public final static String KEY_MOBILE_DATA = "#TOOGLE_MOBILE_DATA#";
	public final static String KEY_GPS         = "#TOOGLE_GPS#";
	public final static String KEY_AIRPLANE    = "#TOOGLE_AIRPLANE_MODE#";
}
