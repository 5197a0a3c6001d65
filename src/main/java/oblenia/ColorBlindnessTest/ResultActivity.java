/*
 * Shows the answers a user gave for five colour plates next to text on what each plate should
 * read, one plate per page. onCreate reads the answers from the launching intent and builds a
 * vertical layout: a page flipper, a row with Exit and Next buttons, and an ad banner. It then
 * calls loadTest to fill the flipper with five pages. The Next handler moves g_ViewControl and the
 * flipper together. A Handler task, started from onContentChanged, reads g_ViewControl each second
 * and swaps that page's image between its plain and its marked version. onDestroy cancels the task
 * and releases the banner.
 */
package oblenia.ColorBlindnessTest;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidutils.generic.Internet;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Implements AdListener so the banner's load results come back to onReceiveAd and
 * onFailedToReceiveAd.
 */
public class ResultActivity extends Activity implements AdListener {
	
	private LinearLayout g_Main;
	private Handler g_Handler;
	private Button g_BtnBottom;
	/**
	 * One image per page, stored in the order loadTest adds pages to the flipper, so g_ViewControl
	 * indexes the image of the page on screen.
	 */
	private ImageView[] g_Images;
	private ViewFlipper g_Flipper;
	/**
	 * Index 0 to 4 of the page on screen. The Next handler keeps it in step with the flipper and
	 * the toggle task reads it. Being static, it is shared by every instance of this activity.
	 */
	private static int g_ViewControl = 0;
	/**
	 * Counts toggle runs, and its parity picks the image: even shows the plain plate, odd the
	 * marked one. Being static, the count carries over between instances.
	 */
	private static int g_ImgChange = 0;
	/**
	 * Answers passed in under the "Results" extra. loadTest reads indexes 0 to 4, so the array
	 * must hold at least five values.
	 */
	private int[] g_Results;
	private final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private AdView adView;


	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// getExtras returns null when the intent carries no extras, and then the getIntArray call
		// below throws, so the launching activity must supply the "Results" array.
		Bundle l_Bundle  = getIntent().getExtras();
		g_Handler = new Handler();
		g_Results = l_Bundle.getIntArray( "Results" );
		g_Images = new ImageView[ 5 ];
		// The flipper always starts on the first plate
		g_ViewControl = 0;

		g_Main = new LinearLayout( this );
		LinearLayout.LayoutParams l_ParamMain = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		g_Main.setLayoutParams( l_ParamMain );
		g_Main.setOrientation( LinearLayout.VERTICAL );
		g_Main.setBackgroundColor( Color.WHITE );

		g_Flipper = new ViewFlipper( this );
		// Height 0 with weight 1 gives the flipper all the vertical space left after the button
		// row and the banner.
		LinearLayout.LayoutParams l_ParamFlipper = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, 0 );
		l_ParamFlipper.weight = 1;
		g_Flipper.setLayoutParams( l_ParamFlipper );
		g_Main.addView( g_Flipper );

		LinearLayout l_ButtonContainer = new LinearLayout( this );
		LinearLayout.LayoutParams l_ParamButtonContainer = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_ButtonContainer.setLayoutParams( l_ParamButtonContainer );
		l_ButtonContainer.setGravity( Gravity.CENTER );
		l_ButtonContainer.setOrientation( LinearLayout.HORIZONTAL );
		g_Main.addView( l_ButtonContainer );

		Button l_BtnExit = new Button( this );
		LinearLayout.LayoutParams l_ParamButton = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		// The same params object is reused for the Next button, so both buttons get identical
		// 10-pixel margins.
		l_ParamButton.setMargins( 10 , 10, 10 , 10 );
		l_BtnExit.setLayoutParams( l_ParamButton );
		l_BtnExit.setText( "Exit" );
		l_ButtonContainer.addView( l_BtnExit );

		g_BtnBottom = new Button( this );
		g_BtnBottom.setLayoutParams( l_ParamButton );
		g_BtnBottom.setText( "Next" );
		l_ButtonContainer.addView( g_BtnBottom );

		// Needs g_Flipper and g_Images created above. It fills g_Images, which the toggle task
		// reads once the timer starts.
		loadTest();

		adView = new AdView( this, AdSize.BANNER, MY_AD_UNIT_ID );
		g_Main.addView( adView );

		// The ad is requested only when Internet reports a connection. Otherwise no request is
		// made and the banner stays empty.
		if( new Internet().checkConnection( this ) )
		{
			adView.loadAd( new AdRequest() );
		}

		adView.setAdListener( this );

		// setContentView triggers onContentChanged, which starts the image toggle timer.
		setContentView( g_Main );

		int l_Width = getWindowManager().getDefaultDisplay().getWidth();

		// Offsets of two screen widths make a sliding page start or end fully off screen. For
		// example, on a 480-pixel-wide display the incoming page starts 960 pixels to the right.
		TranslateAnimation l_InFromLeftAnimation = new TranslateAnimation( -l_Width * 2 , 0.0f, 0.0f, 0.0f );
		l_InFromLeftAnimation.setDuration( 800 );

		TranslateAnimation l_InFromRightAnimation = new TranslateAnimation( l_Width * 2 , 0.0f, 0.0f, 0.0f );
		l_InFromRightAnimation.setDuration( 800 );

		TranslateAnimation l_OutFromLeftAnimation = new TranslateAnimation( 0.0f, -l_Width * 2, 0.0f, 0.0f );
		l_OutFromLeftAnimation.setDuration( 800 );

		TranslateAnimation l_OutFromRightAnimation = new TranslateAnimation( 0.0f, l_Width * 2, 0.0f, 0.0f );
		l_OutFromRightAnimation.setDuration( 800 );

		// Only these two animations are attached. Each Next press slides the new page in from the
		// right while the old one leaves to the left, both over 800 ms.
		g_Flipper.setInAnimation( l_InFromRightAnimation );
		g_Flipper.setOutAnimation( l_OutFromLeftAnimation );

		l_InFromRightAnimation.setAnimationListener( new Animation.AnimationListener()
		{
			public void onAnimationStart(Animation animation)
			{
			}
			public void onAnimationRepeat(Animation animation)
			{
			}
			public void onAnimationEnd(Animation animation)
			{
			}
		});

		l_BtnExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the activity; onDestroy then cancels the toggle task and destroys the
				// banner.
				finish();

			}
		});

		g_BtnBottom.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Wrapping from 4 back to 0 matches showNext, which also returns to the first
				// child after the last, so the index keeps naming the page on screen.
				if( g_ViewControl == 4 )
				{
					g_ViewControl = 0;
				}
				else
				{
					g_ViewControl++;
				}

				g_Flipper.showNext();
			}
		} );
	}

	@Override
	public void onContentChanged() {
		startTimer();
	}

	// Toggles the current plate between its plain and its solution image every second
	private Runnable toggleImageTask = new Runnable()
	{
		// Example: with the counter at 0, the run sets the plain image of the page given by
		// g_ViewControl and posts itself again. A second later the counter is 1 and the marked
		// version is set, so each image stays about one second. Only the page on screen changes,
		// and a page left earlier keeps whatever image it last showed. Both branches repost, so
		// the task runs until its callbacks are removed.
		public void run()
		{
		 	if ( g_ImgChange % 2 == 0 )
			{
				if( g_ViewControl == 0 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_1 );
				}

				if( g_ViewControl == 1 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_11 );
				}

				if( g_ViewControl == 2 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_19 );
				}

				if( g_ViewControl == 3 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_23 );
				}

				if( g_ViewControl == 4 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_9 );
				}

				g_ImgChange++;
				g_Handler.postDelayed( this, 1000 );
			}
			
			else
			{
				if( g_ViewControl == 0 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_1_res );
				}

				if( g_ViewControl == 1 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_11_res );
				}

				if( g_ViewControl == 2 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_19_res );
				}

				if( g_ViewControl == 3 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_23_res );
				}

				if( g_ViewControl == 4 )
				{
					g_Images[ g_ViewControl ].setImageResource( R.drawable.ishihara_9_res );
				}

				g_ImgChange++;
				g_Handler.postDelayed( this, 1000 );

			}

		}
	};
	
	private void startTimer()
	{
		// Removing any pending run first keeps a single toggle chain alive if onContentChanged
		// fires more than once. The first swap comes one second after the call.
		g_Handler.removeCallbacks( toggleImageTask );
		g_Handler.postDelayed( toggleImageTask, 1000 );
	}

	/**
	 * Builds five flipper pages, each a vertical container holding a plate image, the user's
	 * answer and the expected reading. Page i uses g_Images[i] and g_Results[i], so the order of
	 * the addView calls fixes the order the Next button walks through.
	 */
	private void loadTest()
	{
		LinearLayout l_Container1 = new LinearLayout( this );
		LinearLayout.LayoutParams l_ParamContainer = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		l_Container1.setLayoutParams( l_ParamContainer );
		l_Container1.setGravity( Gravity.LEFT );
		l_Container1.setOrientation( LinearLayout.VERTICAL );
		g_Flipper.addView( l_Container1 );

		g_Images[ 0 ] = new ImageView( this );
		// Height 0 with weight 1 lets the image take the height left after the two text lines.
		// This one params object is shared by all five images.
		LinearLayout.LayoutParams l_ParamImage = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, 0 );
		l_ParamImage.weight = 1;
		g_Images[ 0 ].setLayoutParams( l_ParamImage );
		g_Images[ 0 ].setImageResource( R.drawable.ishihara_1 );
		l_Container1.addView( g_Images[ 0 ] );

		TextView l_Line1 = new TextView( this );
		// Shared by every text line on every page, giving 20-pixel margins on the left, right and
		// bottom.
		LinearLayout.LayoutParams l_TextParam = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_TextParam.setMargins( 20, 0, 20, 20 );
		l_Line1.setLayoutParams( l_TextParam );
		l_Line1.setTextColor( Color.BLACK );
		l_Line1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		// The int answer is appended as decimal text; for example, 12 gives "What you see: 12".
		l_Line1.setText( "What you see: " + g_Results[ 0 ] );
		l_Container1.addView( l_Line1 );

		TextView l_Line1_1 = new TextView( this );
		l_Line1_1.setLayoutParams( l_TextParam );
		l_Line1_1.setTextColor( Color.BLACK );
		l_Line1_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line1_1.setText( "All people should see a number 12, including those with total color blindness – If someone said they can’t see something, or saw something else – they are fibbing:)" );
		l_Container1.addView( l_Line1_1 );

		LinearLayout l_Container2 = new LinearLayout( this );
		l_Container2.setLayoutParams( l_ParamContainer );
		l_Container2.setGravity( Gravity.LEFT );
		l_Container2.setOrientation( LinearLayout.VERTICAL );
		g_Flipper.addView( l_Container2 );

		g_Images[ 1 ] = new ImageView( this  );
		g_Images[ 1 ].setLayoutParams( l_ParamImage );
		g_Images[ 1 ].setImageResource( R.drawable.ishihara_11 );
		l_Container2.addView( g_Images[ 1 ] );
		
		TextView l_Line2 = new TextView( this );
		l_Line2.setLayoutParams( l_TextParam );
		l_Line2.setTextColor( Color.BLACK );
		l_Line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line2.setText( "What you see: " + g_Results[ 1 ] );
		l_Container2.addView( l_Line2 );
		
		TextView l_Line2_1 = new TextView( this );
		l_Line2_1.setLayoutParams( l_TextParam );
		l_Line2_1.setTextColor( Color.BLACK );
		l_Line2_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line2_1.setText( "People without any color vision defects see the number 6. Most people with a color vision defect cannot see any number or will misread the actual number." );
		l_Container2.addView( l_Line2_1 );
		
		LinearLayout l_Container3 = new LinearLayout( this );
		l_Container3.setLayoutParams( l_ParamContainer );
		l_Container3.setGravity( Gravity.LEFT );
		l_Container3.setOrientation( LinearLayout.VERTICAL );
		g_Flipper.addView( l_Container3 );
		
		g_Images[ 2 ] = new ImageView( this  );
		g_Images[ 2 ].setLayoutParams( l_ParamImage );
		g_Images[ 2 ].setImageResource( R.drawable.ishihara_19 );
		l_Container3.addView( g_Images[ 2 ] );
		
		TextView l_Line3 = new TextView( this );
		l_Line3.setLayoutParams( l_TextParam );
		l_Line3.setTextColor( Color.BLACK );
		l_Line3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line3.setText( "What you see: " + g_Results[ 2 ] );
		l_Container3.addView( l_Line3 );
		
		TextView l_Line3_1 = new TextView( this );
		l_Line3_1.setLayoutParams( l_TextParam );
		l_Line3_1.setTextColor( Color.BLACK );
		l_Line3_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line3_1.setText( "People without any color vision defects see the number 2. Most people with a color vision defect cannot see any number or will misread the actual number." );
		l_Container3.addView( l_Line3_1 );
		
		LinearLayout l_Container4 = new LinearLayout( this );
		l_Container4.setLayoutParams( l_ParamContainer );
		l_Container4.setGravity( Gravity.LEFT );
		l_Container4.setOrientation( LinearLayout.VERTICAL );
		g_Flipper.addView( l_Container4 );
		
		g_Images[ 3 ] = new ImageView( this  );
		g_Images[ 3 ].setLayoutParams( l_ParamImage );
		g_Images[ 3 ].setImageResource( R.drawable.ishihara_23 );
		l_Container4.addView( g_Images[ 3 ] );
		
		TextView l_Line4 = new TextView( this );
		l_Line4.setLayoutParams( l_TextParam );
		l_Line4.setTextColor( Color.BLACK );
		l_Line4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line4.setText( "What you see: " + g_Results[ 3 ] );
		l_Container4.addView( l_Line4 );
		
		TextView l_Line4_1 = new TextView( this );
		l_Line4_1.setLayoutParams( l_TextParam );
		l_Line4_1.setTextColor( Color.BLACK );
		l_Line4_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line4_1.setText( "Those with normal color vision should see a 42.\n" +
				"Red color blind (protanopia) people will see a 2, mild red color blind people (prontanomaly) will also faintly see a number 4.\n" +
				"Green color blind (deuteranopia) people will see a 4, mild green color blind people (deuteranomaly) may also faintly see a number 2." );
		l_Container4.addView( l_Line4_1 );
		
		LinearLayout l_Container5 = new LinearLayout( this );
		l_Container5.setLayoutParams( l_ParamContainer );
		l_Container5.setGravity( Gravity.LEFT );
		l_Container5.setOrientation( LinearLayout.VERTICAL );
		g_Flipper.addView( l_Container5 );
		
		g_Images[ 4 ] = new ImageView( this  );
		g_Images[ 4 ].setLayoutParams( l_ParamImage );
		g_Images[ 4 ].setImageResource( R.drawable.ishihara_9 );
		l_Container5.addView( g_Images[ 4 ] );
		
		TextView l_Line5 = new TextView( this );
		l_Line5.setLayoutParams( l_TextParam );
		l_Line5.setTextColor( Color.BLACK );
		l_Line5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line5.setText( "What you see: " + g_Results[ 4 ] );
		l_Container5.addView( l_Line5 );
		
		TextView l_Line5_1 = new TextView( this );
		l_Line5_1.setLayoutParams( l_TextParam );
		l_Line5_1.setTextColor( Color.BLACK );
		l_Line5_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line5_1.setText( "Those with normal color vision see a 74.\n" +
				"Those with red green color blindness see a 21.\n" +
				"Those with total color blindness see nothing." );
		l_Container5.addView( l_Line5_1 );
	}

	@Override
	public void onDestroy ()
	{
		// Removing the callbacks stops the toggle task from reposting itself and touching views
		// after the activity is gone.
		if ( g_Handler != null )
		{
			g_Handler.removeCallbacks( toggleImageTask );
		}

		if ( adView != null )
		{
			// Stops loading and detaches this activity as the listener before the banner is
			// destroyed.
			adView.stopLoading();
			adView.setAdListener( null );
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onReceiveAd(Ad ad)
	{
		android.util.Log.d( "AdMob", "Add Received" + ad );
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error)
	{
		android.util.Log.d("AdMob", "Failed to receive an Ad.  Requesting a new one..."+ error);
		// A new request is sent only if Internet still reports a connection. A further failure
		// comes back here, so retries continue as long as loading fails and the connection check
		// passes.
		ad.stopLoading();
		if( new Internet().checkConnection( this ) )
		{
			adView.loadAd( new AdRequest() );
		}
	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}
}
