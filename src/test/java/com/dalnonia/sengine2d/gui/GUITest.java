/*
 * Drives the GUI widgets in one real window shared by the class. The button test runs the engine
 * while a java.awt.Robot moves and presses the system mouse on a timed script, then counts the
 * button's callbacks. The text test renders a GUIText, scans the back buffer for bright pixels,
 * and compares the lit count and leftmost column across frames, re-sets of the text and anchor
 * changes.
 */
package com.dalnonia.sengine2d.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import com.dalnonia.sengine2d.core.Game;
import com.dalnonia.sengine2d.core.Input;
import com.dalnonia.sengine2d.core.SEngine2D;
import com.dalnonia.sengine2d.rendering.Renderer;
import com.dalnonia.sengine2d.rendering.RenderingTest;
import com.dalnonia.sengine2d.rendering.Window;
import com.dalnonia.sengine2d.resource.Texture;
import com.dalnonia.sengine2d.utils.math.Vector2i;

public class GUITest
{
	private static Window window;

	@BeforeClass
	public static void create()
	{
		window = new Window(320, 240, "GUITest");
		window.create();
	}

	@AfterClass
	public static void destroy()
	{
		window.destroy();
	}

	/**
	 * Runs the engine with a button centred at (160, 100), 64 by 32, while the robot moves to
	 * each x of the script (y 100), pressing on the first and releasing on the last.
	 */
	private int clicks(final int... script) throws Exception
	{
		final Robot robot = new Robot();
		final int[] clicks = { 0 };
		robot.mouseMove(0, 0);
		final GUIButton button = new GUIButton(new Vector2i(160, 84), new Vector2i(64, 32),
				new Texture("button_normal.png"), new Texture("button_hover.png"),
				new Texture("button_press.png"), GUIButton.CENTER, () -> clicks[0]++);
		new SEngine2D(window, new Game()
		{
			private SEngine2D engine;
			private int step;

			public void init(SEngine2D engine)
			{
				this.engine = engine;
			}

			public void update(Input input, float delta)
			{
				button.update(input, delta);
				// Each script action spans six updates and acts only on the first of them, when
				// the old step is a multiple of 6. Steps 0 to 5 are action 0, which only moves;
				// step 6 starts action 1, which moves and presses. Each move therefore lands
				// several updates before the next one.
				int action = step++ / 6;
				if (step % 6 != 1)
					return;
				if (action < script.length)
					robot.mouseMove(Display.getX() + script[action], Display.getY() + 100);
				// The press comes with the second position and the release at action
				// script.length, after the last move, so the button sees press, move and release
				// in that order; two idle actions later the engine stops.
				if (action == 1)
					robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
				if (action == script.length)
					robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
				if (action == script.length + 2)
					engine.stop();
			}

			public void render(Renderer renderer)
			{
				button.render(renderer);
			}

			public void destroy()
			{
			}
		}).start();
		return clicks[0];
	}

	@Test
	public void buttonClicksOnReleaseOverIt() throws Exception
	{
		// Pressing at x 150 and releasing at 170 counts one click, while the same press released
		// at 300 counts none, so a release away from the button is no click.
		assertEquals(1, clicks(150, 150, 170));
		assertEquals(0, clicks(150, 150, 300));
	}

	/** The lit pixels of the text's frame, and its leftmost lit column. */
	private static int[] draw(GUIText text)
	{
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		text.render(new Renderer());
		int lit = 0;
		int left = Integer.MAX_VALUE;
		// Only every other row is scanned; each frame is scanned the same way, so the counts stay
		// comparable.
		for (int y = 0; y < 240; y += 2)
		{
			for (int x = 0; x < 320; x++)
			{
				if (RenderingTest.pixel(x, y)[0] > 128)
				{
					lit++;
					left = Math.min(left, x);
				}
			}
		}
		// Buffers are swapped only after the pixels are read, because pixel reads the back buffer
		// that render just drew into.
		Display.update();
		return new int[] { lit, left };
	}

	@Test
	public void textLooksTheSameEachFrameAndStaysCentred()
	{
		GUIText text = new GUIText("DejaVuSans.ttf", 24);
		text.setAnchorPoint(GUIText.CENTER);
		text.setPosition(new Vector2i(160, 100));
		int[] first = draw(text);
		assertTrue(first[0] > 0);
		assertEquals(first[0], draw(text)[0]);
		text.setText(text.getText());
		assertEquals(first[1], draw(text)[1]);
		// Text centred on x 160 that starts left of 120 is wider than 80 pixels.
		assertTrue(first[1] < 160 - 40);
		text.setAnchorPoint(GUIText.RIGHT);
		// With the anchor switched to RIGHT, the text moves left by half its width. Centred text
		// starting at L has a half-width of 160 - L, so its new left is L - (160 - L) = 2L - 160;
		// for example L = 100 gives 40, within 4 pixels.
		assertEquals(2 * first[1] - 160, draw(text)[1], 4);
		text.setAnchor(GUIText.CENTER);
		text.setText(text.getText());
		assertEquals(first[1], draw(text)[1]);
	}
}
