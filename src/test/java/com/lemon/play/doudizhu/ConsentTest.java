/*
 * Tests for the first-run consent dialog that MainUI shows when no "ysxy" flag is stored. Each
 * test launches without consent, takes the newest dialog, checks its title, then presses a button
 * or a link span. It then reads the stored flag, the application's static flags or the
 * RuleActivity intents that were started.
 */
package com.lemon.play.doudizhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tongqi.doudizhu.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the first-run consent dialog. */
public class ConsentTest extends TableDriver {
	/**
	 * Relies on no consent being stored, so launch() ends with the consent dialog as the latest
	 * dialog.
	 */
	Dialog consentDialog() {
		launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("用户协议和隐私政策概要", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		return dialog;
	}

	boolean stored() {
		// Default false, so a key that was never written counts as no consent.
		return main.getSharedPreferences(MainUI.StrPublishID, Context.MODE_PRIVATE).getBoolean("ysxy", false);
	}

	@Test
	public void agreeingStoresConsentAndStartsSignInAndAds() {
		Dialog dialog = consentDialog();
		dialog.findViewById(R.id.tv_ok).performClick();
		// Runs the work that agreeing posted. Without this, the sign-in and ad flags below would
		// still be false.
		idle(0);
		assertTrue(stored());
		assertFalse(dialog.isShowing());
		assertTrue(MMUApplication.miSplashEnd);
		assertTrue(MMUApplication.adint);
	}

	@Test
	public void refusingClosesTheApp() {
		Dialog dialog = consentDialog();
		dialog.findViewById(R.id.tv_cancel).performClick();
		// Refusing leaves the flag unwritten and finishes MainUI.
		assertFalse(stored());
		assertTrue(main.isFinishing());
	}

	@Test
	public void theLinksOpenTheAgreementAndThePolicy() {
		TextView text = consentDialog().findViewById(R.id.tv_text);
		// Exactly two clickable spans are expected, in text order: the agreement first, then the
		// privacy policy.
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		links[0].onClick(text);
		Intent rules = started(main, permissiondialog.RuleActivity.class);
		// The agreement is told apart from the policy by privateRule being false. The default true
		// makes a missing extra fail the check.
		assertFalse(rules.getBooleanExtra("privateRule", true));
		links[1].onClick(text);
		Intent policy = started(main, permissiondialog.RuleActivity.class);
		assertTrue(policy.getBooleanExtra("privateRule", false));
		assertTrue(policy.getStringExtra("url").endsWith("privateRuledoudizhu.html"));
	}
}
