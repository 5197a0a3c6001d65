/*
 * Accepts a shot's raw picture bytes and does nothing with them.
 */
package androidutils.camera;

import android.hardware.Camera;

public class AndroidRawCallback implements Camera.PictureCallback 
{
    public void onPictureTaken(byte[] imageData, Camera c) 
    {        
    }
}
