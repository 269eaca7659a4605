/*
 * Robolectric tests of the launch path, the permission request and ads, all driven from the
 * launcher intent. Each test first stores or withholds the first-run consent flag, because consent
 * is checked at startup. It then starts SplashActivity or the whole table through TableDriver.
 * Finally it inspects the static flags on MMUApplication, the activities started and the banner.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 1 (launch), 10 (permissions) and 11 (ads). */
public class AppStartTest extends TableDriver {
	/**
	 * The order matters: assertArrayEquals compares this array element by element with the names
	 * in the request intent.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

	/**
	 * Starts only the splash, without following it into MainUI, so the test can inspect what the
	 * splash itself started.
	 */
	Activity splash() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Runs the messages the splash posted while starting, such as its hand-off to MainUI.
		idle(0);
		return splash;
	}

	/** The permission request among what the table started for a result. */
	Intent permissionRequest() {
		ShadowActivity.IntentForResult started;
		// Each call takes the next entry off the shadow's queue. Entries before the permission
		// request are consumed and lost, so a second call finds nothing already seen.
		while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
			if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
				return started.intent;
			}
		}
		// Null when no started activity carried the platform's permission-request action.
		return null;
	}

	@Test
	public void withConsentTheSplashAdRunsAndItsErrorOpensTheTable() {
		// Consent must be stored before the splash is built, because startup reads it.
		consent(true);
		Activity splash = splash();
		// adint becomes true only on the consent path. The next assertions show that the splash
		// still moves on to MainUI and finishes itself.
		assertTrue(MMUApplication.adint);
		assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutConsentTheTableOpensAtOnceWithoutAds() {
		Activity splash = splash();
		assertFalse(MMUApplication.adint);
		assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theApplicationStartsTheGameCenterOnlyOnceConsentIsStored() {
		MMUApplication app = (MMUApplication) RuntimeEnvironment.getApplication();
		// The first onCreate runs with no consent stored, so appInfo stays null. The second runs
		// after consent is written, which shows the check happens on each onCreate.
		app.onCreate();
		assertNull(MMUApplication.appInfo);
		consent(true);
		app.onCreate();
		assertNotNull(MMUApplication.appInfo);
		assertTrue(MMUApplication.miSplashEnd);
	}

	@Test
	public void adsWaitForTheSecondDay() {
		consent(true);
		launch();
		assertEquals(View.VISIBLE, main.m_banner.getVisibility());
		SharedPreferences settings = main.getSharedPreferences(MainUI.StrPublishID, Context.MODE_PRIVATE);
		// The first launch stored a positive FirstYear.
		assertTrue(settings.getInt("FirstYear", 0) > 0);
		// Moving the stored first year back to 2020 makes the next launch see an earlier first-run
		// date, and the banner turns from VISIBLE to GONE.
		settings.edit().putInt("FirstYear", 2020).commit();
		launch();
		assertEquals("the stand-in has no banner to show", View.GONE, main.m_banner.getVisibility());
	}

	@Test
	public void withConsentTheTableAsksForThePermissions() {
		consent(true);
		launch();
		assertArrayEquals(PERMISSIONS, permissionRequest().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
	}

	@Test
	public void withoutConsentNoPermissionIsAsked() {
		launch();
		// Without consent, no queued start carries the permission-request action, so the helper
		// returns null.
		assertNull(permissionRequest());
	}
}
