/*
 * The launch intent is resolved from the package manager, and its activity is set up first,
 * because the service to start is read from what that activity started. The service then gets
 * create and a start command, and the main looper is drained before any window is drawn. Each
 * remaining root window is saved under target/start, named by its root view class and a running
 * number.
 */
package app.grid;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does: the manifest's launcher activity, then the service it
 * starts. Writes a PNG of each window the app shows and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class names come from intents, which explains the unchecked casts, and setup runs
		// the activity through create, start and resume.
		Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
		// This assumes the activity started a service, since with none the value is null and the
		// next line throws.
		Intent service = shadowOf(app).getNextStartedService();
		Robolectric.buildService((Class<Service>) Class.forName(service.getComponent().getClassName()), service).create().startCommand(0, 1);
		// Draining the looper runs posted work, so windows added that way exist before they are
		// drawn.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		File folder = new File("target/start");
		folder.mkdirs();
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		int index = 0;
		for (String name : windows.getViewRootNames())
		{
			View root = windows.getRootView(name);
			// The launcher activity finishes at once and shows nothing of its own.
			if (name.contains(launch.getComponent().getClassName()))
			{
				continue;
			}
			// createBitmap rejects a zero width or height, so an unlaid-out root still gets a 1 by
			// 1 bitmap.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The index only counts windows that are written, so the files are numbered 1, 2 and
			// so on with no gaps.
			File file = new File(folder, root.getClass().getSimpleName() + "-" + (++index) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println(file.getAbsolutePath());
		}
	}
}
