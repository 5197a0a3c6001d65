/*
 * Checks ResultActivity when given the answers 12, 6, 0, 42 and 74. Each of the five plate pages
 * must state what was seen and have a non-empty explanation, and the shown plate's image must
 * alternate between two drawables. Next steps through the plates and wraps from the fifth back to
 * the first, and Exit finishes the activity.
 */
package oblenia.ColorBlindnessTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest
{
	private ResultActivity g_Activity;
	private ViewFlipper g_Flipper;
	private Button g_Exit;
	private Button g_Next;

	private void start()
	{
		// The answers arrive under the "Results" extra as an int array, the same form
		// ColorBlindnessTestActivityTest expects the test activity to send.
		Intent l_Intent = new Intent().setClassName("oblenia.ColorBlindnessTest", ResultActivity.class.getName());
		l_Intent.putExtra("Results", new int[] { 12, 6, 0, 42, 74 });
		g_Activity = Robolectric.buildActivity(ResultActivity.class, l_Intent).setup().get();
		LinearLayout l_Main = (LinearLayout) ((ViewGroup) g_Activity.findViewById(android.R.id.content)).getChildAt(0);
		g_Flipper = (ViewFlipper) l_Main.getChildAt(0);
		// The button row holds Exit first and Next second.
		g_Exit = (Button) ((LinearLayout) l_Main.getChildAt(1)).getChildAt(0);
		g_Next = (Button) ((LinearLayout) l_Main.getChildAt(1)).getChildAt(1);
		assertTrue(l_Main.getChildAt(2) instanceof AdView);
	}

	private ViewGroup plate(int index)
	{
		return (ViewGroup) g_Flipper.getChildAt(index);
	}

	// The drawables that the plate shows over its next two seconds
	private HashSet<Integer> twoSecondsOf(int index)
	{
		// Advances the main looper twice by one second and records which resource the image's
		// drawable came from after each step; the set holds two ids only if the drawable changed
		// within those two seconds.
		ImageView l_Image = (ImageView) plate(index).getChildAt(0);
		HashSet<Integer> l_Shown = new HashSet<Integer>();
		for (int l_Second = 0; l_Second < 2; l_Second++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			l_Shown.add(shadowOf(l_Image.getDrawable()).getCreatedFromResId());
		}
		return l_Shown;
	}

	@Test
	public void eachPlateShowsWhatWasSeenAndItsExplanation()
	{
		start();
		int[] l_Seen = { 12, 6, 0, 42, 74 };
		for (int l_Plate = 0; l_Plate < 5; l_Plate++)
		{
			assertEquals("What you see: " + l_Seen[l_Plate], ((TextView) plate(l_Plate).getChildAt(1)).getText().toString());
			assertNotEquals("", ((TextView) plate(l_Plate).getChildAt(2)).getText().toString());
		}
	}

	@Test
	public void theShownPlateAlternatesAndNextWrapsFromTheFifthToTheFirst()
	{
		start();
		// The first plate's page shows ishihara_1 and ishihara_1_res in turn.
		assertEquals(new HashSet<Integer>(Arrays.asList(R.drawable.ishihara_1, R.drawable.ishihara_1_res)), twoSecondsOf(0));

		g_Next.performClick();
		assertEquals(1, g_Flipper.getDisplayedChild());
		assertEquals(new HashSet<Integer>(Arrays.asList(R.drawable.ishihara_11, R.drawable.ishihara_11_res)), twoSecondsOf(1));

		// Starting from plate 1, four more presses go to plates 2, 3 and 4 and then wrap back to
		// 0.
		for (int l_Click = 0; l_Click < 4; l_Click++)
			g_Next.performClick();
		assertEquals(0, g_Flipper.getDisplayedChild());
		// After wrapping, the first plate alternates again, so the alternation restarts on the
		// page that is shown.
		assertEquals(new HashSet<Integer>(Arrays.asList(R.drawable.ishihara_1, R.drawable.ishihara_1_res)), twoSecondsOf(0));
	}

	@Test
	public void exitCloses()
	{
		start();
		g_Exit.performClick();
		assertTrue(g_Activity.isFinishing());
	}
}
