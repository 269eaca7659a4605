/*
 * Tests the game's rules on a MainUI that is built but never created, calling the table's methods
 * directly. Hands are set with TableDriver.hand, and the last play is faked through m_lastChu,
 * m_lastChuCount and m_lastChuIndex. Analyze returns a pair {type code, key rank}, or null for a
 * card set that is not a play. Ranks run 3 to 9, then T=10, J=11, Q=12, K=13, A=14, 2=15, x=16,
 * X=17.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the round rests on: play types, comparisons, turns, the multiplier, hints, computer seats. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	MainUI table;

	@Before
	public void newTable() {
		// No setup(), so no views or timers run. Clear() gives every test an empty table.
		table = Robolectric.buildActivity(MainUI.class).get();
		table.Clear();
	}

	static String kind(String ranks) {
		byte[] cards = TableDriver.cards(ranks);
		return Arrays.toString(MainUI.Analyze(cards, cards.length));
	}

	@Test
	public void everyPlayTypeIsRecognised() {
		// Type codes: 89 single, 90 pair, 98 three, 97 three with a single, 96 three with a pair,
		// 100 straight, 99 consecutive pairs, 95 plane, 94 plane with singles, 93 plane with
		// pairs, 92 four with two, 88 four with two pairs, 91 bomb. The rank is the top of a
		// sequence, so TJQKA is 14. In "33334445" one 3 counts as a single.
		String[][] plays = {{"7", "89, 7"}, {"QQ", "90, 12"}, {"222", "98, 15"}, {"2225", "97, 15"},
				{"KKK33", "96, 13"}, {"34567", "100, 7"}, {"TJQKA", "100, 14"}, {"334455", "99, 5"},
				{"333444", "95, 4"}, {"33344459", "94, 4"}, {"3334445599", "93, 4"}, {"888834", "92, 8"},
				{"88883344", "88, 8"}, {"9999", "91, 9"}, {"xX", "91, 17"}, {"QQQKKKAAA789", "94, 14"},
				{"33334445", "94, 4"}};
		for (String[] play : plays) {
			assertEquals(play[0], "[" + play[1] + "]", kind(play[0]));
		}
		// Among the refused sets are a straight reaching 2 or a joker, a four-card run, two pairs,
		// and triples that are not consecutive, such as 222333.
		String[] none = {"", "34", "JQKA2", "QKA2x", "3456", "3344", "AA22KK", "222333", "33345", "3334445", "88883345",
				"333444555x"};
		for (String cards : none) {
			assertEquals(cards, "null", kind(cards));
		}
	}

	/** The player's selection against the right seat's last play. */
	int judge(String selection, String last) {
		// The last play is credited to the right seat, so PeopleCanChu must beat it rather than
		// lead.
		byte[] lastCards = TableDriver.cards(last);
		table.m_lastChu = MainUI.Analyze(lastCards, lastCards.length);
		table.m_lastChuCount = lastCards.length;
		table.m_lastChuIndex = 1;
		byte[] sel = TableDriver.cards(selection);
		table.SetSelPokers(sel, sel.length);
		return table.PeopleCanChu();
	}

	@Test
	public void selectionsAreJudgedWithTheTablesCodes() {
		assertEquals(PanelView.CHU2_R_NOPOKER, judge("35", "4"));
		assertEquals(PanelView.CHU2_R_HASHUA_NOCHU, judge("55", "4"));
		assertEquals(PanelView.CHU2_R_HASHUA_NOCHU, judge("2", "5555"));
		assertEquals(PanelView.CHU2_R_HASLIANDUI_NOCHU, judge("456789", "34567"));
		assertEquals(PanelView.CHU2_R_MAXHUA, judge("4", "4"));
		assertEquals(PanelView.CHU2_R_MAXHUA, judge("45678", "56789"));
		assertEquals(PanelView.CHU2_R_MAXHUA, judge("4444", "5555"));
		assertEquals(PanelView.CHU2_R_SUCCEED, judge("5", "4"));
		// A bomb beats any non-bomb. A higher bomb beats a lower one, and the two jokers beat four
		// twos.
		assertEquals(PanelView.CHU2_R_SUCCEED, judge("3333", "22"));
		assertEquals(PanelView.CHU2_R_SUCCEED, judge("6666", "5555"));
		assertEquals(PanelView.CHU2_R_SUCCEED, judge("xX", "2222"));
		assertEquals(PanelView.CHU2_R_SUCCEED, judge("QQQKKK34", "33344456"));
		judge("3", "2");
		// Seat 0 holding the last play means the player leads, so even a 3 after the 2 passes the
		// check.
		table.m_lastChuIndex = 0;
		assertEquals("leading, any play goes", PanelView.CHU2_R_SUCCEED, table.PeopleCanChu());
	}

	@Test
	public void passesGiveTheLeadBackAndTheMultiplierDoubles() {
		TableDriver.hand(table, 0, "3456");
		TableDriver.hand(table, 1, "KK9");
		TableDriver.hand(table, 2, "AA8");
		table.m_diZhu = 1;
		table.m_state = 17;
		table.m_wantChu = 0;
		// The player leads this trick, so passing is refused.
		assertFalse("the player must lead", table.ChuPai2_Guo());
		byte[] three = TableDriver.cards("3");
		table.SetSelPokers(three, 1);
		// ChuPai2 and ChuPai both return 11 for a play and 12 for a pass. GetJustChuIsFirst marks
		// a play that opened a trick.
		assertEquals(11, table.ChuPai2());
		assertTrue(table.GetJustChuIsFirst());
		// Seat 1 beats the 3 with its lowest single above it, the 9 (order 9); seat 2 then needs
		// the ace (14).
		assertEquals(11, table.ChuPai());
		assertEquals(9, table.GetLastMaxPokerOrder());
		assertFalse(table.GetJustChuIsFirst());
		assertEquals(11, table.ChuPai());
		assertEquals(14, table.GetLastMaxPokerOrder());
		assertTrue(table.ChuPai2_Guo());
		// Seat 1's kings cannot beat the ace, so it passes and the turn moves to seat 2, which
		// then leads a new trick.
		assertEquals(12, table.ChuPai());
		assertEquals(2, table.GetWantChutIndex());
		assertEquals(11, table.ChuPai());
		assertTrue("the left seat leads again after two passes", table.GetJustChuIsFirst());

		table.Clear();
		table.m_wantChu = 0;
		table.QiangDiZhu2(true);
		table.Qiang(1, false);
		table.Qiang(2, true);
		// Two bids give 1 << 1 = 2. Bidding ends in state 13, and DaDi gives the bottom cards to
		// the last bidder, seat 2.
		assertEquals(2, table.GetBeiShu());
		assertFalse(table.QiangDiZhu());
		assertEquals(13, table.GetState());
		table.DaDi();
		assertEquals(2, table.GetDiZhuIndex());
		byte[] bomb = TableDriver.cards("xX");
		table.SetSelPokers(bomb, 2);
		table.m_wantChu = 0;
		table.ChuPai2();
		// The joker pair is a bomb, which doubles 2 to 4.
		assertEquals(4, table.GetBeiShu());
	}

	@Test
	public void hintsFindTheLowestPlayAndCompleteASelection() {
		// Drawn as 2 A A K K 3 3. Against a pair of queens, the lowest pair above them is K K at
		// indexes 3 and 4.
		TableDriver.hand(table, 0, "2AAKK33");
		table.m_state = 17;
		table.m_lastChuIndex = 1;
		table.m_lastChu = new int[] {90, 12};
		table.m_lastChuCount = 2;
		assertTrue(table.GetTiShi());
		int[] hint = new int[20];
		assertEquals(2, table.GetTiShiIndex(hint));
		assertArrayEquals(new int[] {3, 4}, Arrays.copyOf(hint, 2));
		// Starting from index 1 (an ace), the hint completes the pair A A. The lone 2 at index 0
		// has no partner, so nothing is found.
		assertTrue(table.GetTiShiAsSelect(new int[] {1}, 1));
		assertEquals(2, table.GetTiShiIndex(hint));
		assertArrayEquals(new int[] {1, 2}, Arrays.copyOf(hint, 2));
		assertFalse(table.GetTiShiAsSelect(new int[] {0}, 1));
		table.m_lastChu = new int[] {90, 15};
		assertFalse(table.GetTiShi());
	}

	@Test
	public void computerSeatsKeepToTheirRules() {
		// Seat 2 is the landlord, so seats 0 and 1 are partners.
		table.m_diZhu = 2;
		TableDriver.hand(table, 0, "9");
		// A farmer lets the other farmer's play stand, unless it can go out.
		TableDriver.hand(table, 1, "QQ5");
		table.m_lastChuIndex = 0;
		table.m_lastChu = new int[] {90, 10};
		table.m_lastChuCount = 2;
		// The partner's tens stand while Q Q 5 cannot go out. With Q Q alone, beating them ends
		// the hand.
		assertNull(table.AIChuPai(1));
		TableDriver.hand(table, 1, "QQ");
		assertNotNull(table.AIChuPai(1));
		// A bomb only against an opponent close to going out, or to win.
		TableDriver.hand(table, 1, "555567");
		table.m_lastChuIndex = 2;
		table.m_lastChu = new int[] {90, 14};
		TableDriver.hand(table, 2, "3456789TJQK");
		// The landlord still holds 11 cards, so the bomb is held back. With only 2 cards left, the
		// bomb 5555 is played.
		assertNull(table.AIChuPai(1));
		TableDriver.hand(table, 2, "KK");
		assertEquals("[91, 5]", kind(table.AIChuPai(1)));
		// It follows with the lowest pair, sparing its bomb.
		TableDriver.hand(table, 1, "777788QQ3");
		table.m_lastChu = new int[] {90, 6};
		assertEquals("[90, 8]", kind(table.AIChuPai(1)));
		// It leads the lowest cards in their largest group, keeping bombs whole.
		assertEquals("[89, 3]", kind(MainUI.LeadPlay(TableDriver.cards("777788QQ3"), 9)));
		assertEquals("[100, 9]", kind(MainUI.LeadPlay(TableDriver.cards("56789KKA"), 8)));
		assertEquals("[97, 4]", kind(MainUI.LeadPlay(TableDriver.cards("4445QQ"), 6)));
		assertEquals("[89, 6]", kind(MainUI.LeadPlay(TableDriver.cards("55556"), 5)));
		assertEquals("[92, 15]", kind(MainUI.LeadPlay(TableDriver.cards("2222AK"), 6)));
	}

	static String kind(byte[] cards) {
		return Arrays.toString(MainUI.Analyze(cards, cards.length));
	}

	@Test
	public void wholeComputerRoundsAreLegal() {
		// A fixed seed makes the 200 dealt rounds the same on every run.
		table.m_rand = new Random(7);
		for (int round = 0; round < 200; round++) {
			table.InitData();
			table.PutCard();
			// Rotates the seat whose bid wins, so each seat is the landlord in turn.
			table.m_qiangIndex = round % 3;
			table.DaDi();
			// Card ids run 0 to 53, so each id may be played once per round.
			boolean[] seen = new boolean[54];
			int turns = 0;
			while (table.IsBegined()) {
				int seat = table.GetWantChutIndex();
				// Copied before the play, because Chu changes the hand in place.
				byte[] hand = Arrays.copyOf(table.m_cards[seat], table.m_cardCount[seat]);
				boolean leading = table.IsLeading(seat);
				byte[] play = table.AIChuPai(seat);
				if (play == null) {
					assertFalse(leading);
					table.Guo(seat);
				} else {
					int[] kind = MainUI.Analyze(play, play.length);
					assertNotNull(kind);
					assertTrue(leading || MainUI.CanBeat(kind, play.length, table.m_lastChu, table.m_lastChuCount));
					assertTrue(MainUI.Contains(hand, hand.length, play, play.length));
					for (byte card : play) {
						assertFalse("card played twice", seen[card]);
						seen[card] = true;
					}
					table.Chu(seat, play, play.length);
					assertEquals(hand.length - play.length, table.GetCardCount(seat));
				}
				// Bounds each round, so a loop in the computer play fails instead of hanging.
				assertTrue(++turns < 200);
			}
			int left = 0;
			for (boolean played : seen) {
				left += played ? 0 : 1;
			}
			// Every card not played must still be in some hand, so no card is lost or duplicated.
			assertEquals(left, table.GetCardCount(0) + table.GetCardCount(1) + table.GetCardCount(2));
		}
	}
}
