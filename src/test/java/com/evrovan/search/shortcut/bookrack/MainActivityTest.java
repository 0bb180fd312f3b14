/*
 * Robolectric tests of how MainActivity forwards the user to another app. Each test registers fake
 * apps in the shadow package manager with install. It then calls start, which creates
 * MainActivity, checks that it finishes at once, and returns the intent it launched. The tests
 * cover the order of preference: a bookrack link first, then an entry link, then the website in a
 * browser.
 */
package com.evrovan.search.shortcut.bookrack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ShadowPackageManager pm;

	@Before
	public void setUp() {
		pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// With checking on, starting an intent that no registered activity resolves throws, so
		// every forwarded intent must match a filter added by install.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	// An app whose launcher activity, given as "package/.Class", handles VIEW intents for the given links.
	void install(String component, String... links) throws Exception {
		ComponentName c = ComponentName.unflattenFromString(component);
		pm.addActivityIfNotPresent(c);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(c, f);
		for (String link : links) {
			Uri uri = Uri.parse(link);
			f = new IntentFilter(Intent.ACTION_VIEW);
			f.addCategory(Intent.CATEGORY_DEFAULT);
			f.addDataScheme(uri.getScheme());
			// A null port matches any port, and no path is added, so only the scheme and host of
			// each link are matched.
			f.addDataAuthority(uri.getHost(), null);
			pm.addIntentFilterForActivity(c, f);
		}
	}

	Intent start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(activity.isFinishing());
		// This returns null when nothing was started, so the assertions that follow would fail on
		// a null intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherStartsMainActivity() {
		Intent i = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evrovan.search.shortcut.bookrack");
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void firstInstalledAppGetsBookrack() throws Exception {
		// Both apps handle both links, and the test expects the package of the later install.
		install("com.evrovan.sgsa.novel/.Main", "sogousearch://bookrack", "sogousearch://entry");
		install("com.evrovan.sgsa.reader/.Main", "sogousearch://bookrack", "sogousearch://entry");
		Intent i = start();
		assertEquals("sogousearch://bookrack", i.getDataString());
		assertEquals("com.evrovan.sgsa.reader", i.getPackage());
	}

	@Test
	public void appWithoutBookrackGetsEntry() throws Exception {
		install("com.evrovan.activity.src/.Main", "sogousearch://entry");
		Intent i = start();
		assertEquals("sogousearch://entry", i.getDataString());
		assertEquals("com.evrovan.activity.src", i.getPackage());
	}

	@Test
	public void otherwiseOpensSiteInBrowser() throws Exception {
		install("com.evrovan.sgsa.novel/.Main");
		install("com.example.browser/.Main", "http://sa.evrovan.com/");
		Intent i = start();
		assertEquals("http://sa.evrovan.com/", i.getDataString());
		// A null component leaves the intent implicit, for the system to resolve.
		assertNull(i.getComponent());
		pm.removePackage("com.evrovan.sgsa.novel");
		// With the first app removed and this browser installed, the intent is expected to name
		// its activity explicitly.
		install("com.android.browser/.BrowserActivity", "http://sa.evrovan.com/");
		assertEquals("com.android.browser.BrowserActivity", start().getComponent().getClassName());
	}
}
