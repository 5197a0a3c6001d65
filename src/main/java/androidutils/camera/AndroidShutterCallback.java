/*
 * Answers the camera's shutter event with a handler that does nothing.
 */
package androidutils.camera;

import android.hardware.Camera;

public class AndroidShutterCallback implements Camera.ShutterCallback 
{
    public void onShutter() 
    {
    }
}
