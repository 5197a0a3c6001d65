/*
 * Drives AndroidCamera inside a throwaway activity against Robolectric's shadow camera. The
 * preview's surface is handed in by hand, pictures are taken into named folders under external
 * storage and checked byte for byte, and then the camera is destroyed and restarted. A second test
 * swaps in a Camera.open that throws. It shows that the failed open is reported by a toast, that
 * takePicture then returns quietly, and that a restart once the camera is free brings the preview
 * back on the same surface holder.
 */
package androidutils.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidutils.generic.Images;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidCameraTest
{
	/**
	 * Builds the AndroidCamera in onCreate and starts it at once, so by the time setup() returns
	 * the camera's layout is already the first child of the content view.
	 */
	public static class CameraActivity extends Activity
	{
		AndroidCamera g_Camera;

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			g_Camera = new AndroidCamera(this);
			g_Camera.startCamera(this);
		}
	}

	// The camera is busy while this is set
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera
	{
		/**
		 * Static because the shadowed open() is static and has no instance to read from; the busy
		 * test clears it itself before restarting.
		 */
		static boolean busy;

		@Implementation
		protected static Camera open()
		{
			if (busy)
				throw new RuntimeException("Fail to connect to camera service");
			// When the camera is free, defers to ShadowCamera's own open so the shadow state the
			// other assertions read is set up as usual.
			return ShadowCamera.open();
		}
	}

	// Gives the preview its surface, as the window does once the preview is laid out
	private static FakeSurfaceHolder showPreview(AndroidCamera camera)
	{
		// The SurfaceView is taken as the layout's first child. Its FakeSurfaceHolder gets no
		// window events, so surfaceCreated is sent to each registered callback, followed by a
		// 320x240 surfaceChanged; that is the point where the preview is expected to attach and
		// start.
		FakeSurfaceHolder l_Holder = shadowOf((SurfaceView) camera.getLayout().getChildAt(0)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback l_Callback : l_Holder.getCallbacks())
			l_Callback.surfaceCreated(l_Holder);
		l_Holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 240);
		return l_Holder;
	}

	private static void assertPreviews(AndroidCamera camera, FakeSurfaceHolder holder)
	{
		// The preview must be shown on this very holder, not just any holder, and must be running.
		assertSame(holder, shadowOf(camera.getCamera()).getPreviewDisplay());
		assertTrue(shadowOf(camera.getCamera()).isPreviewing());
	}

	// Takes a picture into the folder and has the camera deliver a real JPEG
	private static void takePicture(AndroidCamera camera, String folder, byte[] jpeg) throws Exception
	{
		camera.takePicture(folder);
		// The JPEG callback is invoked with the bytes, as the camera would do after takePicture.
		// The callback reads the folder name at the moment it runs, so takePicture must come
		// first.
		camera.getJpegCallback().onPictureTaken(jpeg, camera.getCamera());
		boolean l_Saved = false;
		// The saved name is random because it comes from createTempFile, so the folder is scanned
		// for any .jpg whose contents match. If the folder was never made, listFiles returns null
		// and the loop fails with a NullPointerException before the assert is reached.
		for (File l_File : new File(Environment.getExternalStorageDirectory(), folder).listFiles())
			l_Saved |= l_File.getName().endsWith(".jpg") && Arrays.equals(jpeg, Files.readAllBytes(l_File.toPath()));
		assertTrue(l_Saved);
	}

	@Test
	public void previewsTakesPicturesIntoTheNamedFolderAndIsDestroyedAndRestarted() throws Exception
	{
		CameraActivity l_Activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
		AndroidCamera l_Camera = l_Activity.g_Camera;
		ViewGroup l_Content = (ViewGroup) l_Activity.findViewById(android.R.id.content);
		assertSame(l_Camera.getLayout(), l_Content.getChildAt(0));
		SurfaceView l_Preview = (SurfaceView) l_Camera.getLayout().getChildAt(0);

		assertPreviews(l_Camera, showPreview(l_Camera));
		// The camera parameters must ask for JPEG output, since the callback writes the bytes, as
		// they come, to a .jpg file.
		assertEquals(PixelFormat.JPEG, l_Camera.getCamera().getParameters().getPictureFormat());

		// An 8x8 blank bitmap encoded through Images gives real JPEG bytes that are small enough
		// to compare exactly.
		byte[] l_Jpeg = Images.createBytesFromImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Two folders in a row show that each picture goes to the folder of its own takePicture
		// call, not to the first folder named.
		takePicture(l_Camera, "Pictures/run1", l_Jpeg);
		takePicture(l_Camera, "Pictures/run2", l_Jpeg);

		Camera l_Device = l_Camera.getCamera();
		// Destroying must release the device, drop both the camera and layout references, and
		// unregister the preview's surface callbacks, so a later surface event cannot reach a
		// released camera.
		l_Camera.destroyCamera();
		assertTrue(shadowOf(l_Device).isReleased());
		assertNull(l_Camera.getCamera());
		assertNull(l_Camera.getLayout());
		assertTrue(shadowOf(l_Preview).getFakeSurfaceHolder().getCallbacks().isEmpty());

		// A restart puts a new layout back as the content's first child, and the preview starts
		// again once its surface arrives.
		l_Camera.restartCamera();
		assertSame(l_Camera.getLayout(), l_Content.getChildAt(0));
		assertPreviews(l_Camera, showPreview(l_Camera));
		takePicture(l_Camera, "Pictures/run3", l_Jpeg);
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void aBusyCameraIsReportedTakesNoPictureAndPreviewsWhenRestarted()
	{
		// Set before the activity is built, so the open inside onCreate fails.
		BusyCamera.busy = true;
		AndroidCamera l_Camera = Robolectric.buildActivity(CameraActivity.class).setup().get().g_Camera;
		// The preview surface still arrives after the failed open, and with no camera it must
		// start nothing.
		FakeSurfaceHolder l_Holder = showPreview(l_Camera);
		assertNull(l_Camera.getCamera());
		// The failure is reported by exactly this toast text.
		assertEquals("Error: Init camera; Please restart InstantMeme", ShadowToast.getTextOfLatestToast());
		// With no camera, taking a picture must return without throwing.
		l_Camera.takePicture("Pictures/busy");

		BusyCamera.busy = false;
		l_Camera.restartCamera();
		// The holder from before is reused: the restart previews on the surface that already
		// exists, without another surfaceCreated.
		assertPreviews(l_Camera, l_Holder);
	}
}
