/*
 * Checks StartScreenActivity, which shows a scrolling column of texts titled Color Blindness Test
 * above a Start Test button. Pressing the button must start ColorBlindnessTestActivity and finish
 * the start screen.
 */
package oblenia.ColorBlindnessTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest
{
	@Test
	public void startTestOpensTheTestAndLeavesTheStartScreen()
	{
		StartScreenActivity l_Activity = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
		LinearLayout l_Main = (LinearLayout) ((ViewGroup) l_Activity.findViewById(android.R.id.content)).getChildAt(0);
		// Views are found by position: the scroll view's single child holds the texts, and the
		// main layout's second child is the button row.
		ViewGroup l_Texts = (ViewGroup) ((ScrollView) l_Main.getChildAt(0)).getChildAt(0);
		assertEquals("Color Blindness Test", ((TextView) l_Texts.getChildAt(0)).getText().toString());
		Button l_Start = (Button) ((LinearLayout) l_Main.getChildAt(1)).getChildAt(0);
		assertEquals("Start Test", l_Start.getText().toString());

		l_Start.performClick();

		Intent l_Next = shadowOf(l_Activity).getNextStartedActivity();
		assertEquals(ColorBlindnessTestActivity.class.getName(), l_Next.getComponent().getClassName());
		assertTrue(l_Activity.isFinishing());
	}
}
