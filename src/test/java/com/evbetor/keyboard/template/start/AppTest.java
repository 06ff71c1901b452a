/*
 * Drives StartActivity and Main under Robolectric. Each test answers the consent dialog or opens
 * Main, advances the main looper's clock, and reads each list row's checkbox. Together they check
 * splash timing, the interstitial, consent handling, theme selection and where native ad rows
 * land.
 */
package com.evbetor.keyboard.template.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetor.keyboard.template.R;
import com.evbetor.keyboard.template.activities.Main;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs main looper tasks that fall due within the next millis of simulated time; 0 runs only
     * what is already due.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds and resumes StartActivity, then clicks the given consent button on the newest dialog.
     */
    private StartActivity start(int answer) {
        // AdHelper keeps the application of an earlier test.
        AdHelper.instance = null;
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        idle(0);
        return activity;
    }

    /**
     * Returns the theme list of a newly set up Main after pending posted work has run.
     */
    private ViewGroup startMain() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle(0);
        return main.findViewById(R.id.theme_list);
    }

    // A row each: 1 checked, 0 not checked, A an ad.
    private String checks(ViewGroup list) {
        String checks = "";
        for (int row = 0; row < list.getChildCount(); row++) {
            CheckBox check = list.getChildAt(row).findViewById(R.id.row_checkbox);
            checks += check == null ? "A" : check.isChecked() ? "1" : "0";
        }
        return checks;
    }

    /**
     * Main must not start before 3000 ms of simulated time. After that StartActivity is finishing,
     * and the interstitial has been shown, which leaves it unloaded. Accepted consent adds no npa
     * extra.
     */
    @Test
    public void startOpensMainAfterTheSplashAndShowsTheInterstitial() {
        StartActivity activity = start(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(3000);

        assertEquals(Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AdHelper.instance.startInterstitial.isLoaded());
        assertNull(AdHelper.instance.adRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    /**
     * The interstitial is still loaded, which shows it was never shown once back was pressed.
     */
    @Test
    public void backDuringTheSplashOpensNoMainAndShowsNoInterstitial() {
        StartActivity activity = start(AlertDialog.BUTTON_POSITIVE);
        activity.onBackPressed();
        idle(3000);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(AdHelper.instance.startInterstitial.isLoaded());
    }

    @Test
    public void consentIsAskedUntilAnsweredAndDeclinedAsksForNonPersonalizedAds() {
        // Destroying the activity before an answer must leave the consent dialog dismissed.
        Robolectric.buildActivity(StartActivity.class).setup().destroy();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertFalse(asked.isShowing());

        start(AlertDialog.BUTTON_NEGATIVE);
        Dialog answered = ShadowDialog.getLatestDialog();
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(3000);
        // The newest dialog is still the answered one, so the later start asked nothing.
        assertSame(answered, ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(later).getNextStartedActivity());
        assertEquals("1", AdHelper.instance.adRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void offlineListShowsEveryThemePreviewWithThemeOneCheckedAndTapsSelect() throws InterruptedException {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the list has six theme rows and no ad rows.
        shadowOf(network).setActiveNetworkInfo(null);
        ViewGroup list = startMain();
        assertEquals("100000", checks(list));

        // Universal Image Loader decodes the previews on its own threads.
        ImageView last = list.getChildAt(5).findViewById(R.id.row_image);
        // Polls up to 100 times at 50 ms, about five seconds, for the last preview to load.
        for (int wait = 0; wait < 100 && last.getDrawable() == null; wait++) {
            Thread.sleep(50);
            idle(0);
        }
        assertNotNull(last.getDrawable());

        list.getChildAt(3).performClick();
        idle(0);
        assertEquals("000100", checks(list));

        // Back online, one ad arrives.
        shadowOf(network).setActiveNetworkInfo(online);
        // Clearing first leaves the list holding only the ad about to load.
        AdHelper.instance.nativeAds.clear();
        // The loader ignores its request, so null serves here, and a batch of one finishes at once
        // and notifies the adapter.
        AdHelper.instance.adLoader.loadAds(null, 1);
        idle(0);
        list.getChildAt(6).performClick();
        idle(0);
        // The ad row lands at index 2 and shifts later themes down one, and the clicked last row
        // is checked.
        assertEquals("00A0001", checks(list));
    }

    @Test
    public void nativeAdsFillRowsTwoFiveAndEightAndTapsSelectAndSaveThemes() {
        ViewGroup list = startMain();
        // Three ads take rows 2, 5 and 8, and row 5 holds the second ad loaded.
        assertEquals("10A00A00A", checks(list));
        assertEquals("Ad 2", ((TextView) list.getChildAt(5).findViewById(R.id.theme_native_ad_title)).getText());

        list.getChildAt(7).performClick();
        idle(0);
        assertEquals("00A00A01A", checks(list));
        // A new Main that reads the saved preference shows the same selection.
        assertEquals("00A00A01A", checks(startMain()));
    }
}
