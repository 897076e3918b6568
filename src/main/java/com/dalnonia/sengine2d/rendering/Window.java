package com.dalnonia.sengine2d.rendering;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;

import static org.lwjgl.opengl.GL11.*;

/**
 * Fixed window settings are captured at construction; only the anti-aliasing sample count can
 * change, and only before create().
 */
public final class Window
{
//#################### MEMBER VARIABLES ####################//
	
	private final String m_title;
	private final int m_desiredFps;
	
	private final int m_windowedWidth;
	private final int m_windowedHeight;
	
	private int m_aaSamples = 0;
	
//#################### CONSTRUCTOR ####################//
	
	/**
	 * Construct a new window
	 * @param windowedWidth The starting windowed width
	 * @param windowedHeight The starting windowed height
	 * @param title The title
	 */
	public Window(int windowedWidth, int windowedHeight, String title)
	{
		// Defaults the desired frame rate to 60.
		this(windowedWidth, windowedHeight, title, 60);
	}
	
	/**
	 * Construct a new window
	 * @param windowedWidth The starting windowed width
	 * @param windowedHeight The starting windowed height
	 * @param title The title
	 * @param desiredFps The desired frames per seconds
	 */
	public Window(int windowedWidth, int windowedHeight, String title, int desiredFps)
	{
		m_title = title;
		m_windowedWidth = windowedWidth;
		m_windowedHeight = windowedHeight;
		m_desiredFps = desiredFps;
	}

//#################### PUBLIC FUNCTIONS ####################//
	
	/**
	 * Create the display
	 */
	public final void create()
	{
		try
		{
			Display.setTitle(m_title);
			Display.setDisplayMode(new DisplayMode(m_windowedWidth, m_windowedHeight));
			// The sample count is read only here, so setAASamples must be called before create().
			Display.create(new PixelFormat().withSamples(m_aaSamples));
			
			Keyboard.create();
			Mouse.create();
		}
		catch (LWJGLException e)
		{
			System.err.println("Failed to create LWJGL display: " + e.getLocalizedMessage());
			// A display that cannot be created ends the process with status 1 instead of throwing.
			System.exit(1);
		}
		
		// The GL calls below need the context from Display.create, so they must stay after the try
		// block.
		glDisable(GL_DEPTH_TEST);
		setupView();
	}
	
	/**
	 * Update the display
	 */
	public final void update()
	{
		Display.update();
	}
	
	/**
	 * Destroy the display
	 */
	public final void destroy()
	{
		Mouse.destroy();
		Keyboard.destroy();
		Display.destroy();
	}
	
	/**
	 * Set the display fullscreen state
	 * @param fullscreen Whether or not the display is fullscreen
	 */
	public final void setFullscreen(boolean fullscreen)
	{
		try
		{
			if (fullscreen && Display.getDesktopDisplayMode().isFullscreenCapable())
			{
				// Fullscreen uses the desktop resolution, not the windowed size.
				Display.setDisplayMode(Display.getDesktopDisplayMode());
			}
			else
			{
				// Windowed mode, and fallback when fullscreen is unsupported, restores the size
				// from construction.
				Display.setDisplayMode(new DisplayMode(m_windowedWidth, m_windowedHeight));
				
				if (fullscreen && !Display.getDesktopDisplayMode().isFullscreenCapable())
				{
					System.err.println("The desktop display mode isn't capable of fullscreen.");
				}
			}
			
			Display.setFullscreen(fullscreen);
			setupView();
		}
		catch (LWJGLException e)
		{
			System.err.println("Failed to update the LWJGL display: " + e.getLocalizedMessage());
			System.exit(1);
		}
	}
	
	/**
	 * Set the anti aliasing samples
	 * @param samples The number of samples
	 */
	public final void setAASamples(int samples)
	{
		m_aaSamples = samples;
	}
	
	/**
	 * Set the display title
	 * @param title The title
	 */
	public static final void setTitle(String title)
	{
		Display.setTitle(title);
	}
	
	/**
	 * Get the display title
	 * @return The title
	 */
	public static final String getTitle()
	{
		return Display.getTitle();
	}
	
	/**
	 * Get the desired FPS
	 * @return The desired FPS
	 */
	public final int getDesiredFps()
	{
		return m_desiredFps;
	}
	
	/**
	 * Get the display width
	 * @return The width
	 */
	public static final int getWidth()
	{
		return Display.getWidth();
	}
	
	/**
	 * Get the display height
	 * @return The height
	 */
	public static final int getHeight()
	{
		return Display.getHeight();
	}
	
	/**
	 * Check if the display has requested to be closed
	 * @return Whether or not the display has requested to be closed
	 */
	public static final boolean isCloseRequested()
	{
		return Display.isCloseRequested();
	}
	
	/**
	 * Check if the display has been created
	 * @return Whether or not the display has been created
	 */
	public static final boolean isCreated()
	{
		return Display.isCreated();
	}
	
//#################### PRIVATE FUNCTIONS ####################//
	
	/**
	 * Fit the viewport and projection to the display's size
	 */
	private final void setupView()
	{
		glViewport(0, 0, getWidth(), getHeight());
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// Top and bottom are swapped so y grows downward, matching the bounds used by Renderer.
		glOrtho(0, getWidth(), getHeight(), 0, -1, 1);
		glMatrixMode(GL_MODELVIEW);
	}
}
