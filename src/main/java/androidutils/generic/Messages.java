package androidutils.generic;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Messages
{
	// Prints to the device's LogCat
	public static void printDebLog(String logTag, String logMessage)	
	{ 		
		// Debug level.
		Log.d(logTag, logMessage);		
	}

	// Pops up a small toast message for the user.
	public static void showShortMessage(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	// Pops up a long toast message for the user.
	public static void showLongMessage(Context context, String message)
	{
		// Toasts need a thread with a Looper, normally the UI thread.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	
}
