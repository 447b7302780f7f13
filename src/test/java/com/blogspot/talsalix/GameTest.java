package com.blogspot.talsalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The game launched as a user starts it: test04 through Robolectric on its default 320x470 dp screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	test04 game;
	int w, h;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120, 0));
		game = Robolectric.buildActivity(test04.class).setup().get();
		idle(5000);
		w = (int) (game.getResources().getDisplayMetrics().widthPixels / game.getResources().getDisplayMetrics().density);
		h = (int) (game.getResources().getDisplayMetrics().heightPixels / game.getResources().getDisplayMetrics().density);
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Counts the tiles whose frame is the i-th of four slots 36 dp apart from (left, top). */
	int tilesAt(float left, float top) {
		float d = game.getResources().getDisplayMetrics().density;
		int n = 0;
		for (int c = 0; c < 32; c++) {
			Rect f = ((TileView) game.main.getChildAt(c)).getTileFrame();
			for (int i = 0; i < 4; i++)
				if (f.left == (int) ((left + i * 36f) * d) && f.top == (int) (top * d)) n++;
		}
		return n;
	}

	@Test
	public void startDealsFourTilesToEachSeat() {
		for (int c = 0; c < 32; c++) assertTrue(game.main.getChildAt(c) instanceof TileView);
		assertEquals(4, tilesAt(w / 2f - 72f, 10f));
		assertEquals(4, tilesAt(10f, h / 3f - 49f));
		assertEquals(4, tilesAt(w / 2f - 72f, h - 135f));
		assertEquals(4, tilesAt(w - 154f, h / 3f - 49f));
		int gone = 0;
		for (int c = 0; c < 32; c++) if (((TileView) game.main.getChildAt(c)).getTileFrame().bottom < 0) gone++;
		assertEquals(16, gone);
		assertTrue(game.main.getChildAt(32) instanceof ButtonView);
		ViewFlipper flipper = (ViewFlipper) game.main.getChildAt(33);
		assertEquals("Info", ((Button) flipper.getCurrentView()).getText().toString());
		assertEquals(game.getResources().getColor(R.color.casino_green), ((ColorDrawable) game.main.getBackground()).getColor());
	}
}
