/*
 * Plays one looping background track at a time through a single static MediaPlayer. init must
 * supply a context before playMusic, which maps a track number to a raw resource, releases any
 * current player and starts the new one at the given volume. pause, resume, setVolume and release
 * act only on an existing player and do nothing when none exists.
 */
package com.jalrora.cas.loveh;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {

	static MediaPlayer mp = null;
	static Context mContext;
	/**
	 * Number of the track last requested; starting at 0 means the first call with any non-zero
	 * number creates a player.
	 */
	static int type = 0;

	static void init(Context context) {
		mContext = context;
	}

	static void pause() {
		if (mp != null) {
			if (mp.isPlaying())
				mp.pause();
		}
	}

	static void playMusic(int t, float volum) {
		// Requesting the current track again returns at once, leaving playback and volume
		// unchanged.
		if (type != t) {
			type = t;
			// The old player is stopped and released before a new one is created, so only one
			// track plays.
			if (mp != null) {
				mp.stop();
				mp.release();
				mp = null;
			}
			// Numbers without a case (0, 6 or above 9) leave mp null while still recording the
			// number in type.
			switch (type) {
			case 1:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.abc_slide_in_bottom); // мелодия

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 2:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.abc_fade_out); // мелодия

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 3:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.abc_popup_exit);

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 4:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.abc_shrink_fade_out_from_bottom);

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 5:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.abc_slide_out_bottom);

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 7:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.abc_popup_enter);

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 8:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.windswept);

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
				break;
			case 9:
				mp = MediaPlayer.create(mContext,
						com.jalrora.cas.chktwa.R.raw.whiskey);

				mp.setVolume(volum, volum);
				mp.setLooping(true);
				mp.start();
			}
		}
	}

	static void release() {
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	static void resume() {
		if (mp != null) {
			// Starts only a paused or stopped player, so calling it while music plays does not
			// restart the track.
			if (!mp.isPlaying())
				mp.start();
		}
	}

	/**
	 * The same value is applied to both left and right channels.
	 */
	static void setVolume(float volum) {
		if (mp != null) {
			mp.setVolume(volum, volum);
		}
	}
}
