package com.dalnonia.sengine2d.utils.math;

/**
 * A mutable pair of ints; fields are public and changed in place.
 */
public class Vector2i
{
//#################### MEMBER VARIABLES ####################//
	
	public int x;
	public int y;
	
//#################### CONSTRUCTOR ####################//
	
	/**
	 * Construct a new Vector2i
	 */
	public Vector2i()
	{
		// Both components start at 0.
		this(0);
	}
	
	/**
	 * Construct a new Vector2i
	 * @param value The base value
	 */
	public Vector2i(int value)
	{
		this(value, value);
	}
	
	/**
	 * Construct a new Vector2i
	 * @param x The x position
	 * @param y The y position
	 */
	public Vector2i(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
