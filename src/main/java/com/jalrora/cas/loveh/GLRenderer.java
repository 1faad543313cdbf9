/*
 * Drives a list of scene nodes through a renderer interface with surfaceCreated, sizeChanged and
 * drawFrame callbacks. Nodes are added through setNodes before the surface exists; surfaceCreated
 * sets GL state, hands the context and GL to TextureManager and then asks every node to load its
 * texture. sizeChanged sets a pixel-unit orthographic projection, and drawFrame computes seconds
 * since the previous frame and draws each visible node in list order, so later nodes appear on
 * top.
 */
package com.jalrora.cas.loveh;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer {
	public GLNode[] mGLNodes;
	ArrayList<GLNode> mGLNodeList = new ArrayList<GLNode>();
	private long now;
	/**
	 * Starts at construction time, so the first frame's dt also covers the time spent before
	 * rendering began.
	 */
	private long beforeTime = System.currentTimeMillis();
	private float dt;
	private Context mContext;

	public GLRenderer(Context c) {
		mContext = c;
	}

	@Override
	public void drawFrame(GL10 gl) {
		if (mGLNodeList != null && mGLNodeList.size() > 0) {
			now = System.currentTimeMillis();
			// Milliseconds converted to seconds; for example a 16 ms gap gives dt 0.016.
			dt = (now - beforeTime) / 1000f;

			int iLen = mGLNodeList.size();
			for (int i = 0; i < iLen; i++) {
				GLNode node = mGLNodeList.get(i);
				if (node != null) {
					if (node.bVisible) {
						node.draw(gl, dt);
					}
				}
			}
			// Only advanced when nodes exist, so with an empty list the next non-empty frame
			// measures from the last drawn frame.
			beforeTime = now;
		}
	}

	@Override
	public int[] getConfigSpec() {
		// Requests no depth buffer, consistent with depth testing being disabled in both setup
		// methods.
		return new int[] { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_NONE };
	}

	/**
	 * Appends rather than replaces, so a second call adds to the nodes already drawn.
	 */
	public void setNodes(ArrayList<GLNode> Nodes) {
		mGLNodeList.addAll(Nodes);
	}

	/**
	 * Besides appending, keeps a reference to the array itself in mGLNodes.
	 */
	public void setNodes(GLNode[] Nodes) {
		mGLNodes = Nodes;
		Collections.addAll(mGLNodeList, Nodes);
	}

	@Override
	public void shutdown(GL10 gl) {
	}

	@Override
	public void sizeChanged(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// Origin at the bottom-left corner with one unit per pixel, so node x and y are screen
		// pixels measured upward.
		gl.glOrthof(0f, w, 0f, h, 0, 1);

		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 0x10000 is 1.0 in 16.16 fixed point, so the default colour is opaque white and textures
		// appear unmodulated.
		gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glEnable(GL10.GL_TEXTURE_2D);

	}

	@Override
	public void surfaceCreated(GL10 gl) {
		// Hints are used to provide certain hints to GL drivers for best
		// performance

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// Opaque color to clean the color buffer
		gl.glClearColor(0.54509807f, 0.7254902f, 0.76862746f, 1f);
		// Enable Smooth Shading, default not really needed.
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// TextureManager must know this context and GL before the node loop below, because
		// setTexture loads through TextureManager.addTexture.
		TextureManager.setTextureManager(mContext, gl);
		int iLen = mGLNodeList.size();
		for (int i = 0; i < iLen; i++) {
			GLNode node = mGLNodeList.get(i);
			if (node != null) {
				node.setTexture();
			}
		}
	}
}
