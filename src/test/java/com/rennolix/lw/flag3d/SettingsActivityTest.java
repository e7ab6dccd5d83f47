/*
 * Tests the settings screen after Robolectric's full setup, checking its layout, speed bar, links
 * and ad lifecycle. The stored animation speed is saved before each test and restored after it,
 * because the speed bar writes it into the shared Config. Each link is checked through the intents
 * the activity starts, which are read back in the order they were started.
 */
package com.rennolix.lw.flag3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;
import com.rennolix.lw.flag3d.in.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	int speedBefore;

	@Before
	public void saveConfig() {
		speedBefore = Config.getInstance().getAnimationSpeed();
	}

	@After
	public void restoreConfig() {
		Config.getInstance().setAnimationSpeed(speedBefore);
	}

	SettingsActivity open() {
		// setup takes the activity through create, start and resume, and makes it visible.
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@Test
	public void screenOpensWithAdSupportListSpeedBarAndBanners() {
		SettingsActivity activity = open();
		LinearLayout ll = activity.findViewById(R.id.mainLayout);
		// Six children are expected in order: the ad view, the support text, the list, the speed
		// bar layout, then two buttons.
		assertEquals(6, ll.getChildCount());
		assertEquals("", ((AdView) ll.getChildAt(0)).adUnitId);
		assertEquals(activity.getString(R.string.s_support_us), ((TextView) ll.getChildAt(1)).getText().toString());
		ListView list = (ListView) ll.getChildAt(2);
		// Items 0 to 2 open links and item 3 shows the about text.
		int[] entries = {R.string.s_more_games_apps, R.string.s_rate_comment, R.string.rennolix_link_name, R.string.s_about};
		assertEquals(entries.length, list.getAdapter().getCount());
		for (int i = 0; i < entries.length; i++)
			assertEquals(activity.getString(entries[i]), list.getAdapter().getItem(i));
		assertEquals(R.id.seekBarLayout, ll.getChildAt(3).getId());
		// Opening with the speed saved at the start shows the normal label, index 3 in the speed
		// names.
		assertEquals(activity.getString(R.string.s_seek_normal),
				((TextView) activity.findViewById(R.id.seekValueName)).getText().toString());
		assertTrue(ll.getChildAt(4) instanceof Button);
		assertTrue(ll.getChildAt(5) instanceof Button);
	}

	@Test
	public void speedBarShowsNameAndSetsConfig() {
		SettingsActivity activity = open();
		SeekBar seekBar = activity.findViewById(R.id.speedSeekBar);
		TextView name = activity.findViewById(R.id.seekValueName);
		int[] names = {R.string.s_seek_too_slow, R.string.s_seek_very_slow, R.string.s_seek_slow, R.string.s_seek_normal,
				R.string.s_seek_fast, R.string.s_seek_very_fast, R.string.s_seek_too_fast};
		for (int speed = 0; speed < names.length; speed++) {
			// setProgress from code reports fromUser as false, so the test expects the label and
			// Config to follow any progress change, not only the user's.
			seekBar.setProgress(speed);
			assertEquals(activity.getString(names[speed]), name.getText().toString());
			assertEquals(speed, Config.getInstance().getAnimationSpeed());
		}
	}

	@Test
	public void reopenedScreenShowsStoredSpeed() {
		// Both 0 and 5 differ from the normal speed 3, so a matching bar and label show the stored
		// value was read.
		for (int speed : new int[] {0, 5}) {
			Config.getInstance().setAnimationSpeed(speed);
			SettingsActivity activity = open();
			assertEquals(speed, ((SeekBar) activity.findViewById(R.id.speedSeekBar)).getProgress());
			int label = speed == 0 ? R.string.s_seek_too_slow : R.string.s_seek_very_fast;
			assertEquals(activity.getString(label),
					((TextView) activity.findViewById(R.id.seekValueName)).getText().toString());
		}
	}

	@Test
	public void linksOpenTheirAddressesAndAboutToasts() {
		SettingsActivity activity = open();
		LinearLayout ll = activity.findViewById(R.id.mainLayout);
		ListView list = activity.findViewById(R.id.mainListView);
		int[] links = {R.string.s_rennolix_adres, R.string.s_lw_address, R.string.rennolix_com};
		for (int i = 0; i < links.length; i++) {
			// performItemClick passes position i and id i to the list's click listener; no view is
			// needed for these checks.
			list.performItemClick(null, i, i);
			assertView(activity, links[i]);
		}
		list.performItemClick(null, 3, 3);
		// Item 3 starts no activity; it shows s_about_text as a toast.
		assertEquals(activity.getString(R.string.s_about_text), ShadowToast.getTextOfLatestToast());
		// The two buttons are children 4 and 5 of the main layout, and each opens one store link.
		ll.getChildAt(4).performClick();
		assertView(activity, R.string.sanctuary_googleplay_link);
		ll.getChildAt(5).performClick();
		assertView(activity, R.string.granniac_googleplay_link);
	}

	void assertView(SettingsActivity activity, int link) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls check the
		// starts in order. A click that started nothing yields null, and the test fails there.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(activity.getString(link), started.getDataString());
	}

	@Test
	public void adLoadsWithScreenAndIsDestroyedWithIt() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		AdView ad = controller.get().adView;
		// The ad stub keeps the request given to loadAd, so a non-null value means a load was
		// asked for.
		assertTrue(ad.request != null);
		assertFalse(ad.destroyed);
		// The ad must stay undestroyed until the activity runs pause, stop and destroy.
		controller.pause().stop().destroy();
		assertTrue(ad.destroyed);
	}
}
