/*
 * Checks that AndroidImage, once set up, shows the bitmap given to setImage in an ImageView that
 * is the first child of its layout. The view must hold that very bitmap object and keep the screen
 * on while shown.
 */
package androidutils.images;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidImageTest
{
	@Test
	public void showsTheBitmapAndKeepsTheScreenOn()
	{
		AndroidImage l_Activity = Robolectric.buildActivity(AndroidImage.class).setup().get();
		Bitmap l_Bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		l_Activity.setImage(l_Bitmap);
		ImageView l_View = (ImageView) l_Activity.getLayout().getChildAt(0);
		assertSame(l_Bitmap, ((BitmapDrawable) l_View.getDrawable()).getBitmap());
		assertTrue(l_View.getKeepScreenOn());
	}
}
