/*
 * Shows the release notes from the changelog XML resource in an alert dialog and remembers, in the
 * app preferences, the version code whose notes were last shown. shouldShow compares that stored
 * code with the installed one. create stores the current code before it builds the dialog, so
 * shouldShow stays false after create until the version code changes.
 */
package app.grid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * The list of changes from res/xml/changelog.xml, shown once for each new version and on request.
 */
public class ChangesDialog
{
	private static final String VERSION_KEY = "CHANGES_DIALOG_VERSION";

	private final Activity activity;

	public ChangesDialog(Activity activity)
	{
		this.activity = activity;
	}

	private int versionCode()
	{
		try
		{
			// If the package lookup fails, this falls back to 0, so shouldShow still has a number
			// to compare against.
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * True when this version's changes have not been shown yet.
	 */
	public boolean shouldShow()
	{
		// The default of -1 means the notes were never shown; it differs from any non-negative
		// version code, so a fresh install shows the dialog.
		return AppUtils.getPrefs(activity).getInt(VERSION_KEY, -1) != versionCode();
	}

	/**
	 * Builds the dialog and marks this version's changes as seen.
	 */
	public AlertDialog create()
	{
		// The notes count as seen as soon as the dialog is built, before it is shown or dismissed;
		// commit writes synchronously.
		AppUtils.getPrefs(activity).edit().putInt(VERSION_KEY, versionCode()).commit();
		return new AlertDialog.Builder(activity).setTitle(ResourceIds.Strings.changelog_title).setMessage(readChanges())
				.setPositiveButton(ResourceIds.Strings.changelog_ok_button, null).create();
	}

	private String readChanges()
	{
		StringBuilder text = new StringBuilder();
		XmlResourceParser parser = activity.getResources().getXml(ResourceIds.Xmls.changelog);
		try
		{
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event == XmlPullParser.START_TAG && "release".equals(parser.getName()))
				{
					// A blank line separates releases, but none goes before the first one.
					if (text.length() > 0)
					{
						text.append('\n');
					}
					text.append(activity.getString(ResourceIds.Strings.changelog_version_format, parser.getAttributeValue(null, "version"))).append('\n');
				} else if (event == XmlPullParser.START_TAG && "change".equals(parser.getName()))
				{
					// nextText returns the tag's text and leaves the parser on its end tag.
					text.append("• ").append(parser.nextText()).append('\n');
				}
			}
		} catch (Exception e)
		{
			// On a parse error, the text gathered so far is still returned.
			e.printStackTrace();
		} finally
		{
			parser.close();
		}
		// trim removes the newline after the last line.
		return text.toString().trim();
	}
}
