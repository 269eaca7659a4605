/*
 * Builds the game's settings screen from the preference XML and links each entry to live fields on
 * MainUI.uiinstance.Lemon or to the ad SDK. When the screen opens, onCreate calls LoadVoice and
 * gives each list its current entry as the summary. It then overwrites the card-style and
 * background values with the running game's indices. Finally it attaches one change listener per
 * preference. Each listener copies the new value into a Lemon field or the ad setting and returns
 * true, so the preference framework also stores the value. Only the 手动拍牌 listener calls
 * SaveVoiceSate; the others change in-memory fields only.
 */
package com.lemon.play.doudizhu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import com.tongqi.doudizhu.mi.R;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Keeps each preference in a field because the anonymous listeners below read them to rewrite
 * their own summaries.
 */
public class TestPreferenctScreenActivity extends PreferenceActivity {
	CheckBoxPreference checkBoxPreference;
	CheckBoxPreference checkBoxPreferencehand;
	CheckBoxPreference checkChuPaiTiShi;
	EditTextPreference editTextPreference;
	SwitchPreference personalizedAdSwitch;
	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	ListPreference left;
	ListPreference right;
	ListPreference self;
	ListPreference iViewCardIndex;
	ListPreference iBgIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preference);
		MainUI.uiinstance.Lemon.LoadVoice();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		self = (ListPreference) findPreference("self");
		// getEntry gives the display label that matches the stored value, so the summary shows
		// text such as 男声 rather than the raw "0"; it is null when the value is not one of the
		// entries.
		self.setSummary(self.getEntry());

		left = (ListPreference) findPreference("left");
		left.setSummary(left.getEntry());

		right = (ListPreference) findPreference("right");
		right.setSummary(right.getEntry());
		iViewCardIndex = (ListPreference) findPreference("iViewCardIndex");
		iViewCardIndex.setSummary(iViewCardIndex.getEntry());
		iBgIndex = (ListPreference) findPreference("iBgIndex");
		iBgIndex.setSummary(iBgIndex.getEntry());
		checkBoxPreference = (CheckBoxPreference) findPreference("shengyin");
		checkBoxPreferencehand = (CheckBoxPreference) findPreference("hand");
		checkChuPaiTiShi = (CheckBoxPreference) findPreference("chupaitishi");
		// The "pre_key" switch controls personalized ads; its listener forwards the choice to the
		// ad SDK.
		personalizedAdSwitch = (SwitchPreference) findPreference("pre_key");
		personalizedAdSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {

				// personalizedAdSwitch is the only preference this listener is attached to, so this
				// branch runs on every change.
				if (personalizedAdSwitch.equals(preference)) {
					// 开启个性化推荐
					if ((Boolean) newValue) {
						MiMoNewSdk.setPersonalizedAdEnabled(true);

					} else {
						MiMoNewSdk.setPersonalizedAdEnabled(false);

					}
				}

				if (preference.getKey().equals("pre_key")) {

				}

				// Returning true accepts the change, so the framework stores the new switch state.
				return true;
			}

		});

		// The game's own indices take precedence over what the preference file holds. The summary
		// must be set again because setValue does not refresh it. For example, an iBgIndex of 2
		// becomes the value "2" and that entry's label.
		if (MainUI.uiinstance != null) {
			iViewCardIndex.setValue(Integer
					.toString(MainUI.uiinstance.Lemon.iViewCardIndex));
			iViewCardIndex.setSummary(iViewCardIndex.getEntry());

			iBgIndex.setValue(Integer.toString(MainUI.uiinstance.Lemon.iBgIndex));
			iBgIndex.setSummary(iBgIndex.getEntry());
		}
		// 游戏开始手动拍牌
		checkBoxPreferencehand
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						// A CheckBoxPreference passes its new state as a Boolean, so the cast
						// cannot fail here.
						if ((Boolean) newValue) {
							MainUI.uiinstance.Lemon.ishand = true;
						} else {
							MainUI.uiinstance.Lemon.ishand = false;
						}
						// 保存
						MainUI.uiinstance.Lemon.SaveVoiceSate();
						return true;
					}
				});

		// 声音开关
		checkBoxPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// Logs the new value to standard output.
						System.out.println("newValue" + newValue);
						if ((Boolean) newValue) {
							MainUI.uiinstance.Lemon.isopensound = true;
						} else {
							MainUI.uiinstance.Lemon.isopensound = false;
						}
						return true;
					}
				});

		// 出牌提示
		checkChuPaiTiShi
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						if ((Boolean) newValue) {
							MainUI.uiinstance.Lemon.bChuPaiTiShi = true;
						} else {
							MainUI.uiinstance.Lemon.bChuPaiTiShi = false;
						}
						return true;
					}
				});

		right.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				String val = (String) newValue;

				// Only the value "1" counts as female: the summary becomes 女声 and rightSound is
				// cleared. Any other value, such as "0", shows 男声 and sets rightSound to true.
				if (val == "1" || val.equals("1")) {
					right.setSummary("女声");
					MainUI.uiinstance.Lemon.rightSound = false;
				} else {
					right.setSummary("男声");
					MainUI.uiinstance.Lemon.rightSound = true;
				}
				return true;
			}
		});
		/**
		 * left声效设置
		 */
		left.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				String val = (String) newValue;

				// Same mapping as the right-hand voice: "1" clears leftSound and shows 女声;
				// anything else sets it and shows 男声.
				if (val == "1" || val.equals("1")) {
					left.setSummary("女声");
					MainUI.uiinstance.Lemon.leftSound = false;
				} else {
					left.setSummary("男声");
					MainUI.uiinstance.Lemon.leftSound = true;
				}
				return true;
			}
		});
		/**
		 * 设置自己的声音类型
		 */
		self.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {

				String val = (String) newValue;

				// "1" clears selfSound and shows 女声; any other value sets it and shows 男声.
				if (val == "1" || val.equals("1")) {
					self.setSummary("女声");
					MainUI.uiinstance.Lemon.selfSound = false;
				} else {
					self.setSummary("男声");
					MainUI.uiinstance.Lemon.selfSound = true;
				}
				return true;
			}
		});

		iViewCardIndex
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						String val = (String) newValue;
						
						// Only "0" to "2" have summaries here. Any other value is still accepted
						// and stored, but the summary keeps its old text.
						if (val == "0" || val.equals("0")) {
							iViewCardIndex.setSummary("大字(小屏用)");
						} else if (val == "1" || val.equals("1")) {
							iViewCardIndex.setSummary("厚重");
						} else if (val == "2" || val.equals("2")) {
							iViewCardIndex.setSummary("闪亮");
						} 
						return true;
					}
				});
		/**
		 * 背景设置
		 */
		iBgIndex.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				String val = (String) newValue;
				// Maps "0" to "6" to the background names; a value outside that range is stored
				// with no summary change.
				if (val == "0" || val.equals("0")) {
					iBgIndex.setSummary("经典草地绿");
				} else if (val == "1" || val.equals("1")) {
					iBgIndex.setSummary("科技蓝");
				} else if (val == "2" || val.equals("2")) {
					iBgIndex.setSummary("木纹");
				} else if (val == "3" || val.equals("3")) {
					iBgIndex.setSummary("黑布");
				} else if (val == "4" || val.equals("4")) {
					iBgIndex.setSummary("蓝石纹");
				} else if (val == "5" || val.equals("5")) {
					iBgIndex.setSummary("唯美绿");
				} else if (val == "6" || val.equals("6")) {
					iBgIndex.setSummary("炫彩");
				}
				return true;
			}
		});

	}

}
