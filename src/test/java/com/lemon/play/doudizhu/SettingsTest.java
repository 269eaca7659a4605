/*
 * Opens the settings screen from the table's menu and changes entries as a tap would. It closes
 * the screen by returning a cancelled result and checks that the table and its stored values
 * follow. The checks run on the same table, after a relaunch, and while still on the start screen.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 8: the settings screen opened from the table's menu. */
public class SettingsTest extends TableDriver {
	TestPreferenctScreenActivity settings;
	/**
	 * Kept so close() can return a result for the same intent the menu started.
	 */
	Intent opened;

	void open() {
		shadowOf(main).clickMenuItem(MainUI.MENU_SETTINGS);
		opened = started(main, TestPreferenctScreenActivity.class);
		settings = Robolectric.buildActivity(TestPreferenctScreenActivity.class, opened).setup().get();
	}

	/** What a tap on the entry does: the listener first, then the stored value. */
	void choose(String key, Object value) {
		Preference pref = settings.findPreference(key);
		if (pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value)) {
			if (pref instanceof ListPreference) {
				((ListPreference) pref).setValue((String) value);
			} else {
				((TwoStatePreference) pref).setChecked((Boolean) value);
			}
		}
	}

	void close() {
		settings.finish();
		shadowOf(main).receiveResult(opened, Activity.RESULT_CANCELED, null);
		// Runs what the result posted, then draws a frame so the table reads the new settings.
		idle(0);
		frame();
	}

	@Test
	public void changesReachTheTableAndHoldAfterARestart() {
		consent(true);
		launch();
		startGame();
		open();
		// A stored "1" reads back as selfSound false and "0" as leftSound true; right, left
		// unchanged at its default 1, reads false.
		choose("self", "1");
		choose("left", "0");
		choose("iViewCardIndex", "0");
		choose("iBgIndex", "2");
		choose("shengyin", false);
		choose("hand", true);
		choose("chupaitishi", true);
		choose("pre_key", false);
		assertEquals("女声", settings.findPreference("self").getSummary());
		assertEquals("木纹", settings.findPreference("iBgIndex").getSummary());
		close();
		assertTableHasTheChanges();
		assertEquals(2, main.Lemon.iBgIndex);

		// A fresh launch must read the same values back from storage.
		launch();
		assertTableHasTheChanges();
		// Turning "pre_key" off switches off personalised ads in the ad SDK.
		assertFalse(MiMoNewSdk.isPersonalizedAdEnabled());
		startGame();
		assertEquals(2, main.Lemon.iBgIndex);
	}

	void assertTableHasTheChanges() {
		assertFalse(main.Lemon.selfSound);
		assertTrue(main.Lemon.leftSound);
		assertFalse(main.Lemon.rightSound);
		assertEquals(0, main.Lemon.iViewCardIndex);
		assertFalse(main.Lemon.isopensound);
		assertTrue(main.Lemon.ishand);
		assertTrue(main.Lemon.bChuPaiTiShi);
	}

	@Test
	public void storedVoicesReadBeforeAnyWasSavedGiveTheDefaults() {
		launch();
		assertEquals(0, main.loadshaer.getSelfSound());
		assertEquals(1, main.loadshaer.getleftSound());
		assertEquals(1, main.loadshaer.getrightSound());
	}

	@Test
	public void settingsLeftOnTheStartScreenKeepItWorking() {
		launch();
		open();
		choose("iBgIndex", "5");
		close();
		assertEquals(-1, main.Lemon.iBgIndex);
		// On the start screen the background stays at -1, but the chosen 5 is stored and survives
		// another open and close without changes.
		assertEquals(5, main.getSharedPreferences(MainUI.StrPublishID, Context.MODE_PRIVATE).getInt("iBgIndex", -1));
		open();
		close();
		assertEquals(5, main.getSharedPreferences(MainUI.StrPublishID, Context.MODE_PRIVATE).getInt("iBgIndex", -1));
		startGame();
		// The stored background is applied once a game is dealt.
		assertEquals(5, main.Lemon.iBgIndex);
		assertEquals(12, main.GetState());
	}
}
