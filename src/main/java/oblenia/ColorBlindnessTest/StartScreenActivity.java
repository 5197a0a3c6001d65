/*
 * Shows the introductory screen of the test: a scrollable block of title and explanation text with
 * a Start Test button fixed below it. Pressing the button opens ColorBlindnessTestActivity and
 * finishes this screen.
 */
package oblenia.ColorBlindnessTest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class StartScreenActivity extends Activity
{
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		LinearLayout l_Main = new LinearLayout( this );
		LinearLayout.LayoutParams l_ParamMain = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
		l_Main.setLayoutParams( l_ParamMain );
		l_Main.setOrientation( LinearLayout.VERTICAL );
		l_Main.setBackgroundColor( Color.WHITE );
		// setBackgroundResource replaces the background set on the previous line, so the drawable
		// is what appears.
		l_Main.setBackgroundResource( R.drawable.background );

		ScrollView l_Scroll = new ScrollView( this );
		// Height 0 with weight 1 makes the scroll view take the space left after the button row.
		// Long text then scrolls while the button stays visible at the bottom.
		LinearLayout.LayoutParams l_ParamScroll = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, 0 );
		l_ParamScroll.weight = 1;
		l_Scroll.setLayoutParams( l_ParamScroll );
		l_Main.addView( l_Scroll );

		LinearLayout l_TextContainer = new LinearLayout( this );
		LinearLayout.LayoutParams l_ParamTextContainer = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_TextContainer.setLayoutParams( l_ParamTextContainer );
		l_TextContainer.setOrientation( LinearLayout.VERTICAL );
		// A ScrollView accepts one direct child, so all text lines go into this container rather
		// than into the scroll view itself.
		l_Scroll.addView( l_TextContainer );
		
		TextView l_Title = new TextView( this );
		LinearLayout.LayoutParams l_ParamTitle = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		// Margins are given left, top, right, bottom in pixels. The title's smaller bottom margin
		// keeps the subtitle close below it.
		l_ParamTitle.setMargins( 20 , 20, 20 ,10 );
		l_Title.setLayoutParams( l_ParamTitle );
		l_Title.setTextColor( Color.BLACK );
		l_Title.setTextSize(TypedValue.COMPLEX_UNIT_SP,25 );
		l_Title.setText( "Color Blindness Test" );
		l_TextContainer.addView( l_Title );

		TextView l_Autor = new TextView( this );
		LinearLayout.LayoutParams l_ParamAutor = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_ParamAutor.setMargins( 20, 0, 20 , 20 );
		l_Autor.setLayoutParams( l_ParamAutor );
		l_Autor.setTextColor( Color.BLACK);
		l_Autor.setText( "Ishihara Plates" );
		l_TextContainer.addView( l_Autor );
		
		TextView l_Line1 = new TextView( this );
		LinearLayout.LayoutParams l_ParamLine1 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_ParamLine1.setMargins( 20, 0, 20, 20);
		l_Line1.setLayoutParams(l_ParamLine1);
		l_Line1.setTextColor( Color.BLACK );
		l_Line1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line1.setText( "The Ishihara Color Test is an example of a color perception test for red-green color deficiencies. It was named after its designer, Dr. Shinobu Ishihara, a professor at the University of Tokyo, who first published his tests in 1917." );
		l_TextContainer.addView(l_Line1);

		TextView l_Line2_1 = new TextView( this );
		LinearLayout.LayoutParams l_ParamLine2_1 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_ParamLine2_1.setMargins( 20, 0, 20, 20);
		l_Line2_1.setLayoutParams(l_ParamLine2_1);
		l_Line2_1.setTextColor( Color.BLACK );
		l_Line2_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line2_1.setText( "Some screens, interior lights and glare can alter the color of the pictures, giving an incorret result." );
		l_TextContainer.addView(l_Line2_1);

		TextView l_Line2 = new TextView( this );
		LinearLayout.LayoutParams l_ParamLine2 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_ParamLine2.setMargins( 20, 0, 20, 20);
		l_Line2.setLayoutParams(l_ParamLine2);
		l_Line2.setTextColor( Color.BLACK );
		l_Line2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 );
		l_Line2.setText( "Instructions: Attempt to identify the hidden number within 5 seconds then enter the number that you had identified." );
		l_TextContainer.addView(l_Line2);
		
		LinearLayout l_ButtonContainer = new LinearLayout( this );
		LinearLayout.LayoutParams l_ParamButtonContainer = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT );
		l_ButtonContainer.setLayoutParams( l_ParamButtonContainer );
		l_ButtonContainer.setOrientation( LinearLayout.HORIZONTAL );
		l_ButtonContainer.setGravity( Gravity.CENTER_HORIZONTAL );
		// Added to l_Main after the scroll view, so the button row sits below the scrolled text
		// and outside it.
		l_Main.addView( l_ButtonContainer );

		Button l_BtnStart = new Button( this );
		// MATCH_PARENT height inside a wrap-content row makes the button fill the row, whose
		// height comes from the button itself.
		LinearLayout.LayoutParams l_ParamStart = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT );
		l_ParamStart.setMargins( 20 , 5, 20 , 10 );
		l_BtnStart.setLayoutParams( l_ParamStart );
		l_BtnStart.setText( "Start Test" );
		l_ButtonContainer.addView( l_BtnStart );

		setContentView( l_Main );
		
		// Captured as a final local because inside the anonymous listener 'this' refers to the
		// listener, not the activity.
		final Activity activity = this;
		l_BtnStart.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent l_Intent = new Intent( activity , ColorBlindnessTestActivity.class );
				startActivity( l_Intent );
				// Finishing here means Back from the test activity does not return to this screen.
				finish();
			}
		});
	}
}
