/*
 * Runs as an invisible hand-off activity: on creation it picks the first of three packages that
 * has a launcher entry, tries two custom-scheme URIs aimed at that package, and falls back to a
 * fixed web page in a browser. Only the first installed package is tried, so if both its scheme
 * launches fail the browser opens instead of the next package.
 */
package com.evrovan.search.shortcut.bookrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class MainActivity extends Activity {

	String url="http://sa.evrovan.com/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(exist(this,"com.evrovan.activity.src"))
		{
		    if(!this.startAppBySchema(this, "com.evrovan.activity.src", "sogousearch://bookrack"))
		        if(!this.startAppBySchema(this, "com.evrovan.activity.src", "sogousearch://entry"))
		            openUrlWithSysBrowser(this,url);
		} else if(exist(this,"com.evrovan.sgsa.reader"))
		{
		    if(!this.startAppBySchema(this, "com.evrovan.sgsa.reader", "sogousearch://bookrack"))
		        if(!this.startAppBySchema(this, "com.evrovan.sgsa.reader", "sogousearch://entry"))
		            openUrlWithSysBrowser(this,url);
		} else if(exist(this,"com.evrovan.sgsa.novel"))
		{
		    if(!this.startAppBySchema(this, "com.evrovan.sgsa.novel", "sogousearch://bookrack"))
		        if(!this.startAppBySchema(this, "com.evrovan.sgsa.novel", "sogousearch://entry"))
		            openUrlWithSysBrowser(this,url);
		} else
		{
		    openUrlWithSysBrowser(this,url);

		}



		// Runs on every path, so the activity closes right after handing off.
		finish();

	}

	/**
	 * Pins the stock browser component first; if that start throws, it retries unpinned so any
	 * VIEW handler may take the URL, and only logs if both fail.
	 */
	public static void openUrlWithSysBrowser(Activity _context, String url) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			_context.startActivity(i);
		} catch (Throwable e) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				_context.startActivity(i);
			} catch (Throwable t) {
				try {
					t.printStackTrace();
				} catch (Throwable t2) {
					t2.printStackTrace();
				}
			}
		}
	}

	/**
	 * A package counts as present only when it has a launch intent; any exception yields false.
	 */
	public boolean exist(Context context, String package_name) {
		boolean installed = false;
		try {
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.CUPCAKE)
			{
				installed = context.getPackageManager().getLaunchIntentForPackage(
						package_name) != null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return installed;
	}

	/**
	 * Returns true once startActivity does not throw; on SDKs below DONUT the intent is not pinned
	 * to the package.
	 */
	public boolean startAppBySchema(Context context, String package_name, String schema) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT)
				intent.setPackage(package_name);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
