package app.grid;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable values in files of the app's private folder, one file a name.
 */
public final class BinaryStore
{
	public static void save(Context context, Serializable value, String name)
	{
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), name)));
			out.writeObject(value);
			out.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Null when nothing was saved under the name or the file can't be read.
	 */
	public static Object read(Context context, String name)
	{
		File file = new File(context.getFilesDir(), name);
		if (!file.exists())
		{
			return null;
		}
		try
		{
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			Object value = in.readObject();
			in.close();
			return value;
		} catch (Exception e)
		{
			return null;
		}
	}
}
