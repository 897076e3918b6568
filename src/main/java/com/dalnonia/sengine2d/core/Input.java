package com.dalnonia.sengine2d.core;

import com.dalnonia.sengine2d.rendering.Window;

import org.lwjgl.input.Mouse;

/**
 * The mouse state for an update step, in window pixels with the origin at the top-left. The
 * engine calls poll after each step, so a button released since then counts as up.
 */
public final class Input
{
	/**
	 * Buttons 0 to 15 are tracked; isMouseUp throws for any other button index.
	 */
	private static final int MOUSE_BUTTONS = 16;
	
	private final boolean[] m_lastMouse = new boolean[MOUSE_BUTTONS];
	
	/**
	 * Remember which buttons are held, for the next step's isMouseUp.
	 */
	public final void poll()
	{
		for(int button = 0; button < MOUSE_BUTTONS; button++)
			m_lastMouse[button] = getMouse(button);
	}
	
	public final int getMouseX()
	{
		return Mouse.getX();
	}
	
	public final int getMouseY()
	{
		// LWJGL counts y up from the bottom row.
		return Window.getHeight() - 1 - Mouse.getY();
	}
	
	public final boolean getMouse(int button)
	{
		return Mouse.isButtonDown(button);
	}
	
	public final boolean isMouseUp(int button)
	{
		// True for one step only, since the next poll records the button as up.
		return m_lastMouse[button] && !getMouse(button);
	}
}
