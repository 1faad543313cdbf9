/*
 * Holds a rectangular mesh of vertsAcross by vertsDown vertices in direct, native-order buffers
 * and draws it as indexed triangles. The constructor allocates three floats per vertex and fills a
 * 16-bit index buffer with two triangles for each cell between neighbouring vertices. set writes
 * one vertex's position by column and row, and draw points GL at the vertex buffer and draws all
 * indices.
 */
package com.jalrora.cas.loveh;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

class Grid {

	public Grid(int vertsAcross, int vertsDown) {
		// Indices are written as 16-bit unsigned values, so the vertex count must stay below
		// 65536.
		if (vertsAcross < 0 || vertsAcross >= 65536) {
			throw new IllegalArgumentException("vertsAcross");
		}
		if (vertsDown < 0 || vertsDown >= 65536) {
			throw new IllegalArgumentException("vertsDown");
		}
		if (vertsAcross * vertsDown >= 65536) {
			throw new IllegalArgumentException(
					"vertsAcross * vertsDown >= 65536");
		}

		mW = vertsAcross;
		mH = vertsDown;

		int size = vertsAcross * vertsDown;

		final int FLOAT_SIZE = Float.SIZE / 8;

		final int vertexBufferSize = size * 3 * FLOAT_SIZE;
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertexBufferSize);
		vbb.order(ByteOrder.nativeOrder());

		mFloatVertexBuffer = vbb.asFloatBuffer();
		// mVertexBuffer and mFloatVertexBuffer refer to the same buffer, so positions written by
		// set are what draw hands to GL.
		mVertexBuffer = mFloatVertexBuffer;
		mCoordinateType = GL10.GL_FLOAT;

		int quadW = mW - 1;
		int quadH = mH - 1;
		int quadCount = quadW * quadH;
		// Six indices per cell; the 2x2 grid used by sprites has one cell and 6 indices.
		int indexCount = quadCount * 6;
		mIndexCount = indexCount;

		final int CHAR_SIZE = Character.SIZE / 8;
		final int indexBufferSize = indexCount * CHAR_SIZE;
		ByteBuffer ibb = ByteBuffer.allocateDirect(indexBufferSize);
		ibb.order(ByteOrder.nativeOrder());

		mIndexBuffer = ibb.asCharBuffer();

		// two triangles per quad, written by absolute index
		int index = 0;
		for (int j = 0; j < quadH; j++) {
			for (int i = 0; i < quadW; i++) {
				// a and b are the cell's lower row, c and d the row above; in a 2x2 grid they are
				// 0, 1, 2, 3, giving triangles 0,1,2 and 1,2,3.
				char a = (char) (mW * j + i);
				char b = (char) (mW * j + i + 1);
				char c = (char) (mW * (j + 1) + i);
				char d = (char) (mW * (j + 1) + i + 1);
				mIndexBuffer.put(index, a);
				index++;
				mIndexBuffer.put(index, b);
				index++;
				mIndexBuffer.put(index, c);
				index++;

				mIndexBuffer.put(index, b);
				index++;
				mIndexBuffer.put(index, c);
				index++;
				mIndexBuffer.put(index, d);
				index++;
			}
		}

	}

	/**
	 * Must follow set calls for all vertices, since unset vertices stay at zero in the new direct
	 * buffer.
	 */
	public void draw(GL10 gl) {
		gl.glVertexPointer(3, mCoordinateType, 0, mVertexBuffer);

		gl.glDrawElements(GL10.GL_TRIANGLES, mIndexCount,
				GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
	}

	void set(int i, int j, float x, float y, float z, float u, float v,
			float[] color) {
		if (i < 0 || i >= mW) {
			throw new IllegalArgumentException("i");
		}
		if (j < 0 || j >= mH) {
			throw new IllegalArgumentException("j");
		}

		// 3 coordinates per vertex
		final int VERTEX_INDEX = (j * mW + i) * 3;

		mFloatVertexBuffer.put(VERTEX_INDEX, x);
		mFloatVertexBuffer.put(VERTEX_INDEX + 1, y);
		mFloatVertexBuffer.put(VERTEX_INDEX + 2, z);

	}

	private CharBuffer mIndexBuffer;
	private Buffer mVertexBuffer;
	private int mCoordinateType;

	private FloatBuffer mFloatVertexBuffer;

	private int mW;
	private int mH;

	private int mIndexCount;
}
