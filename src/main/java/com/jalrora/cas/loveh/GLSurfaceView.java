/*
 * Adapts the platform GLSurfaceView to this engine's own Renderer. setRenderer installs a config
 * chooser built from the renderer's spec, then a platform renderer that forwards surface creation,
 * size changes and frames and keeps the GL for later. When the surface goes away, surfaceDestroyed
 * queues the renderer's shutdown on the GL thread with that stored GL. As the platform requires,
 * setRenderer is called once, before the view is attached.
 */
package com.jalrora.cas.loveh;

import android.content.Context;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The platform's GLSurfaceView with its GL thread, handing the calls on to this engine's Renderer.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

	public interface Renderer {
		/**
		 * An EGL attribute list ending in EGL_NONE, in the form that eglChooseConfig takes.
		 */
		int[] getConfigSpec();

		void surfaceCreated(GL10 gl);

		void sizeChanged(GL10 gl, int width, int height);

		void drawFrame(GL10 gl);

		void shutdown(GL10 gl);
	}

	private Renderer renderer;
	// the GL of the current context, for shutdown
	private GL10 gl;

	public GLSurfaceView(Context context) {
		super(context);
	}

	public void setRenderer(Renderer r) {
		renderer = r;
		// The chooser must be set before super.setRenderer; the platform rejects it afterwards.
		setEGLConfigChooser(new EGLConfigChooser() {
			@Override
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
				// the first config that matches the renderer's spec
				EGLConfig[] configs = new EGLConfig[1];
				// The last array receives the number of matching configs and is not read.
				egl.eglChooseConfig(display, renderer.getConfigSpec(), configs, 1, new int[1]);
				return configs[0];
			}
		});
		super.setRenderer(new android.opengl.GLSurfaceView.Renderer() {
			@Override
			public void onSurfaceCreated(GL10 g, EGLConfig config) {
				// Written on the GL thread; the queued shutdown reads it on the same thread.
				gl = g;
				renderer.surfaceCreated(g);
			}

			@Override
			public void onSurfaceChanged(GL10 g, int width, int height) {
				renderer.sizeChanged(g, width, height);
			}

			@Override
			public void onDrawFrame(GL10 g) {
				renderer.drawFrame(g);
			}
		});
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The GL thread runs queued events before it lets the surface go, so the context is
		// still current for shutdown.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				renderer.shutdown(gl);
			}
		});
		super.surfaceDestroyed(holder);
	}
}
