/*
 * Builds the scene at start. It sets up music, makes an animated sprite and hands it as the only
 * node to a GLRenderer drawn through this package's GLSurfaceView, then starts a track. The
 * lifecycle callbacks pass pause and resume to both the GL view and the music, and destroy
 * releases the music.
 */
package com.jalrora.cas.loveh;

import android.app.Activity;
import android.os.Bundle;

import com.jalrora.cas.chktwa.R;

import java.util.ArrayList;

/**
 * The launcher: one animated sprite on the GL view, with music.
 */
public class MainActivity extends Activity {
	GLSurfaceView view;
	GLRenderer renderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MusicPlayer.init(getApplicationContext());

		// four 32x32 frames of the atlas, shown at twice the size, four frames a second
		GLSprite sprite = new GLSprite(R.drawable.sprite, 4, 1, 64, 64, 4);
		for (int i = 0; i < 4; i++) {
			// Frame i starts at x = 32·i, giving 0, 32, 64 and 96 along the atlas's top row.
			sprite.addFrameParams(new TextureItem(i * 32, 0, 32, 32));
		}
		sprite.setAnimation(0, 4);
		sprite.x = 100;
		sprite.y = 100;
		ArrayList<GLNode> nodes = new ArrayList<GLNode>();
		nodes.add(sprite);
		renderer = new GLRenderer(this);
		renderer.setNodes(nodes);

		// This package's GLSurfaceView, so setRenderer takes the engine's Renderer.
		view = new GLSurfaceView(this);
		view.setRenderer(renderer);
		setContentView(view);
		MusicPlayer.playMusic(8, 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The GL view needs the activity's onResume and onPause to restart and pause its GL
		// thread.
		view.onResume();
		MusicPlayer.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
		MusicPlayer.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MusicPlayer.release();
		// release keeps the track number; forget it so that a new start plays again
		MusicPlayer.type = 0;
	}
}
