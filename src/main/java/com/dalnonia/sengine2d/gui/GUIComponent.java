/*
 * Base for GUI elements with empty update and render, so subclasses such as GUIButton override
 * only what they need.
 */
package com.dalnonia.sengine2d.gui;

import com.dalnonia.sengine2d.component.IRenderable;
import com.dalnonia.sengine2d.component.IUpdatable;
import com.dalnonia.sengine2d.core.Input;
import com.dalnonia.sengine2d.rendering.Renderer;

public class GUIComponent implements IUpdatable, IRenderable
{
	public void update(Input input, float delta)
	{
	}

	public void render(Renderer renderer)
	{
	}
}
