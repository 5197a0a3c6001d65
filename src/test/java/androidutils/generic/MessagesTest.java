/*
 * Checks that Messages logs at debug level under the tag it is given, and shows toasts with the
 * text and duration asked for, reading both back through ShadowLog and ShadowToast.
 */
package androidutils.generic;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest
{
	@Test
	public void logsUnderItsTagAndToastsShortAndLong()
	{
		Messages.printDebLog("Tag", "line");
		// Only the first entry logged under the tag is checked.
		ShadowLog.LogItem l_Item = ShadowLog.getLogsForTag("Tag").get(0);
		assertEquals(Log.DEBUG, l_Item.type);
		assertEquals("line", l_Item.msg);

		Context l_Context = RuntimeEnvironment.getApplication();
		Messages.showShortMessage(l_Context, "short");
		assertEquals("short", ShadowToast.getTextOfLatestToast());
		// showShortMessage must use LENGTH_SHORT and showLongMessage LENGTH_LONG; the latest toast
		// is read after each call.
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		Messages.showLongMessage(l_Context, "long");
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
