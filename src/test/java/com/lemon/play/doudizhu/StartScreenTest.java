/*
 * Checks that the start screen deals a game only from its start area or the new-game button. Other
 * taps leave it idle. assertDealt() sums up a dealt state: isbeginclick set, a background chosen,
 * bidding state 12, a 17-card hand and the button hidden.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/** Job 3: the start screen and the way into a game. */
public class StartScreenTest extends TableDriver {
	void assertDealt() {
		assertTrue(MainUI.isbeginclick);
		assertTrue(main.Lemon.iBgIndex >= 0);
		assertEquals(12, main.GetState());
		assertEquals(17, main.GetCardCount(0));
		assertEquals(View.GONE, main.m_btnNew.getVisibility());
	}

	@Test
	public void tappingTheStartAreaDealsAGame() {
		launch();
		assertEquals(-1, main.Lemon.iBgIndex);
		assertEquals(View.VISIBLE, main.m_btnNew.getVisibility());
		// Taps at the lower left and at the centre fall outside the start area at the bottom
		// centre, so no game is dealt.
		tap(main.m_W * 0.2f, main.m_H * 0.9f);
		tap(main.m_W * 0.5f, main.m_H * 0.5f);
		assertFalse(MainUI.isbeginclick);
		assertEquals(0, main.GetCardCount(0));
		startGame();
		assertDealt();
	}

	@Test
	public void theNewGameButtonDealsAGame() {
		launch();
		// The button deals directly; idle(0) runs the posted deal.
		main.m_btnNew.performClick();
		idle(0);
		assertDealt();
	}
}
