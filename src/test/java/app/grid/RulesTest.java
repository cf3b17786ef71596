/*
 * Checks rules kept in small helpers: splitting a stored order, turning the GUI size setting into
 * pixels, choosing a border drawable for a colour, and drawing the default custom icon.
 */
package app.grid;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.weltedex.core.PointService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends AppTestBase
{
	@Test
	public void storedOrderSplitsIntoTrimmedNonEmptyNames()
	{
		// Spaces are trimmed, and the empty parts between ## and after the last # are dropped.
		assertEquals(Arrays.asList("a", "b", "c"), MiscUtils.split(" a#b##c #", '#', true, true));
	}

	@Test
	public void guiSizeIsHalfTheSettingAndFallsBackWhenNotANumber()
	{
		AppUtils.getPrefs(app).edit().putString("GUI_SIZE_KEY", "400").commit();
		// A stored 400 becomes 200 dp; a value that is not a number falls back to 150 dp.
		assertEquals(MiscUtils.dpToPx(app, 200), AppUtils.getGuiSize(app));

		AppUtils.getPrefs(app).edit().putString("GUI_SIZE_KEY", "big").commit();
		assertEquals(MiscUtils.dpToPx(app, 150), AppUtils.getGuiSize(app));
	}

	@Test
	public void unknownBorderColourGetsBlackBorder()
	{
		// A colour with no border of its own maps to the black border, while transparent has its
		// own.
		assertEquals(ResourceIds.Drawables.widget_border_black_solid, AppUtils.borderDrawableFor(Color.parseColor("#123456")));
		assertEquals(ResourceIds.Drawables.widget_border_trans_solid, AppUtils.borderDrawableFor(Color.TRANSPARENT));
	}

	@Test
	public void customIconWithoutStoredPictureDrawsColouredCircle()
	{
		AppUtils.setBoolean(app, "CUSTOM_TOUCH_ICON_KEY", true);

		// With the custom icon on but no picture stored, the icon must be a circle filled with
		// #cccccc near its centre.
		Robolectric.buildService(PointService.class).create();

		Bitmap icon = ((BitmapDrawable) PointService.touchIcon.getDrawable()).getBitmap();
		assertEquals(Color.parseColor("#cccccc"), icon.getPixel(icon.getWidth() / 2 - 3, icon.getHeight() / 2 - 3));
	}
}
