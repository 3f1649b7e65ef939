/*
 * Drives the app under Robolectric by starting each screen from the intent the previous one
 * actually sent: the launcher intent gives MainScreen, Start gives KissDisplay, the finished
 * frames give ShowResult, and its button leads back to MainScreen. The start helper builds
 * whatever activity an intent names and keeps its controller so a test can run the rest of its
 * lifecycle. Timed work is moved along by idling the main looper, with short real sleeps between
 * idles while the kiss frames run. The ad classes are the stubs, where an interstitial is loaded
 * as soon as it is requested and closes as soon as it is shown, and the isLoaded checks rely on
 * that.
 */
package game.techtouch.kissingtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Follows the app from its launcher intent through each screen it starts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Its shadow records every activity the screens start, and tests read or pop those intents
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller of the last screen built by start, kept so a test can pause, stop and destroy
     * that screen later.
     */
    private ActivityController<? extends Activity> lastStarted;

    private Activity start(Intent intent) throws Exception {
        // Reads the class from the intent's component, so only explicit intents work here;
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views and listeners are
        // ready when the screen is returned.
        lastStarted = Robolectric.buildActivity(screen, intent).setup();
        return lastStarted.get();
    }

    private MainScreen launch() throws Exception {
        // The cast fails if the manifest's launcher activity is not MainScreen.
        return (MainScreen) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back on the main screen and then the given button of the dialog that opens. */
    private AlertDialog answerBack(MainScreen main, int button) {
        main.onBackPressed();
        // The dialog that the back press just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Lets any work the click posted run before the caller checks its results.
        idle();
        return dialog;
    }

    private KissDisplay kiss(String name, String partner) throws Exception {
        MainScreen main = launch();
        type(main, R.id.editText1, name);
        type(main, R.id.editText2, partner);
        main.findViewById(R.id.button1).performClick();
        // getNextStartedActivity pops the intent, so later checks in a test see only what
        // KissDisplay starts.
        return (KissDisplay) start(shadowOf(app).getNextStartedActivity());
    }

    /** Taps the kiss image and lets the timer run until it has shown the given frame count or started a screen. */
    private void tapKissUntil(KissDisplay kiss, int frames) throws Exception {
        // ShadowMediaPlayer rejects data sources it has no info for, so the URI has to match the
        // sound's resource; 60000 ms keeps it playing through the frames, with no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://game.techtouch.kissingtest/" + R.raw.smack),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        kiss.findViewById(R.id.kissbutton).performClick();
        // A 15-second wall-clock cap stops a stalled timer from hanging the test; the loop also
        // ends once count reaches frames or any activity start is recorded.
        long end = System.currentTimeMillis() + 15000;
        while (kiss.count < frames && shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void launcherStartsMainScreenWithItsFields() throws Exception {
        MainScreen main = launch();
        assertEquals("", text(main, R.id.editText1));
        assertEquals("", text(main, R.id.editText2));
        assertEquals("Start", text(main, R.id.button1));
    }

    @Test
    public void startAsksForBothNamesThenOpensTheKiss() throws Exception {
        MainScreen main = launch();
        type(main, R.id.editText2, "Bob");
        main.findViewById(R.id.button1).performClick();
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());
        type(main, R.id.editText1, "Ann");
        type(main, R.id.editText2, "");
        main.findViewById(R.id.button1).performClick();
        assertEquals("Enter Your Partner Name", ShadowToast.getTextOfLatestToast());
        // No screen is started while either name is empty.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        type(main, R.id.editText2, "Bob");
        main.findViewById(R.id.button1).performClick();
        assertEquals(KissDisplay.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", text(main, R.id.editText1));
        assertEquals("", text(main, R.id.editText2));
        assertTrue(main.isFinishing());
        // The interstitial was shown on leaving, and a new one is loaded after it closed.
        assertTrue(main.mInterstitialAd.isLoaded());
    }

    @Test
    public void kissShowsBothNamesAndRunsAllFramesToTheResult() throws Exception {
        KissDisplay kiss = kiss("Ann", "Bob");
        assertEquals("Ann", text(kiss, R.id.textView1));
        assertEquals("Bob", text(kiss, R.id.textView2));
        // Asking for 15 frames makes the loop end on the recorded ShowResult start, and that start
        // comes with count at 14.
        tapKissUntil(kiss, 15);
        assertEquals(14, kiss.count);
        assertEquals(ShowResult.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kiss.isFinishing());
        assertFalse(kiss.mp.isPlaying());
        assertTrue(kiss.mInterstitialAd.isLoaded());
        // Running teardown leaves the player in END, which means it was released.
        lastStarted.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(kiss.mp).getState());
    }

    @Test
    public void backDuringTheKissStopsFramesAndSound() throws Exception {
        KissDisplay kiss = kiss("Ann", "Bob");
        tapKissUntil(kiss, 2);
        MediaPlayer first = kiss.mp;
        // The first call returns once count reaches 2; tapping again swaps in a new player and
        // releases the old one.
        tapKissUntil(kiss, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(kiss.mp.isPlaying());
        kiss.onBackPressed();
        assertFalse(kiss.mp.isPlaying());
        int shown = kiss.count;
        // After 1.3 s of real time and an idle, an unchanged count shows the frames stopped, and
        // no result screen was started.
        Thread.sleep(1300);
        idle();
        assertEquals(shown, kiss.count);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void resultShowsOneOfNineImagesAndOnlyItsButtonLeaves() throws Exception {
        KissDisplay kiss = kiss("Ann", "Bob");
        tapKissUntil(kiss, 15);
        ShowResult result = (ShowResult) start(shadowOf(app).getNextStartedActivity());
        int shown = shadowOf(((ImageView) result.findViewById(R.id.resultimage)).getDrawable()).getCreatedFromResId();
        // Image_Id has to be an Integer array here, because with int[] Arrays.asList would hold
        // the array itself and contains would never match.
        assertTrue(Arrays.asList(result.Image_Id).contains(shown));

        // Back is ignored on the result screen; only its button finishes it.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        result.findViewById(R.id.buttonback).performClick();
        assertTrue(result.isFinishing());
        assertEquals(MainScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.mInterstitialAd.isLoaded());
    }

    @Test
    public void backOffersRatingOrExit() throws Exception {
        MainScreen main = launch();
        AlertDialog dialog = answerBack(main, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Kissing Test", shadowOf(dialog).getTitle().toString());
        assertEquals(R.drawable.mobileicon, shadowOf(dialog).getIconId());
        assertEquals(Uri.parse("market://details?id=game.techtouch.kissingtest"), shadowOf(app).getNextStartedActivity().getData());

        // With checking on, startActivity throws ActivityNotFoundException for intents that
        // nothing resolves, so the market intent fails and the app shows a toast instead.
        shadowOf(app).checkActivities(true);
        answerBack(main, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Need to install Google Play..", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Checking is turned off again so the home intent sent on exit is recorded rather than
        // rejected.
        shadowOf(app).checkActivities(false);
        answerBack(main, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
