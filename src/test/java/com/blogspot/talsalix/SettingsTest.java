/*
 * Opens the Settings screen from the game's menu item 1 and checks the preference values, the
 * getters' defaults, and how the table applies the chosen colour and hand order once it is paused
 * and resumed. It also checks the rules page shown by the table's ViewFlipper, including the
 * request made from Settings to show it later.
 */
package com.blogspot.talsalix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 10 and 11: the Settings screen and the rules page. */
public class SettingsTest extends TableTest {

	Settings openSettings() {
		// Menu item 1 must start Settings; the started intent is then used to build that activity
		// for real.
		shadowOf(game).clickMenuItem(1);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		idle(0);
		return settings;
	}

	void backToTable() {
		// Pausing and resuming the game stands in for coming back from Settings, which is when the
		// table rereads its preferences.
		controller.pause().resume();
	}

	ViewFlipper flipper() {
		// The flipper is looked up as the last child, because labels added during play push it
		// back from index 33.
		return (ViewFlipper) game.main.getChildAt(game.main.getChildCount() - 1);
	}

	@Test
	public void settingsFromTheMenuApplyOnReturn() {
		Settings settings = openSettings();
		assertEquals(game.getString(R.string.sound_title), settings.findPreference("sound").getTitle());
		assertTrue(((CheckBoxPreference) settings.findPreference("sound")).isChecked());
		assertEquals("NOR", ((ListPreference) settings.findPreference("volume")).getValue());
		((ListPreference) settings.findPreference("volume")).setValue("LOW");
		((ListPreference) settings.findPreference("bgcolor")).setValue("RED");
		((ListPreference) settings.findPreference("handorder")).setValue("DES");
		((CheckBoxPreference) settings.findPreference("sound")).setChecked(false);
		// Changes are stored as soon as they are set, and the static getters read them back at
		// once.
		assertEquals("LOW", Settings.getVolume(game));
		assertFalse(Settings.getSound(game));
		backToTable();
		// The background colour only changes once the game is resumed.
		assertEquals(game.getResources().getColor(R.color.casino_red), ((ColorDrawable) game.main.getBackground()).getColor());
		assertEquals("DES", Settings.getHandOrder(game));
	}

	@Test
	public void gettersDefaultWhenNothingWasChosen() {
		assertTrue(Settings.getSound(game));
		assertEquals("NOR", Settings.getVolume(game));
		assertEquals("GRE", Settings.getBgColor(game));
		assertEquals("ASC", Settings.getHandOrder(game));
	}

	@Test
	public void tableColourFollowsEachCodeAndFallsBackToBlue() {
		// Any unknown code, such as XYZ, falls back to blue.
		String[][] colours = {{"RED", "casino_red"}, {"GRE", "casino_green"}, {"BLU", "casino_blue"}, {"XYZ", "casino_blue"}};
		for (String[] colour : colours) {
			PreferenceManager.getDefaultSharedPreferences(game).edit().putString("bgcolor", colour[0]).commit();
			backToTable();
			// Looks up the expected colour by its resource name.
			int id = game.getResources().getIdentifier(colour[1], "color", game.getPackageName());
			assertEquals(colour[0], game.getResources().getColor(id), ((ColorDrawable) game.main.getBackground()).getColor());
		}
	}

	@Test
	public void handOrderPutsTheLowerHandLeftWhenAscendingElseRight() throws Exception {
		for (String order : new String[] {"ASC", "DES"}) {
			PreferenceManager.getDefaultSharedPreferences(game).edit().putString("handorder", order).commit();
			backToTable();
			betAndDivide();
			idle(2000);
			int north = (Integer) get(game, "northHand");
			int[] tile = new int[4];
			for (int i = 0; i < 4; i++) {
				TileView t = (TileView) game.main.getChildAt(north + i * 8);
				// Column = (left - (w/2 - 72) + 5) / 36. The 5 absorbs truncation of the frame's
				// int position. With w = 320, left 196 gives 113/36, which is column 3.
				tile[(int) ((t.getTileFrame().left - (w / 2f - 72f) + 5) / 36f)] = t.getTileId();
			}
			int left = score(tile[0], tile[1]), right = score(tile[2], tile[3]);
			// With ASC the left hand must score no more than the right; with DES, no less.
			assertTrue(order, order.equals("ASC") ? left <= right : left >= right);
			// the labels, and so the scores compared with the banker's, follow the order on the table
			assertArrayEquals(order, new int[] {left, right}, ((int[][]) get(game, "score"))[0]);
			// Finishes the round so that the next order starts from a new deal.
			reveal();
			next();
			next();
			next();
			idle(5000);
		}
	}

	@Test
	public void infoPageFlipsInShieldsTheTableAndLinksToWikipedia() {
		ViewFlipper flipper = flipper();
		((Button) flipper.getChildAt(0)).performClick();
		idle(1000);
		assertEquals(1, flipper.getDisplayedChild());
		// The page slides in with a translate animation.
		assertTrue(flipper.getInAnimation() instanceof android.view.animation.TranslateAnimation);
		ScrollView page = (ScrollView) flipper.getCurrentView();
		RelativeLayout rules = (RelativeLayout) page.getChildAt(0);
		assertTrue(((TextView) rules.findViewById(4)).getText().toString().contains("Gee Joon"));
		// While the rules page is showing, a tap on the Next button's corner opens no dialog.
		touch(MotionEvent.ACTION_DOWN, w - 20, h - 20);
		touch(MotionEvent.ACTION_UP, w - 20, h - 20);
		idle(1000);
		assertNull(dialog());
		// The view with id 10 opens the Wikipedia page in a browser.
		rules.findViewById(10).performClick();
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://en.wikipedia.org/wiki/Pai_Gow"), browser.getData());
		// The view with id 1 flips back to the table.
		rules.findViewById(1).performClick();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void infoInSettingsShowsTheRulesOnceBackOnTheTable() {
		Settings settings = openSettings();
		// Position 4 of the settings list closes Settings and leaves "display info" in
		// infoHelpSharedPref.
		settings.getListView().performItemClick(null, 4, 0);
		assertTrue(settings.isFinishing());
		assertEquals("display info", settings.getSharedPreferences("infoHelpSharedPref", 0).getString("infoPref", ""));
		backToTable();
		assertEquals(1, flipper().getDisplayedChild());
		// The table clears that request to an empty string once it has shown the page.
		assertEquals("", game.getSharedPreferences("infoHelpSharedPref", 0).getString("infoPref", "x"));
		backToTable();
		// A later resume, with the request already cleared, leaves the page showing.
		assertEquals(1, flipper().getDisplayedChild());
	}
}
