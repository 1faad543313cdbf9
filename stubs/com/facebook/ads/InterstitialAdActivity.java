// Stand-in for Facebook's Audience Network SDK: its activity, empty, so that the manifest names a
// real class.
package com.facebook.ads;

import android.app.Activity;

public class InterstitialAdActivity extends Activity {
}
