/*
 * Reads assets/data.json once at creation into a ringtone list and an app list, shown in a
 * vertical and a horizontal RecyclerView. The activity listens to ringtone clicks and long clicks.
 * The id of the tapped child view chooses play or stop, the comment dialog, or setting the system
 * ringtone. A long tap flips a favourite flag saved under the sound's file name. Playback state is
 * held in player and playing, and play() only runs after stop(), so at most one ringtone is marked
 * playing.
 */
package com.melsalin.muslum;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.melsalin.muslum.adapter.AppAdapter;
import com.melsalin.muslum.adapter.RingtoneAdapter;
import com.melsalin.muslum.model.App;
import com.melsalin.muslum.model.Ringtone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The ringtone list and, under it, the apps list; plays, comments on, sets and favours ringtones.
 */
public class MainActivity extends AppCompatActivity implements RingtoneAdapter.RingtoneClickListener,
        RingtoneAdapter.RingtoneLongClickListener {

    /**
     * Filled by load() in data.json order, and adapter positions index straight into it.
     */
    private final ArrayList<Ringtone> ringtones = new ArrayList<>();
    private final ArrayList<App> apps = new ArrayList<>();
    private RingtoneAdapter ringtoneAdapter;
    /**
     * The key is a ringtone's file name and the value is true for a favourite; missing keys read
     * as false.
     */
    private SharedPreferences favorites;
    private MediaPlayer player;
    /**
     * The ringtone whose playing flag is set, or null; stop() clears both, which keeps at most one
     * flag set.
     */
    private Ringtone playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        favorites = getSharedPreferences("favorites", MODE_PRIVATE);
        load();

        ringtoneAdapter = new RingtoneAdapter(ringtones, this);
        ringtoneAdapter.setOnItemClickListener(this);
        ringtoneAdapter.setOnItemLongClickListener(this);
        RecyclerView ringtoneList = (RecyclerView) findViewById(R.id.rvRingtones);
        ringtoneList.setLayoutManager(new LinearLayoutManager(this));
        ringtoneList.setAdapter(ringtoneAdapter);

        AppAdapter appAdapter = new AppAdapter(apps, this);
        appAdapter.setOnItemClickListener(new AppAdapter.AppClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The link is parsed as a URI, and ACTION_VIEW leaves it to whatever app handles
                // it, such as a browser for an https link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getLink())));
            }
        });
        RecyclerView appList = (RecyclerView) findViewById(R.id.rvApps);
        appList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appList.setAdapter(appAdapter);
    }

    private void load() {
        try (InputStream in = getAssets().open("data.json")) {
            // The \\A delimiter makes next() return the whole stream as one token, so the file is
            // parsed as one JSON document.
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray list = data.getJSONArray("ringtones");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // title, file and link are required, and getString throws JSONException when one
                // is absent; image and comment fall back to null.
                Ringtone ringtone = new Ringtone(item.getString("title"), item.getString("file"),
                        item.optString("image", null), item.optString("comment", null));
                ringtone.setFavorite(favorites.getBoolean(ringtone.getFile(), false));
                ringtones.add(ringtone);
            }
            list = data.getJSONArray("apps");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                apps.add(new App(item.getString("title"), item.optString("image", null), item.getString("link")));
            }
        } catch (IOException | JSONException e) {
            // A missing asset or bad JSON stops the activity with an unchecked exception instead
            // of showing empty lists.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        Ringtone ringtone = ringtones.get(position);
        if (v.getId() == R.id.ibPlayer) {
            // Read before stop(), which clears the flag. Tapping the playing row stops it only,
            // while tapping another row stops the old sound and starts this one.
            boolean wasPlaying = ringtone.isPlaying();
            stop();
            if (!wasPlaying) {
                play(ringtone);
            }
        } else if (v.getId() == R.id.ibComment) {
            new AlertDialog.Builder(this).setTitle(ringtone.getTitle()).setMessage(ringtone.getComment()).show();
        } else if (v.getId() == R.id.ibSettings) {
            setAsRingtone(ringtone);
        }
    }

    @Override
    public void onItemLongClick(int position, View v) {
        Ringtone ringtone = ringtones.get(position);
        ringtone.setFavorite(!ringtone.isFavorite());
        favorites.edit().putBoolean(ringtone.getFile(), ringtone.isFavorite()).apply();
        ringtoneAdapter.notifyDataSetChanged();
    }

    private void play(Ringtone ringtone) {
        try (AssetFileDescriptor sound = getAssets().openFd(ringtone.getFile())) {
            player = new MediaPlayer();
            // openFd describes a slice of the packaged file, so the start offset and length are
            // needed to read only this sound.
            player.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion, stop() releases the player and clears the flag, which turns
                    // the button back to play.
                    stop();
                }
            });
            player.prepare();
            player.start();
            // Marked only after start() succeeds; on IOException, stop() releases the half-built
            // player and nothing stays marked.
            playing = ringtone;
            ringtone.setPlaying(true);
        } catch (IOException e) {
            stop();
        }
        ringtoneAdapter.notifyDataSetChanged();
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playing != null) {
            playing.setPlaying(false);
            playing = null;
            ringtoneAdapter.notifyDataSetChanged();
        }
    }

    /** Copies the sound into a MediaStore ringtone entry and makes it the phone's ringtone. */
    private void setAsRingtone(Ringtone ringtone) {
        // Writing system settings needs a special grant from the user. Without it, the system
        // screen for this package opens, and the user must tap again once it is granted.
        if (!Settings.System.canWrite(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, ringtone.getTitle());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, ringtone.getFile());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        // Each call inserts a new row, and the returned URI is both the copy target and the new
        // default.
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = getAssets().open(ringtone.getFile());
             OutputStream out = getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and only the bytes read are written.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy returns before the default ringtone is changed or the toast is shown.
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(this, getString(R.string.ringtone_set, ringtone.getTitle()), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
}
