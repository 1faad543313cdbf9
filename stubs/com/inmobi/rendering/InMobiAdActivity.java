// Stand-in for the InMobi SDK: its activity, empty, so that the manifest names a real class.
package com.inmobi.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
