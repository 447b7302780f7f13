package com.blogspot.talsalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules the round rests on: hand scores, the house way, settlement and the score labels. */
public class RulesTest extends TableTest {

	@Test
	public void handScores() throws Exception {
		// Special hands score 1300 or more, above any points hand, whose highest is 9 × 20 + 19 =
		// 199.
		assertEquals(1980, score(30, 31));
		assertEquals(1960, score(1, 0));
		assertEquals(1740, score(22, 23));
		assertEquals(1680, score(28, 29));
		// Wong and Gong: heaven or earth with a nine, an eight or the human tile
		assertEquals(1600, score(0, 23));
		assertEquals(1500, score(3, 22));
		assertEquals(1400, score(1, 24));
		assertEquals(1400, score(0, 5));
		assertEquals(1300, score(2, 25));
		assertEquals(1300, score(3, 4));
		// Gee Joon's three counts as six and its six as three where that is higher
		assertEquals(4 * 20 + 7, score(31, 24));
		assertEquals(8 * 20 + 5, score(30, 28));
		// a zero total has no tile-rank bonus
		assertEquals(0, score(8, 16));
		// points times 20 plus the bonus of the higher-ranked tile
		assertEquals(9 * 20 + 19, score(0, 18));
		assertEquals(6 * 20 + 10, score(18, 22));
		assertEquals(1 * 20 + 9, score(28, 20));
	}

	@Test
	public void houseWayChoosesTheSplitOfEachBranch() throws Exception {
		next();
		// This moves play to the dividing step, so North's tiles can be set and split.
		click(AlertDialog.BUTTON_POSITIVE);
		// tiles A B C D, then the split the house way takes: 0 is AB|CD, 1 is AC|BD, 2 is AD|BC
		int[][] hands = {
			{0, 1, 2, 3, 0}, // one split has both the best high and the best low hand
			{0, 2, 4, 6, 1}, // Gong is kept
			{4, 6, 22, 23, 0}, {0, 2, 22, 23, 1}, // nine pair kept, or split into two hands of 9
			{6, 10, 30, 31, 1}, {0, 2, 30, 31, 0}, // Gee Joon split only beside a 6 and a 4, 5 or 6
			{4, 5, 6, 10, 0}, {0, 2, 4, 5, 1}, // human pair kept unless both other hands reach 7
			{0, 1, 2, 8, 0}, {0, 1, 4, 6, 1}, // heaven pair split when both other hands reach 6
			{6, 10, 18, 19, 0}, {0, 2, 18, 19, 1}, // long-seven pair split beside a 2 with two 7s
			{0, 2, 8, 14, 1}, {0, 2, 6, 8, 0}, // a high hand of 6 or less (4 and 6 here) favours the low hand
			{0, 2, 8, 10, 2}, {0, 2, 6, 10, 1}, {0, 2, 6, 28, 1}}; // a high hand of 7 to 9 is kept only beside a low hand scoring under 74
		Method divide = test04.class.getDeclaredMethod("divideCpuHand", int.class);
		divide.setAccessible(true);
		int north = (Integer) get(game, "northHand");
		for (int[] hand : hands) {
			// A seat's rows are 8 children apart, from northHand.
			for (int i = 0; i < 4; i++) ((TileView) game.main.getChildAt(north + i * 8)).setTileId(hand[i]);
			set(game, "northIndex", new int[] {0, 1, 2, 3});
			divide.invoke(game, 0);
			int[] rest = new int[2];
			// rest holds the two tiles not paired with A. A's partner is at index hand[4] + 1.
			for (int i = 1, n = 0; i < 4; i++) if (i != hand[4] + 1) rest[n++] = hand[i];
			int one = score(hand[0], hand[hand[4] + 1]), another = score(rest[0], rest[1]);
			// The hand is in the message, so a failure names the case.
			assertArrayEquals(java.util.Arrays.toString(hand), new int[] {Math.min(one, another), Math.max(one, another)}, ((int[][]) get(game, "score"))[0]);
		}
	}

	@Test
	public void settlementPaysWinsAndLetsTheBankerTakeLossesAndTies() throws Exception {
		// North banks with 100 and 200: West wins both on 25, South loses both, East ties one and loses one
		settle(new int[][] {{100, 200}, {120, 220}, {80, 150}, {100, 150}}, new int[] {25, 25, 25, 100});
		// A win of 25 pays 24 and a win of 100 pays 95. The banker takes losses and ties: 100 + 25
		// - 24 = 101. The four results add to 0.
		assertArrayEquals(new int[] {101, 24, -25, -100}, (int[]) get(game, "scoreThisRound"));
		// South lost, so no toast is shown.
		assertNull(ShadowToast.getLatestToast());
		next();
		assertEquals("You Lose!", shadowOf(dialog()).getTitle());
	}

	@Test
	public void labelsFollowTheValue() throws Exception {
		// Limits are 180 to 199 for nine and 160 to 179 for eight, with 19 and below as zero. -1
		// and -2 are the win and lose labels.
		int[][] labels = {{4000, R.drawable.label_banker}, {1980, R.drawable.label_geejoon}, {1760, R.drawable.label_pair},
			{1740, R.drawable.label_chop}, {1680, R.drawable.label_chop}, {1600, R.drawable.label_wong},
			{1500, R.drawable.label_wong}, {1400, R.drawable.label_gong}, {1300, R.drawable.label_gong},
			{199, R.drawable.label_nine}, {180, R.drawable.label_nine}, {179, R.drawable.label_eight},
			{160, R.drawable.label_eight}, {140, R.drawable.label_seven}, {135, R.drawable.label_six},
			{100, R.drawable.label_five}, {80, R.drawable.label_four}, {60, R.drawable.label_three},
			{40, R.drawable.label_two}, {20, R.drawable.label_one}, {19, R.drawable.label_zero},
			{0, R.drawable.label_zero}, {-1, R.drawable.label_win}, {-2, R.drawable.label_lose}};
		for (int[] label : labels)
			assertEquals("value " + label[0], label[1], resId((Drawable) get(new LabelView(game, label[0], 0, 0), "label")));
	}
}
