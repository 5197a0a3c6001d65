/*
 * Checks Apps against packages installed into Robolectric's shadow package manager, covering
 * listing, presence checks and the uninstall prompt. install takes package names and version names
 * in alternating pairs. A null version name makes a package that the listing leaves out unless
 * asked to include it.
 */
package androidutils.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsTest
{
	private Activity install(String... versionNamesByPackage)
	{
		Activity l_Activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Index l_I holds the package name and l_I + 1 its version name; for example ("a", "1.0",
		// "b", null) installs a at 1.0 and b with no version name. An odd count of arguments would
		// overrun the array.
		for (int l_I = 0; l_I < versionNamesByPackage.length; l_I += 2)
		{
			PackageInfo l_Package = new PackageInfo();
			l_Package.packageName = versionNamesByPackage[l_I];
			l_Package.versionName = versionNamesByPackage[l_I + 1];
			// An ApplicationInfo carrying the same package name is attached, rather than leaving
			// the field null.
			l_Package.applicationInfo = new ApplicationInfo();
			l_Package.applicationInfo.packageName = l_Package.packageName;
			shadowOf(l_Activity.getPackageManager()).installPackage(l_Package);
		}
		return l_Activity;
	}

	private static boolean holds(ArrayList<AppInfo> apps, String packageName)
	{
		for (AppInfo l_App : apps)
			if (l_App.getPackageName().equals(packageName))
				return true;
		return false;
	}

	@Test
	public void installedAppsLeaveOutPackagesWithNoVersionNameUnlessAsked()
	{
		// com.example.system has a null version name, so getInstalledApps with false filters it
		// out and with true keeps it.
		Activity l_Activity = install("com.example.app", "2.0", "com.example.system", null);
		Apps l_Apps = new Apps();
		assertTrue(holds(l_Apps.getInstalledApps(l_Activity, false), "com.example.app"));
		assertFalse(holds(l_Apps.getInstalledApps(l_Activity, false), "com.example.system"));
		assertTrue(holds(l_Apps.getInstalledApps(l_Activity, true), "com.example.system"));
		assertTrue(l_Apps.checkInstalledApp(l_Activity, "com.example.app"));
		assertFalse(l_Apps.checkInstalledApp(l_Activity, "com.example.other"));
	}

	@Test
	public void uninstallPromptsForAnInstalledAppAndFlagsAMissingOne()
	{
		Activity l_Activity = install("com.example.app", "2.0");
		Apps l_Apps = new Apps();
		// For an installed app, uninstallApp returns true and starts an ACTION_DELETE intent whose
		// data is the package: URI.
		assertTrue(l_Apps.uninstallApp(l_Activity, "com.example.app"));
		Intent l_Prompt = shadowOf(l_Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, l_Prompt.getAction());
		assertEquals("package:com.example.app", l_Prompt.getDataString());

		// For a missing app it returns false and writes installcheck.dat, whose contents start
		// with FLAG_NOCHECK and a comma.
		assertFalse(l_Apps.uninstallApp(l_Activity, "com.example.other"));
		assertTrue(FilesAndFolders.readTextFile(l_Activity, "installcheck.dat").startsWith("FLAG_NOCHECK,"));
		// Once that flag is written, even the installed app gets false and no prompt is started,
		// so the flag outlives the one call.
		assertFalse(l_Apps.uninstallApp(l_Activity, "com.example.app"));
		assertNull(shadowOf(l_Activity).getNextStartedActivity());
	}
}
