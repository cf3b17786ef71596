/*
 * Small replacement for the simple-crop-image library's activity, written for this app: it crops
 * the picture at "image-path" to the centred aspectX:aspectY part, scales that to outputX x outputY,
 * writes it back to the same path and returns RESULT_OK with "image-path". There is no crop frame
 * for the user to move.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

public class CropImage extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String path = intent.getStringExtra("image-path");
		try
		{
			Bitmap source = BitmapFactory.decodeFile(path);
			int aspectX = intent.getIntExtra("aspectX", source.getWidth());
			int aspectY = intent.getIntExtra("aspectY", source.getHeight());
			int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
			int height = width * aspectY / aspectX;
			Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
			Bitmap scaled = Bitmap.createScaledBitmap(cropped, intent.getIntExtra("outputX", width), intent.getIntExtra("outputY", height), true);
			FileOutputStream out = new FileOutputStream(path);
			scaled.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (Exception e)
		{
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
