/*
 * Tests the engine loop with a game that records each callback. One run on a created window checks
 * three things: init comes first and once, the game stops itself after three updates with equal
 * fixed deltas, and destroy comes last and once. Another run checks that a window never created is
 * refused with a message on standard error and no callback at all.
 */
package com.dalnonia.sengine2d.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.dalnonia.sengine2d.rendering.Renderer;
import com.dalnonia.sengine2d.rendering.Window;

public class SEngine2DTest
{
	/** Records its calls and stops the engine on its third update. */
	private static class CountingGame implements Game
	{
		final List<String> calls = new ArrayList<String>();
		final List<Float> deltas = new ArrayList<Float>();
		SEngine2D engine;

		public void init(SEngine2D engine)
		{
			this.engine = engine;
			calls.add("init");
		}

		public void update(Input input, float delta)
		{
			calls.add("update");
			deltas.add(delta);
			// Stopping on the third update must end start() with no further update, which is why
			// the first test asserts exactly three deltas.
			if (deltas.size() == 3)
				engine.stop();
		}

		public void render(Renderer renderer)
		{
			calls.add("render");
		}

		public void destroy()
		{
			calls.add("destroy");
		}
	}

	@Test
	public void runsInitFixedStepsThenDestroyLast()
	{
		Window window = new Window(320, 240, "SEngine2DTest");
		window.create();
		CountingGame game = new CountingGame();
		new SEngine2D(window, game).start();
		window.destroy();

		assertEquals("init", game.calls.get(0));
		assertEquals("update", game.calls.get(1));
		assertEquals(1, game.calls.stream().filter("init"::equals).count());
		assertEquals(3, game.deltas.size());
		// 1000f / 60 is one step at 60 steps a second, about 16.67; the zero tolerance asks for
		// that exact float.
		assertEquals(1000f / 60, game.deltas.get(0), 0);
		assertEquals(game.deltas.get(0), game.deltas.get(2));
		assertEquals("destroy", game.calls.get(game.calls.size() - 1));
		assertEquals(1, game.calls.stream().filter("destroy"::equals).count());
	}

	@Test
	public void refusesAWindowThatIsNotCreated()
	{
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard error is captured so the refusal message can be checked, and it is restored in
		// finally even if start throws.
		System.setErr(new PrintStream(printed, true));
		CountingGame game = new CountingGame();
		try
		{
			new SEngine2D(new Window(320, 240, "SEngine2DTest"), game).start();
		}
		finally
		{
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("You have to create the window"));
		assertTrue(game.calls.isEmpty());
	}
}
