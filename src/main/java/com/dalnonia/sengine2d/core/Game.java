/*
 * Engine callbacks: init at start, repeated update and render while running, destroy at stop.
 */
package com.dalnonia.sengine2d.core;

import com.dalnonia.sengine2d.rendering.Renderer;

public interface Game
{
	public void init(SEngine2D engine);
	public void update(Input input, float delta);
	public void render(Renderer renderer);
	public void destroy();
}
