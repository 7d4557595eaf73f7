/*
 * Robolectric tests that run the ydGarden activities through launch, the game view, item
 * purchases, more games and exit. Each test builds an activity with game(), calls the static
 * ydGarden entry points, then runs the main looper with idle() so posted work and dialogs take
 * effect. Results are read from the latest AlertDialog and from messages under the EgamePay,
 * CheckTool and cocos2dcpp log tags, joined by logs(). The EgamePay paid answer is static, so a
 * test that sets it to paid must set it back.
 */
package com.telnodex.ydgarden;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GardenTest {
	private static ydGarden game() {
		return Robolectric.buildActivity(ydGarden.class).setup().get();
	}

	private static View content(android.app.Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Joins the tag's messages with commas in logging order, so an empty string means nothing was
	 * logged.
	 */
	private static String logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(","));
	}

	/**
	 * payCode shows its dialog through the main looper, so the looper is idled before the latest
	 * dialog is fetched.
	 */
	private static AlertDialog ask(int item) {
		ydGarden.payCode(item);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Idles after the click so work the button posts, such as the pay request, runs before the
	 * test reads the logs.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void launchShowsSplashThenGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(logActivty.class.getName(), launch.getComponent().getClassName());
		logActivty splash = Robolectric.buildActivity(logActivty.class, launch).setup().get();
		assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(0xFF2E7D32, ((ColorDrawable) content(splash).getBackground()).getColor());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// This splash is destroyed before its delay ends, and the assertion on left below checks
		// that it starts nothing.
		logActivty left = Robolectric.buildActivity(logActivty.class).setup().destroy().get();
		// Waits for the splash's start delay; just after setup, no activity had been started.
		Thread.sleep(1500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNull(shadowOf(left).getNextStartedActivity());
		assertEquals(ydGarden.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building the started game activity must make that instance ydGarden.activity.
		assertSame(Robolectric.buildActivity(ydGarden.class, next).setup().get(), ydGarden.activity);
	}

	@Test
	public void gameScreenShowsGlViewAndMusic() {
		View view = content(game());
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		int[] spec = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mEGLConfigChooser"), "mConfigSpec");
		// Compares the config chooser's private attribute array as text, so a change in any value
		// or in their order fails.
		assertEquals("[12324, 5, 12323, 6, 12322, 5, 12321, 0, 12325, 16, 12326, 8, 12344]", Arrays.toString(spec));
		assertTrue(ydGarden.isMusic());
	}

	@Test
	public void buyAnItemPaysItsCode() {
		game();
		AlertDialog dialog = ask(2);
		assertEquals("提示！", shadowOf(dialog).getTitle().toString());
		assertEquals("是否花费6元购买剪刀3个", shadowOf(dialog).getMessage().toString());
		// The positive button only closes the dialog: nothing reaches EgamePay.
		press(dialog, BUTTON_POSITIVE);
		assertEquals("", logs("EgamePay"));
		// The negative button sends the pay request with the item's alias, here item 2 giving
		// TOOL2, and the unpaid answer reaches the game as payFail.
		press(ask(2), BUTTON_NEGATIVE);
		assertEquals("pay {toolsAlias=TOOL2}", logs("EgamePay"));
		assertEquals("payFail", logs("cocos2dcpp"));

		// Item 9 maps to TOOL1, and the paid answer is turned off right after so it cannot carry
		// into other tests.
		EgamePay.answerPaid(true);
		press(ask(9), BUTTON_NEGATIVE);
		EgamePay.answerPaid(false);
		assertEquals("pay {toolsAlias=TOOL2},pay {toolsAlias=TOOL1}", logs("EgamePay"));
		assertEquals("payFail,paySucc", logs("cocos2dcpp"));
		assertEquals("是否花费4元购买试玩包", shadowOf(ask(10)).getMessage().toString());
	}

	@Test
	public void freeItemIsPaidAtOnce() {
		game();
		// Item 1 shows no dialog and reports paySucc straight away.
		ydGarden.payCode(1);
		idle();
		assertEquals("paySucc", logs("cocos2dcpp"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void moreGamesOpenOnUiThread() throws Exception {
		game();
		// openUrl is called off the main thread and only posts its work, so CheckTool logs nothing
		// until the main looper runs.
		Thread caller = new Thread(ydGarden::openUrl);
		caller.start();
		caller.join();
		assertEquals("", logs("CheckTool"));
		idle();
		assertEquals("more games", logs("CheckTool"));
	}

	@Test
	public void exitCancelGoesOnPlaying() {
		ydGarden game = game();
		ydGarden.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Cancel dismisses the exit dialog and leaves the activity running.
		press(dialog, BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}
}
