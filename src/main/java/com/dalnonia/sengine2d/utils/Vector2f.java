package com.dalnonia.sengine2d.utils;

/**
 * Fields are public and mutable, so callers sharing one instance see each other's writes; copy
 * with the two-value constructor when a separate vector is needed.
 */
public class Vector2f {
	/**
	 * The x component of the vector
	 */
	public float x;
	
	/**
	 * The y component of the vector
	 */
	public float y;
	
	/**
	 * Initializes a new vector with an x and y of 0
	 */
	public Vector2f() {
		// Chains through the single-value constructor, so every vector ends in the two-value
		// constructor.
		this(0);
	}
	
	/**
	 * Initializes a new vector with an x and y of <code>r</code>
	 * @param r value for the x and y
	 */
	public Vector2f(float r) {
		this (r, r);
	}
	
	/**
	 * Initializes a new vector with the specified values for x and y
	 * @param x x component of vector
	 * @param y y component of vector
	 */
	public Vector2f(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
