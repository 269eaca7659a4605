/*
 * Plays whole turns of Dou Dizhu through taps on the table view. The table runs from bidding
 * (state 12) to play (17) to the round's end (20) on its own timers. Most tests let the table
 * deal, then overwrite the hands with arrange() and wait for the human seat 0. The dialogs the
 * table raises are read and closed through answer(). Card indexes refer to the hand as drawn,
 * highest rank first, because hand() sorts with SortDown.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 4 to 7: bidding, play, hints and the round's end, played through the table. */
public class GameTest extends TableDriver {
	/** A started table whose next step plays the arranged hands. */
	void table(int landlord, int turn, String... hands) {
		// The order matters. arrange() must run after startGame(), so the random deal is replaced
		// before the table's next timer step.
		launch();
		startGame();
		arrange(landlord, turn, hands);
	}

	void waitForPlayer() {
		// State 17 alone is not enough; IsWaiting marks that the human seat's turn has come.
		until(() -> main.GetState() == 17 && main.IsWaiting());
	}

	/** The message of the dialog the table shows now, closed with its first button. */
	String answer() {
		// Runs the posted dialog creation first. The positive click afterwards closes the dialog,
		// and the second idle runs what that click posted.
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		return message;
	}

	int[] selection() {
		// Sorted so the comparison does not depend on the order in which cards were selected.
		int[] sel = new int[main.m_panelView.m_Paint.m_lstSel.size()];
		for (int i = 0; i < sel.length; i++) {
			sel[i] = main.m_panelView.m_Paint.m_lstSel.get(i);
		}
		java.util.Arrays.sort(sel);
		return sel;
	}

	@Test
	public void theLastSeatToBidTakesTheBottomCards() {
		launch();
		startGame();
		int first = main.GetWantChutIndex();
		byte[] bottom = new byte[3];
		main.GetDiCards(bottom);
		// State 12 is bidding. The human taps 抢地主 once it is waiting.
		until(() -> main.GetState() == 12 && main.IsWaiting());
		tapButton(true);
		assertTrue(main.GetIsQiang(0));
		until(() -> main.GetState() == 17);
		int landlord = -1;
		int bids = 0;
		// Walks the seats in bidding order from the first bidder. The last seat that bid is the
		// landlord.
		for (int i = 0; i < 3; i++) {
			int seat = (first + i) % 3;
			assertTrue(main.GetQiangCheck(seat));
			if (main.GetIsQiang(seat)) {
				landlord = seat;
				bids++;
			}
		}
		assertEquals(landlord, main.GetDiZhuIndex());
		// The multiplier doubles for each bid after the first. For example, three bids give 1 << 2
		// = 4.
		assertEquals(1 << (bids - 1), main.GetBeiShu());
		// 17 dealt cards plus the 3 bottom cards make 20, and the bottom cards must be among them.
		assertEquals(20, main.GetCardCount(landlord));
		byte[] hand = new byte[20];
		main.GetCards(landlord, hand);
		assertTrue(MainUI.Contains(hand, 20, bottom, 3));
	}

	@Test
	public void whenNobodyBidsTheCardsAreDealtAgain() {
		launch();
		startGame();
		hand(main, 1, "33344455566677788");
		hand(main, 2, "999TTTJJJQQQKKK34");
		// Makes the human bid first, so one refusal followed by the two computer seats decides the
		// round.
		main.m_wantChu = 0;
		until(() -> main.GetState() == 12 && main.IsWaiting());
		tapButton(false);
		// State 10 follows when nobody bids. The next wait is for a fresh bidding round in which
		// seat 0 has not yet answered.
		until(() -> main.GetState() == 10);
		assertFalse(main.GetIsQiang(1) || main.GetIsQiang(2));
		until(() -> main.GetState() == 12 && !main.GetQiangCheck(0));
		assertEquals(-1, main.GetDiZhuIndex());
		// A fresh 17-card deal replaces the arranged hand.
		assertEquals(17, main.GetCardCount(1));
	}

	@Test
	public void playersFollowPassAndTheLeadComesBack() {
		// "AKK33" is drawn as A K K 3 3, so the threes sit at indexes 3 and 4.
		table(0, 0, "AKK33", "TT44", "QQ55");
		waitForPlayer();
		// Dragging across the two threes selects both.
		CardPanelPaint p = main.m_panelView.m_Paint;
		float y = p.m_selfPokersTopDown + p.m_cardHeight / 2f;
		// Five pixels into card 3. The move of one card width then reaches card 4.
		float x = p.m_left + p.m_selfPokersLeftDown + 3 * p.m_selfPokersSkipDown + 5;
		long now = SystemClock.uptimeMillis();
		main.m_panelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		main.m_panelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + p.m_selfPokersSkipDown, y, 0));
		main.m_panelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + p.m_selfPokersSkipDown, y, 0));
		assertArrayEquals(new int[] {3, 4}, selection());
		tapButton(true);
		// Type 90 is a pair.
		assertEquals(90, main.GetChuType(0));
		assertEquals(3, main.GetCardCount(0));
		waitForPlayer();
		// The right seat beats the threes with its lowest pair; its partner lets that stand.
		assertEquals(2, main.GetChuPokerCount(1));
		// Rank order 4 is the pair of fours from "TT44", the lowest pair above the threes.
		assertEquals(4, main.GetLastMaxPokerOrder());
		assertTrue(main.GetChuCheck(2));
		assertEquals(0, main.GetChuPokerCount(2));
		// Indexes 1 and 2 are now the two kings, which beat the fours.
		tapCard(1);
		tapCard(2);
		tapButton(true);
		waitForPlayer();
		assertEquals(0, main.GetChuPokerCount(1));
		assertEquals(0, main.GetChuPokerCount(2));
		// With both other seats passed, the human leads, so 不出 is refused and the turn stays.
		tapButton(false);
		assertTrue("the player leads again and may not pass", main.IsWaiting());
		assertEquals(1, main.GetCardCount(0));
	}

	@Test
	public void wrongSelectionsAreAnswered() {
		table(1, 0, "3456789TTJJ", "K", "K");
		waitForPlayer();
		// Pretends the right seat just played a pair of tens (type 90, rank 10), so each selection
		// is judged against it.
		main.m_lastChuIndex = 1;
		main.m_lastChu = new int[] {90, 10};
		main.m_lastChuCount = 2;
		// hand drawn as J J T T 9 8 7 6 5 4 3
		String[] expected = {"出乱了哦！", "太小了！", "没按规则出！"};
		// J and 3 form no play; T T only ties the tens; a lone 3 is not a pair. Each gets its own
		// message.
		int[][] picks = {{0, 10}, {2, 3}, {10}};
		for (int i = 0; i < 3; i++) {
			for (int card : picks[i]) {
				tapCard(card);
			}
			tapButton(true);
			assertEquals(expected[i], answer());
			main.m_panelView.m_Paint.ClearSel();
		}
		// A five-card straight up to 7 against a seven-card straight from 9 down to 3 gives the
		// count message.
		main.m_lastChu = new int[] {100, 7};
		main.m_lastChuCount = 5;
		for (int card = 4; card <= 10; card++) {
			tapCard(card);
		}
		tapButton(true);
		assertEquals("张数不对！", answer());
		// A refused selection leaves all 11 cards in hand and the turn with the player.
		assertEquals(11, main.GetCardCount(0));
		assertTrue(main.IsWaiting());
	}

	@Test
	public void bombsAndPlanesShowTheirEffectsAndDouble() {
		// Drawn as K K K K 5 4 4 4 3 3 3, so indexes 0 to 3 are the bomb and 1 to 6 later hold the
		// two triples.
		table(0, 0, "333444KKKK5", "A", "A");
		waitForPlayer();
		for (int card = 0; card < 4; card++) {
			tapCard(card);
		}
		tapButton(true);
		idle(0);
		// Type 91 is a bomb. It doubles the multiplier from 1 to 2.
		assertEquals(91, main.GetChuType(0));
		assertEquals(2, main.GetBeiShu());
		assertEquals(View.VISIBLE, main.m_imgBomb.getVisibility());
		// The bomb image hides again within a second of table time.
		idle(1000);
		assertEquals(View.GONE, main.m_imgBomb.getVisibility());
		waitForPlayer();
		for (int card = 1; card <= 6; card++) {
			tapCard(card);
		}
		tapButton(true);
		idle(0);
		// Type 95 is a plane of consecutive triples, here 444333.
		assertEquals(95, main.GetChuType(0));
		assertEquals(View.VISIBLE, main.m_imgPlane.getVisibility());
	}

	void hintsOn() {
		// Hints are read from the default preferences under "chupaitishi", so this must be written
		// before launch.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("chupaitishi", true).commit();
	}

	@Test
	public void hintsArePreselectedAndFillAnEmptyPlay() {
		hintsOn();
		// The player's hand is drawn as K 6 6 5 5 3. The right seat leads its fours, and the
		// lowest pair above them is 5 5 at indexes 3 and 4.
		table(1, 1, "K66553", "449", "3");
		// The right seat leads its pair of fours; the hint is the lowest pair above it.
		waitForPlayer();
		assertArrayEquals(new int[] {3, 4}, selection());
		main.m_panelView.m_Paint.ClearSel();
		// With nothing selected, 出牌 fills in the hint instead of playing, so the hand still has 6
		// cards.
		tapButton(true);
		assertArrayEquals(new int[] {3, 4}, selection());
		assertEquals(6, main.GetCardCount(0));
		tapButton(true);
		assertEquals(4, main.GetCardCount(0));
	}

	@Test
	public void aSelectedPairGrowsIntoAPlayAndNothingBeatsGivesNoHint() {
		hintsOn();
		// Drawn as K K 5 3 3 3.
		table(0, 0, "KK3335", "A", "A");
		waitForPlayer();
		main.m_panelView.m_Paint.ClearSel();
		// hand drawn as K K 5 3 3 3: a 3 and the 5 grow into three with a single
		main.m_panelView.m_Paint.CheckSelIndex(3);
		main.m_panelView.m_Paint.CheckSelIndex(2);
		assertArrayEquals(new int[] {2, 3, 4, 5}, selection());
		tapButton(false);
		assertTrue("leading, 不出 is refused", main.IsWaiting());
		main.m_lastChuIndex = 1;
		// A pair of twos (rank 15). No pair or bomb in K K 5 3 3 3 beats it, so no hint is found.
		main.m_lastChu = new int[] {90, 15};
		main.m_lastChuCount = 2;
		assertFalse(main.GetTiShi());
	}

	@Test
	public void theWinnerIsScoredAndTheNextGameDealt() {
		table(0, 0, "A", "33", "44");
		// With the multiplier at 2, the landlord's single card wins 2 × 2 = 4 points, and each
		// farmer loses 2.
		main.m_beiShu = 2;
		waitForPlayer();
		tapCard(0);
		tapButton(true);
		assertEquals(20, main.GetState());
		assertEquals("恭喜你获得胜利，积分4！再来一局？", answer());
		SharedPreferences jifen = main.getSharedPreferences("jifen", Context.MODE_PRIVATE);
		assertEquals(4, jifen.getInt("jifen", 0));
		assertEquals(-2, jifen.getInt("rightjifen", 0));
		assertEquals(-2, jifen.getInt("leftjifen", 0));
		assertEquals(4, main.loadshaer.jifen);
		// Closing with the positive button deals the next round: bidding again with a full 17-card
		// hand.
		until(() -> main.GetState() == 12 && main.GetCardCount(0) == 17);
	}

	@Test
	public void aComputerWinLeadsBackToTheStartScreen() {
		// Seat 1 is the landlord, holding a single ace, and leads it at once, so the computer
		// landlord wins without the player acting.
		table(1, 1, "33", "A", "44");
		until(() -> main.GetState() == 20);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("电脑地主获得胜利，积分-1！再来一局？", shadowOf(dialog).getMessage().toString());
		// The neutral button goes back to the start screen: no background, the new-game button
		// shown, and isbeginclick cleared.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertEquals(-1, main.Lemon.iBgIndex);
		assertFalse(MainUI.isbeginclick);
		assertEquals(View.VISIBLE, main.m_btnNew.getVisibility());
		startGame();
		assertEquals(12, main.GetState());
	}

	@Test
	public void touchingAFinishedTableOffersANewGame() {
		table(2, 2, "33", "44", "A");
		until(() -> main.GetState() == 20);
		// Cancelling the dialog skips both buttons, so the finished table stays up with no game
		// running.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertFalse(main.IsBegined());
		tap(main.m_W / 2f, main.m_H / 2f);
		assertEquals("新游戏还没有开始！是否开始一局？", answer());
		until(() -> main.GetState() == 12 && main.GetCardCount(2) == 17);
	}
}
