/*
 * Runs a five-plate number quiz in a ViewFlipper that alternates plate images and numeric entry
 * pages, with g_ViewControl holding the shown page index (even for images, odd for entries, 0 to
 * 9). On an image page a 5-second timer advances to its entry page unless the bottom button does
 * so first. That timer is armed through onContentChanged and the slide-in animation listener. The
 * button stores each answer in g_Results when an entry page is left. After the last one it passes
 * all five to ResultActivity and finishes. A banner ad sits below the button row.
 */
package oblenia.ColorBlindnessTest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidutils.generic.Internet;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ColorBlindnessTestActivity extends Activity implements AdListener{
	
	/**
	 * Holds the ten pages built by loadTest. Its shown child is mirrored by g_ViewControl, which
	 * showNextTask and the click handler increment right after each showNext.
	 */
	private ViewFlipper g_Flipper;
	/**
	 * Its label follows the page: "Skip" on plate pages, "Next" on entry pages, "View Result" on
	 * the last entry page.
	 */
	private Button g_BtnBottom;	
	/**
	 * Index of the flipper page now shown. Even values are plate images; odd values are the entry
	 * pages that follow them.
	 */
	private int g_ViewControl = 0;
	private Runnable showNextTask;
	private Handler g_Handler;
	/**
	 * Guards showNextTask. startTimer sets it, and every advance clears it, so a queued run left
	 * over after a manual advance does nothing.
	 */
	private boolean g_StartTimer;
	/**
	 * Kept because inside the click listener this is the listener, and the Intent needs the
	 * activity.
	 */
	private Context g_Context;
	/**
	 * One answer per plate, stored at index (page - 1) / 2. For example, leaving page 5 fills
	 * g_Results[2]. Empty or non-numeric text stores 0.
	 */
	private int[] g_Results;
	private LinearLayout g_Main;
	/**
	 * Entry fields, one per odd page, with the same indexes as g_Results.
	 */
	private EditText g_TestResult[];
	
	private AdView adView;
    /* Your ad unit id. Replace with your actual ad unit id. */
    private final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	/**
	 * Builds showNextTask before onCreate. It reads g_Handler and the views, which exist only
	 * after onCreate; only startTimer posts it, so it never runs earlier.
	 */
	public ColorBlindnessTestActivity() {		
		showNextTask = new Runnable() {
            public void run() {
            	if(g_StartTimer) {
	            	// Runs on a plate page. At 8 the coming entry page is the last one, so the
	            	// label becomes "View Result".
	            	if(g_ViewControl == 8)
	             		g_BtnBottom.setText("View Result");
	             	else
	             		g_BtnBottom.setText("Next");
	
	            	g_StartTimer = false;
	            	g_Flipper.showNext();
	            	// Re-posts itself after 1 ms. With g_StartTimer just cleared, that run does
	            	// nothing unless startTimer sets the flag again first.
	            	g_Handler.postDelayed(this, 1);
	            	// Incremented after showNext. For example, leaving page 2 gives 3, so the
	            	// slide-in listener sees an odd value and arms no timer on the entry page.
	            	g_ViewControl++;
            	}
            }   
        };		
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {		
        super.onCreate(savedInstanceState);
                
        g_Context = this;                      
        g_Handler = new Handler();               
        // Both arrays are sized for the five plates built in loadTest.
        g_Results = new int[5];
        g_TestResult = new EditText[5];
                
        g_Main = new LinearLayout(this);
        LinearLayout.LayoutParams l_ParamMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);        
        g_Main.setLayoutParams(l_ParamMain);
        g_Main.setOrientation(LinearLayout.VERTICAL);
        g_Main.setBackgroundColor(Color.WHITE);
           
        g_Flipper = new ViewFlipper(this);
        // Height 0 with weight 1 gives the flipper all the height the button row and ad leave
        // free.
        LinearLayout.LayoutParams l_ParamFlipper = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0);
        l_ParamFlipper.weight = 1;        
        g_Flipper.setLayoutParams(l_ParamFlipper);
        g_Main.addView(g_Flipper);
        
        LinearLayout l_ButtonContainer = new LinearLayout(this);
        LinearLayout.LayoutParams l_ParamButtonContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        l_ButtonContainer.setLayoutParams(l_ParamButtonContainer);
        l_ButtonContainer.setGravity(Gravity.RIGHT);
        l_ButtonContainer.setOrientation(LinearLayout.VERTICAL);
        g_Main.addView(l_ButtonContainer);
        
        g_BtnBottom = new Button(this);        
        LinearLayout.LayoutParams l_ParamButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        l_ParamButton.setMargins(10, 10, 10, 10);
        g_BtnBottom.setLayoutParams(l_ParamButton);        
        g_BtnBottom.setText("Skip");        
        l_ButtonContainer.addView(g_BtnBottom); 
                        
        // Fills the flipper before setContentView. The flipper starts on page 0, matching the
        // initial g_ViewControl.
        loadTest(); 
        // Create an ad.
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);        

        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        g_Main.addView(adView);      
        
        // Initiate a generic request to load it with an ad.
        if (new Internet().checkConnection(this)) {
        	// No retry from here; later requests come only from onFailedToReceiveAd.
        	adView.loadAd(new AdRequest());
        }                                
        	
        adView.setAdListener(this);        
                
        // setContentView triggers onContentChanged, which arms the first 5-second timer for page
        // 0, so g_Handler must already exist.
        setContentView(g_Main);        
        
        // Slides start two screen widths away. For example, a 480 px width gives a 960 px offset,
        // so each page enters from fully off screen.
        int l_Width = getWindowManager().getDefaultDisplay().getWidth();        
        
        TranslateAnimation l_InFromLeftAnimation = new TranslateAnimation(-l_Width * 2, 0, 0, 0);
        l_InFromLeftAnimation.setDuration(800);
        
        TranslateAnimation l_InFromRightAnimation = new TranslateAnimation(l_Width * 2, 0, 0 , 0);
        l_InFromRightAnimation.setDuration(800);
        
        TranslateAnimation l_OutFromLeftAnimation = new TranslateAnimation(0, -l_Width * 2, 0, 0);
        l_OutFromLeftAnimation.setDuration(800);
        
        TranslateAnimation l_OutFromRightAnimation = new TranslateAnimation(0, l_Width * 2, 0, 0);
        l_OutFromRightAnimation.setDuration(800);
        
        // Pages always enter from the right and leave to the left, whether the timer or the button
        // advances them.
        g_Flipper.setInAnimation(l_InFromRightAnimation);
        g_Flipper.setOutAnimation(l_OutFromLeftAnimation);

        // Fires when a page has finished sliding in. g_ViewControl is already incremented then, so
        // an even value means a plate has arrived and its timer starts; entry pages wait for the
        // button.
        l_InFromRightAnimation.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationEnd(Animation animation){                	
            	if(g_ViewControl % 2 == 0)
            		startTimer();
            }

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}

			@Override
			public void onAnimationStart(Animation animation) {				
			}               
        });
        
        // Declared final so the click listener can hide the keyboard after reading each answer.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        
        g_BtnBottom.setOnClickListener(new Button.OnClickListener() {   		
             	public void onClick(View v)
                {
             	// Pages 0 to 8 advance in place; page 9, the last entry page, goes to the result
             	// branch.
             	if(g_ViewControl < 9) {
             		// Plate page: the user skips the rest of the wait. Clearing g_StartTimer turns
             		// the already-posted showNextTask into a no-op, so the page does not advance
             		// twice.
             		if(g_ViewControl % 2 == 0) {
             			if(g_ViewControl == 8)
             				g_BtnBottom.setText("View Result");
             			else
             				g_BtnBottom.setText("Next");	                	  
                	  
             			g_StartTimer = false;
             			g_Flipper.showNext();                	  
             		} else {
             			// Reads the answer of the page being left; empty text makes parseInt
             			// throw, and 0 is stored. The keyboard is hidden before the next plate
             			// slides in.
             			if(g_ViewControl == 1) {
             				try {
             					g_Results[0] = Integer.parseInt(g_TestResult[0].getText().toString());
             				} catch(Exception e) {
             					g_Results[0] = 0;
             				}
             				imm.hideSoftInputFromWindow(g_TestResult[0].getWindowToken(), 0);
             			} else if(g_ViewControl == 3) {
             				try {
             					g_Results[1] = Integer.parseInt(g_TestResult[1].getText().toString());
             				} catch(Exception e) {
             					g_Results[1] = 0;
             				}
             				imm.hideSoftInputFromWindow(g_TestResult[1].getWindowToken(), 0);
             			} else if(g_ViewControl == 5) {
             				try {
             					g_Results[2] = Integer.parseInt(g_TestResult[2].getText().toString());
             				} catch(Exception e) {
             					g_Results[2] = 0;
             				}
             				imm.hideSoftInputFromWindow(g_TestResult[2].getWindowToken(), 0);
             			} else if(g_ViewControl == 7) {
             				try {
             					g_Results[3] = Integer.parseInt(g_TestResult[3].getText().toString());
             				} catch(Exception e) {
             					g_Results[3] = 0;
             				}
             				imm.hideSoftInputFromWindow(g_TestResult[3].getWindowToken(), 0);
             			}
	                	  
             			// The next page is a plate, whose timer starts when its slide-in ends.
             			g_BtnBottom.setText("Skip");
             			g_Flipper.showNext();                	  
             		}
             		// Shared by both branches and run after showNext, so it names the page now
             		// shown.
             		g_ViewControl++;
             	} else {
             		// Only page 9 still holds an unread answer; pages 1, 3, 5 and 7 were read when
             		// they were left.
             		if(g_ViewControl == 9) {
             			try {
         					g_Results[4] = Integer.parseInt(g_TestResult[4].getText().toString());
         				} catch(Exception e) {
         					g_Results[4] = 0;
         				}
         				imm.hideSoftInputFromWindow(g_TestResult[4].getWindowToken(), 0);
             		}	                	   
	            	  
             		// Create a Bundle object
             		Bundle l_Bundle = new Bundle();
             		// The five answers go out under the key "Results", in plate order.
             		l_Bundle.putIntArray("Results", g_Results);	            	  
	            	  
	            	  // Create a new Intent to launch another activity
	            	  Intent l_Intent = new Intent(g_Context, ResultActivity.class);
	            	  l_Intent.putExtras(l_Bundle);  
	            	  startActivity(l_Intent);
	            	  // finish removes the quiz from the back stack, so Back from the results
	            	  // screen does not return here.
	            	  finish();
             	}
                }
            });    
    }
    
    /**
     * Activity callback run when setContentView installs g_Main; it arms the timer for the first
     * plate.
     */
    public void onContentChanged() {    	
    	startTimer();
    }
    
    /**
     * Removing queued runs first keeps at most one advance pending, so a plate stays for a full
     * 5000 ms from the latest call.
     */
    private void startTimer() {
    	g_StartTimer = true;
    	g_Handler.removeCallbacks(showNextTask);
    	g_Handler.postDelayed(showNextTask, 5000);
    }
    
    /**
     * Adds ten flipper pages as five pairs: a plate image that fills its container, then a page
     * with a prompt and a numeric EditText stored in g_TestResult. This order fixes the parity of
     * g_ViewControl and the result index, so any new pair must be a plate followed by its entry
     * page.
     */
    private void loadTest() {
    	LinearLayout l_Container1 = new LinearLayout(this);
        // One params object shared by every page container, so every page fills the flipper.
        LinearLayout.LayoutParams l_ParamContainer = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
        l_Container1.setLayoutParams(l_ParamContainer);
        l_Container1.setGravity(Gravity.RIGHT);
        l_Container1.setOrientation(LinearLayout.VERTICAL);
        g_Flipper.addView(l_Container1);

        ImageView l_Image1 = new ImageView(this);
        // Height 0 with weight 1 stretches the plate over its container's height; the other four
        // images share these params.
        LinearLayout.LayoutParams l_ParamImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0);
        l_ParamImage.weight = 1;
        l_Image1.setLayoutParams(l_ParamImage);
        
        l_Image1.setImageResource(R.drawable.ishihara_1);
        l_Container1.addView(l_Image1);
	    
        LinearLayout l_Container1_1 = new LinearLayout(this);        
        l_Container1_1.setLayoutParams(l_ParamContainer);
        l_Container1_1.setGravity(Gravity.CENTER_HORIZONTAL);
        l_Container1_1.setOrientation(LinearLayout.VERTICAL);  
        l_Container1_1.setBackgroundColor(Color.WHITE);
        l_Container1_1.setBackgroundResource(R.drawable.background);
        g_Flipper.addView(l_Container1_1);   
        
        TextView l_Title1 = new TextView(this);
        l_Title1.setTextColor(Color.BLACK);
        l_Title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25); 
    	l_Title1.setText("Enter the number identified:");
    	l_Container1_1.addView(l_Title1);
        
    	g_TestResult[0] = new EditText(this);
    	LinearLayout.LayoutParams l_ParamResult = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    	
    	// Number-only keyboard. parseInt in the click handler still stores 0 for empty text or
    	// values beyond int range.
    	g_TestResult[0].setInputType(InputType.TYPE_CLASS_NUMBER);
    	g_TestResult[0].setLayoutParams(l_ParamResult); 
        l_Container1_1.addView(g_TestResult[0]); 
        
        LinearLayout l_Container2 = new LinearLayout(this);
        l_Container2.setLayoutParams(l_ParamContainer);
        l_Container2.setGravity(Gravity.RIGHT);
        l_Container2.setOrientation(LinearLayout.VERTICAL);  
        g_Flipper.addView(l_Container2);
        
        ImageView l_Image2 = new ImageView(this);        
        l_Image2.setLayoutParams(l_ParamImage);        
	    
        l_Image2.setImageResource(R.drawable.ishihara_11);
        l_Container2.addView(l_Image2);
        
        LinearLayout l_Container2_1 = new LinearLayout(this);        
        l_Container2_1.setLayoutParams(l_ParamContainer);
        l_Container2_1.setGravity(Gravity.CENTER_HORIZONTAL);
        l_Container2_1.setOrientation(LinearLayout.VERTICAL);  
        l_Container2_1.setBackgroundColor(Color.WHITE);
        l_Container2_1.setBackgroundResource(R.drawable.background);
        g_Flipper.addView(l_Container2_1); 
        
        TextView l_Title2 = new TextView(this);
        l_Title2.setTextColor(Color.BLACK);
        l_Title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
    	l_Title2.setText("Enter the number identified:");
    	l_Container2_1.addView(l_Title2);
        
    	g_TestResult[1] = new EditText(this);    	
    	
    	g_TestResult[1].setInputType(InputType.TYPE_CLASS_NUMBER);
    	g_TestResult[1].setLayoutParams(l_ParamResult);  
        l_Container2_1.addView(g_TestResult[1]);    
        
        LinearLayout l_Container3 = new LinearLayout(this);
        l_Container3.setLayoutParams(l_ParamContainer);
        l_Container3.setGravity(Gravity.RIGHT);
        l_Container3.setOrientation(LinearLayout.VERTICAL);  
        g_Flipper.addView(l_Container3);
        
        ImageView l_Image3 = new ImageView(this);        
        l_Image3.setLayoutParams(l_ParamImage);        
	    
        l_Image3.setImageResource(R.drawable.ishihara_19);
        l_Container3.addView(l_Image3);
        
        LinearLayout l_Container3_1 = new LinearLayout(this);        
        l_Container3_1.setLayoutParams(l_ParamContainer);
        l_Container3_1.setGravity(Gravity.CENTER_HORIZONTAL);
        l_Container3_1.setOrientation(LinearLayout.VERTICAL);  
        l_Container3_1.setBackgroundColor(Color.WHITE);
        l_Container3_1.setBackgroundResource(R.drawable.background);
        g_Flipper.addView(l_Container3_1); 
        
        TextView l_Title3 = new TextView(this);
        l_Title3.setTextColor(Color.BLACK);
        l_Title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
    	l_Title3.setText("Enter the number identified:");
    	l_Container3_1.addView(l_Title3);
        
    	g_TestResult[2] = new EditText(this);    	
    	
    	g_TestResult[2].setInputType(InputType.TYPE_CLASS_NUMBER);
    	g_TestResult[2].setLayoutParams(l_ParamResult);  
        l_Container3_1.addView(g_TestResult[2]);
        
        LinearLayout l_Container4 = new LinearLayout(this);
        l_Container4.setLayoutParams(l_ParamContainer);
        l_Container4.setGravity(Gravity.RIGHT);
        l_Container4.setOrientation(LinearLayout.VERTICAL);  
        g_Flipper.addView(l_Container4);
        
        ImageView l_Image4 = new ImageView(this);        
        l_Image4.setLayoutParams(l_ParamImage);        
	    
        l_Image4.setImageResource(R.drawable.ishihara_23);
        l_Container4.addView(l_Image4);
        
        LinearLayout l_Container4_1 = new LinearLayout(this);    
        l_Container4_1.setLayoutParams(l_ParamContainer);
        l_Container4_1.setGravity(Gravity.CENTER_HORIZONTAL);
        l_Container4_1.setOrientation(LinearLayout.VERTICAL);  
        l_Container4_1.setBackgroundColor(Color.WHITE);
        l_Container4_1.setBackgroundResource(R.drawable.background);
        g_Flipper.addView(l_Container4_1); 
        
        TextView l_Title4 = new TextView(this);
        l_Title4.setTextColor(Color.BLACK);
        l_Title4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
    	l_Title4.setText("Enter the number identified:");
    	l_Container4_1.addView(l_Title4);
        
    	g_TestResult[3] = new EditText(this);    	
    	
    	g_TestResult[3].setInputType(InputType.TYPE_CLASS_NUMBER);
    	g_TestResult[3].setLayoutParams(l_ParamResult);  
        l_Container4_1.addView(g_TestResult[3]); 
        
        LinearLayout l_Container5 = new LinearLayout(this);        
        l_Container5.setLayoutParams(l_ParamContainer);
        l_Container5.setGravity(Gravity.RIGHT);
        l_Container5.setOrientation(LinearLayout.VERTICAL);  
        g_Flipper.addView(l_Container5);
        
        ImageView l_Image5 = new ImageView(this);        
        l_Image5.setLayoutParams(l_ParamImage);        
	    
        l_Image5.setImageResource(R.drawable.ishihara_9);
        l_Container5.addView(l_Image5);
        
        LinearLayout l_Container5_1 = new LinearLayout(this);        
        l_Container5_1.setLayoutParams(l_ParamContainer);
        l_Container5_1.setGravity(Gravity.CENTER_HORIZONTAL);
        l_Container5_1.setOrientation(LinearLayout.VERTICAL);  
        l_Container5_1.setBackgroundColor(Color.WHITE);
        l_Container5_1.setBackgroundResource(R.drawable.background);
        g_Flipper.addView(l_Container5_1); 
        
        TextView l_Title5 = new TextView(this);
        l_Title5.setTextColor(Color.BLACK);
        l_Title5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
    	l_Title5.setText("Enter the number identified:");
    	l_Container5_1.addView(l_Title5);
        
    	g_TestResult[4] = new EditText(this);    	
    	
    	g_TestResult[4].setInputType(InputType.TYPE_CLASS_NUMBER);
    	g_TestResult[4].setLayoutParams(l_ParamResult);  
        l_Container5_1.addView(g_TestResult[4]);                
    }

	/**
	 * Stops loading and detaches the listener before destroying, so later ad callbacks are not
	 * delivered to this activity.
	 */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {		
			adView.stopLoading();
			adView.setAdListener(null);
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onDismissScreen(Ad ad) {		
	}

	/**
	 * Each failed load logs the error code and, when checkConnection returns true, sends a fresh
	 * request through adView.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		Log.d("AdMob","Failed to receive an Ad.  Requesting a new one..." + error);      
		ad.stopLoading();
		// Request a new ad
        if (new Internet().checkConnection(this)) {
        	adView.loadAd(new AdRequest());
        }
 	}

	@Override
	public void onLeaveApplication(Ad ad) {	
	}

	@Override
	public void onPresentScreen(Ad ad) {		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		 Log.d("AdMob","Add Received" + ad); 
	}
}
