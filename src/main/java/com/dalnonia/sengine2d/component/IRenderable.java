package com.dalnonia.sengine2d.component;

import com.dalnonia.sengine2d.rendering.Renderer;

/**
 * Implemented by anything that draws itself each frame through the shared renderer.
 */
public interface IRenderable
{
	/**
	 * When called the renderer will render objects to the screen.
	 * 
	 * @param renderer A renderer object
	 */
	public void render(Renderer renderer);
}
