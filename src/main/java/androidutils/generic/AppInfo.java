/*
 * Holds one installed package's label, package name, version name, version code and icon, filled
 * in through package-private setters.
 */
package androidutils.generic;

import android.graphics.drawable.Drawable;

public class AppInfo 
{
	/**
	 * The strings start empty and the code at zero, so unset fields read as empty text or zero;
	 * only the icon starts null.
	 */
	private String 		appName = "";
	private String 		packageName = ""; 
	private String 		versionName = "";
	private int    		versionCode = 0; 
	private Drawable 	icon;
	
	void setAppName(String appName) 
	{
		this.appName = appName;
	}
	
	String getAppName() 
	{
		return appName;
	}
	
	void setPackageName(String packageName) 
	{
		this.packageName = packageName;
	}
	
	String getPackageName() 
	{
		return packageName;
	}
	
	void setVersionName(String versionName) 
	{
		this.versionName = versionName;
	}
	
	String getVersionName() 
	{
		return versionName;
	}
	
	void setVersionCode(int versionCode) 
	{
		this.versionCode = versionCode;
	}
	
	int getVersionCode() 
	{
		return versionCode;
	}
	
	void setIcon(Drawable icon) 
	{
		this.icon = icon;
	}
	
	Drawable getIcon() 
	{
		return icon;
	}
}
