/*
 * Caches GL textures per drawable resource in static maps shared by the whole process. addTexture
 * decodes the bitmap unscaled, uploads it as an RGBA texture with nearest filtering, and records
 * both the texture name and its pixel size, which getWidth and getHeight read back.
 * setTextureManager must run with the new GL before any addTexture on a surface, and every call
 * that touches GL belongs on the thread whose context is current.
 */
package com.jalrora.cas.loveh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads bitmap resources as GL textures, one texture per resource, for the current surface.
 */
public class TextureManager {
	/** The texture bound last, 0 for none. */
	static int prevTex = 0;
	private static Context mContext;
	private static GL10 mGL;
	private static final HashMap<Integer, Integer> texOfRes = new HashMap<Integer, Integer>();
	private static final HashMap<Integer, int[]> sizeOfTex = new HashMap<Integer, int[]>();

	/**
	 * Called for each new surface: the textures of the earlier one died with its GL context.
	 */
	public static void setTextureManager(Context c, GL10 gl) {
		mContext = c;
		mGL = gl;
		texOfRes.clear();
		sizeOfTex.clear();
		prevTex = 0;
	}

	public static int addTexture(int resId) {
		// A resource already uploaded for this surface returns its texture without being decoded
		// again.
		Integer known = texOfRes.get(resId);
		if (known != null) {
			return known;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Keeps the bitmap at its file's pixel size instead of scaling it for the screen density,
		// so atlas coordinates such as 32x32 frames stay exact.
		opts.inScaled = false;
		Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), resId, opts);
		// ARGB_8888 pixels lie in memory as RGBA bytes, the order GL_RGBA reads
		ByteBuffer pixels = ByteBuffer.allocateDirect(b.getByteCount());
		b.copyPixelsToBuffer(pixels);
		// copyPixelsToBuffer advances the position, so it is reset for GL to read from the start.
		pixels.position(0);

		int[] names = new int[1];
		mGL.glGenTextures(1, names, 0);
		int tex = names[0];
		mGL.glBindTexture(GL10.GL_TEXTURE_2D, tex);
		// addTexture leaves the new texture bound, so prevTex is updated to match.
		prevTex = tex;
		// Nearest filtering keeps pixel edges sharp when a frame is scaled, e.g. from 32 to 64
		// pixels.
		mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		mGL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		mGL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, b.getWidth(), b.getHeight(), 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		texOfRes.put(resId, tex);
		sizeOfTex.put(tex, new int[] { b.getWidth(), b.getHeight() });
		// The pixels now live in the texture, so the bitmap's memory is released.
		b.recycle();
		return tex;
	}

	public static int getWidth(int tex) {
		// tex must come from addTexture since the last setTextureManager; for any other value the
		// lookup gives null and indexing it throws NullPointerException.
		return sizeOfTex.get(tex)[0];
	}

	public static int getHeight(int tex) {
		return sizeOfTex.get(tex)[1];
	}
}
