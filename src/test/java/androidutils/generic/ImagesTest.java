/*
 * Checks Images' JPEG encoding and decoding, and its scaling and rotation, on blank ARGB_8888
 * bitmaps that NATIVE graphics mode backs with real pixels.
 */
package androidutils.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest
{
	@Test
	public void jpegBytesAndBitmapsConvertBothWays()
	{
		byte[] l_Jpeg = Images.createBytesFromImage(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
		// Every JPEG stream begins with the start-of-image marker FF D8, so these two bytes show
		// that the output is JPEG.
		assertEquals((byte) 0xFF, l_Jpeg[0]);
		assertEquals((byte) 0xD8, l_Jpeg[1]);
		Bitmap l_Decoded = Images.createImageFromBytes(l_Jpeg);
		assertEquals(80, l_Decoded.getWidth());
		assertEquals(60, l_Decoded.getHeight());
		// Bytes that are not an image decode to null rather than throwing.
		assertNull(Images.createImageFromBytes(new byte[] { 1, 2, 3 }));
	}

	@Test
	public void bitmapsScaleAndRotate()
	{
		Bitmap l_Image = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		Bitmap l_Scaled = Images.changeImageResolution(l_Image, 400, 300);
		assertEquals(400, l_Scaled.getWidth());
		assertEquals(300, l_Scaled.getHeight());
		// A quarter turn swaps the sides, so 800x600 becomes 600x800.
		Bitmap l_Rotated = Images.rotateImage(l_Image, 90);
		assertEquals(600, l_Rotated.getWidth());
		assertEquals(800, l_Rotated.getHeight());
		// A turn of zero returns the very same bitmap object, not a copy.
		assertSame(l_Image, Images.rotateImage(l_Image, 0));
	}
}
