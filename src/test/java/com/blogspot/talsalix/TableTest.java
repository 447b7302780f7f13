package com.blogspot.talsalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches test04 as a user starts it (Robolectric's default 320x470 dp screen, density 1) and plays
 * it by touches on the table and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TableTest {
	ActivityController<test04> controller;
	test04 game;
	float w, h;

	@Before
	public void launch() {
		// Every sound lasts 120 ms, so its completion runs within idle().
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120, 0));
		controller = Robolectric.buildActivity(test04.class).setup();
		game = controller.get();
		w = game.getResources().getDisplayMetrics().widthPixels;
		h = game.getResources().getDisplayMetrics().heightPixels;
		// This wait lets the opening deal finish before any test acts.
		idle(5000);
	}

	static void idle(long ms) {
		// This moves the main looper's clock on and runs whatever is due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	int score(int a, int b) throws Exception {
		Method m = test04.class.getDeclaredMethod("computeScores", int.class, int.class);
		m.setAccessible(true);
		return (Integer) m.invoke(game, a, b);
	}

	static int resId(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	void touch(int action, float x, float y) {
		game.main.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A press and release of the Next button. */
	void next() {
		// w - 20, h - 20 lies inside the Next button.
		touch(MotionEvent.ACTION_DOWN, w - 20, h - 20);
		touch(MotionEvent.ACTION_UP, w - 20, h - 20);
		idle(1000);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(int which) {
		dialog().getButton(which).performClick();
		idle(1000);
	}

	TileView south(int row) throws Exception {
		return (TileView) game.main.getChildAt((Integer) get(game, "southHand") + row * 8);
	}

	/** Drags a tile by its top, clear of the Next button's area, so that its frame's top left lands at (x, y) px. */
	void drag(TileView tile, float x, float y) {
		Rect f = tile.getTileFrame();
		// The tile is grabbed 10 px below its top at mid-width. The same offset on the target puts
		// the frame's top left at (x, y).
		float dx = f.width() / 2f, dy = 10f;
		touch(MotionEvent.ACTION_DOWN, f.left + dx, f.top + dy);
		touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	/** From the deal to round 1: bets $25 (or declines the bank), moves South's last tile to the left and divides. */
	void betAndDivide() throws Exception {
		next();
		// The positive button bets $25, or declines the bank when offered.
		click(AlertDialog.BUTTON_POSITIVE);
		// South's last tile moves to x = 0, which makes it leftmost.
		drag(south(3), 0, south(3).getTileFrame().top);
		next();
	}

	/** Turns up the banker's hand, then waits for the other seats to follow. */
	void reveal() throws Exception {
		next();
		// Each seat is turned up on the background thread. The loop joins it and then runs the
		// posted UI work until round leaves 1.
		while ((Integer) get(game, "round") == 1) {
			game.background.join();
			idle(0);
		}
	}

	/** Plays to the end of the reveal, gives the seats these scores and bets, and settles. */
	void settle(int[][] score, int[] bet) throws Exception {
		betAndDivide();
		reveal();
		set(game, "score", score);
		set(game, "bet", bet);
		// The scores and bets are set after the reveal, so this Next settles with them.
		next();
	}
}
