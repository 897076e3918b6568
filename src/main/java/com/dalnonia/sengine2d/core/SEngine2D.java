package com.dalnonia.sengine2d.core;

import com.dalnonia.sengine2d.rendering.Renderer;
import com.dalnonia.sengine2d.rendering.Window;

import org.lwjgl.opengl.GL11;

public final class SEngine2D
{
	private final Renderer m_renderer;
	private final Window m_window;
	private final Input m_input;
	private final Game m_game;
	
	private boolean m_render;
	private boolean m_isRunning;

	/**
	 * The engine owns its renderer and input; the window must already be created before start.
	 */
	public SEngine2D(final Window window, final Game game)
	{
		m_window = window;
		m_game = game;
		m_renderer = new Renderer();
		m_input = new Input();
		m_render = false;
		m_isRunning = false;
	}

	public final void start()
	{
		// A second start while running is ignored, so init and the loop run only once.
		if(m_isRunning)
			return;
		
		if(!Window.isCreated())
		{
			System.err.println("You have to create the window before you can start the engine.");
			return;
		}
		
		m_isRunning = true;
		m_game.init(this);
		run();
	}
	
	public final void stop()
	{
		if(!m_isRunning)
			return;
		
		m_isRunning = false;		
		m_game.destroy();
	}
	
	/**
	 * Fixed-step loop: updates catch up in steps of 1/desiredFps seconds, and a render follows
	 * only after at least one update.
	 */
	private final void run()
	{
		double unprocessedTime = 0;
		double secondsPerFrame = 1.0 / m_window.getDesiredFps();
		long startTime = System.nanoTime();
		long passedTime = 0;
		float deltaTime = 0;
		
		while(m_isRunning)
		{
			long currentTime = System.nanoTime();
			passedTime = currentTime - startTime;
			// Delta is the fixed step that each update advances, in milliseconds.
			deltaTime = (float)(1000.0 / m_window.getDesiredFps());
			startTime = currentTime;
			unprocessedTime += passedTime / 1000000000.0;
			
			// Strictly greater than, so at 60 fps about 0.0167 s must pass before one update runs.
			// Once stopped, whether by the window or by the game, the game gets no more calls.
			while(m_isRunning && unprocessedTime > secondsPerFrame)
			{
				m_render = true;
				
				if(Window.isCloseRequested())
				{
					stop();
					break;
				}
				
				m_game.update(m_input, deltaTime);
				m_input.poll();
				unprocessedTime -= secondsPerFrame;
			}
			
			if(m_render && m_isRunning)
			{
				GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

				m_game.render(m_renderer);
				m_window.update();
				m_render = false;
			}
			else
			{
				// Sleeping when nothing was updated keeps the loop from spinning on the CPU.
				try
				{
					Thread.sleep(1);
				}
				catch(InterruptedException e)
				{
					e.printStackTrace();
					System.exit(1);
				}
			}
		}
	}
}
