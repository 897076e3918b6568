package com.dalnonia.sengine2d.component;

import com.dalnonia.sengine2d.core.Input;

/**
 * Implemented by anything that advances its state once per fixed update step.
 */
public interface IUpdatable
{
	/**
	 * This method is called every frame.
	 * 
	 * @param input The user input
	 * @param delta Delta time
	 */
	public void update(Input input, float delta);
}
