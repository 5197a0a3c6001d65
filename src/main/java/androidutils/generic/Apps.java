/*
 * Lists installed packages as AppInfo items and uses that list to test whether a package is
 * present or to start its uninstall. Both checks scan the list from getInstalledApps with packages
 * that have no version name left out. uninstallApp also keeps a flag in an internal text file, so
 * once a package was not found, later calls return false without scanning.
 */
package androidutils.generic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Apps 
{
	public boolean checkInstalledApp(Activity activity, String packageName) 
	{
	    // Passing false drops packages whose version name is null, so such a package is reported
	    // missing.
	    ArrayList<AppInfo> l_AppList = getInstalledApps(activity, false); 

	    for ( int i = 0; i < l_AppList.size(); i++)		    	
	        if ( l_AppList.get(i).getPackageName().equals(packageName)) 
	            return true;

	    return false;
	}   

	public boolean uninstallApp(Activity activity, String packageName) 
	{
		// Check flag 
		String[] l_Check = FilesAndFolders.readTextFile(activity, "installcheck.dat").split(",");
		
		if (l_Check != null)
		{
			if (l_Check.length > 0)
			{
				// Only the first token counts: a file holding "FLAG_NOCHECK," splits to that one
				// token, while a missing file reads as "", which splits to one empty token, so the
				// scan runs.
				if (l_Check[0].equals("FLAG_NOCHECK"))
					return false;
			}
		}
			
		ArrayList<AppInfo> l_AppList = getInstalledApps(activity, false);
	
		for (int l_Ind = 0; l_Ind < l_AppList.size(); l_Ind++) 
		{
	        if ( l_AppList.get(l_Ind).getPackageName().equals(packageName)) 
	        {
	            Intent l_Intent = new Intent( Intent.ACTION_DELETE);
	            l_Intent.setData( Uri.parse( "package:" + packageName ));
	            activity.startActivity( l_Intent );
	            return true;
	        }		        
		}
		
		// If it is not found set flag
		FilesAndFolders.writeTextFile(activity, "FLAG_NOCHECK,", "installcheck.dat");
		return false;
	}

	public ArrayList<AppInfo> getInstalledApps(Activity activity, boolean getSysPackages) 
	{
		ArrayList<AppInfo> l_AppList = new ArrayList<AppInfo>();
		List<PackageInfo>  l_Packs = activity.getPackageManager().getInstalledPackages(0);
		int   l_I = 0;
				
		for ( ; l_I < l_Packs.size(); l_I++) 
		{
	        PackageInfo l_PackageInfo = l_Packs.get(l_I);
	        
	        // A null version name marks the packages skipped when getSysPackages is false.
	        if ( (!getSysPackages) && (l_PackageInfo.versionName == null) )
	            continue ;
	        
	        AppInfo l_AppItem = new AppInfo();	        
	        l_AppItem.setAppName(l_PackageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString());
	        l_AppItem.setPackageName(l_PackageInfo.packageName);
	        l_AppItem.setVersionName(l_PackageInfo.versionName);
	        l_AppItem.setVersionCode(l_PackageInfo.versionCode);
	        l_AppItem.setIcon(l_PackageInfo.applicationInfo.loadIcon(activity.getPackageManager()));
	        l_AppList.add(l_AppItem);
		}	
		
		return l_AppList;
	}
}
