/*
 * Tests the renderer and the window by drawing into a shared 320 by 240 window and reading single
 * pixels back from the back buffer. A coloured quad must cover its bounds with the left and top
 * edges included and the right and bottom edges excluded. A premultiplied half-transparent texture
 * must blend over that quad. Fullscreen must take the desktop's size, a quad at its bottom-right
 * corner must land there, and the windowed size must come back afterwards.
 */
package com.dalnonia.sengine2d.rendering;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import com.dalnonia.sengine2d.resource.Texture;
import com.dalnonia.sengine2d.utils.Bounds;
import com.dalnonia.sengine2d.utils.math.Vector3f;

public class RenderingTest
{
	private static Window window;

	@BeforeClass
	public static void create()
	{
		window = new Window(320, 240, "RenderingTest");
		window.create();
	}

	@AfterClass
	public static void destroy()
	{
		window.destroy();
	}

	/** The RGB of a pixel of the back buffer, y counted from the top. */
	public static int[] pixel(int x, int y)
	{
		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		// glReadPixels counts rows from the bottom, so y is flipped as Input flips the mouse, with
		// top row 0 read as row height - 1. The bytes are masked with 0xFF because Java bytes are
		// signed.
		GL11.glReadPixels(x, Window.getHeight() - 1 - y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
		return new int[] { rgb.get(0) & 0xFF, rgb.get(1) & 0xFF, rgb.get(2) & 0xFF };
	}

	@Test
	public void drawsColouredAndTexturedQuads() throws Exception
	{
		Renderer renderer = new Renderer();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		// Bounds(10, 50, 20, 60) covers x 10 to 49 and y 20 to 59, hence (49, 59) is inside while
		// (50, 40) and (30, 19) are outside.
		renderer.drawQuad(new Bounds(10, 50, 20, 60), new Vector3f(0, 0, 1));
		assertArrayEquals(new int[] { 0, 0, 255 }, pixel(10, 20));
		assertArrayEquals(new int[] { 0, 0, 255 }, pixel(49, 59));
		assertArrayEquals(new int[] { 0, 0, 0 }, pixel(50, 40));
		assertArrayEquals(new int[] { 0, 0, 0 }, pixel(30, 19));
		// Half-transparent red over blue, premultiplied: half red plus half blue.
		renderer.drawQuad(new Bounds(10, 50, 20, 60), new Texture("button_press.png"));
		int[] blended = pixel(30, 40);
		// A tolerance of 2 absorbs rounding in the half-alpha texel and the blend.
		assertEquals(128, blended[0], 2);
		assertEquals(0, blended[1]);
		assertEquals(127, blended[2], 2);
	}

	@Test
	public void fullscreenFitsTheDesktop()
	{
		int width = Display.getDesktopDisplayMode().getWidth();
		int height = Display.getDesktopDisplayMode().getHeight();
		window.setFullscreen(true);
		assertEquals(width, Window.getWidth());
		assertEquals(height, Window.getHeight());
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		new Renderer().drawQuad(new Bounds(width - 10, width, height - 10, height), new Vector3f(0, 1, 0));
		// The pixel read at (width - 1, height - 1) checks that the renderer maps window pixels to
		// the full desktop size once fullscreen is on.
		assertArrayEquals(new int[] { 0, 255, 0 }, pixel(width - 1, height - 1));
		window.setFullscreen(false);
		assertEquals(320, Window.getWidth());
		assertEquals(240, Window.getHeight());
	}
}
