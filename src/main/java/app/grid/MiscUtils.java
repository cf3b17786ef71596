/*
 * Stateless static helpers that other classes call directly. isOneOf delegates to contains, which
 * compares with isEqual, so a null entry matches a null value. split walks the string from one
 * separator position to the next, cropCircle masks a bitmap to a circle, and copyStream pumps
 * bytes until the end of the stream.
 */
package app.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Small static helpers for comparisons, lists, streams, bitmaps and units.
 */
public final class MiscUtils
{
	public static boolean isEqual(Object a, Object b)
	{
		// Null-safe equality: two nulls are equal, and a null never equals a non-null.
		return a == null ? b == null : a.equals(b);
	}

	public static boolean matches(String value, String regex)
	{
		// String.matches needs the whole string to fit the regex; a null value never matches.
		return value != null && value.matches(regex);
	}

	public static <T> boolean contains(T value, T[] array)
	{
		// The array must not be null.
		for (T item : array)
		{
			if (isEqual(value, item))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isOneOf(String value, String[] values)
	{
		return contains(value, values);
	}

	public static boolean isEmpty(String value)
	{
		return value == null || value.length() == 0;
	}

	public static boolean isNullOrEmpty(Collection<?> collection)
	{
		return collection == null || collection.isEmpty();
	}

	public static String asText(CharSequence text)
	{
		return text == null ? "" : text.toString();
	}

	/**
	 * Splits at each separator, trimming the parts and dropping the empty ones as asked.
	 */
	public static List<String> split(String value, char separator, boolean trim, boolean skipEmpty)
	{
		List<String> parts = new ArrayList<String>();
		int start = 0;
		// The <= lets a trailing separator still yield a final empty part: "a#" gives "a" and "".
		// An empty value gives one empty part, which skipEmpty drops. A null value throws.
		while (start <= value.length())
		{
			int end = value.indexOf(separator, start);
			if (end < 0)
			{
				end = value.length();
			}
			String part = trim ? value.substring(start, end).trim() : value.substring(start, end);
			if (!skipEmpty || part.length() > 0)
			{
				parts.add(part);
			}
			// This steps past the separator; when none was found, end equals the length, so start
			// passes the length and the loop stops.
			start = end + 1;
		}
		return parts;
	}

	public static int dpToPx(Context context, int dp)
	{
		// Rounded to the nearest pixel: 10 dp at density 1.5 gives 15.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * True when the default locale writes its short time with a 24-hour pattern.
	 */
	public static boolean is24HourFormat()
	{
		DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT);
		// A format that is not a SimpleDateFormat counts as 12-hour; H is the 0–23 hour letter in
		// a pattern.
		return format instanceof SimpleDateFormat && ((SimpleDateFormat) format).toPattern().contains("H");
	}

	public static boolean isGermanLocale()
	{
		return Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage());
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException
	{
		// The caller owns both streams; neither is closed or flushed here.
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
	}

	/**
	 * The largest centred circle of the bitmap, transparent outside it.
	 */
	public static Bitmap cropCircle(Bitmap source)
	{
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The opaque mask circle is drawn first. SRC_IN then keeps source pixels only inside it,
		// so the corners stay transparent.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// A negative offset centres the longer side: a 400×300 source gives size 300 and is drawn
		// at x -50, y 0, which cuts 50 pixels off each side.
		canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
		return output;
	}

	public static byte[] toBytes(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG keeps the alpha that cropCircle leaves outside the circle; PNG ignores the quality
		// value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
