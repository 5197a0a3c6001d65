/*
 * Checks both forms of Run.runActivity. Each starts the named activity class for a result with the
 * given request code, and only the form that takes a Bundle puts extras on the intent.
 */
package androidutils.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class RunTest
{
	@Test
	public void startsAnActivityForAResultWithOrWithoutExtras()
	{
		Activity l_Activity = Robolectric.buildActivity(Activity.class).setup().get();
		Run.runActivity(l_Activity, Activity.class, 7);
		IntentForResult l_Started = shadowOf(l_Activity).getNextStartedActivityForResult();
		assertEquals(Activity.class.getName(), l_Started.intent.getComponent().getClassName());
		assertEquals(7, l_Started.requestCode);
		// Without a Bundle the intent carries no extras at all, so getExtras is null.
		assertNull(l_Started.intent.getExtras());

		Bundle l_Params = new Bundle();
		l_Params.putString("key", "value");
		// The Bundle's entries arrive as intent extras that can be read one by one under the same
		// keys.
		Run.runActivity(l_Activity, Activity.class, l_Params, 8);
		l_Started = shadowOf(l_Activity).getNextStartedActivityForResult();
		assertEquals(8, l_Started.requestCode);
		assertEquals("value", l_Started.intent.getStringExtra("key"));
	}
}
