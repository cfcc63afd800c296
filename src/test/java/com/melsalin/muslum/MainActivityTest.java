/*
 * Robolectric tests of MainActivity against the app's assets and resources, which hold three
 * ringtones and two apps. JUnit makes a new instance for each test, so the field initializer gives
 * every test a freshly set-up activity. Helpers fetch a card by adapter position after idling the
 * main looper. They read text, visibility, drawable resource ids and card colours, and they tap
 * child views, which reach onItemClick with that view's id.
 */
package com.melsalin.muslum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity = start();

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // both lists are attached.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View card(int list, int position) {
        // Runs pending main-thread work such as layout; a position that has not been laid out has
        // no view holder, and the call would then fail on null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private View ringtone(int position) {
        return card(R.id.rvRingtones, position);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static boolean shows(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int drawable(View card, int id) {
        // The resource id that a drawable was inflated from, so tests can compare it against
        // R.drawable ids.
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Waits while the card still shows the placeholder of a picture that loads off the main thread. */
    private static int loaded(View card, int id, int placeholder) throws InterruptedException {
        // At most 50 waits of 100 ms, about five seconds. Whatever shows then is returned, so a
        // placeholder that is still showing fails the caller's assertNotEquals.
        for (int i = 0; i < 50 && drawable(card, id) == placeholder; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return drawable(card, id);
    }

    private boolean colored(int position, int color) {
        return ((CardView) ringtone(position)).getCardBackgroundColor().getDefaultColor() == activity.getColor(color);
    }

    private void tap(int position, int id) {
        ringtone(position).findViewById(id).performClick();
    }

    @Test
    public void listsRingtonesWithNumberPictureColoursAndComments() throws InterruptedException {
        String[] titles = {"Morning Bell", "Low Hum", "Rising Tone"};
        boolean[] comments = {true, false, true};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(ringtone(i), R.id.tvTitle));
            // The number shown is the position plus one.
            assertEquals(String.valueOf(i + 1), text(ringtone(i), R.id.tvDialing));
            assertEquals(comments[i], shows(ringtone(i), R.id.ibComment));
            // Colours alternate: positions 0 and 2 use bg_one, and position 1 uses bg_two.
            assertTrue(colored(i, i == 1 ? R.color.ringtone_card_bg_two : R.color.ringtone_card_bg_one));
            // Only the first ringtone has a picture, and the others hide the image view.
            assertEquals(i == 0, shows(ringtone(i), R.id.ivRingtone));
        }
        assertNotEquals(R.drawable.default_ringtone, loaded(ringtone(0), R.id.ivRingtone, R.drawable.default_ringtone));
    }

    private void assertPlaying(int position, boolean playing) {
        assertEquals(playing, shows(ringtone(position), R.id.vumeter));
        assertEquals(playing ? R.drawable.ic_stop_black_24dp : R.drawable.ic_play_arrow_24dp, drawable(ringtone(position), R.id.ibPlayer));
        assertEquals(playing, colored(position, R.color.ringtone_card_selected_bg));
    }

    @Test
    public void playsOneRingtoneAtATimeAndStops() {
        // Every data source gets a 1000 ms duration and no preparation delay, so completion comes
        // after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        tap(0, R.id.ibPlayer);
        assertPlaying(0, true);
        // Starting a second ringtone stops the first.
        tap(1, R.id.ibPlayer);
        assertPlaying(0, false);
        assertPlaying(1, true);
        // Tapping the playing ringtone again stops it without restarting it.
        tap(1, R.id.ibPlayer);
        assertPlaying(1, false);

        tap(2, R.id.ibPlayer);
        assertPlaying(2, true);
        // Two seconds run past the 1000 ms duration, so the completion listener calls stop().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertPlaying(2, false);
    }

    @Test
    public void commentOpensInADialogTitledWithTheRingtone() {
        tap(2, R.id.ibComment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rising Tone", shadowOf(dialog).getTitle().toString());
        assertEquals("Climbs from low to high.", shadowOf(dialog).getMessage().toString());
    }

    private void allowWriting(int mode) {
        // Sets the write-settings app-op mode that Settings.System.canWrite reads here, then taps
        // the settings button of the second ringtone, Low Hum.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
        tap(1, R.id.ibSettings);
    }

    @Test
    public void setsTheRingtoneOnlyWhereWritingSettingsIsAllowed() {
        allowWriting(AppOpsManager.MODE_IGNORED);
        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:com.melsalin.muslum", grant.getDataString());
        // When refused, the grant screen is requested for this package and the default ringtone
        // stays unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

        allowWriting(AppOpsManager.MODE_ALLOWED);
        String ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE).toString();
        // When allowed, the default is a new row under the external audio URI; the message shows
        // the actual URI on failure.
        assertTrue(ringtone, ringtone.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
        assertEquals("Low Hum is now the ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longTapTogglesAKeptFavourite() {
        ringtone(1).performLongClick();
        // A new activity reads the preferences again, which proves the favourite was saved and not
        // only flagged in memory.
        activity = start();
        assertTrue(colored(1, R.color.ringtone_card_favorite_bg));
        ringtone(1).performLongClick();
        // The second long tap clears it, and the card falls back to the usual colour for position
        // 1.
        assertTrue(colored(1, R.color.ringtone_card_bg_two));
    }

    @Test
    public void listsAppsAndOpensTheirLinks() throws InterruptedException {
        View first = card(R.id.rvApps, 0), second = card(R.id.rvApps, 1);
        assertEquals("Sample Notes", text(first, R.id.tvTitle));
        assertNotEquals(R.drawable.no_image_thumbnail, loaded(first, R.id.ivApp, R.drawable.no_image_thumbnail));
        assertEquals("Sample Clock", text(second, R.id.tvTitle));
        // The second app shows no picture: no drawable is set, and the placeholder shows as the
        // background.
        assertNull(((ImageView) second.findViewById(R.id.ivApp)).getDrawable());
        assertEquals(R.drawable.no_image_thumbnail, shadowOf(second.findViewById(R.id.ivApp).getBackground()).getCreatedFromResId());

        // Tapping the card itself opens the app's link.
        second.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/clock", view.getDataString());
    }
}
