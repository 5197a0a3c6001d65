/*
 * Launches the app inside Robolectric the way a launcher would, by asking the package manager for
 * the launch intent of oblenia.ColorBlindnessTest and building whatever activity that intent
 * names. It then draws the window's decor view into an ARGB_8888 bitmap and writes it out as a
 * PNG. main hands the class to JUnitCore, so the same single test also runs from a plain command
 * line.
 */
package oblenia.ColorBlindnessTest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app in Robolectric as a launcher does and saves its screen to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	public static void main(String[] args)
	{
		// JUnitCore runs the class under the RobolectricTestRunner named by @RunWith, so start()
		// still gets its simulated Android environment; JUnitCore.main exits the JVM with the
		// run's outcome as its status.
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void start() throws Exception
	{
		Intent l_Intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("oblenia.ColorBlindnessTest");
		// The activity class comes from the intent's component rather than being named here, so
		// whatever is marked as launcher is what starts. setup() drives create, start, resume and
		// visible, so the decor view has been laid out and has a size.
		Activity l_Activity = Robolectric.buildActivity(Class.forName(l_Intent.getComponent().getClassName()).asSubclass(Activity.class), l_Intent).setup().get();
		View l_Screen = l_Activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and with NATIVE graphics mode the draw
		// below renders real pixels into it.
		Bitmap l_Bitmap = Bitmap.createBitmap(l_Screen.getWidth(), l_Screen.getHeight(), Bitmap.Config.ARGB_8888);
		l_Screen.draw(new Canvas(l_Bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		try (FileOutputStream l_Out = new FileOutputStream("target/start-screen.png"))
		{
			// PNG is lossless, so the quality of 100 has no effect on the output.
			l_Bitmap.compress(Bitmap.CompressFormat.PNG, 100, l_Out);
		}
		System.out.println("Started " + l_Activity.getClass().getName() + "; screen saved to target/start-screen.png");
	}
}
