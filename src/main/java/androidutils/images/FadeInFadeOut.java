/*
 * Abstract activity that fades a bitmap from a subclass in over 5 seconds, fades it out over 2
 * seconds, then closes itself. onCreate builds a full-window ImageView, starts the fade-in, asks
 * loadResource for the image and chains the two AlphaAnimations through listeners. When the
 * fade-in ends, the fade-out starts. When the fade-out ends, the view is hidden and Close sets the
 * result and finishes.
 */
package androidutils.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

abstract public class FadeInFadeOut extends Activity  {
	
	private Bitmap g_Image;
	private ImageView g_ImageView;		
	
	/**
	 * Called once from onCreate after the fade-in has started. The implementation is expected to
	 * call setImage; otherwise getImage returns null and the ImageView shows nothing.
	 */
	abstract public void loadResource();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);   
    	
    	LinearLayout l_Layout = new LinearLayout(this);          
        
        g_ImageView = new ImageView(this);      
        
        LinearLayout.LayoutParams l_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
        
        l_Layout.setLayoutParams(l_LayoutParams);
        g_ImageView.setLayoutParams(l_LayoutParams);
        
        l_Layout.addView(g_ImageView);
        setContentView(l_Layout);        
                      
        AlphaAnimation l_FadeInAnimation = new AlphaAnimation( 0.0f, 1.0f);
        l_FadeInAnimation.setDuration(5000);
        l_FadeInAnimation.setRepeatCount(0);

        // Declared final so the fade-in listener's anonymous class can start it when the fade-in
        // ends.
        final AlphaAnimation l_FadeOutAnimation = new AlphaAnimation( 1.0f, 0.0f);
        l_FadeOutAnimation.setDuration(2000);
        l_FadeOutAnimation.setRepeatCount(0);                
                
        // The bitmap is assigned later in this same onCreate pass, before anything is drawn, so
        // the fade-in already shows the image.
        g_ImageView.startAnimation(l_FadeInAnimation);      
        // The subclass's loadResource supplies the bitmap, read once here; later setImage calls do
        // not change the display.
        loadResource();
        g_ImageView.setImageBitmap(getImage());
        
        l_FadeInAnimation.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationEnd(Animation animation){
            	g_ImageView.startAnimation(l_FadeOutAnimation);
            }

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}

			@Override
			public void onAnimationStart(Animation animation) {				
			}                
        });  
        
        l_FadeOutAnimation.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationEnd(Animation animation){
            	// Leaves the view invisible after the animation, because an AlphaAnimation without
            	// fillAfter restores full opacity when it finishes.
            	g_ImageView.setAlpha(0);
            	Close();
            }

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}

			@Override
			public void onAnimationStart(Animation animation) {				
			}                
        });       
    }

    public void Close() {
    	// RESULT_FIRST_USER (1) is neither RESULT_OK nor RESULT_CANCELED; a caller must check for it.
    	setResult(RESULT_FIRST_USER, new Intent());
	    finish();
 	}
    
    public void setImage(Bitmap g_Image) {
    	this.g_Image = g_Image;
    }
    
    public Bitmap getImage() {
    	return g_Image;
    }
}
