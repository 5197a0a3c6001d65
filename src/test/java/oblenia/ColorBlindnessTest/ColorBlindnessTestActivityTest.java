/*
 * Walks ColorBlindnessTestActivity's flipper of alternating image and answer pages. Five typed
 * answers must reach ResultActivity as an int array in plate order. An image page must turn by
 * itself after 5 s while an answer page waits, and Skip must cancel that timer. The main looper's
 * clock and the flipper's slide-in are both moved by hand, since no screen draws them.
 */
package oblenia.ColorBlindnessTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorBlindnessTestActivityTest
{
	private ColorBlindnessTestActivity g_Activity;
	private ViewFlipper g_Flipper;
	private Button g_Button;
	private long g_Started;

	private void start()
	{
		// The intent names the activity explicitly, and g_Started is read before setup so that
		// waits can count from just before the screen came up.
		Intent l_Intent = new Intent(Intent.ACTION_MAIN).setClassName("oblenia.ColorBlindnessTest", ColorBlindnessTestActivity.class.getName());
		g_Started = SystemClock.uptimeMillis();
		g_Activity = Robolectric.buildActivity(ColorBlindnessTestActivity.class, l_Intent).setup().get();
		// Views are found by position: the flipper first, then a row holding the one button, then
		// the ad view.
		LinearLayout l_Main = (LinearLayout) ((ViewGroup) g_Activity.findViewById(android.R.id.content)).getChildAt(0);
		g_Flipper = (ViewFlipper) l_Main.getChildAt(0);
		g_Button = (Button) ((LinearLayout) l_Main.getChildAt(1)).getChildAt(0);
		assertTrue(l_Main.getChildAt(2) instanceof AdView);
	}

	private void waitFor(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// Showing the screen moves the clock on a little, so the first page's 5 s count from the start
	private void waitUntilStarted(long millis)
	{
		// Subtracts the time already passed, so that waitUntilStarted(5000) lands exactly 5000 ms
		// after g_Started; for example, if showing the screen took 12 ms, it idles for 4988 ms.
		waitFor(g_Started + millis - SystemClock.uptimeMillis());
	}

	// Runs the flipper's slide-in to its end, as a drawn screen would
	private void endSlideIn()
	{
		Animation l_In = g_Flipper.getInAnimation();
		// With the start time at 0, a query at 0 starts the animation, and a query at 1000 ms ends
		// it as long as it lasts no longer than that, so its listeners see both events.
		l_In.setStartTime(0);
		l_In.getTransformation(0, new Transformation());
		l_In.getTransformation(1000, new Transformation());
	}

	@Test
	public void fiveAnswersGoToTheResultsInPlateOrderWithEmptyAsZero()
	{
		start();
		// The empty third answer must arrive as 0.
		String[] l_Answers = { "12", "6", "", "42", "74" };
		for (int l_Plate = 0; l_Plate < 5; l_Plate++)
		{
			// On an image page the button reads Skip, and pressing it goes to the answer page at
			// child 2*plate+1; for example, plate 2 goes to child 5.
			assertEquals("Skip", g_Button.getText().toString());
			g_Button.performClick();
			assertEquals(2 * l_Plate + 1, g_Flipper.getDisplayedChild());
			((EditText) ((ViewGroup) g_Flipper.getCurrentView()).getChildAt(1)).setText(l_Answers[l_Plate]);
			// A press on the answer page takes the typed answer and moves on. After the fifth
			// press, the button reads View Result, ResultActivity has been started and this
			// activity is finishing.
			g_Button.performClick();
		}
		assertEquals("View Result", g_Button.getText().toString());

		Intent l_Next = shadowOf(g_Activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), l_Next.getComponent().getClassName());
		assertArrayEquals(new int[] { 12, 6, 0, 42, 74 }, l_Next.getIntArrayExtra("Results"));
		assertTrue(g_Activity.isFinishing());
	}

	@Test
	public void anImagePageTurnsByItselfAfterFiveSeconds()
	{
		start();
		// One millisecond short of 5 s the first page still shows; at exactly 5 s it has turned to
		// the answer page.
		waitUntilStarted(4999);
		assertEquals(0, g_Flipper.getDisplayedChild());
		waitUntilStarted(5000);
		assertEquals(1, g_Flipper.getDisplayedChild());
		assertEquals("Next", g_Button.getText().toString());

		// An answer page waits for Next
		endSlideIn();
		// Even 6 s after its slide-in ends, an answer page does not turn.
		waitFor(6000);
		assertEquals(1, g_Flipper.getDisplayedChild());

		// The next image page counts its 5 s from the end of its slide-in
		g_Button.performClick();
		endSlideIn();
		// The second image page's 5 s count from the end of its slide-in, so it turns 4999 + 1 ms
		// after endSlideIn rather than 5 s after the click.
		waitFor(4999);
		assertEquals(2, g_Flipper.getDisplayedChild());
		waitFor(1);
		assertEquals(3, g_Flipper.getDisplayedChild());
	}

	@Test
	public void skipCancelsTheImagePagesTimer()
	{
		start();
		// Skip moves to the answer page, and the first page's pending turn must not fire
		// afterwards and move it on again.
		g_Button.performClick();
		waitFor(6000);
		assertEquals(1, g_Flipper.getDisplayedChild());
	}
}
