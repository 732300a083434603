/*
 * Fetches a JSON config at startup, fills the static config map and lists that other screens read,
 * then counts down on the skip button. getConfig enqueues the request with a NativeStringCallback
 * whose payload is this activity; onConfig parses the answer and on success wires the image and
 * skip clicks and schedules a timer task every second, while a parsing failure goes to
 * onConfigError's exit dialog. onTick lowers time and clicks skip when it reaches 0, and onDestroy
 * cancels the timer.
 */
package com.app.sansui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;

import androidx.core.view.ViewCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityFirstBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Launcher: loads the remote config that every screen reads, then counts down to MainActivity.
 */
public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

    /**
     * Replaced as a whole by onConfig and empty until the config arrives.
     */
    public static HashMap<String, Object> config = new HashMap<>();
    /**
     * Each list starts empty and stays empty when its key is missing from the answer.
     */
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> qbcx = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> mvsp_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> movies = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();

    /**
     * One timer per activity, cancelled in onDestroy and exposed by getTimer.
     */
    private final Timer timer = new Timer();
    /**
     * Seconds left on the countdown shown on the skip button, starting at 3.
     */
    private int time = 3;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new FirstActivityInsetsListener(this));
        getConfig();
    }

    /** The config URL is the setting {@code sansui.config}; a path is taken on the {@code sansui.server}. */
    private void getConfig() {
        // The system property is read on every call, with /config.json when it is not set.
        Shortcuts.get(System.getProperty("sansui.config", "/config.json"), null, null)
                .enqueue(new NativeStringCallback(0, this));
    }

    public static Timer getTimer(FirstActivity activity) {
        return activity.timer;
    }

    /** The config response (kind 0 of NativeStringCallback): the config map and its lists, by field name. */
    public static void onConfig(NativeStringCallback callback, Object body) {
        FirstActivity activity = (FirstActivity) callback.payload;
        try {
            Gson gson = new Gson();
            // The whole answer is read as a map first, then each section is serialized again and
            // parsed with its own token.
            HashMap<String, Object> map = gson.fromJson(String.valueOf(body), new ResponseToken().getType());
            // Going through toJson turns Gson's generic value back into JSON so it can be read as
            // a HashMap; a missing config key serializes as null and parses to null.
            HashMap<String, Object> loaded = gson.fromJson(gson.toJson(map.get("config")), new ConfigToken().getType());
            // A missing config section is an error, unlike the lists, which default to empty.
            if (loaded == null) {
                // The message "config" is what the error dialog then shows.
                throw new IllegalStateException("config");
            }
            // Each field is replaced as soon as it parses, so if a later list throws, config and
            // the earlier lists keep their new values while the rest keep the old ones.
            config = loaded;
            lanzou = list(gson, map, "lanzou", new LanzouToken());
            atlas_api = list(gson, map, "atlas_api", new AtlasApiToken());
            qbcx = list(gson, map, "qbcx", new QbcxToken());
            mvsp_api = list(gson, map, "mvsp_api", new MvspApiToken());
            shortvideo_api = list(gson, map, "shortvideo_api", new ShortvideoApiToken());
            movies_api = list(gson, map, "movies_api", new MoviesApiToken());
            movies = list(gson, map, "movies", new MoviesToken());
            task = list(gson, map, "task", new TaskToken());
            banner = list(gson, map, "banner", new BannerToken());
            fourItem = list(gson, map, "fourItem", new FourItemToken());
            homeTools = list(gson, map, "homeTools", new HomeToolsToken());
            inform = list(gson, map, "inform", new InformToken());
        } catch (RuntimeException e) {
            onConfigError(callback, e);
            return;
        }
        // Views and the timer are set up on the UI thread, and only after every list has parsed.
        activity.runOnUiThread(() -> {
            // Both listeners are given the callback rather than the activity, with 0 for the image
            // and 1 for skip.
            activity.binding.image.setOnClickListener(new FirstActivityClickListener(callback, 0));
            activity.binding.skip.setOnClickListener(new FirstActivityClickListener(callback, 1));
            // The button shows 3 before the first tick.
            activity.binding.skip.setText(activity.getString(R.string.first_skip, activity.time));
            // First tick after one second, then every second, so from 3 the skip button is clicked
            // about 3 seconds after the config arrives.
            activity.timer.schedule(new FirstActivityTimerTask(activity), 1000, 1000);
        });
    }

    private static ArrayList<HashMap<String, Object>> list(Gson gson, HashMap<String, Object> map, String key,
                                                           TypeToken<ArrayList<HashMap<String, Object>>> token) {
        // A missing key serializes as null and parses to null, which becomes an empty list.
        ArrayList<HashMap<String, Object>> list = gson.fromJson(gson.toJson(map.get(key)), token.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The config request failed or its answer was unusable: a dialog whose button closes the app. */
    public static void onConfigError(NativeStringCallback callback, Exception error) {
        FirstActivity activity = (FirstActivity) callback.payload;
        error.printStackTrace();
        // setCancelable(false) keeps back and outside taps from closing the dialog, leaving the
        // exit button as the way out.
        activity.runOnUiThread(() -> new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.first_error)
                .setMessage(String.valueOf(error.getMessage()))
                .setCancelable(false)
                .setPositiveButton(R.string.first_exit, new DialogClickDispatcher(1, activity))
                .show());
    }

    /**
     * Closes the dialog and finishes the activity, whose onDestroy then cancels the timer.
     */
    public static void onDialogClick(FirstActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    /** One timer tick on the UI thread (merged runnable #3): counts down, then skips. */
    public static void onTick(FirstActivity activity) {
        // Decrements first: from 3 the first two ticks show 2 and 1, and the third clicks skip.
        activity.time--;
        if (activity.time > 0) {
            activity.binding.skip.setText(activity.getString(R.string.first_skip, activity.time));
        } else {
            // performClick runs the skip listener that onConfig set before scheduling the timer.
            activity.binding.skip.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks once the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Subclasses capture the generic type for Gson; the tokens of one shape differ only by name.
     */
    static class ResponseToken extends TypeToken<HashMap<String, Object>> {
    }

    static class ConfigToken extends TypeToken<HashMap<String, Object>> {
    }

    static class SpareMapToken extends TypeToken<HashMap<String, Object>> {
    }

    static class SpareMapToken2 extends TypeToken<HashMap<String, Object>> {
    }

    static class SpareMapToken3 extends TypeToken<HashMap<String, Object>> {
    }

    static class LanzouToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class AtlasApiToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class QbcxToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class MvspApiToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class ShortvideoApiToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class MoviesApiToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class MoviesToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class TaskToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class BannerToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class FourItemToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class HomeToolsToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class InformToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class SpareListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class SpareListToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
