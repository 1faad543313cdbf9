/*
 * Tests the game engine's GL rendering, textures, sprite animation, grid, surface view and music
 * player. GL10 calls go to a dynamic proxy from record, which appends each call as text to the
 * shared log, and the tests check it by prefix through has. setUp registers every raw sound with
 * ShadowMediaPlayer and re-initialises the static MusicPlayer before each test. The last test
 * starts the manifest's launcher activity and drives the view's renderer by hand.
 */
package com.jalrora.cas.loveh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.jalrora.cas.chktwa.R;

import io.alvatix.sdk.Cryopiggy;

import java.lang.reflect.*;
import java.nio.*;
import java.util.*;

import javax.microedition.khronos.opengles.GL10;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The list is synchronised because the surface view test has its renderer called on the view's
	 * GL thread while the test thread polls the size.
	 */
	final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	final GL10 gl = record(GL10.class, log);

	/** Logs "method args..." with buffers by content; glGenTextures hands out 1, 2, ... */
	static <T> T record(Class<T> type, List<String> log) {
		// A one-element array lets the lambda bump the counter; each proxy has its own, so texture
		// names start at 1 for every proxy.
		int[] names = { 0 };
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			// Answering toString with "gl" makes a GL10 passed as an argument log as gl, as in
			// "surfaceCreated gl".
			if (m.getName().equals("toString")) return "gl";
			// Writes the next name into element 0 of the int[] argument, so the code under test
			// receives 1, 2 and so on; the offset argument is ignored.
			if (m.getName().equals("glGenTextures")) ((int[]) a[1])[0] = ++names[0];
			StringBuilder s = new StringBuilder(m.getName());
			for (Object o : a == null ? new Object[0] : a) {
				// A buffer is logged by content from index 0 up to its limit; the absolute get
				// leaves its position unchanged for the code under test. CharBuffer indices log as
				// their numeric values.
				if (o instanceof FloatBuffer f) {
					float[] v = new float[f.limit()];
					f.get(0, v);
					o = Arrays.toString(v);
				} else if (o instanceof CharBuffer c) o = Arrays.toString(c.chars().toArray());
				s.append(' ').append(o);
			}
			log.add(s.toString());
			// Null suits void methods; a called method with a primitive return, such as an int,
			// would make the call throw.
			return null;
		}));
	}

	/** Robolectric's MediaPlayer plays only the sources it knows: each raw sound as create names it. */
	static void addTracks() throws Exception {
		// Registers the android.resource URI of every R.raw field, each with a 1000 ms duration
		// and no preparation delay.
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalrora.cas.chktwa/"
					+ f.getInt(null)), new MediaInfo(1000, 0));
	}

	@Before
	public void setUp() throws Exception {
		addTracks();
		// the player is static and outlives a test
		MusicPlayer.type = 0;
		MusicPlayer.init(ctx);
	}

	/**
	 * Matching by prefix lets a test assert just the leading arguments of a long buffer dump.
	 */
	boolean has(String call) {
		return log.stream().anyMatch(l -> l.startsWith(call));
	}

	/**
	 * dt starts at -1 so a node that was never drawn can be told apart; loads counts setTexture
	 * calls.
	 */
	static class Node extends GLNode {
		float dt = -1;
		int loads;
		public void draw(GL10 g, float d) { dt = d; }
		public void setTexture() { loads++; }
	}

	/**
	 * Frames lie side by side along the atlas's top row, frame i at x = 32 * i, each 32 by 32.
	 */
	GLSprite atlas(int frames, int anims) {
		GLSprite s = new GLSprite(R.drawable.sprite, frames, anims, 32, 32, 1);
		for (int i = 0; i < frames; i++) s.addFrameParams(i * 32, 0, 32, 32);
		return s;
	}

	@Test
	public void frameLoadsTexturesSetsProjectionAndDrawsVisibleNodes() throws Exception {
		Node shown = new Node(), hidden = new Node();
		hidden.bVisible = false;
		GLRenderer r = new GLRenderer(ctx);
		r.setNodes(new ArrayList<GLNode>(List.of(atlas(1, 0), shown, hidden)));
		r.surfaceCreated(gl);
		// Every node, shown or hidden, has its texture set exactly once when the surface is
		// created.
		assertTrue(has("glTexImage2D 3553 0 6408 128 32 0 6408 5121") && shown.loads == 1 && hidden.loads == 1);
		r.sizeChanged(gl, 320, 480);
		// glOrthof gets left 0, right 320, bottom 0, top 480, near 0 and far 1: one unit per
		// pixel, with y pointing up.
		assertTrue(has("glOrthof 0.0 320.0 0.0 480.0 0.0 1.0"));
		// The sleep makes the time passed to draw at least 0.02 s; the hidden node must never be
		// drawn and so keeps its -1.
		Thread.sleep(20);
		r.drawFrame(gl);
		assertTrue(shown.dt >= 0.02f && shown.dt < 5 && hidden.dt == -1);
		// Indices 0, 1, 2 and 1, 2, 3 are two triangles sharing an edge: one quad for the atlas
		// sprite.
		assertTrue(has("glDrawElements 4 6 5123 [0, 1, 2, 1, 2, 3]"));
	}

	@Test
	public void spriteTexturesFromAtlasAndPerFrame() {
		// Points TextureManager's static state at this context and the logging GL.
		TextureManager.setTextureManager(ctx, gl);
		GLSprite s = new GLSprite(R.drawable.sprite, 2, 0, 32, 32, 24);
		s.addFrameParams(new TextureItem(32, 0, 32, 32));
		s.addFrameParamsC(new TextureItem(96, 0, 32, 32));
		s.setTexture();
		s.draw(gl, 0);
		s.setFrame(1);
		s.draw(gl, 0);
		// Frame 0 spans x 32 to 64 of the 128-wide atlas, giving u 0.25 to 0.5 with v running from
		// 1 to 0. The frame added by addFrameParamsC comes out inset by one texel vertically:
		// 31/32 = 0.96875 and 1/32 = 0.03125.
		assertTrue(has("glTexCoordPointer 2 5126 0 [0.25, 1.0, 0.5, 1.0, 0.25, 0.0, 0.5, 0.0]")
				&& has("glTexCoordPointer 2 5126 0 [0.75, 0.96875, 1.0, 0.96875, 0.75, 0.03125, 1.0, 0.03125]"));

		GLSprite f = new GLSprite(0, 2, 0, 32, 32, 24);
		f.addResIdFrame(R.drawable.close);
		f.addResIdFrame(R.drawable.sprite);
		f.setTexture();
		f.setFrame(1);
		// Clearing the log leaves only the draw of frame 1, so the bind that is seen is that
		// frame's and not one from the setTexture uploads.
		log.clear();
		f.draw(gl, 0);
		// frame 1 binds the atlas's texture 1; frames take frame 0's size, 32 of 96 by 32 of 40
		assertTrue(has("glBindTexture 3553 1") && has("glTexCoordPointer 2 5126 0 [0.0, 0.8, 0.33333334"));
	}

	@Test
	public void oneTexturePerResourceUntilANewSurface() {
		TextureManager.setTextureManager(ctx, gl);
		// The same resource gives the same texture name until setTextureManager runs again, which
		// resets prevTex to 0 and hands out a new name for the resource.
		int t = TextureManager.addTexture(R.drawable.sprite);
		assertEquals(t, TextureManager.addTexture(R.drawable.sprite));
		TextureManager.setTextureManager(ctx, gl);
		assertEquals(0, TextureManager.prevTex);
		assertNotEquals(t, TextureManager.addTexture(R.drawable.sprite));
	}

	@Test
	public void animationRepeatsFirstOrHidesAfterLast() {
		GLSprite s = atlas(4, 2);
		// Animation 0 covers frames 0 and 1, and animation 1 covers frames 2 and 3; playing
		// animation 1 starts at frame 2.
		s.setAnimation(0, 2);
		s.setAnimation(2, 4);
		s.playAnimation(1, true);
		int[] seen = new int[5];
		// Each pair of 0.5 steps moves exactly one frame, so seen holds successive frames.
		for (int i = 0; i < 5; i++) {
			seen[i] = ReflectionHelpers.getField(s, "actFrame");
			s.nextFrame(0.5f);
			s.nextFrame(0.5f);
		}
		// toFrame is exclusive; after the last frame animation 0 (frames 0, 1) repeats
		assertArrayEquals(new int[] { 2, 3, 0, 1, 0 }, seen);
		// Without the repeat, the second step past frame 3 hides the sprite instead of wrapping to
		// animation 0.
		s.repeateFirstAnim = false;
		s.playAnimation(1, true);
		s.nextFrame(1);
		assertTrue(s.bVisible);
		s.nextFrame(1);
		assertFalse(s.bVisible);
	}

	@Test
	public void colourOpacityAndScale() {
		GLSprite s = atlas(1, 0);
		// With alpha 0, no glColor4f is issued at all.
		s.setColor(new float[] { 1, 0, 0, 0 });
		s.draw(gl, 0);
		assertFalse(has("glColor4f"));
		s.setColor(new float[] { 1, 0, 0, 0.5f });
		s.x = 10;
		// unscaled, the 32 by 32 sprite has its corner at x, y
		s.draw(gl, 0);
		// The translate goes to the centre: x 10 plus half of 32 gives 26, and y 0 plus 16 gives
		// 16.
		assertTrue(has("glTranslatef 26.0 16.0 0.0"));
		// At scale 2 the half-size doubles to 32: 10 + 32 = 42 and 0 + 32 = 32, and the vertices
		// span -32 to 32.
		s.setScale(2, 2);
		s.draw(gl, 0);
		assertTrue(has("glColor4f 1.0 0.0 0.0 0.5") && has("glTranslatef 42.0 32.0 0.0"));
		assertTrue(has("glVertexPointer 3 5126 0 [-32.0, -32.0, 0.0, 32.0,"));
	}

	@Test
	public void gridIndicesVerticesAndArgumentChecks() {
		// A 3 by 2 grid of vertices has 2 by 1 cells of two triangles each, so 12 indices. Vertex
		// (2, 1) is index 1 * 3 + 2 = 5, the last one, so the vertex dump ends in 5, 6, 7.
		Grid g = new Grid(3, 2);
		g.set(2, 1, 5, 6, 7, 0, 0, null);
		g.draw(gl);
		assertTrue(log.get(0).endsWith(" 0.0, 0.0, 0.0, 5.0, 6.0, 7.0]"));
		assertEquals("glDrawElements 4 12 5123 [0, 1, 3, 1, 3, 4, 1, 2, 4, 2, 4, 5]", log.get(1));
		// A negative width is rejected, as are sizes whose vertex count reaches 65536, such as 2
		// by 65536 and 256 by 256.
		for (int[] bad : new int[][] { { -1, 2 }, { 2, 65536 }, { 256, 256 } })
			assertThrows(IllegalArgumentException.class, () -> new Grid(bad[0], bad[1]));
		// Coordinates are zero-based, below width 3 and height 2, so x 3 and y 2 are each just out
		// of range.
		assertThrows(IllegalArgumentException.class, () -> g.set(3, 0, 0, 0, 0, 0, 0, null));
		assertThrows(IllegalArgumentException.class, () -> g.set(0, 2, 0, 0, 0, 0, 0, null));
	}

	@Test
	public void onlyAMoveableNodeMoves() {
		Node a = new Node(), b = new Node();
		a.bMoveable = true;
		a.velocityY = b.velocityY = 10;
		// Only a moveable node applies its velocity: 10 per second for 0.5 s moves a by 5, while b
		// stays at 0.
		a.move(0.5f);
		b.move(0.5f);
		assertTrue(a.y == 5 && b.y == 0);
	}

	@Test
	public void viewHandsFramesAndShutdownToTheRenderer() throws Exception {
		GLSurfaceView v = new GLSurfaceView(ctx);
		// The renderer proxy logs each engine callback, and its GL argument prints as gl through
		// the GL proxy's toString.
		v.setRenderer(record(GLSurfaceView.Renderer.class, log));
		// The engine view hands the platform the Renderer held in mRenderer; calling that Renderer
		// directly drives the engine without a surface.
		android.opengl.GLSurfaceView.Renderer platform = ReflectionHelpers.getField(v, "mRenderer");
		platform.onSurfaceCreated(gl, null);
		platform.onSurfaceChanged(gl, 4, 3);
		platform.onDrawFrame(gl);
		v.surfaceDestroyed(v.getHolder());
		// shutdown runs on the view's GL thread
		for (int i = 0; i < 100 && log.size() < 4; i++) Thread.sleep(10);
		assertEquals(List.of("surfaceCreated gl", "sizeChanged gl 4 3", "drawFrame gl", "shutdown gl"), log);
	}

	@Test
	public void musicPlaysOneLoopingTrackAtATime() {
		// Asking again for the track already playing keeps the same player and its volume, so 0.9
		// is ignored.
		MusicPlayer.playMusic(8, 0.3f);
		MediaPlayer first = MusicPlayer.mp;
		MusicPlayer.playMusic(8, 0.9f);
		assertTrue(first == MusicPlayer.mp && first.isPlaying() && first.isLooping());
		assertEquals(0.3f, shadowOf(first).getLeftVolume(), 0);
		MusicPlayer.pause();
		assertFalse(first.isPlaying());
		MusicPlayer.resume();
		MusicPlayer.setVolume(0.2f);
		assertTrue(first.isPlaying() && shadowOf(first).getRightVolume() == 0.2f);
		// Track 6 has no sound, as the next test's table shows, so the old player is released and
		// nothing replaces it.
		MusicPlayer.playMusic(6, 1f);
		assertTrue(MusicPlayer.mp == null && shadowOf(first).getState() == State.END);
		MusicPlayer.playMusic(9, 1f);
		MediaPlayer second = MusicPlayer.mp;
		assertTrue(second.isPlaying());
		// release ends the player and clears the static mp, which would otherwise outlive this
		// test.
		MusicPlayer.release();
		assertTrue(MusicPlayer.mp == null && shadowOf(second).getState() == State.END);
	}

	@Test
	public void mendedTracksPlayTheirRawSounds() {
		// Entry t - 1 holds the raw sound track t plays. Track 6 has none and leaves mp null, so 0
		// is compared instead of reading the player.
		int[] raw = { R.raw.abc_slide_in_bottom, R.raw.abc_fade_out, R.raw.abc_popup_exit,
				R.raw.abc_shrink_fade_out_from_bottom, R.raw.abc_slide_out_bottom, 0, R.raw.abc_popup_enter };
		for (int t = 1; t <= 7; t++) {
			MusicPlayer.playMusic(t, 1f);
			assertEquals(raw[t - 1], t == 6 ? 0 : shadowOf(MusicPlayer.mp).getSourceResId());
		}
	}

	@Test
	public void launcherFromTheManifestShowsTheGameWithMusic() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's application class has already run and handed its context to Cryopiggy.
		assertTrue(app instanceof ApplicationCas && Cryopiggy.getContext() == app);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Starts whichever activity the manifest marks as launcher, with its launch intent,
		// through create, start and resume.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// The engine's view is the first child of the content frame.
		GLSurfaceView view = (GLSurfaceView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(MusicPlayer.mp.isPlaying());
		// Robolectric gives the view's GL thread no surface, so it waits: the test draws instead.
		android.opengl.GLSurfaceView.Renderer platform = ReflectionHelpers.getField(view, "mRenderer");
		platform.onSurfaceCreated(gl, null);
		platform.onDrawFrame(gl);
		assertTrue(has("glDrawElements 4 6 5123 [0, 1, 2, 1, 2, 3]"));
		// Pausing and resuming the activity pause and resume the music, and destroying it releases
		// the player.
		c.pause();
		assertFalse(MusicPlayer.mp.isPlaying());
		c.resume();
		assertTrue(MusicPlayer.mp.isPlaying());
		c.pause().stop().destroy();
		assertNull(MusicPlayer.mp);
	}
}
