/*
 * Exercises the app under Robolectric by starting each activity from the intent that the previous
 * screen fired, clicking its views, and checking what it shows and what it stored. Activities and
 * tests share the default preferences, so a test can preset a value before a launch and read the
 * result afterwards; preferences persist across launches within a test. Posted work and dialog
 * answers run only when the main looper is idled, so the helpers idle it after starting an
 * activity and after each button click.
 */
package jp.callevex.com_zhcn_ja_en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

/** What the app does, driven through its activities as they hand on to each other. */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences the activities read and write, such as START, END, LanguageId, the Genre ids
	 * and Interstitial_Loaded.
	 */
	private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);

	private static Activity start(Intent intent) throws Exception {
		// The class comes from the intent's component, so any explicit intent the app fires can be
		// replayed; an intent without a component, such as a store link, would fail here with a
		// null component.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, and idling then runs
		// whatever those steps posted.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the app as a launcher does, through the manifest's MAIN / LAUNCHER entry. */
	private MainActivity launch() throws Exception {
		// Fails unless the manifest declares a MAIN / LAUNCHER entry for this package.
		return (MainActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	private static Activity pick(Activity activity, int position) throws Exception {
		shadowOf((ListView) activity.findViewById(R.id.listview1)).performItemClick(position);
		// The row click must start an activity, or there is no next intent for start() to open.
		return start(shadowOf(activity).getNextStartedActivity());
	}

	private Activity detail(int genre, int word) throws Exception {
		// Goes from the genre list to the word list to the detail; for example, detail(1, 3) opens
		// the fourth word of the second genre, which shows "Food-4".
		return pick(pick(start(new Intent(app, Search.class)), genre), word);
	}

	private static List<String> items(Activity activity) {
		ListView list = activity.findViewById(R.id.listview1);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Assumes every adapter item is a String.
			items.add((String) list.getItemAtPosition(i));
		}
		return items;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> forms(Activity detail) {
		List<String> forms = new ArrayList<String>();
		// The six word forms in display order: English, Japanese, its two readings, then the other
		// language and its reading, as in "meat", "肉", "にく", "niku", "肉", "ròu".
		for (int id : new int[] { R.id.textview3, R.id.textview5, R.id.textview6, R.id.textview7, R.id.textview9, R.id.textview10 }) {
			forms.add(text(detail, id));
		}
		return forms;
	}

	/** Dialog buttons answer through the main looper, so it is run until they have. */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertBanner(Activity activity) {
		// Checks only that the first child of the ad container is the banner view, which here is
		// the grey placeholder that fetches nothing.
		assertTrue(((LinearLayout) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof ADG);
	}

	private static void assertStore(Activity activity, String uri) {
		// Consumes the next started intent, so a later check sees only intents fired after this
		// one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void launcherOpensMainScreenAndCountsLaunches() throws Exception {
		MainActivity activity = launch();
		assertBanner(activity);
		for (int id : new int[] { R.id.imagebutton1, R.id.imagebutton2, R.id.imagebutton3 }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		// Each launch adds one to START: it is 1 after the first launch and 2 after the second.
		assertEquals(1, sp.getInt("START", 0));
		launch();
		assertEquals(2, sp.getInt("START", 0));
	}

	@Test
	public void reviewPromptOnThirdLaunchUntilAccepted() throws Exception {
		launch();
		launch();
		// No prompt after two launches; the prompt appears on the third.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainActivity activity = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thanks for using!!", shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertStore(activity, "https://play.google.com/store/apps/details?id=com.example.com_zhcn_ja_en");
		// Accepting sets END to 1, which keeps later launches from prompting again.
		assertEquals(1, sp.getInt("END", 0));
		launch();
		launch();
		// Clears the latest dialog so that the null check below sees only what the sixth launch
		// showed.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterLeavesReviewPromptOn() throws Exception {
		launch();
		launch();
		launch();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// Choosing "later" leaves END at 0, so the sixth launch prompts again.
		assertEquals(0, sp.getInt("END", 0));
		ShadowAlertDialog.reset();
		launch();
		launch();
		launch();
		assertEquals("Thanks for using!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void languagePickStoresLanguageAndToastsIt() throws Exception {
		launch().findViewById(R.id.imagebutton2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please set a Language", shadowOf(dialog).getTitle());
		assertEquals(Arrays.asList("English", "日本語", "中国"), Arrays.asList(shadowOf(dialog).getItems()));
		shadowOf(dialog).clickOnItem(1);
		// List position 1 ("日本語") is stored as LanguageId 3; the other tests use 2 for English and
		// 4 for Chinese.
		assertEquals(3, sp.getInt("LanguageId", 0));
		assertEquals("日本語", sp.getString("Language", null));
		assertEquals("【 日本語 】", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchListsGenresInChosenLanguageAndOpensWords() throws Exception {
		sp.edit().putInt("LanguageId", 3).commit();
		MainActivity main = launch();
		main.findViewById(R.id.imagebutton1).performClick();
		Activity search = start(shadowOf(main).getNextStartedActivity());
		assertBanner(search);
		assertEquals("カテゴリをお選びください", text(search, R.id.textview1));
		assertEquals(Arrays.asList("動物", "食べ物", "数字"), items(search));
		assertTrue(pick(search, 1) instanceof Search_low);
		// The picked row's id is stored as a long, so it is read back with getLong.
		assertEquals(1, sp.getLong("Genre_id", -1));
		assertEquals("食べ物", sp.getString("Genre_name", null));
	}

	@Test
	public void searchFallsBackToEnglishForUnknownLanguage() throws Exception {
		sp.edit().putInt("LanguageId", 7).commit();
		Activity search = start(new Intent(app, Search.class));
		assertEquals("Please choose a category", text(search, R.id.textview1));
		assertEquals(Arrays.asList("Animals", "Food", "Numbers"), items(search));
		// An unknown id such as 7 shows English and is overwritten with 2.
		assertEquals(2, sp.getInt("LanguageId", 0));
	}

	@Test
	public void searchLowListsGenreWordsAndOpensDetail() throws Exception {
		sp.edit().putInt("LanguageId", 4).commit();
		Activity low = pick(start(new Intent(app, Search.class)), 0);
		assertBanner(low);
		assertEquals("动物", text(low, R.id.textview1));
		assertEquals(Arrays.asList("狗", "猫", "鸟", "鱼"), items(low));
		assertTrue(pick(low, 2) instanceof Detail);
		assertEquals(2, sp.getLong("Genre_id_low", -1));
	}

	@Test
	public void detailShowsAllFormsOfPickedWord() throws Exception {
		// No LanguageId is set, so the heading and genre name are in English.
		Activity detail = detail(1, 3);
		assertBanner(detail);
		assertEquals("Food-4", text(detail, R.id.textview1));
		assertEquals(Arrays.asList("meat", "肉", "にく", "niku", "肉", "ròu"), forms(detail));
	}

	@Test
	public void detailStepsByRecordAndWrapsAtBothEnds() throws Exception {
		sp.edit().putInt("LanguageId", 3).commit();
		Activity detail = detail(0, 0);
		// From the first record, the previous button wraps round to the last record, which is in
		// the last genre ("数字-3").
		detail.findViewById(R.id.imagebutton1).performClick();
		assertEquals("数字-3", text(detail, R.id.textview1));
		assertEquals(Arrays.asList("three", "三", "さん", "san", "三", "sān"), forms(detail));
		// The next button wraps from the last record back to the first one and then keeps going,
		// moving record by record across genres.
		detail.findViewById(R.id.imagebutton2).performClick();
		assertEquals("動物-1", text(detail, R.id.textview1));
		assertEquals("dog", text(detail, R.id.textview3));
		detail.findViewById(R.id.imagebutton2).performClick();
		assertEquals("動物-2", text(detail, R.id.textview1));
		assertEquals("cat", text(detail, R.id.textview3));
	}

	@Test
	public void longPressCopiesFormToClipboard() throws Exception {
		Activity detail = detail(0, 0);
		// textview5 holds the Japanese form, so a long press on it copies "犬".
		detail.findViewById(R.id.textview5).performLongClick();
		assertEquals("犬", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("Copy to Clipboard\n\n犬", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void informationOpensStorePage() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.imagebutton3).performClick();
		Activity information = start(shadowOf(main).getNextStartedActivity());
		assertBanner(information);
		information.findViewById(R.id.imagebutton1).performClick();
		// This store page is for a different package from the one the review prompt opens.
		assertStore(information, "https://play.google.com/store/apps/details?id=com.example.zhcn_ja_en_dic");
	}

	private static AlertDialog pressBack(MainActivity activity) {
		// Calls onKeyDown directly instead of dispatching the key, then returns whatever dialog
		// that call opened.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backAsksBeforeExitAndShowsReceivedAd() throws Exception {
		MainActivity activity = launch();
		// The placeholder interstitial reports a received ad one second after preload, and the app
		// records that by setting Interstitial_Loaded to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, sp.getInt("Interstitial_Loaded", 0));
		AlertDialog dialog = pressBack(activity);
		assertEquals("Close this App. Are you sure?", shadowOf(dialog).getMessage());
		// Declining closes the prompt and leaves the activity running.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		click(pressBack(activity), DialogInterface.BUTTON_POSITIVE);
		// Confirming shows the interstitial as a new dialog, finishes the activity and resets the
		// flag to 0.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
		assertEquals(0, sp.getInt("Interstitial_Loaded", 1));
	}

	@Test
	public void exitWithoutReceivedAdFinishesAtOnce() throws Exception {
		// The flag is left from an ad received on an earlier launch; this launch's ad has not come yet.
		sp.edit().putInt("Interstitial_Loaded", 1).commit();
		// The looper is not advanced by a second, so this launch's ad has not been received and
		// the placeholder's show() returns without opening a dialog.
		MainActivity activity = launch();
		AlertDialog dialog = pressBack(activity);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// The exit prompt is still the latest dialog, which shows that no ad was shown.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}
}
