package com.lemon.play.doudizhu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the app as a player does: the launcher first, then taps on the table. */
@RunWith(RobolectricTestRunner.class)
public abstract class TableDriver {
	MainUI main;

	@Before
	public void resetStatics() {
		MMUApplication.adint = false;
		MMUApplication.appInfo = null;
		MMUApplication.miSplashEnd = false;
		// An installed app is signed; Robolectric's package is not.
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("0123456789abcdef")};
	}

	static void consent(boolean agreed) {
		RuntimeEnvironment.getApplication().getSharedPreferences(MainUI.StrPublishID, Context.MODE_PRIVATE)
				.edit().putBoolean("ysxy", agreed).commit();
	}

	/** Starts SplashActivity as the launcher does and follows it into MainUI. */
	MainUI launch() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		idle(0);
		main = Robolectric.buildActivity(MainUI.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		idle(0);
		frame();
		return main;
	}

	/** The first activity started from the activity with that class, skipping others. */
	static Intent started(Activity from, Class<?> cls) {
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
				return intent;
			}
		}
		return null;
	}

	void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws the table as a frame would, which also reads the hand and lays it out. */
	void frame() {
		Bitmap bitmap = Bitmap.createBitmap(main.m_W, main.m_H, Bitmap.Config.ARGB_8888);
		main.m_panelView.draw(new Canvas(bitmap));
	}

	void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		main.m_panelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		main.m_panelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle(0);
		frame();
	}

	void startGame() {
		tap(main.m_W * 0.5f, main.m_H * 0.9f);
	}

	void tapCard(int index) {
		CardPanelPaint p = main.m_panelView.m_Paint;
		tap(p.m_left + p.m_selfPokersLeftDown + index * p.m_selfPokersSkipDown + p.m_selfPokersSkipDown / 2f,
				p.m_selfPokersTopDown + p.m_cardHeight / 2f);
	}

	/** With right-hand buttons, m_pbtnChu is 出牌 / 抢地主 and m_pbtnBack 不出 / 不抢. */
	void tapButton(boolean first) {
		CardPanelPaint p = main.m_panelView.m_Paint;
		Point at = first ? p.m_pbtnChu : p.m_pbtnBack;
		tap(at.x + p.m_pbtnChuSize.x / 2f, at.y + p.m_pbtnChuSize.y / 2f);
	}

	/** Lets the table's timers run until the condition holds. */
	void until(BooleanSupplier condition) {
		for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
			idle(250);
			frame();
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Puts known hands on a started table in the play state, before its next step: ranks as
	 * characters 3-9, T, J, Q, K, A, 2, x (small joker), X (big joker).
	 */
	void arrange(int landlord, int turn, String... hands) {
		for (int seat = 0; seat < 3; seat++) {
			hand(main, seat, hands[seat]);
		}
		main.m_diZhu = landlord;
		main.m_wantChu = turn;
		main.m_lastChuIndex = -1;
		main.m_state = 17;
	}

	static void hand(MainUI table, int seat, String ranks) {
		byte[] cards = cards(ranks);
		MainUI.SortDown(cards, cards.length);
		System.arraycopy(cards, 0, table.m_cards[seat], 0, cards.length);
		table.m_cardCount[seat] = cards.length;
	}

	static byte[] cards(String ranks) {
		byte[] cards = new byte[ranks.length()];
		int[] used = new int[18];
		for (int i = 0; i < cards.length; i++) {
			int order = "3456789TJQKA2xX".indexOf(ranks.charAt(i)) + 3;
			cards[i] = (byte) (order >= 16 ? order + 36 : (order - 3) * 4 + used[order]++);
		}
		return cards;
	}
}
