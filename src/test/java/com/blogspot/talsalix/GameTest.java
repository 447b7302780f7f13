/*
 * Plays the test04 table through the deal, betting, banking, dividing, revealing and settling,
 * using TableTest's touches and dialog clicks, and reads the game's private fields (bet, banker,
 * turn, round, score, accumulatedScore) by reflection. Each test starts from a newly launched
 * activity that has idled for five seconds. Assertions rely on the child order of game.main:
 * indexes 0 to 31 are tiles, 32 is the Next button, and 33 is the flipper until the deal, after
 * which the banker label sits at 33. Seats are indexed 0 North, 1 West, 2 South and 3 East.
 */
package com.blogspot.talsalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 9: the deal and a whole round of play, from the start. */
public class GameTest extends TableTest {

	/** Counts the tiles whose frame is one of four slots 36 px apart from (left, top). */
	int tilesAt(float left, float top) {
		// Counts across all 32 tiles, so a tile in some other row never adds to the count.
		int n = 0;
		for (int c = 0; c < 32; c++) {
			Rect f = ((TileView) game.main.getChildAt(c)).getTileFrame();
			// Matches left, left+36, left+72 or left+108; both sides are cast to int. With w = 320
			// this gives 88, 124, 160 and 196.
			if (f.top == (int) top && f.left >= (int) left && f.left <= left + 108 && (f.left - (int) left) % 36 == 0) n++;
		}
		return n;
	}

	@Test
	public void startDealsFourTilesToEachSeat() {
		for (int c = 0; c < 32; c++) assertTrue(game.main.getChildAt(c) instanceof TileView);
		// The four calls cover North at the top centre, West at x 10, South near the bottom and
		// East at w-154, in seat order 0 to 3.
		assertEquals(4, tilesAt(w / 2f - 72f, 10f));
		assertEquals(4, tilesAt(10f, h / 3f - 49f));
		assertEquals(4, tilesAt(w / 2f - 72f, h - 135f));
		assertEquals(4, tilesAt(w - 154f, h / 3f - 49f));
		int gone = 0;
		// The 16 tiles that were not dealt are parked above the screen, so their bottom edge is
		// negative.
		for (int c = 0; c < 32; c++) if (((TileView) game.main.getChildAt(c)).getTileFrame().bottom < 0) gone++;
		assertEquals(16, gone);
		assertTrue(game.main.getChildAt(32) instanceof ButtonView);
		ViewFlipper flipper = (ViewFlipper) game.main.getChildAt(33);
		assertEquals("Info", ((Button) flipper.getCurrentView()).getText().toString());
		assertEquals(game.getResources().getColor(R.color.casino_green), ((ColorDrawable) game.main.getBackground()).getColor());
	}

	@Test
	public void nextButtonHighlightsAndMovesOnOnlyWhenReleasedOnIt() throws Exception {
		ButtonView button = (ButtonView) game.main.getChildAt(32);
		// The Next button's area is the bottom right corner; a press there shows the pressed
		// drawable before any release.
		touch(MotionEvent.ACTION_DOWN, w - 20, h - 20);
		assertEquals(R.drawable.label_next_down, resId((Drawable) get(button, "button")));
		// A release away from the button must neither open a dialog nor move play on.
		touch(MotionEvent.ACTION_UP, w / 2, h / 2);
		idle(1000);
		assertNull(dialog());
		next();
		// A full press and release on the button restores the normal drawable and opens the bet
		// dialog.
		assertEquals(R.drawable.label_next, resId((Drawable) get(button, "button")));
		assertEquals("Choose bet.", shadowOf(dialog()).getTitle());
	}

	@Test
	public void betSetsSouthsStakeThenBankerLabelAndSouthTilesShow() throws Exception {
		next();
		assertEquals("Bet $100", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		click(AlertDialog.BUTTON_NEGATIVE);
		// Bets are indexed by seat, so index 2 holds South's stake.
		assertEquals(100, ((int[]) get(game, "bet"))[2]);
		assertEquals(0, get(game, "banker"));
		LabelView banker = (LabelView) game.main.getChildAt(33);
		assertEquals(R.drawable.label_banker, resId((Drawable) get(banker, "label")));
		// North's four tiles end at w/2-72+144 = w/2+72, so the label sits 18 px to the right of
		// the last tile.
		assertEquals((int) (w / 2f + 90f), get(banker, "x"));
		// After the bet, each of South's four tiles shows its face instead of the covered image.
		for (int i = 0; i < 4; i++) assertNotEquals(R.drawable.covered, resId((Drawable) get(south(i), "mTileImage")));
	}

	@Test
	public void southIsAskedToBankOnItsTurnAndTotalsCarryOver() throws Exception {
		// Each pass plays a whole round: bet and divide, reveal, then three presses of Next,
		// followed by time for the next deal.
		for (int r = 0; r < 2; r++) {
			betAndDivide();
			reveal();
			next();
			next();
			next();
			idle(5000);
		}
		// Four seats of $5000 still total $20000 after two rounds, because what one seat wins the
		// others pay.
		assertEquals(5000 * 4, sum((int[]) get(game, "accumulatedScore")));
		next();
		// After two rounds the bank is offered to South.
		assertEquals("Bank?", shadowOf(dialog()).getTitle());
		assertEquals("No, thanks.", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The negative button accepts the bank, because the positive one declines it.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, get(game, "banker"));
		// South's label sits at h-80, near the bottom edge.
		assertEquals((int) (h - 80f), get(game.main.getChildAt(33), "y"));
	}

	@Test
	public void declinedBankPassesToEast() throws Exception {
		set(game, "banker", 1);
		next();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(3, get(game, "banker"));
		assertEquals(3, get(game, "turn"));
		assertEquals((int) (w - 154f), get(game.main.getChildAt(33), "x"));
	}

	/**
	 * Used to check that the seats' totals add up to the same amount across rounds.
	 */
	static int sum(int[] a) {
		int s = 0;
		for (int v : a) s += v;
		return s;
	}

	@Test
	public void divideAsksUntilMovedThenSplitsEverySeat() throws Exception {
		next();
		click(AlertDialog.BUTTON_POSITIVE);
		next();
		assertEquals("Divide.", shadowOf(dialog()).getTitle());
		assertEquals(0, get(game, "round"));
		// Once south(3) is dragged to the far left, it pairs with south(0), and south(1) pairs
		// with south(2).
		int a = south(3).getTileId(), b = south(0).getTileId(), c = south(1).getTileId(), d = south(2).getTileId();
		drag(south(3), 0, south(3).getTileFrame().top);
		next();
		assertEquals(1, get(game, "round"));
		int[][] score = (int[][]) get(game, "score");
		int low = score(a, b), high = score(c, d);
		// Each seat's score row is stored low first, then high.
		assertArrayEquals(new int[] {Math.min(low, high), Math.max(low, high)}, score[2]);
		for (int s = 0; s < 4; s++) assertTrue(score[s][0] <= score[s][1]);
		// South is laid out 20 dp above where it was dealt
		idle(2000);
		// The dealt top is h-135, and 20 px above it gives h-155.
		assertEquals((int) (h - 155f), south(0).getTileFrame().top);
	}

	@Test
	public void houseWayIsAskedOnAShakeOrTheCornerOnlyWhileDividing() throws Exception {
		// Adds an accelerometer and then cycles the activity through pause and resume, so that
		// setup run on resume can find the sensor.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accel);
		controller.pause().stop().restart().start().resume();
		shake(sensors, accel);
		// A shake before the bet dialog has been answered asks nothing.
		assertNull(dialog());
		next();
		click(AlertDialog.BUTTON_POSITIVE);
		Rect dealt = new Rect(south(0).getTileFrame());
		shake(sensors, accel);
		assertEquals("Use House Way?", shadowOf(dialog()).getMessage());
		click(AlertDialog.BUTTON_NEGATIVE);
		// Answering no leaves South's tiles where they were dealt.
		assertEquals(dealt, south(0).getTileFrame());
		// A touch in the bottom left corner asks the same question as a shake.
		touch(MotionEvent.ACTION_DOWN, 10, h - 10);
		assertTrue(dialog().isShowing());
		click(AlertDialog.BUTTON_POSITIVE);
		idle(1000);
		assertEquals((int) (h - 155f), south(0).getTileFrame().top);
		assertTrue((Boolean) get(game, "bUseHouseWay"));
		int[] houseWay = ((int[][]) get(game, "score"))[2].clone();
		next();
		// Pressing Next divides with the split the house way already chose, so South's scores do
		// not change.
		assertArrayEquals(houseWay, ((int[][]) get(game, "score"))[2]);
	}

	void shake(SensorManager sensors, Sensor accel) {
		// Two readings, x = 0 and then x = 30, with gravity on z, give a jump in acceleration.
		for (float x : new float[] {0f, 30f}) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] {x, 0f, 9.8f}).build());
		}
		idle(1000);
	}

	@Test
	public void revealTurnsUpTheBankerThenEachSeatInTurn() throws Exception {
		betAndDivide();
		// without sounds, whose pauses would let the whole chain run at once
		PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("sound", false).commit();
		next();
		// 34 children for the table, plus one, plus two for the banker's turned-up hand.
		assertEquals(34 + 1 + 2, game.main.getChildCount());
		int north = (Integer) get(game, "northHand");
		assertNotEquals(R.drawable.covered, resId((Drawable) get(game.main.getChildAt(north), "mTileImage")));
		int west = (Integer) get(game, "westHand");
		assertEquals(R.drawable.covered, resId((Drawable) get(game.main.getChildAt(west), "mTileImage")));
		for (int seat = 1; seat < 4; seat++) {
			assertEquals(1, get(game, "round"));
			// Each join of the background thread, followed by draining the looper, adds two
			// children for the next seat.
			game.background.join();
			idle(0);
			assertEquals(34 + 1 + 2 * (seat + 1), game.main.getChildCount());
		}
		// The round only advances to 2 after all four seats are shown.
		assertEquals(2, get(game, "round"));
	}

	@Test
	public void settlePaysSouthsWinAndTotalsShowOldChangeAndNew() throws Exception {
		// North banks with 100/200. South wins both hands on a $100 bet and nets 95. West ties
		// both and loses its 25. East wins one and loses one for 0. North's -70 brings the row's
		// total to zero.
		settle(new int[][] {{100, 200}, {100, 200}, {120, 220}, {120, 180}}, new int[] {25, 25, 100, 25});
		assertArrayEquals(new int[] {-70, -25, 95, 0}, (int[]) get(game, "scoreThisRound"));
		assertEquals("Congratulations!", ShadowToast.getTextOfLatestToast());
		// After the settle, the label at child 34 is a win label.
		assertEquals(R.drawable.label_win, resId((Drawable) get(game.main.getChildAt(34), "label")));
		next();
		assertEquals("You Win!", shadowOf(dialog()).getTitle());
		// Each line of the message shows a seat's old total, its change and its new total.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("South: $5000 + 95 = $5095\n"));
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("House: $5000  -70 = $4930\n"));
		assertEquals(5095, ((int[]) get(game, "accumulatedScore"))[2]);
		next();
		idle(5000);
		// After the last Next and the wait, the round is -2 and only the 34 table children remain.
		assertEquals(-2, get(game, "round"));
		assertEquals(34, game.main.getChildCount());
	}

	@Test
	public void soundsPlayAtTheChosenVolumeAndNotWhenOff() {
		List<ShadowMediaPlayer> played = new ArrayList<>();
		// Records every media player created, so the test can count the sounds played while an
		// activity starts.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
		for (String[] volume : new String[][] {{"LOW", "0.1"}, {"NOR", "0.5"}, {"HIG", "0.9"}}) {
			PreferenceManager.getDefaultSharedPreferences(game).edit().putString("volume", volume[0]).commit();
			played.clear();
			// A new activity reads the volume preference when it is built, and one smack1 sound is
			// expected at 0.1, 0.5 or 0.9.
			Robolectric.buildActivity(test04.class).setup();
			assertEquals(1, played.size());
			assertEquals(R.raw.smack1, played.get(0).getSourceResId());
			assertEquals(Float.parseFloat(volume[1]), played.get(0).getLeftVolume(), 0.001f);
		}
		PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("sound", false).commit();
		played.clear();
		Robolectric.buildActivity(test04.class).setup();
		// With sound turned off, the same launch creates no player.
		assertTrue(played.isEmpty());
	}

	@Test
	public void draggedTileStaysInsideTheScreen() throws Exception {
		next();
		click(AlertDialog.BUTTON_POSITIVE);
		TileView tile = south(3);
		// Dragging past the top left corner clamps the frame's corner to (0, 0).
		drag(tile, -100, -100);
		assertEquals(0, tile.getTileFrame().left);
		assertEquals(0, tile.getTileFrame().top);
		tile = south(0);
		drag(tile, w, h);
		// Dragging past the bottom right corner clamps the frame's right and bottom edges to the
		// screen size.
		assertEquals((int) w, tile.getTileFrame().right);
		assertEquals((int) h, tile.getTileFrame().bottom);
	}
}
