/*
 * Used as a sprite frame; e.g. TextureItem(64, 0, 32, 32) is the third 32-pixel frame of the top
 * row.
 */
package com.jalrora.cas.loveh;

/**
 * One pixel rectangle of an atlas: left, top, width and height.
 */
public class TextureItem {
	public int x;
	public int y;
	public int w;
	public int h;

	public TextureItem(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
}
