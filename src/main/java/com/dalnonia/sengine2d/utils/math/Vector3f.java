package com.dalnonia.sengine2d.utils.math;

/**
 * A mutable triple of floats; fields are public and changed in place.
 */
public class Vector3f
{
//#################### MEMBER VARIABLES ####################//
	
	public float x;
	public float y;
	public float z;
	
//#################### CONSTRUCTOR ####################//
	
	/**
	 * Construct a new Vector3f
	 * @param x The x value
	 * @param y The y value
	 * @param z The z value
	 */
	public Vector3f(float x, float y, float z)
	{
		// Used as an RGB colour with components from 0 to 1: (0, 0, 1) draws blue 255 in
		// RenderingTest.
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
