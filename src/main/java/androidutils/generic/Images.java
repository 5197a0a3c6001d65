package androidutils.generic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class Images
{
	// The method BitmapFactory.decodeByteArray creates a bitmap given a byte array
	public static Bitmap createImageFromBytes(byte[] imageData)
	{
		// Returns null when the bytes cannot be decoded.
		return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
	}

	// Compresses a bitmap image to JPEG and returns its bytes
	public static byte[] createBytesFromImage(Bitmap imageData)
	{
		ByteArrayOutputStream l_BufImageStream =  new ByteArrayOutputStream();
		// Quality 40 on the 0 to 100 scale.
		imageData.compress(Bitmap.CompressFormat.JPEG, 40, l_BufImageStream);				
		return l_BufImageStream.toByteArray();
	}	
	
	// Scales a bitmap to the given width and height
	public static Bitmap changeImageResolution(Bitmap imageData, int width, int height)
	{
		int l_Width = imageData.getWidth();
		int l_Height = imageData.getHeight();
	    // 800x600 to 400x300 gives factors 0.5 and 0.5; unequal factors distort the aspect ratio.
	    float l_ScaleWidth = ((float) width) / l_Width;
	    float l_ScaleHeight = ((float) height) / l_Height;
	    
	    // CREATE A MATRIX FOR THE MANIPULATION
	    Matrix l_Matrix = new Matrix();
	    
	    // RESIZE THE BIT MAP
	    l_Matrix.postScale(l_ScaleWidth, l_ScaleHeight);
	    
	    return Bitmap.createBitmap(imageData, 0, 0, l_Width, l_Height, l_Matrix, true);
	}

	// Rotates a bitmap by the given angle in degrees
	public static Bitmap rotateImage(Bitmap imageData, int angle)
	{
		Bitmap l_ReturnBitmap = null;
		
		// Zero returns the same instance, not a copy.
		if (angle == 0)
			l_ReturnBitmap = imageData;
		else
		{
			int l_Width = imageData.getWidth();
		    int l_Height = imageData.getHeight();
		    		    	    
		    // CREATE A MATRIX FOR THE MANIPULATION
		    Matrix l_Matrix = new Matrix();
		    
		    l_Matrix.setRotate(angle);		    
		    // The result fits the rotated bounds: 90 degrees turns 800x600 into 600x800.
		    l_ReturnBitmap = Bitmap.createBitmap(imageData, 0, 0, l_Width, l_Height, l_Matrix, true);
		}
		
		return l_ReturnBitmap;
	}
}
