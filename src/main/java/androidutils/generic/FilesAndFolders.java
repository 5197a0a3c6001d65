package androidutils.generic;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FilesAndFolders 
{
	/**
	 * Shared log tag for every exception in this class.
	 */
	private static final String g_ExceptionTag = "******* Exception in androidutils.generic.Utils *******";

	// Checks if a directory exist given the corresponding path
	public static boolean checkDirectory(String address)
	{
		// Check if the directory (path) exists or not
		File l_CheckDir = new File(Environment.getExternalStorageDirectory() + "/" + address);
		boolean l_Exists = false;
		
		if(l_CheckDir.exists() && l_CheckDir.isDirectory())
		{
			Messages.printDebLog("Utils - CheckDir: ", "Base Directory Found!");
			l_Exists = true;
		}
		else
			Messages.printDebLog("Utils - CheckDir: ", "Base Directory Not Found!");
		
		return l_Exists;
	}

	// Checks if a file exists given the corresponding path
	public static boolean checkFile(String path)
	{
		// Check if the file (path) exists or not
		File l_CheckFile = new File(Environment.getExternalStorageDirectory() + "/" + path);
		boolean l_Exists = false;
		
		if( l_CheckFile.exists() && l_CheckFile.isFile())
		{
			Messages.printDebLog("Utils - CheckFile: ", "File Found!");
			l_Exists = true;
		}
		else
			Messages.printDebLog("Utils - CheckFile: ", "File Not Found!");
		
		return l_Exists;
	}
	
	// Reads up to 255 characters from a file in internal storage
	public static String readTextFile(Context context, String dataFileUri)
	{
		String l_InputData = "";

		/********** Locals *********************************************************/
		FileInputStream  l_inStream  = null;
		InputStreamReader l_reader = null;
		// One read call fills at most 255 chars and may return fewer.
		char[] l_inputBuffer = new char[255];

		try 
		{
			// open File
			l_inStream  = context.openFileInput(dataFileUri);
			l_reader = new InputStreamReader(l_inStream);
			int l_Count = l_reader.read(l_inputBuffer);
			// The string holds only the chars read (none for an empty file). Any failure leaves "".
			l_InputData = new String(l_inputBuffer, 0, Math.max(l_Count, 0));
		} 
		catch (Exception e) 
		{
			Messages.printDebLog(g_ExceptionTag, "ReadFile: " + e.getMessage());
		}
		finally 
		{       
			try 
			{
				// close file
				if (l_reader != null) 
					l_reader.close();
				
				if (l_inStream != null) 
					l_inStream.close();
			} 
			catch (IOException e)
			{
				Messages.printDebLog(g_ExceptionTag, "ReadFile: " + e.getMessage());
			}
		}
		
		return l_InputData;
	}

	// Writes a text file to internal storage
	public static void writeTextFile(Context activity, String data, String filename)
	{
		FileOutputStream l_outStream = null;
		OutputStreamWriter l_writer = null;
		try 
		{
			//open file for write 
			l_outStream = activity.openFileOutput(filename, Context.MODE_PRIVATE);
			l_writer = new OutputStreamWriter(l_outStream);

			//write data
			l_writer.write(data);
			l_writer.flush();
		} 
		catch (Exception e) 
		{
			// Write errors are only logged; callers get no signal.
			Messages.printDebLog(g_ExceptionTag, "WriteFile: " + e.getMessage());
		}
		finally 
		{       
			try 
			{
				// close file
				if (l_writer != null)
					l_writer.close();
				
				if (l_outStream != null)
					l_outStream.close();
			} 
			catch (IOException e)
			{
				Messages.printDebLog(g_ExceptionTag, "WriteFile: " + e.getMessage());
			}
		}
	}

}
