package androidutils.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidCameraTest
{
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

	// Takes a picture into the folder and has the camera deliver a real JPEG
	private static void takePicture(AndroidCamera camera, String folder, byte[] jpeg) throws Exception
	{
		camera.takePicture(folder);
		camera.getJpegCallback().onPictureTaken(jpeg, camera.getCamera());
		boolean l_Saved = false;
		for (File l_File : new File(Environment.getExternalStorageDirectory(), folder).listFiles())
			l_Saved |= l_File.getName().endsWith(".jpg") && Arrays.equals(jpeg, Files.readAllBytes(l_File.toPath()));
		assertTrue(l_Saved);
	}

	@Test
	public void previewsTakesPicturesIntoTheNamedFolderAndIsDestroyedAndRestarted() throws Exception
	{
		CameraActivity l_Activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
		AndroidCamera l_Camera = l_Activity.g_Camera;
		SurfaceView l_Preview = (SurfaceView) l_Camera.getLayout().getChildAt(0);
		assertSame(l_Camera.getLayout(), ((ViewGroup) l_Activity.findViewById(android.R.id.content)).getChildAt(0));

		FakeSurfaceHolder l_Holder = shadowOf(l_Preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback l_Callback : l_Holder.getCallbacks())
			l_Callback.surfaceCreated(l_Holder);
		assertEquals(PixelFormat.JPEG, l_Camera.getCamera().getParameters().getPictureFormat());
		l_Holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 240);
		assertTrue(shadowOf(l_Camera.getCamera()).isPreviewing());

		byte[] l_Jpeg = Images.createBytesFromImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		takePicture(l_Camera, "Pictures/run1", l_Jpeg);
		takePicture(l_Camera, "Pictures/run2", l_Jpeg);

		Camera l_Device = l_Camera.getCamera();
		l_Camera.destroyCamera();
		assertTrue(shadowOf(l_Device).isReleased());
		assertNull(l_Camera.getCamera());
		assertNull(l_Camera.getLayout());
		assertTrue(l_Holder.getCallbacks().isEmpty());
		l_Camera.restartCamera();
		assertNotNull(l_Camera.getCamera());
	}
}
