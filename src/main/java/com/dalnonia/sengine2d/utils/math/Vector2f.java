package com.dalnonia.sengine2d.utils.math;

/**
 * A mutable pair of floats; fields are public and changed in place.
 */
public class Vector2f
{
//#################### MEMBER VARIABLES ####################//
	
	public float x;
	public float y;
	
//#################### CONSTRUCTOR ####################//
	
	/**
	 * Construct a new Vector2f
	 */
	public Vector2f()
	{
		// Both components start at 0.
		this(0);
	}
	
	/**
	 * Construct a new Vector2f
	 * @param value The base value
	 */
	public Vector2f(float value)
	{
		this(value, value);
	}
	
	/**
	 * Construct a new Vector2f
	 * @param x The x position
	 * @param y The y position
	 */
	public Vector2f(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
}
