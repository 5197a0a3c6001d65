// Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It serves no ad, makes no
// network call and, holding no child, takes no room in its layout.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad
{
	public AdView(Activity activity, AdSize adSize, String adUnitId)
	{
		super(activity);
	}

	public void loadAd(AdRequest adRequest)
	{
	}

	public void setAdListener(AdListener adListener)
	{
	}

	public void stopLoading()
	{
	}

	public void destroy()
	{
	}
}
