/*
 * Reports whether the device has a network it can use right now.
 */
package androidutils.generic;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet 
{
	//------------------------------------------------------------------------------------------------------------------
	// Method for checking if we have Internet connection
	//------------------------------------------------------------------------------------------------------------------	
	public boolean checkConnection(Activity activity)
	{
		 ConnectivityManager l_ConnMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo l_NetInfo = l_ConnMgr.getActiveNetworkInfo();
		 
		 // With no active network the manager returns null, which counts as offline; otherwise the
		 // network must be both connected and available to return true.
		 if (l_NetInfo == null) 
		 	return false;
		 else if (!l_NetInfo.isConnected()) 
		     return false;
		 else if (!(l_NetInfo.isAvailable()))
			 return false;
		 else 
			 return true;
	}
}
