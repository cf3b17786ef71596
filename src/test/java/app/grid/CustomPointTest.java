/*
 * Follows a custom touch icon end to end. A photo is served through the content resolver, picked
 * from the settings screen and cropped by the crop activity. The result is stored by BinaryStore
 * as a round PNG and then loaded by a freshly created PointService. Native graphics mode makes
 * drawing and PNG encoding real, so pixel colours can be checked.
 */
package app.grid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.Preference;

import com.weltedex.FavoritePreferenceActivity;
import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import eu.janmuller.android.simplecropimage.CropImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomPointTest extends AppTestBase
{
	@Test
	public void pickedPhotoBecomesRoundTouchIconAlsoAfterRestart()
	{
		// A red photo with blue bands left and right, which the square centre crop cuts off.
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		new Canvas(photo).drawRect(50, 0, 350, 300, paint(Color.RED));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		Uri uri = Uri.parse("content://media/external/images/1");
		// The pick result points at this uri, so the settings screen reads these PNG bytes as the
		// chosen photo.
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));

		FavoritePreferenceActivity settings = Robolectric.buildActivity(FavoritePreferenceActivity.class).setup().get();
		Preference chooser = settings.findPreference("CUSTOM_POINT_CHOOSER_KEY");
		// The listener is called directly instead of clicking the preference in the list.
		chooser.getOnPreferenceClickListener().onPreferenceClick(chooser);
		ShadowActivity shadow = shadowOf(settings);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Feeding the pick result back makes the screen start the crop request.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

		Intent cropRequest = shadow.getNextStartedActivityForResult().intent;
		// Creating the crop activity with the request is enough for it to finish with RESULT_OK.
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropRequest).create().get();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Bitmap cropped = BitmapFactory.decodeFile(cropRequest.getStringExtra("image-path"));
		// The 400×300 photo becomes a 200×200 square, so the centre 300×300 is taken and scaled
		// down.
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
		// A blue value under 60 near the left edge shows that the blue band was cut off.
		assertTrue(Color.blue(cropped.getPixel(2, 100)) < 60);
		shadow.receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

		byte[] stored = (byte[]) BinaryStore.read(app, "CUSTOM_POINT_BINARY_FILE");
		Bitmap circle = BitmapFactory.decodeByteArray(stored, 0, stored.length);
		// The corner lies outside the circle and must be fully transparent; the centre keeps the
		// photo's red.
		assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
		assertTrue(Color.red(circle.getPixel(100, 100)) > 200);

		AppUtils.setBoolean(app, "CUSTOM_TOUCH_ICON_KEY", true);
		// Clearing the cached bitmap makes the new service load the icon from the stored file, as
		// after a restart.
		AppUtils.customTouchBitmap = null;
		Robolectric.buildService(PointService.class).create();
		Bitmap icon = ((BitmapDrawable) PointService.touchIcon.getDrawable()).getBitmap();
		assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
		assertTrue(Color.red(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)) > 200);
		assertTrue(Color.green(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)) < 60);
	}

	private static Paint paint(int color)
	{
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}
}
