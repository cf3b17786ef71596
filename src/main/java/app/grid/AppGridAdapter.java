/*
 * Shows one category's installed packages as a grid of clickable icons. The constructor fetches
 * the package list once, and getCount and getItem read from it. getView builds or reuses an
 * ImageView and starts one AsyncTask per bind. That task sets the tag and handlers on the UI
 * thread, loads the icon in the background, and shows it only if the view still belongs to that
 * package.
 */
package app.grid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltedex.core.PointService;

import java.util.List;

public class AppGridAdapter extends BaseAdapter
{

	protected Context context;
	private String category;

	/**
	 * Filled in the constructor and read by position in getCount, getItem and getView.
	 */
	List<PackageInfo> packages;

	public AppGridAdapter(Context context, String category)
	{
		this.context = context;
		this.category = category;
		packages = AppsPagerAdapter.getSortedPackages(category, context);
	}

	@Override
	public int getCount()
	{
		return packages.size();
	}

	@Override
	public Object getItem(int position)
	{
		return packages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every position reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convert, ViewGroup parent)
	{
		final ImageView icon;
		if (convert == null)
		{
			icon = new ImageView(context);
			Resources res = context.getResources();
			// The size is picked only when a view is created, so a recycled view keeps the size it
			// got then.
			AbsListView.LayoutParams lp = AppUtils.useBigIcons(context)
					? new AbsListView.LayoutParams((int) res.getDimension(R.dimen.width_large), (int) res.getDimension(R.dimen.height_large))
					: new AbsListView.LayoutParams((int) res.getDimension(R.dimen.width_small), (int) res.getDimension(R.dimen.height_small));
			icon.setLayoutParams(lp);
			icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			icon.setBackgroundResource(R.drawable.button_sel);
			int pad = MiscUtils.dpToPx(context, 4);
			icon.setPadding(pad, pad, pad, pad);
		}
		else
		{
			icon = (ImageView) convert;
		}

		// A new task starts on every bind, including rebinds of a recycled view. Several tasks can
		// therefore target the same ImageView, and the tag check in showIcon picks the result that
		// is shown.
		new AsyncTask<Void, Void, Drawable>()
		{

			final PackageInfo info;
			final ApplicationInfo appInfo;

			{
				// Runs in the instance initializer on the thread calling getView, so the package
				// at this position is fixed before the task starts.
				info = packages.get(position);
				appInfo = info.applicationInfo;
			}

			@Override
			protected void onPreExecute()
			{
				// Listeners and the tag are replaced on every bind so a recycled view acts for its
				// current package.
				icon.setTag(info);
				icon.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// This is null for packages without a launchable activity. Clicking such a
						// package does nothing unless the dialer fallback applies.
						Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
						// The phone package may have no launch intent; fall back to the dialer
						if (launchIntent == null && MiscUtils.matches(appInfo.packageName, "com.android.phone"))
						{
							launchIntent = new Intent(Intent.ACTION_DIAL);
						}
						if (launchIntent != null)
						{
							PointService.hideOverlay(context);
							// NEW_TASK is required when starting an activity from a context that
							// may not be an Activity.
							launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(launchIntent);
						}
					}
				});
				icon.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						PointService.hideOverlay(context);
						AppUtils.openSortActivity(category, context);
						// Returning true consumes the long press, so no click follows it.
						return true;
					}
				});
			}

			@Override
			protected Drawable doInBackground(Void... params)
			{
				// Runs off the UI thread, and the result is passed to onPostExecute on the UI
				// thread.
				return appInfo.loadIcon(context.getPackageManager());
			}

			@Override
			protected void onPostExecute(Drawable result)
			{
				showIcon(result);
			}

			protected void showIcon(Drawable result)
			{
				// A view bound to another package since then keeps that package's icon. A null
				// icon falls back to ic_launcher.
				if (icon.getTag() != info)
				{
					return;
				}
				if (result == null)
				{
					icon.setImageResource(R.drawable.ic_launcher);
				}
				else
				{
					icon.setImageDrawable(result);
				}
			}
		}.execute();

		return icon;
	}
}
