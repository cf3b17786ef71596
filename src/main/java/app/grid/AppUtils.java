/*
 * Static helpers for the app grid. They cache one SharedPreferences instance, and the other
 * helpers read settings through getPrefs. Stored settings become drawing values here: the touch
 * point bitmap, the GUI size in pixels and the border drawable. genericKey and customSortKey build
 * the preference keys for per-package enabled flags and custom sort lists, which AppsPagerAdapter
 * parses, so both formats must stay in step. The remaining helpers map pager indexes to state
 * keys, start the sort screen and create or refresh banner ads.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.weltedex.SortActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils
{
	public static SimpleDateFormat	timeFormat;

	/**
	 * The pattern is chosen once when the class loads. With "E KK:mm a" the hour runs 0 to 11, so
	 * 14:05 prints as "02:05 PM" and 12:30 as "00:30 PM".
	 */
	static
	{
		if (MiscUtils.is24HourFormat())
		{
			timeFormat = new SimpleDateFormat("E HH:mm");
		} else
		{
			timeFormat = new SimpleDateFormat("E KK:mm a");
		}
	}
	
	/**
	 * Both accent variants share one RGB value. The 0x80 alpha byte makes the second about half
	 * transparent, and borderDrawableFor maps each to its own drawable.
	 */
	private final static int accentColorSolid = Color.parseColor("#33B5E5");
	private final static int accentColorSemi = Color.parseColor("#8033B5E5");
	
	public final static int accentColor = Color.parseColor("#33b5e5");
	
	public final static int blackSemiTrans = Color.parseColor("#80000000");
	public final static int blueSemiTrans = Color.parseColor("#800000ff");
	public final static int cyanSemiTrans = Color.parseColor("#8000ffff");
	public final static int dkgraySemiTrans = Color.parseColor("#80444444");
	public final static int graySemiTrans = Color.parseColor("#80888888");
	public final static int greenSemiTrans = Color.parseColor("#8000ff00");
	public final static int ltgraySemiTrans = Color.parseColor("#80cccccc");
	public final static int magentaSemiTrans = Color.parseColor("#80ff00ff");
	public final static int redSemiTrans = Color.parseColor("#80ff0000");
	public final static int whiteSemiTrans = Color.parseColor("#80ffffff");
	public final static int yellowSemiTrans = Color.parseColor("#80ffff00");
	
	public final static int ltblue = Color.parseColor("#ADD8E6");
	public final static int ltblueSemiTrans = Color.parseColor("#80ADD8E6");
	
	/**
	 * createTouchIcon fills this lazily from loadCustomIcon and reuses it while it is non-null. If
	 * no icon bytes are stored it stays null, so the read is tried again on the next call.
	 */
	public static Bitmap	customTouchBitmap	= null;
	/**
	 * getPrefs fills this on first use, and every later call returns it whatever context is
	 * passed; volatile makes the write visible to other threads.
	 */
	private static volatile SharedPreferences	prefsCache;

	public static void setBoolean(Context context, String key, boolean value)
	{
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * The prefix goes last: genericKey("com.example.app", "APP_ENABLED_STATE") gives
	 * "#GENERIC#_APP_ENABLED_STATE_com.example.app". With an empty prefix the result is the common
	 * start that getSortedPackages strips to recover the package name.
	 */
	public final static String genericKey(String prefix, String stateKey)
	{
		return "#GENERIC#_" + stateKey + "_" + prefix;
	}

	public static SharedPreferences getPrefs(Context context)
	{
		if (prefsCache != null)
		{
			return prefsCache;
		} else
		{
			prefsCache = PreferenceManager.getDefaultSharedPreferences(context);
			return prefsCache;
		}
	}

	/**
	 * Sorts in place by each app's displayed label, using a Collator for the default locale, so
	 * the order follows that locale's rules rather than raw char codes. A null list is left alone.
	 */
	public static void sortByLabel(final PackageManager manager, final List<PackageInfo> list)
	{
		if (list != null)
		{
			// The comparator runs many times per element, so each ApplicationInfo's label is
			// loaded once and then reused. A missing or empty cached label is loaded again.
			final Map<ApplicationInfo, String> labelCache = new HashMap<ApplicationInfo, String>();
			Collections.sort(list, new Comparator<PackageInfo>()
			{
				String				label1;
				String				label2;

				@Override
				public int compare(PackageInfo lhs, PackageInfo rhs)
				{
					label1 = labelCache.get(lhs.applicationInfo);
					if (MiscUtils.isEmpty(label1))
					{
						label1 = (String) lhs.applicationInfo.loadLabel(manager);
						labelCache.put(lhs.applicationInfo, label1);
					}

					label2 = labelCache.get(rhs.applicationInfo);
					if (MiscUtils.isEmpty(label2))
					{
						label2 = (String) rhs.applicationInfo.loadLabel(manager);
						labelCache.put(rhs.applicationInfo, label2);
					}

					return Collator.getInstance().compare(label1, label2);
				}
			});

			labelCache.clear();
		}
	}

	/**
	 * Returns a square bitmap (diameter + 5) px wide. When the custom option is on and icon bytes
	 * exist, it is the custom icon scaled to that size; otherwise it is a filled anti-aliased
	 * circle. The hover flag picks the accent color over the stored point color and has no effect
	 * on a custom icon.
	 */
	public static Bitmap createTouchIcon(Context ctx, boolean hover)
	{
		SharedPreferences prefs = getPrefs(ctx);
		int diameter = MiscUtils.dpToPx(ctx, prefs.getInt("TOUCH_POINT_SIZE_KEY", 30));

		Paint paint = new Paint();

		boolean customIcon = prefs.getBoolean("CUSTOM_TOUCH_ICON_KEY", false);
		if (customIcon)
		{
			// static cache
			if (customTouchBitmap == null)
			{
				customTouchBitmap = loadCustomIcon(ctx);
			}
			if (customTouchBitmap != null)
			{
				return Bitmap.createScaledBitmap(customTouchBitmap, diameter + 5, diameter + 5, true);
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(diameter + 5, diameter + 5, Bitmap.Config.ARGB_8888);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		int color = hover ? AppUtils.accentColor : Color.parseColor(prefs.getString("POINT_COLOR_KEY", "#cccccc"));
		paint.setColor(color);

		Canvas canvas = new Canvas(bitmap);
		// The circle is drawn from the top-left corner. If dpToPx yields 60, the bitmap is 65x65
		// and the circle has center (30, 30) and radius 30, so the spare 5 px lie on the right and
		// bottom edges.
		canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
		return bitmap;
	}

	/**
	 * Returns null when nothing is stored; decodeByteArray also returns null for bytes it cannot
	 * decode as an image.
	 */
	public static Bitmap loadCustomIcon(Context ctx)
	{
		byte[] bytes = (byte[]) BinaryStore.read(ctx, "CUSTOM_POINT_BINARY_FILE");
		if (bytes == null)
		{
			return null;
		} else
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * The stored dp string is halved before conversion: "300" becomes dpToPx(150). A string that
	 * fails to parse falls back to 150 dp, the same as the default.
	 */
	public static int getGuiSize(Context ctx)
	{
		SharedPreferences prefs = getPrefs(ctx);
		try
		{
			String guiSize = prefs.getString("GUI_SIZE_KEY", "300");
			return MiscUtils.dpToPx(ctx, Integer.parseInt(guiSize) / 2);
		} catch (Exception e)
		{
			return MiscUtils.dpToPx(ctx, 150);
		}
	}
	
	/**
	 * Pages 0, 1 and 2 map to the apps, games and tools keys. Any other index, including the
	 * toggle page 3, falls back to the apps key.
	 */
	public static String getEnabledStateKey(int pagerIndex)
	{
		if (pagerIndex == 0)
		{
			return "APP_ENABLED_STATE";
		}
		if (pagerIndex == 1)
		{
			return "GAMES_ENABLED_STATE";
		}
		if (pagerIndex == 2)
		{
			return "TOOLS_ENABLED_STATE";
		}

		return "APP_ENABLED_STATE";
	}
	
	public static boolean useBigIcons(Context context)
	{
		return getPrefs(context).getBoolean("BIG_APP_ICONS_KEY", false);
	}
	
	/**
	 * For example, "APP_ENABLED_STATE" gives "APP_ENABLED_STATE_CUSTOM_SORT", the key under which
	 * that page's '#'-separated package order is read.
	 */
	public static String customSortKey(String enabledState)
	{
		return enabledState + "_" + "CUSTOM_SORT";
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. The sort screen gets the
	 * state key as the "ENABLED_STATE" extra.
	 */
	public static void openSortActivity(String enabledState, Context context)
	{
		Intent intent = new Intent(context, SortActivity.class);
		intent.putExtra("ENABLED_STATE", enabledState);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);		
	}
	
	public static AdView createAdView(Activity activity)
	{
		// Create a new AdView
		AdView adView = new AdView(activity);
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		return adView;
	}
	
	/**
	 * The default equals accentColorSemi, so the semi-transparent holo border is used when nothing
	 * is stored. An invalid stored string makes parseColor throw.
	 */
	public static int getBorderColor(Context context)
	{
		String colorString = getPrefs(context).getString("GUI_BORDER_COLOR_KEY", "#8033B5E5");
		return Color.parseColor(colorString);
	}
	
	/**
	 * Tests each known color, the solid form first and then its 0x80-alpha form, and returns the
	 * matching border drawable. Transparent has a single drawable. Any unlisted color falls back
	 * to the black solid border, the same result as Color.BLACK.
	 */
	public static int borderDrawableFor(int borderColor)
	{		
		return  MiscUtils.isEqual(borderColor, accentColorSolid) ? ResourceIds.Drawables.widget_border_holo_solid :
				MiscUtils.isEqual(borderColor, accentColorSemi) ? ResourceIds.Drawables.widget_border_holo_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.BLACK) ? ResourceIds.Drawables.widget_border_black_solid :
				MiscUtils.isEqual(borderColor, blackSemiTrans) ? ResourceIds.Drawables.widget_border_black_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.BLUE) ? ResourceIds.Drawables.widget_border_blue_solid :
				MiscUtils.isEqual(borderColor, blueSemiTrans) ? ResourceIds.Drawables.widget_border_blue_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.CYAN) ? ResourceIds.Drawables.widget_border_cyan_solid :
				MiscUtils.isEqual(borderColor, cyanSemiTrans) ? ResourceIds.Drawables.widget_border_cyan_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.DKGRAY) ? ResourceIds.Drawables.widget_border_dkgray_solid :
				MiscUtils.isEqual(borderColor, dkgraySemiTrans) ? ResourceIds.Drawables.widget_border_dkgray_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.GRAY) ? ResourceIds.Drawables.widget_border_gray_solid :
				MiscUtils.isEqual(borderColor, graySemiTrans) ? ResourceIds.Drawables.widget_border_gray_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.GREEN) ? ResourceIds.Drawables.widget_border_green_solid :
				MiscUtils.isEqual(borderColor, greenSemiTrans) ? ResourceIds.Drawables.widget_border_green_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.LTGRAY) ? ResourceIds.Drawables.widget_border_ltgray_solid :
				MiscUtils.isEqual(borderColor, ltgraySemiTrans) ? ResourceIds.Drawables.widget_border_ltgray_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.MAGENTA) ? ResourceIds.Drawables.widget_border_magenta_solid :
				MiscUtils.isEqual(borderColor, magentaSemiTrans) ? ResourceIds.Drawables.widget_border_magenta_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.RED) ? ResourceIds.Drawables.widget_border_red_solid :
				MiscUtils.isEqual(borderColor, redSemiTrans) ? ResourceIds.Drawables.widget_border_red_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.WHITE) ? ResourceIds.Drawables.widget_border_white_solid :
				MiscUtils.isEqual(borderColor, whiteSemiTrans) ? ResourceIds.Drawables.widget_border_white_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.YELLOW) ? ResourceIds.Drawables.widget_border_yellow_solid :
				MiscUtils.isEqual(borderColor, yellowSemiTrans) ? ResourceIds.Drawables.widget_border_yellow_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, ltblue) ? ResourceIds.Drawables.widget_border_ltblue_solid :
				MiscUtils.isEqual(borderColor, ltblueSemiTrans) ? ResourceIds.Drawables.widget_border_ltblue_semi_trans_solid :
				
				MiscUtils.isEqual(borderColor, Color.TRANSPARENT) ? ResourceIds.Drawables.widget_border_trans_solid :
				
			ResourceIds.Drawables.widget_border_black_solid;
	}
	
	/**
	 * The view must be an AdView. A null view or a platform below Gingerbread gets no new request.
	 */
	public static void handleAdmobRequest(View adMobView)
	{
		if (adMobView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			((AdView) adMobView).loadAd(new AdRequest.Builder().build());
		}
	}
}
