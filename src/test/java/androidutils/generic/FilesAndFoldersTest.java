/*
 * Checks FilesAndFolders' path tests and its text file round trip. checkDirectory and checkFile
 * take paths relative to external storage, and each must say yes only to its own kind, no to the
 * other kind and no to a missing path. writeTextFile and readTextFile work through a Context, and
 * a name never written reads back as the empty string.
 */
package androidutils.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilesAndFoldersTest
{
	@Test
	public void foldersAndFilesAreToldApartUnderExternalStorage() throws Exception
	{
		// Made under Robolectric's external storage folder, which the relative names below are
		// resolved against.
		new File(Environment.getExternalStorageDirectory(), "Folder").mkdirs();
		new File(Environment.getExternalStorageDirectory(), "Folder/file.txt").createNewFile();
		assertTrue(FilesAndFolders.checkDirectory("Folder"));
		assertFalse(FilesAndFolders.checkDirectory("Folder/file.txt"));
		assertFalse(FilesAndFolders.checkDirectory("Missing"));
		assertTrue(FilesAndFolders.checkFile("Folder/file.txt"));
		assertFalse(FilesAndFolders.checkFile("Folder"));
		assertFalse(FilesAndFolders.checkFile("Missing.txt"));
	}

	@Test
	public void aWrittenTextFileReadsBackAndAMissingOneReadsEmpty()
	{
		Context l_Context = RuntimeEnvironment.getApplication();
		FilesAndFolders.writeTextFile(l_Context, "hello", "data.txt");
		assertEquals("hello", FilesAndFolders.readTextFile(l_Context, "data.txt"));
		assertEquals("", FilesAndFolders.readTextFile(l_Context, "missing.txt"));
	}
}
