package com.dalnonia.sengine2d.utils;

import com.dalnonia.sengine2d.utils.math.Vector2f;

/**
 * A rectangle in window pixels, y growing downward; fields are public and changed in place.
 */
public class Bounds
{
//#################### MEMBER VARIABLES ####################//
	
	public int left;
	/**
	 * Right and bottom are one past the last pixel. Nothing checks that left is at most right.
	 */
	public int right;
	public int top;
	public int bottom;
	
//#################### CONSTRUCTOR ####################//
	
	/**
	 * Construct new bounds
	 * @param left The left edge
	 * @param right The right edge
	 * @param top The top edge
	 * @param bottom The bottom edge
	 */
	public Bounds(int left, int right, int top, int bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
//#################### PUBLIC FUNCTIONS ####################//
	
	/**
	 * Check if a point lies inside the bounds
	 * @param point The point, in window pixels
	 * @return True if the point is inside, the left and top edges included
	 */
	public boolean contains(Vector2f point)
	{
		// Bounds(10, 50, 20, 60) holds (49.9, 20) but not (50, 20); if left is not below right, no
		// point is inside.
		return point.x >= left && point.x < right && point.y >= top && point.y < bottom;
	}
}
