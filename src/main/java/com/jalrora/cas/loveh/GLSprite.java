/*
 * Draws a textured, optionally animated rectangle, in one of two modes picked by the constructor.
 * With a non-zero resource id, all frames share one texture and each frame is a pixel rectangle
 * registered with addFrameParams; with id 0, each frame has its own resource registered with
 * addResIdFrame and all frames use the same full-size coordinates. setTexture, called from the
 * renderer once GL exists, loads the textures and builds the coordinate buffers; draw then
 * advances the animation with dt, binds the current texture if it changed, and draws the grid at
 * the sprite's position.
 */
package com.jalrora.cas.loveh;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GLSprite extends GLNode {

	/* properties of texture */
	private int[] tex;
	private int numOfFrames = 1;
	private int actFrame = 0;
	private int toFrame = 0;

	private int addedFrame = 0;
	public boolean bAnimate = false;
	public boolean repeateFirstAnim = true;
	private float timeFrame = 0.0f;
	private int countAnim = 0;
	public int actAnim = 0;

	private int[] texResId;
	private float[][] textureCoords;

	static int prevTex = 0;
	private FloatBuffer[] texBuffer;

	private int[][] anim;
	public boolean bLabel = false;

	private float[] color = { 1, 1, 1, opacity };
	private float fps = (float) 1 / 24;
	private boolean bOneTexture = false;

	private final Grid grid = new Grid(2, 2);

	private boolean bHide = false;

	/**
	 * resId selects the mode: non-zero gives one texture with per-frame coordinate buffers, 0
	 * gives one texture per frame with a single coordinate buffer.
	 */
	public GLSprite(int resId, int numOfFrames, int numOfAnim, int width,
			int height, int fps) {
		bLabel = false;
		bVisible = true;

		if (resId != 0) {
			texResId = new int[1];
			texResId[0] = resId;
			textureCoords = new float[numOfFrames][4];
			texBuffer = new FloatBuffer[numOfFrames];
			bOneTexture = true;
			tex = new int[1];
		} else {
			texResId = new int[numOfFrames];
			tex = new int[numOfFrames];
			texBuffer = new FloatBuffer[1];
			bOneTexture = false;
			for (int i = 0; i < numOfFrames; i++) {
				tex[i] = -1;
			}
		}
		// With numOfAnim 0, anim stays null, so setAnimation and playAnimation must not be called
		// on such a sprite.
		if (numOfAnim > 0)
			anim = new int[numOfAnim][2];
		this.numOfFrames = numOfFrames;
		this.width = width;
		this.height = height;
		// Stores seconds per frame, not a rate; for example fps 24 gives about 0.0417.
		this.fps = (float) 1 / fps;
		setGrid(grid, this.width, this.height);
	}

	/**
	 * Only valid in the single-texture mode, where textureCoords exists; addedFrame is shared with
	 * addResIdFrame and each call fills the next of numOfFrames slots.
	 */
	public void addFrameParams(float u, float v, float width, float height) {
		textureCoords[addedFrame][0] = u;
		textureCoords[addedFrame][1] = v;
		textureCoords[addedFrame][2] = width;
		textureCoords[addedFrame++][3] = height;
	}
	public void addFrameParams(TextureItem tex) {
		textureCoords[addedFrame][0] = tex.x;
		textureCoords[addedFrame][1] = tex.y;
		textureCoords[addedFrame][2] = tex.w;
		textureCoords[addedFrame++][3] = tex.h;
	}
	/**
	 * Trims one pixel from top and bottom of the item; for example y 10 and h 32 become v 11 and
	 * height 30.
	 */
	public void addFrameParamsC(TextureItem tex) {
		textureCoords[addedFrame][0] = tex.x;
		textureCoords[addedFrame][1] = tex.y+1;
		textureCoords[addedFrame][2] = tex.w;
		textureCoords[addedFrame++][3] = tex.h-2;
	}
	/**
	 * Only for the per-frame-texture mode, where texResId has numOfFrames slots.
	 */
	public void addResIdFrame(int texResId) {
		this.texResId[addedFrame++] = texResId;
	}

	@Override
	public void draw(GL10 gl, float dt) {
		
		if (bVisible && opacity>0) {

			if (bAnimate) {
				nextFrame(dt);
			}
			// TextureManager.prevTex is shared by all sprites, so the bind is skipped when the
			// previous sprite drew with the same texture.
			if (TextureManager.prevTex != tex[bOneTexture?0:actFrame]) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[bOneTexture?0:actFrame]);
				TextureManager.prevTex = tex[bOneTexture?0:actFrame];
			}

			if (!bOneTexture) {
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer[0]);
			} else {
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer[actFrame]);
			}
			gl.glPushMatrix();
			gl.glColor4f(color[0], color[1], color[2], opacity);
			// The grid is centred on the origin, so translating by half the scaled size puts the
			// sprite's bottom-left at x, y; for example x 10, width 64, scale 1 gives 42.
			gl.glTranslatef(x + width * scaleX / 2, y + height * scaleY / 2, z);
			grid.draw(gl);
			gl.glPopMatrix();
		}

	}

	/**
	 * Adds dt to timeFrame and, once it reaches the frame duration, resets it to 0, dropping any
	 * leftover time.
	 */
	public void nextFrame(float dt) {
		timeFrame += dt;
		if (timeFrame >= fps) {
			timeFrame = 0;
			// toFrame is exclusive; an animation stored as 2 and 5 shows frames 2, 3 and 4.
			if (actFrame < toFrame - 1) {
				actFrame++;
			} else if (repeateFirstAnim) {
				actAnim = 0;
				actFrame = anim[actAnim][0];
				toFrame = anim[actAnim][1];
			} else if (bHide) {
				bVisible = false;
				bHide = false;
			}
		}
	}

	/**
	 * Jumps straight to the animation's first frame; with hide true and repeateFirstAnim false,
	 * the sprite turns invisible after the last frame.
	 */
	public void playAnimation(int animNum, boolean hide) {
		actAnim = animNum;
		actFrame = anim[actAnim][0];
		toFrame = anim[actAnim][1];
		bHide = hide;
	}

	public void setAnimate(boolean animation) {
		bAnimate = animation;
	}

	/**
	 * Does not change the current frame; with toFrame still 0, the first frame tick falls into the
	 * loop branch and loads animation 0.
	 */
	public void setAnimation(int firstFrame, int lastFrame) {

		bAnimate = true;
		anim[countAnim][0] = firstFrame;
		anim[countAnim++][1] = lastFrame;
	}

	/**
	 * Keeps the caller's array itself, and its alpha becomes the opacity, so alpha 0 stops draw
	 * from doing anything.
	 */
	public void setColor(float[] diffuse) {
		color = diffuse;
		opacity = color[3];
	}

	public void setFrame(int newFrame) {
		actFrame = newFrame;
	}

	public void setScale(float scaleSprX, float scaleSprY) {
		scaleX = scaleSprX;
		scaleY = scaleSprY;
		// Rebuilds the grid at the scaled size, matching the scaled offset used in draw.
		setGrid(grid, width * scaleX, height * scaleY);
	}

	@Override
	public void setTexture() {
		if (!bOneTexture) {
			for (int i = 0; i < numOfFrames; i++) {
				tex[i] = TextureManager.addTexture(texResId[i]);
			}
			// Every frame in this mode uses the region 0, 0, width, height, measured against the
			// first frame's texture size.
			texBuffer[0] = setTexBuffer(0, 0, width, height, tex[0]);
		} else {
			tex[0] = TextureManager.addTexture(texResId[0]);
			for (int i = 0; i < numOfFrames; i++) {
				texBuffer[i] = setTexBuffer(textureCoords[i][0],
						textureCoords[i][1], textureCoords[i][2],
						textureCoords[i][3], tex[0]);
			}
		}
	}

}
