/*
 * Pro status depends on the running package name being in a one-entry list.
 */
package app.grid;

import android.content.Context;

public final class ProVersionCheck
{
	public final static boolean isProVersion(Context context)
	{
		return MiscUtils.contains(context.getPackageName(), new String[] { "com.weltedex" });
	}
}
