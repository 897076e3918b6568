package com.dalnonia.sengine2d.utils;

/**
 * Fields are public and mutable, so a shared instance changes for every holder; int components
 * wrap on overflow instead of failing.
 */
public class Vector2i {
	/**
	 * The x component of the vector
	 */
	public int x;
	
	/**
	 * The y component of the vector
	 */
	public int y;
	
	/**
	 * Initializes a new vector with an x and y of 0
	 */
	public Vector2i() {
		// Chains through the single-value constructor, so every vector ends in the two-value
		// constructor.
		this(0);
	}
	
	/**
	 * Initializes a new vector with an x and y of <code>r</code>
	 * @param r value for the x and y
	 */
	public Vector2i(int r) {
		this (r, r);
	}
	
	/**
	 * Initializes a new vector with the specified values for x and y
	 * @param x x component of vector
	 * @param y y component of vector
	 */
	public Vector2i(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
