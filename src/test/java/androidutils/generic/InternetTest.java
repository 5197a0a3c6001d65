/*
 * Checks that Internet.checkConnection says yes only when the active network is both available and
 * connected. Four states are set in turn on the shadow ConnectivityManager: connected and
 * available, disconnected, connected but unavailable, and no active network at all.
 */
package androidutils.generic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class InternetTest
{
	@Test
	public void onlyAConnectedAvailableNetworkCounts()
	{
		Activity l_Activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager l_Manager = (ConnectivityManager) l_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		Internet l_Internet = new Internet();

		// The arguments are detailed state, type, subtype, availability and state; only the
		// availability flag differs between this case and the third one.
		shadowOf(l_Manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(l_Internet.checkConnection(l_Activity));
		shadowOf(l_Manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(l_Internet.checkConnection(l_Activity));
		shadowOf(l_Manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTED));
		assertFalse(l_Internet.checkConnection(l_Activity));
		// A null active network must give false rather than a NullPointerException.
		shadowOf(l_Manager).setActiveNetworkInfo(null);
		assertFalse(l_Internet.checkConnection(l_Activity));
	}
}
