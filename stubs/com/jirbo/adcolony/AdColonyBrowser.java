// Stand-in for the AdColony SDK: one of its activities, empty, so that the manifest names a real class.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColonyBrowser extends Activity {
}
