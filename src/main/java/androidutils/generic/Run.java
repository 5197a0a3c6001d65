/*
 * Starts another activity of this app by class for a result, optionally passing a bundle of
 * extras.
 */
package androidutils.generic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Run 
{
	public static void runActivity(Activity activity, Class<?> obj, int reqCode)
	{
		Intent l_Intent = new Intent( activity, obj );
		activity.startActivityForResult(l_Intent, reqCode);
	}

	public static void runActivity(Activity activity, Class<?> obj, Bundle params, int reqCode)
	{
		Intent l_Intent = new Intent( activity, obj );
		// The bundle's entries become the intent's extras, readable by the started activity.
		l_Intent.putExtras(params);
		activity.startActivityForResult(l_Intent, reqCode);
	}

}
