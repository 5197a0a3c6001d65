package androidutils.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidutils.generic.Messages;

import java.io.IOException;

/**
 * Shows a full-screen camera preview in a child SurfaceView; this view itself is never added to
 * the layout.
 */
public class AndroidCamera extends SurfaceView implements SurfaceHolder.Callback
{
	// Global Variables
	private SurfaceHolder 			g_SurfaceHolder;	
	private Camera 					g_Camera;
	private AndroidShutterCallback 	g_ShutterCallback;
	private AndroidRawCallback 		g_RawCallback;
	private AndroidPictureCallback 	g_JpegCallback;
	private String 					g_PicDirectory;
	private SurfaceView 			g_View;
	private Activity				g_Activity;
	private LinearLayout			g_Layout;
	
	public AndroidCamera(Context context)
	{
		super(context);
		setLayout(new LinearLayout(context));
		getLayout().setOrientation(LinearLayout.VERTICAL);		
		getLayout().setMinimumHeight(LayoutParams.FILL_PARENT);
		getLayout().setMinimumWidth(LayoutParams.FILL_PARENT);
		getLayout().setOrientation(LinearLayout.HORIZONTAL);				
	}
	public void startCamera(Activity activity)
	{
		// The window feature request below must stay before setContentView, or Android throws.
		g_Activity = activity;
		
		// Set flags to hide title bar and status bar
		g_Activity.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		g_Activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		g_View = new SurfaceView(g_Activity);
		getLayout().addView(g_View);
		g_Activity.setContentView(getLayout());
		g_SurfaceHolder = g_View.getHolder();
		g_SurfaceHolder.addCallback(this);
		// Push buffers are required for preview surfaces on older Android releases; newer ones set
		// this automatically.
		g_SurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	// Taking a Picture
	public void takePicture(String saveDir)
	{
		// Save Directory
		setPicDirectory(saveDir);
		
		// Used when taking picture 
		if (getShutterCallback() == null)
			setShutterCallback(new AndroidShutterCallback());
		
		// Callbacks are created once and reused until destroyCamera clears them; capturing needs a
		// running preview.
		if (getRawCallback() == null)
			setRawCallback(new AndroidRawCallback());
		
		// Call the external class to create the JPEG picture
		if (getJpegCallback() == null)
			setJpegCallback(new AndroidPictureCallback(this));
		
		// Take the Picture; a camera that failed to open takes none
		if (g_Camera != null)
			g_Camera.takePicture(getShutterCallback(), getRawCallback(), getJpegCallback());
	}

	// Initialize the Camera	
	private void initCamera()
	{
		try 
		{ 
			// Opens the first back-facing camera; a camera held elsewhere throws a
			// RuntimeException, caught by the generic handler below.
			g_Camera = Camera.open(); 
			Camera.Parameters l_Params = g_Camera.getParameters();
			
			// Set the picture format to compressed JPEG
			l_Params.setPictureFormat(PixelFormat.JPEG);
			g_Camera.setParameters(l_Params);
			g_Camera.setPreviewDisplay(g_SurfaceHolder);
		}		

		// Camera Init Error Handling 	

		catch (IOException exception) 
		{
			Messages.printDebLog("AndroidCamera", "Error Init Camera: " + exception.getMessage());
			Messages.showLongMessage(g_Activity, "Error: Init camera; Please restart InstantMeme");
		}
		
		catch(Exception exception) 
		{
			// Same response as the IOException case; g_Camera may already be assigned when a later
			// step fails.
			Messages.printDebLog("AndroidCamera", "Error Init Camera: " + exception.getMessage());
			Messages.showLongMessage(g_Activity, "Error: Init camera; Please restart InstantMeme");
		}
	}	
	
	// Called when the surface changes (format or size)
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		// Runs on every format or size change, once the camera was opened in surfaceCreated; a camera
		// that failed to open there has no preview.
		if (g_Camera != null)
			g_Camera.startPreview();
	}

	// Called first
	public void surfaceCreated(SurfaceHolder holder)
	{
		// Opens and binds the camera only after the surface exists, since setPreviewDisplay needs
		// it.
		initCamera();
	}

	// Called when the surface is destroyed
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	// Restart the Camera with a valid object
	public void restartCamera()
	{
		// After destroyCamera the preview is built again in this view's activity, and the camera
		// opens when the new surface exists; a camera that failed to open is reopened; then it
		// previews.
		if (g_SurfaceHolder == null)
		{
			g_Activity = (Activity) getContext();
			setLayout(new LinearLayout(g_Activity));
			g_View = new SurfaceView(g_Activity);
			getLayout().addView(g_View);
			g_Activity.setContentView(getLayout());
			g_SurfaceHolder = g_View.getHolder();
			g_SurfaceHolder.addCallback(this);
			g_SurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		else if (g_Camera == null)
			initCamera(); 
		if (g_Camera != null)
			g_Camera.startPreview(); 		
	}

	// Destroy the camera object
	public void destroyCamera()
	{
		// Clean up callbacks, camera, preview, etc.
		if (g_ShutterCallback != null)
			g_ShutterCallback = null;
				
		if (g_RawCallback != null)
			g_RawCallback = null;
		
		if(g_JpegCallback != null)
			g_JpegCallback = null;
		
		if (g_Camera != null)
		{
			// Stop preview before release; restartCamera builds the preview again and reopens it.
			g_Camera.stopPreview();
			g_Camera.setPreviewCallback(null);
			g_Camera.release();
			g_Camera = null;			    
		}
		
		if (getLayout() != null)
		{
			getLayout().removeAllViews();
			setLayout(null);
		}
		
		if (g_View != null)
			g_View = null;
		
		if (g_SurfaceHolder != null)
		{
			// Keeps later surface events from reaching this object after teardown.
			g_SurfaceHolder.removeCallback(this);
			g_SurfaceHolder = null;
		}
		
		if (g_Activity != null)
			 g_Activity = null;		
	}	
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
	}
	
	/* Getters to be used by external classes */
	public Camera getCamera() 
	{
		return g_Camera;
	}
	
	public void setPicDirectory(String picDirectory)
	{
		this.g_PicDirectory = picDirectory;
	}
	
	public String getPicDirectory()
	{
		return g_PicDirectory;
	}

	public void setShutterCallback(AndroidShutterCallback g_ShutterCallback) {
		this.g_ShutterCallback = g_ShutterCallback;
	}

	public AndroidShutterCallback getShutterCallback() {
		return g_ShutterCallback;
	}

	public void setRawCallback(AndroidRawCallback g_RawCallback) {
		this.g_RawCallback = g_RawCallback;
	}

	public AndroidRawCallback getRawCallback() {
		return g_RawCallback;
	}

	public void setJpegCallback(AndroidPictureCallback g_JpegCallback) {
		this.g_JpegCallback = g_JpegCallback;
	}

	public AndroidPictureCallback getJpegCallback() {
		return g_JpegCallback;
	}

	public void setLayout(LinearLayout g_Layout) {
		this.g_Layout = g_Layout;
	}

	public LinearLayout getLayout() {
		return g_Layout;
	}
}
