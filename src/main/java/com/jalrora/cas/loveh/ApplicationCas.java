/*
 * On application start, installs MultiDex support, runs the base start-up, then calls
 * Cryopiggy.init and starts a BugSense session with this application.
 */
package com.jalrora.cas.loveh;

import android.app.Application;
import android.support.multidex.MultiDex;

import com.bugsense.trace.BugSenseHandler;

import io.alvatix.sdk.Cryopiggy;

public class ApplicationCas extends Application {

	 @Override
	 public void onCreate() {
		 MultiDex.install(this);
	  super.onCreate();
	  Cryopiggy.init(this);
	  BugSenseHandler.initAndStartSession(this,	"YOUR_BUGSENSE_API_KEY");
	 }
	}
