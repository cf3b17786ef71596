/*
 * Supplies the four pages of a JazzyViewPager. Pages 0 to 2 are app grids for the apps, games and
 * tools state keys, and page 3 is a grid of system toggles. instantiateItem inflates each page
 * view anew, fills it through fillGrid and registers it with the pager. That same view object is
 * the page key for isViewFromObject and destroyItem. getSortedPackages turns the per-package
 * enabled flags in preferences into an ordered package list, using either the stored custom order
 * or label order.
 */
package app.grid;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsPagerAdapter extends PagerAdapter
{
	protected Context	context;
	protected JazzyViewPager	pager;
	/**
	 * Read once here, so a later color change appears only on a new adapter. An invalid stored
	 * string makes parseColor throw in the constructor.
	 */
	private int	guiColor;

	public AppsPagerAdapter(Context context, JazzyViewPager pager)
	{
		this.context = context;
		this.pager = pager;

		this.guiColor = Color.parseColor(AppUtils.getPrefs(context).getString("GUI_COLOR_KEY", "#ffffff"));
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount()
	{
		// Matches positions 0 to 3 in fillGrid and the four icons in IconTabProvider.
		return 4;
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		Context ctx = this.context;
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the view is attached to the container after it is filled.
		View root = inflater.inflate(ResourceIds.Layouts.gridview, null);

		GridView gridView = (GridView) root.findViewById(ResourceIds.Ids.appsGridView);
		fillGrid(gridView, position, ctx);
		gridView.setBackgroundColor(guiColor);

		Resources r = ctx.getResources();
		int width = AppUtils.useBigIcons(ctx) ? (int) r.getDimension(ResourceIds.Dimens.width_large) : (int) r.getDimension(ResourceIds.Dimens.width_small);
		gridView.setColumnWidth(width);

		// The root returned below is the key that isViewFromObject compares by identity and
		// destroyItem removes.
		container.addView(root, 0);
		pager.setObjectForPosition(root, position);
		return root;
	}

	/**
	 * The games and tools grids get an adapter only in the pro version; otherwise they stay empty.
	 * Positions outside 0 to 3 set nothing.
	 */
	public static void fillGrid(GridView gridView, int position, Context ctx)
	{
		if (position == 0)
		{
			gridView.setAdapter(new AppGridAdapter(ctx, "APP_ENABLED_STATE"));
		} else if (position == 1)
		{
			boolean proVersion = ProVersionCheck.isProVersion(ctx);
			if (proVersion)
			{
				gridView.setAdapter(new AppGridAdapter(ctx, "GAMES_ENABLED_STATE"));
			}
		} else if (position == 2)
		{
			boolean proVersion = ProVersionCheck.isProVersion(ctx);
			if (proVersion)
			{
				gridView.setAdapter(new AppGridAdapter(ctx, "TOOLS_ENABLED_STATE"));
			}
		} else if (position == 3)
		{
			gridView.setAdapter(createToggleAdapter(ctx));
		}
	}

	private static ListAdapter createToggleAdapter(Context ctx)
	{
		List<ToggleItem> items = buildToggleItems(ctx);
		return new ToggleListAdapter(ctx, items);
	}

	/**
	 * Returns six items in a fixed order: Bluetooth, settings, WLAN, mobile data, GPS, airplane.
	 * Icons show the state at build time only. Only the pro version checks WLAN and mobile data;
	 * otherwise both use their enabled icons.
	 */
	protected static List<ToggleItem> buildToggleItems(Context ctx)
	{
		boolean proVersion = ProVersionCheck.isProVersion(ctx);
		List<ToggleItem> items = new ArrayList<ToggleItem>();

		int bluetoothDrawable = ResourceIds.Drawables.bluetooth_large_disabled;
		// A null default adapter means no Bluetooth on the device, so the disabled icon stays.
		if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled())
		{
			bluetoothDrawable = ResourceIds.Drawables.bluetooth_large;
		}

		items.add(new ToggleItem(ToggleListAdapter.KEY_BLUETOOTH, bluetoothDrawable, false));
		items.add(new ToggleItem(ToggleListAdapter.KEY_SETTINGS, ResourceIds.Drawables.settings_large, false));

		if (proVersion)
		{
			int wlanDrawable = ResourceIds.Drawables.wifi_disabled;
			WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

			if (wifiMgr.isWifiEnabled())
			{
				wlanDrawable = ResourceIds.Drawables.wifi;
			}

			items.add(new ToggleItem(ToggleListAdapter.KEY_WLAN, wlanDrawable, true));

			int mobileDrawable = ResourceIds.Drawables.mobile_data_disabled;
			if (ToggleListAdapter.isMobileDataEnabled(ctx))
			{
				mobileDrawable = ResourceIds.Drawables.mobile_data;
			}

			items.add(new ToggleItem(ToggleListAdapter.KEY_MOBILE_DATA, mobileDrawable, true));
		} else
		{
			items.add(new ToggleItem(ToggleListAdapter.KEY_WLAN, ResourceIds.Drawables.wifi, true));
			items.add(new ToggleItem(ToggleListAdapter.KEY_MOBILE_DATA, ResourceIds.Drawables.mobile_data, true));
		}

		items.add(new ToggleItem(ToggleListAdapter.KEY_GPS, ResourceIds.Drawables.ic_action_location_2, true));
		items.add(new ToggleItem(ToggleListAdapter.KEY_AIRPLANE, ResourceIds.Drawables.ic_action_plane, true));

		return items;
	}

	/**
	 * Keeps each preference whose key starts with this state's genericKey prefix and whose value
	 * is true. It strips the prefix to get a package name. A package the PackageManager no longer
	 * finds throws and is skipped.
	 */
	public static List<PackageInfo> getSortedPackages(String enabledState, Context ctx)
	{		
		List<PackageInfo> packages = new ArrayList<PackageInfo>();
		
		// package infos by package name, used for the custom sort order
		Map<String, PackageInfo> pkgInfoCache = new HashMap<String, PackageInfo>();
		
		PackageManager packageMgr = ctx.getPackageManager();
		String appEnabledPrefix = AppUtils.genericKey("", enabledState);
		SharedPreferences prefs = AppUtils.getPrefs(ctx);

		Map<String, ?> allPrefs = prefs.getAll();
		for (Map.Entry<String, ?> entry : allPrefs.entrySet())
		{
			if (entry.getKey().startsWith(appEnabledPrefix) && (Boolean) entry.getValue())
			{
				String pkg = entry.getKey().substring(appEnabledPrefix.length());
				try
				{
					PackageInfo packageInfo = packageMgr.getPackageInfo(pkg, 0);
					packages.add(packageInfo);
					pkgInfoCache.put(packageInfo.packageName, packageInfo);
				} catch (Exception e)
				{

				}
			}
		}

		String customSortList = prefs.getString(AppUtils.customSortKey(enabledState), "");
		boolean customSort = prefs.getBoolean("CUSTOM_SORT_APPS_ENABLED_KEY", false);

		// The custom order needs both the global switch and a non-empty list for this state;
		// otherwise the packages are sorted by label.
		if (customSort && !MiscUtils.isEmpty(customSortList))
		{
			// Example: enabled packages a, b and c with the stored list "c#a" give c, a, then b.
			// Listed names that are not enabled are skipped, and unlisted packages follow in the
			// preference map's iteration order, not by label.
			List<String> customSortItems = MiscUtils.split(customSortList, '#', true, true);
			List<PackageInfo> sortedPackages = new ArrayList<PackageInfo>();

			for (String pkg : customSortItems)
			{
				PackageInfo info = pkgInfoCache.get(pkg);
				if (info != null)
				{
					sortedPackages.add(info);
					packages.remove(info);
				}
			}

			sortedPackages.addAll(packages);
			return sortedPackages;
		} else
		{
			AppUtils.sortByLabel(packageMgr, packages);
			return packages;
		}
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View , java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#saveState()
	 */
	@Override
	public Parcelable saveState()
	{
		// Nothing is kept across restores; each page is rebuilt from preferences when it is
		// instantiated.
		return null;
	}

	/**
	 * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable , java.lang.ClassLoader)
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{

	}
}
