/*
 * Checks FadeInFadeOut through a subclass whose loadResource sets a fixed bitmap. After create,
 * the image shows with a 5000 ms animation and the activity is still open. Once the main looper
 * runs its pending work, the activity is finishing with result code 1.
 */
package androidutils.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FadeInFadeOutTest
{
	/**
	 * loadResource is the hook the subclass fills in; here it hands over a shared static bitmap so
	 * the test can check that the same object is shown.
	 */
	public static class Splash extends FadeInFadeOut
	{
		static final Bitmap IMAGE = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

		@Override
		public void loadResource()
		{
			setImage(IMAGE);
		}
	}

	@Test
	public void theImageFadesInThenOutAndTheActivityFinishesWithResultOne()
	{
		// Only create is run, not the full setup, so the checks before idling see the state that
		// onCreate leaves behind.
		Splash l_Activity = Robolectric.buildActivity(Splash.class).create().get();
		ImageView l_View = (ImageView) ((ViewGroup) ((ViewGroup) l_Activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertSame(Splash.IMAGE, ((BitmapDrawable) l_View.getDrawable()).getBitmap());
		assertEquals(5000, l_View.getAnimation().getDuration());
		assertFalse(l_Activity.isFinishing());

		// Running the main looper's pending work is what lets the fade end and the activity
		// finish.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(l_Activity.isFinishing());
		assertEquals(1, shadowOf(l_Activity).getResultCode());
	}
}
