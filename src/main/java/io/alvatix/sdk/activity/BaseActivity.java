/*
 * Gives SDK activities an empty FrameLayout as their whole content; subclasses add views to
 * getContentView() after super.onCreate, before which it is null.
 */
package io.alvatix.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class BaseActivity extends Activity {

    private FrameLayout contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new FrameLayout(this);
        setContentView(contentView);
    }

    protected FrameLayout getContentView() {
        return contentView;
    }
}
