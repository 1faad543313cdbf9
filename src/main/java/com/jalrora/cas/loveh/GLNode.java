/*
 * Base for drawable scene objects that a renderer positions in pixel units and draws each frame
 * with the elapsed time. Subclasses supply draw and setTexture, and share the static helpers:
 * setGrid lays a quad centred on the origin, and setTexBuffer turns a pixel rectangle of a loaded
 * texture into normalised texture coordinates. setTexBuffer writes its result into the shared
 * static texCoords array and then copies it into a fresh buffer, so each returned buffer is
 * independent of later calls.
 */
package com.jalrora.cas.loveh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class  GLNode {
	public float x;
	public float y;
	public float z;
	public int width;
	public int height;
	public float scaleX = 1f;
	public float scaleY = 1f;
	float opacity = 1f;
	public boolean bVisible = true;
	public boolean bActive = true;
	public float velocityX;
	public float velocityY;
	public boolean bMoveable = false;
	public int iTag = 0;
	public static float prop = 1f;
	/**
	 * Allocates a new direct, native-order buffer, copies the current texCoords into it, and
	 * rewinds it so GL reads from the first float.
	 */
	protected static FloatBuffer makeFloatBuffer() {
		ByteBuffer bb = ByteBuffer.allocateDirect(texCoords.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();

		fb.put(texCoords);

		fb.position(0);
		return fb;
	}
	public abstract void draw(GL10 gl, float dt);
	public void move(float dt) {
		if (bMoveable) {
			y += velocityY * dt;
		}
		
	}
	public abstract void setTexture();
	
	/**
	 * Fills the four corners of a 2x2 grid centred on the origin; for example width 64 and height
	 * 32 give x from -32 to 32 and y from -16 to 16.
	 */
	static Grid setGrid(Grid g, float width, float height) {
		float wHalf = width / 2;
		float hHalf = height / 2;
		g.set(0, 0, -wHalf, -hHalf, 0f, 0.0f, 1f, null);
		g.set(1, 0, wHalf, -hHalf, 0f, 1f, 1f, null);
		g.set(0, 1, -wHalf, hHalf, 0f, 0.0f, 0.0f, null);
		g.set(1, 1, wHalf, hHalf, 0f, 1f, 0.0f, null);
		return g;
	}
	/**
	 * Divides the pixel rectangle by the texture size; for example x 32, y 0, w 32, h 32 on a
	 * 128x64 texture give tx 0.25, ty 0, tw 0.25, th 0.5.
	 */
	static FloatBuffer setTexBuffer(float x, float y, float w, float h, int tex) {
		float t_w = TextureManager.getWidth(tex);
		float t_h = TextureManager.getHeight(tex);
		float tx = x/t_w;
		float ty = y/t_h;
		float tw = w/t_w;
		float th = h/t_h;
		// here a part of TexCoords set up to specific texture
		texCoords[0] = tx;
		// The bottom grid corners take ty + th and the top corners take ty, so texture rows are
		// counted downward from the top of the image.
		texCoords[1] = ty + th;
		texCoords[2] = tx + tw;
		texCoords[3] = ty + th;
		texCoords[4] = tx;
		texCoords[5] = ty;
		texCoords[6] = tx + tw;
		texCoords[7] = ty;
		return GLNode.makeFloatBuffer();
	}
	/**
	 * Scratch array shared by every caller of setTexBuffer; its contents only matter during the
	 * call that copies them out.
	 */
	static final float[] texCoords = {
		0f, 1.0f, 1.0f, 1.0f, 0f, 0f, 1.0f, 0.0f
	};
}
