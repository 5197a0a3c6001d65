package androidutils.camera;

import android.hardware.Camera;
import android.os.Environment;

import androidutils.generic.Messages;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the JPEG bytes the camera delivers, as they are, to a new .jpg file in the folder under
 * external storage that the camera's latest takePicture named; the folder is made if missing.
 */
public class AndroidPictureCallback implements Camera.PictureCallback
{
	private AndroidCamera g_AndroidCamera;

	public AndroidPictureCallback(AndroidCamera androidCamera)
	{
		g_AndroidCamera = androidCamera;
	}

	public void onPictureTaken(byte[] imageData, Camera c)
	{
		// Read when the picture arrives, since this callback is reused across takePicture calls
		File l_Dir = new File(Environment.getExternalStorageDirectory() + "/" + g_AndroidCamera.getPicDirectory());
		l_Dir.mkdirs();

		try (FileOutputStream l_OutStream = new FileOutputStream(File.createTempFile("IMG_", ".jpg", l_Dir)))
		{
			l_OutStream.write(imageData);
		}
		catch (Exception exception)
		{
			Messages.printDebLog("AndroidPictureCallback", "Error Saving Picture: " + exception.getMessage());
		}
	}
}
