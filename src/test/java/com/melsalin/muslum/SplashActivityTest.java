/*
 * Robolectric tests of SplashActivity, run against stub ad and consent libraries. They cover the
 * full-screen layout and its three buttons, the start toast, the share dialog, the legal button
 * and consent form, and the ad banner. Consent state is set before start through the stub
 * ConsentInformation, which keeps it in shared preferences. The stub form shows an AlertDialog
 * naming the privacy URL, which the assertions read.
 */
package com.melsalin.muslum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void consent(ConsentStatus status) {
        // Every instance reads the same preferences, so values set here reach the activity's own
        // instance.
        ConsentInformation information = ConsentInformation.a(RuntimeEnvironment.getApplication());
        // Marks consent as applying; the stub's default is false.
        information.setConsentApplies(true);
        information.setConsentStatus(status);
    }

    @Test
    public void opensFullScreenWithButtonsAndCopyright() {
        SplashActivity activity = start();
        // FLAG_FULLSCREEN is one bit of the window flags, so it is masked out.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(activity.getSupportActionBar());
        for (int id : new int[] {R.id.ibStart, R.id.ibSend, R.id.ibLegal}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("© 2026 Ringtones version 1.0 ( unofficial copy )", ((TextView) activity.findViewById(R.id.tvCopyright)).getText().toString());
    }

    @Test
    public void startShowsFakeVersionToastAndStartsNothing() {
        SplashActivity activity = start();
        activity.findViewById(R.id.ibStart).performClick();
        assertEquals(activity.getString(R.string.fake_version), ShadowToast.getTextOfLatestToast());
        // The start button only shows a toast, and no activity is launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static Dialog answer(SplashActivity activity, int button) {
        activity.findViewById(R.id.ibSend).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Either button must close the dialog.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void shareDialogClosesOnNoAndSharesTheStoreLinkOnYes() {
        SplashActivity activity = start();
        answer(activity, R.id.btnLeft);
        // The left button, the no answer, shares nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        answer(activity, R.id.btnRight);
        // The right button starts a chooser that wraps a plain-text send intent ending with this
        // package's store details id.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melsalin.muslum"));
    }

    @Test
    public void legalShowsErrorWhereConsentDoesNotApplyElseTheForm() {
        SplashActivity activity = start();
        activity.findViewById(R.id.ibLegal).performClick();
        // Consent does not apply by default in the stub, so the legal button only shows the
        // gdpr_error toast.
        assertEquals(activity.getString(R.string.gdpr_error), ShadowToast.getTextOfLatestToast());

        consent(ConsentStatus.PERSONALIZED);
        activity.findViewById(R.id.ibLegal).performClick();
        // Once consent applies, the stub form's dialog shows the privacy URL.
        assertEquals("https://privacy.example/consent.html", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void consentFormOpensAtStartOnlyWhileNoStatusIsStored() {
        consent(ConsentStatus.NON_PERSONALIZED);
        start();
        // A stored status opens no form at start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        consent(ConsentStatus.UNKNOWN);
        start();
        // UNKNOWN, the stub's default status, opens the form at start.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bannerShowsOnceLoadedAndFollowsTheLifecycle() {
        // While paused, the main looper holds the stub AdView's posted onAdLoaded until idle()
        // runs.
        shadowOf(Looper.getMainLooper()).pause();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.containerAds);
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The container stays gone until an ad has loaded.
        assertEquals(View.GONE, container.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Runs through the rest of the lifecycle; the test passes only if none of these steps
        // throws.
        controller.start().resume().pause().stop().destroy();
    }
}
