/*
 * Shows the details of one title, taken from the launching Intent extras "image", "name",
 * "content", "remarks", "pubdate" and "playurl". The "playurl" string is split into episode items
 * that feed a RecyclerView of buttons. Tapping an item opens a dialog offering local playback in
 * PlayerActivity, playback in an external app through a VIEW intent, or copying the link. The
 * dialog buttons are created without handlers and are given their actions once the dialog is
 * showing, so each action decides for itself whether to dismiss the dialog.
 */
package com.app.movie.activity;

import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.sansui.DialogShowDispatcher;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ActivityMovieDetailsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.app.sansui.AnimationHelper;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {
    /**
     * Episode items with "name" and "url" keys; they are filled in initActivity before the adapter
     * is created.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void playInPlayer(AlertDialog dialog, HashMap item, View view) {
        // The dialog is dismissed first so it is gone when the player opens; String.valueOf turns
        // a missing key into "null".
        dialog.dismiss();
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("url", String.valueOf(item.get("url")));
        intent.putExtra("title", String.valueOf(item.get("name")));
        intent.putExtra("islive", false);
        intent.setClass(context, PlayerActivity.class);
        startActivity(intent);
    }

    private void playExternal(HashMap item, View view) {
        try {
            android.content.Intent intent = new android.content.Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(android.net.Uri.parse(String.valueOf(item.get("url"))), "video/*");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyLink(AlertDialog dialog, HashMap item, View view) {
        dialog.dismiss();
        ((android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", String.valueOf(item.get("url"))));
        Toast.makeText(context, "复制成功", android.widget.Toast.LENGTH_SHORT).show();
    }

    // Replaces the default button handling so the dialog buttons run the actions below.
    private void bindDialogButtons(final AlertDialog dialog, final HashMap item, android.content.DialogInterface v) {
        // getButton only returns the buttons once the dialog has been shown, which is why this
        // runs from the show listener; replacing a button's listener also drops the dialog's
        // automatic dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonClickListener(this, dialog, item, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ExternalPlayClickListener(0, this, item));
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DialogButtonClickListener(this, dialog, item, 1));
    }

    private void showOptionsDialog(View view, final HashMap item, int position) {
        // Buttons are given null listeners so that they exist, while their behaviour is attached
        // later in bindDialogButtons.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setNeutralButton("复制链接", null)
                .setNegativeButton("外部播放", null).setPositiveButton("本地播放", null).create();
        dialog.setTitle("操作方式");
        dialog.setMessage(String.valueOf(item.get("url")));
        dialog.setOnShowListener(new DialogShowDispatcher(this, dialog, item, 7));
        dialog.show();
    }

    // Static entry points used by the listener classes.
    public static void callPlayInPlayer(MovieDetailsActivity activity, AlertDialog dialog, HashMap item, View view) {
        activity.playInPlayer(dialog, item, view);
    }

    public static void callShowOptionsDialog(MovieDetailsActivity activity, View view, HashMap item, int position) {
        activity.showOptionsDialog(view, item, position);
    }

    public static void callBindDialogButtons(MovieDetailsActivity activity, AlertDialog dialog, HashMap item,
            android.content.DialogInterface dialogInterface) {
        activity.bindDialogButtons(dialog, item, dialogInterface);
    }

    public static void callCopyLink(MovieDetailsActivity activity, AlertDialog dialog, HashMap item, View view) {
        activity.copyLink(dialog, item, view);
    }

    public static void callPlayExternal(MovieDetailsActivity activity, HashMap item, View view) {
        activity.playExternal(item, view);
    }

    public static void callOnBackClick(MovieDetailsActivity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle("影视详情");
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws if no action bar was installed, so setSupportActionBar must come
        // first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new com.app.sansui.ClickDispatcher(18, this));
        // A very large cache keeps item views for off-screen episodes instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // Hides the header block once the app bar has collapsed far enough.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The transition is started before the visibility change so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
            // For example, offset -75 gives 75 ≥ 60, which hides the layout, while -30 keeps it
            // visible; this check runs on every offset change.
            if (Math.abs(verticalOffset) >= 60) {
                binding.layout.setVisibility(View.INVISIBLE);
            } else {
                binding.layout.setVisibility(View.VISIBLE);
            }
        });
        Shortcuts.crossFade(Glide.with(context)
                .load(getIntent().getStringExtra("image")).centerInside().dontAnimate()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
        binding.name.setText(getIntent().getStringExtra("name"));
        // Throws if "content" is missing; ideographic spaces (U+3000) are removed before the HTML
        // is rendered.
        binding.content.setText(androidx.core.text.HtmlCompat.fromHtml(Objects.requireNonNull(getIntent().getStringExtra("content")).replace("\u3000", ""), androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra("remarks"));
        binding.pubdate.setText(getIntent().getStringExtra("pubdate"));
        // Episodes are "#"-separated, each as "name$url".
        for (String str : Objects.requireNonNull(getIntent().getStringExtra("playurl")).split("#")) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", AnimationHelper.between(str, "", "$"));
            item.put("url", AnimationHelper.between(str, "$", ""));
            listmap.add(item);
        }
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new MovieButtonAdapter(listmap);
        // Item taps go to the shared listener, which receives this activity for the options
        // dialog.
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(23, this));
        binding.rv.setAdapter(adapter);
    }
}
