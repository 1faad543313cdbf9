// Stand-in for the Chartboost SDK: its activity, empty, so that the manifest names a real class.
package com.chartboost.sdk;

import android.app.Activity;

public class CBImpressionActivity extends Activity {
}
