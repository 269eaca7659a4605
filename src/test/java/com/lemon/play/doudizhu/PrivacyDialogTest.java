/*
 * Opens the privacy and agreement dialog from the table's menu with consent stored. It checks
 * that, while the app is offline, the dialog shows the bundled UserProtocol.txt. Then it feeds the
 * table's handler the message for a player who has already agreed and checks which buttons are
 * swapped.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.view.View;

import com.lemon.publish.LemonManage;

import org.junit.Test;

/** Job 9: the privacy and agreement dialog from the menu. */
public class PrivacyDialogTest extends TableDriver {
	@Test
	public void offlineTheBundledTextFillsTheDialog() throws Exception {
		consent(true);
		launch();
		shadowOf(main).clickMenuItem(MainUI.MENU_YSZC);
		LemonManage lemon = main.Lemon;
		// Polls up to 100 times, 50 ms apart (about 5 s), until text appears. The sleep gives the
		// background load time, and each idle runs the update that load posts to the main thread.
		for (int i = 0; i < 100 && lemon.tv_content.getText().length() == 0; i++) {
			Thread.sleep(50);
			idle(0);
		}
		assertTrue(lemon.dialog.isShowing());
		String asset = LemonManage.getString(main.getAssets().open("UserProtocol.txt"));
		assertEquals(asset, lemon.tv_content.getText().toString());
		assertEquals(View.VISIBLE, lemon.tv_tongyi.getVisibility());
		assertEquals(View.GONE, lemon.tv_queding.getVisibility());

		// The server's answer for a player who agreed: 确定 and the withdraw box instead.
		Message agreed = new Message();
		// arg1 4 selects the already-agreed case in the handler.
		agreed.arg1 = 4;
		main.yxzcmHandler.sendMessage(agreed);
		idle(0);
		assertEquals(View.GONE, lemon.tv_tongyi.getVisibility());
		assertEquals(View.VISIBLE, lemon.tv_queding.getVisibility());
		assertEquals(View.VISIBLE, lemon.yszc_tongyi.getVisibility());
	}
}
