/*
 * A clickable textured rectangle: the constructor fixes its bounds from an anchored position,
 * update picks the normal, hover or press texture from the mouse, and render draws that texture
 * over the bounds.
 */
package com.dalnonia.sengine2d.gui;

import com.dalnonia.sengine2d.core.Input;
import com.dalnonia.sengine2d.rendering.Renderer;
import com.dalnonia.sengine2d.resource.Texture;
import com.dalnonia.sengine2d.utils.Bounds;
import com.dalnonia.sengine2d.utils.math.Vector2f;
import com.dalnonia.sengine2d.utils.math.Vector2i;

public class GUIButton extends GUIComponent
{
	/**
	 * Anchor values for the constructor; any other value leaves the position as given, like LEFT.
	 */
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	
	protected Bounds bounds;
	private ButtonHandler button_handler;
	private Texture normal_texture;
	private Texture hover_texture;
	private Texture press_texture;
	private Texture active_texture;
	
	public GUIButton(Vector2i pos, Vector2i size, Texture normal, Texture hover, Texture press, int anchor, ButtonHandler button_handler)
	{
		this.normal_texture = normal;
		this.hover_texture = hover;
		this.press_texture = press;
		this.button_handler = button_handler;
		
		// CENTER shifts the position by half the width (size.x 100 moves x left by 50), RIGHT by
		// the whole width; LEFT leaves it as given. The caller's pos object is changed.
		switch (anchor)
		{
		case CENTER:
			pos.x -= size.x / 2;
			break;
		case RIGHT:
			pos.x -= size.x;
			break;
		}
		
		// Bounds use the shifted position, so with CENTER, pos (200, 50) and size (100, 40) span x
		// 150 to 250 and y 50 to 90.
		this.bounds = new Bounds(pos.x, pos.x + size.x, pos.y, pos.y + size.y);
		this.active_texture = this.normal_texture;
	}


	public void update(Input input, float delta)
	{
		if(bounds.contains(new Vector2f(input.getMouseX(), input.getMouseY())))
		{
			if(input.getMouse(0))
			{
				active_texture = press_texture;
			}
			else if(input.isMouseUp(0) && active_texture == press_texture)
			{
				// Reached only when the previous update left the press texture, that is the button
				// was held inside the bounds.
				button_handler.onClick();
			}
			else
			{
				active_texture = hover_texture;
			}
		}
		else
		{
			// Leaving the bounds drops the press state, so releasing outside never clicks.
			active_texture = normal_texture;
		}
	}

	public void render(Renderer renderer)
	{
		renderer.drawQuad(bounds, active_texture);
	}

	public interface ButtonHandler
	{
        void onClick();
    }
}
