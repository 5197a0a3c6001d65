/*
 * Activity that fills its window with one ImageView inside a LinearLayout and keeps the screen on
 * while it shows. setImage writes straight to that ImageView, which onCreate creates, so callers
 * can use it only after onCreate has run.
 */
package androidutils.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AndroidImage extends Activity {
	
	private ImageView g_ImageView;
	private LinearLayout g_Layout;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setLayout(new LinearLayout(this));
		
		g_ImageView = new ImageView(this);
		LinearLayout.LayoutParams l_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		
		getLayout().setLayoutParams(l_LayoutParams);
		g_ImageView.setLayoutParams(l_LayoutParams);
		
		getLayout().addView(g_ImageView);		
		setContentView(getLayout());
		
		g_ImageView.setKeepScreenOn(true);
	}
	
	public void setImage(Bitmap image) {
		g_ImageView.setImageBitmap(image);
	}
	
	/**
	 * Only stores the reference: onCreate has already handed the layout to setContentView, so a
	 * later call does not change the screen.
	 */
	public void setLayout(LinearLayout g_Layout) {
		this.g_Layout = g_Layout;
	}
	public LinearLayout getLayout() {
		return g_Layout;
	}
}
