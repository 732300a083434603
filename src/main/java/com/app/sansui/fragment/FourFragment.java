/*
 * Builds a profile-style screen whose texts, share payload and four link rows are read from the
 * static FirstActivity.config map and FirstActivity.fourItem list when onInitView runs. onInitView
 * fills the views and wires the click handlers, which start other activities, send share intents,
 * clear the cache on a background thread, or open a dialog of six icons. Picking an icon maps its
 * grid position into ALIAS_NAMES, and switchToAlias enables that one launcher alias through
 * PackageManager while disabling the rest. Every string key, action and extra name is produced at
 * run time by stringDecrypt.
 */
package com.app.sansui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.sansui.BrowserDownActivity;
import com.app.sansui.DownActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.LoveActivity;
import com.app.sansui.R;
import com.app.sansui.adapter.IconListAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.DialogSelectBinding;
import com.app.sansui.databinding.FragmentFourBinding;
import com.app.sansui.utils.CacheClearTask;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;
import RequestHelper.HttpRequestFactory;

/**
 * Uses the inherited context field for intents, dialogs and PackageManager access, so the handlers
 * assume the fragment is attached when they run.
 */
public class FourFragment extends BaseFragment<FragmentFourBinding> {

    /**
     * Holds the cache size read just before clearing, so after a clear it reports the amount that
     * was there rather than what is left.
     */
    private String cacheSize;

    /**
     * Position i here is the alias chosen by tapping item i of the icon grid, so the six entries
     * must stay in the same order as the six maps built in showIconDialog.
     */
    private static final String[] ALIAS_NAMES = {
            FourFragment.stringDecrypt("", 57),
            FourFragment.stringDecrypt("", 57),
            FourFragment.stringDecrypt("", 57),
            FourFragment.stringDecrypt("", 57),
            FourFragment.stringDecrypt("", 57),
            FourFragment.stringDecrypt("", 57)
    };

    /**
     * Static accessor that takes the fragment explicitly; it returns null until clearCache has run
     * once on that instance.
     */
    public static String getCacheSize(FourFragment fragment) {
        return fragment.cacheSize;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        // String.valueOf shows a missing key as the text "null" instead of throwing, but a null
        // config map still throws here.
        binding.title.setText(String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));
        binding.name.setText(String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));
        binding.size.setText(String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));

        AnimationHelper.applyCorners(context, binding.cardOne, 12, 12, 0, 0);

        AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);

        // Each handler is a method reference taking the clicked View, so the handlers below keep
        // that one-parameter shape.
        binding.one.setOnClickListener(this::openDownActivity);
        binding.two.setOnClickListener(this::shareConfigChooser);
        binding.three.setOnClickListener(this::clearCache);
        binding.four.setOnClickListener(this::openLoveActivity);
        binding.five.setOnClickListener(this::showIconDialog);

        // Rows are bound in order, and each row sets its click listener only after its texts
        // succeed. With a two-entry fourItem, get(2) throws, rows three and four keep their layout
        // text and get no listener, and the caught exception is printed.
        try {
            binding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(FourFragment.stringDecrypt("", 57))));
            binding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(FourFragment.stringDecrypt("", 57))));
            binding.itemOne.setOnClickListener(this::openItemOneLink);

            binding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(FourFragment.stringDecrypt("", 57))));
            binding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(FourFragment.stringDecrypt("", 57))));
            binding.itemTwo.setOnClickListener(this::openItemTwoLink);

            binding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(FourFragment.stringDecrypt("", 57))));
            binding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(FourFragment.stringDecrypt("", 57))));
            binding.itemThree.setOnClickListener(this::openItemThreeLink);

            binding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(FourFragment.stringDecrypt("", 57))));
            binding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(FourFragment.stringDecrypt("", 57))));
            binding.itemFour.setOnClickListener(this::openItemFourLink);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }

        // The icon card sends the same kind of share chooser as the second button.
        binding.iconCard.setOnClickListener(this::shareConfigChooserRepeat);
    }

    /**
     * Builds a send intent whose action, extra key, MIME type and chooser title are all decoded
     * strings, with the config value as the shared text, and wraps it in a system chooser.
     */
    void shareConfigChooser(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(FourFragment.stringDecrypt("", 57));
        sendIntent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));
        sendIntent.setType(FourFragment.stringDecrypt("", 57));
        Intent chooserIntent = Intent.createChooser(sendIntent, FourFragment.stringDecrypt("", 57));
        startActivity(chooserIntent);
    }

    /**
     * Builds a chooser from the same calls as shareConfigChooser, used by the icon card.
     */
    void shareConfigChooserRepeat(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(FourFragment.stringDecrypt("", 57));
        sendIntent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.config.get(FourFragment.stringDecrypt("", 57))));
        sendIntent.setType(FourFragment.stringDecrypt("", 57));
        Intent chooserIntent = Intent.createChooser(sendIntent, FourFragment.stringDecrypt("", 57));
        startActivity(chooserIntent);
    }

    void clearCache(View view) {
        try {
            // Reading the size must come before clearCache so cacheSize records the pre-clear
            // amount; a failure is rethrown unchecked, so nothing is cleared in that case.
            cacheSize = AnimationHelper.readCacheSize(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        AnimationHelper.clearCache(context);
        // CacheClearTask dismisses the shared loading dialog when it is done.
        AnimationHelper.showLoading(context);

        // Passing this gives the request factory a reference to the fragment, where getCacheSize
        // can read the stored size.
        HttpRequestFactory requestFactory = new HttpRequestFactory(3, this, context, false);

        // The task runs on a plain new thread, not the main thread, so anything it does to views
        // must be posted back to the UI thread.
        new Thread(new CacheClearTask(requestFactory, 0)).start();
    }

    void openDownActivity(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    void openLoveActivity(View view) {
        startActivity(new Intent(context, LoveActivity.class));
    }

    void showIconDialog(View view) {
        try {
            // Each map holds a label under one key and a launcher drawable under another;
            // IconListAdapter reads them, and list order decides which ALIAS_NAMES entry a tap
            // selects.
            ArrayList<HashMap<String, Object>> iconList = new ArrayList<>();
            HashMap<String, Object> item1 = new HashMap<>();
            item1.put(FourFragment.stringDecrypt("", 57), FourFragment.stringDecrypt("", 57));
            item1.put(FourFragment.stringDecrypt("", 57), ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
            iconList.add(item1);

            HashMap<String, Object> item2 = new HashMap<>();
            item2.put(FourFragment.stringDecrypt("", 57), FourFragment.stringDecrypt("", 57));
            item2.put(FourFragment.stringDecrypt("", 57), ContextCompat.getDrawable(context, R.drawable.v9_sex));
            iconList.add(item2);

            HashMap<String, Object> item3 = new HashMap<>();
            item3.put(FourFragment.stringDecrypt("", 57), FourFragment.stringDecrypt("", 57));
            item3.put(FourFragment.stringDecrypt("", 57), ContextCompat.getDrawable(context, R.drawable.v2));
            iconList.add(item3);

            HashMap<String, Object> item4 = new HashMap<>();
            item4.put(FourFragment.stringDecrypt("", 57), FourFragment.stringDecrypt("", 57));
            item4.put(FourFragment.stringDecrypt("", 57), ContextCompat.getDrawable(context, R.drawable.v1));
            iconList.add(item4);

            HashMap<String, Object> item5 = new HashMap<>();
            item5.put(FourFragment.stringDecrypt("", 57), FourFragment.stringDecrypt("", 57));
            item5.put(FourFragment.stringDecrypt("", 57), ContextCompat.getDrawable(context, R.drawable.v3_comic));
            iconList.add(item5);

            HashMap<String, Object> item6 = new HashMap<>();
            item6.put(FourFragment.stringDecrypt("", 57), FourFragment.stringDecrypt("", 57));
            item6.put(FourFragment.stringDecrypt("", 57), ContextCompat.getDrawable(context, R.drawable.v7_other));
            iconList.add(item6);

            // The dialog is created and shown before the adapter is attached, so an exception
            // while setting up the list leaves an empty dialog open and is only printed.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            AlertDialog ad = builder.create();
            DialogSelectBinding binding = DialogSelectBinding.inflate(LayoutInflater.from(context));
            ad.setView(binding.getRoot());
            ad.show();

            BaseAdapter<HashMap<String, Object>> adapter = new IconListAdapter(iconList);
            // The listener captures ad so a selection can dismiss this exact dialog before
            // switching aliases.
            adapter.setOnItemClickListener((itemView, item, pos) -> onAliasSelected(ad, itemView, item, pos));

            // Three columns lay the six icons out as two rows of three.
            binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pos comes straight from the adapter, and the list and ALIAS_NAMES both have six entries, so
     * every grid position indexes a valid alias.
     */
    private void onAliasSelected(AlertDialog dialog, View view, HashMap item, int pos) {
        dialog.dismiss();
        switchToAlias(FourFragment.ALIAS_NAMES[pos]);
    }

    // Enables the chosen launcher alias and disables all others
    private void switchToAlias(String targetAlias) {
        // Works on components of this app's own package only.
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();

        for (String alias : FourFragment.ALIAS_NAMES) {
            // Matching uses equals, so a target matching no entry disables every alias, and
            // duplicate entries equal to the target would all be enabled.
            int state = alias.equals(targetAlias) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // The component class name is built from the package name and the alias by
            // Shortcuts.concat.
            String aliasName = android.support.v4.media.Shortcuts.concat(packageName, alias);
            ComponentName componentName = new ComponentName(packageName, aliasName);
            // DONT_KILL_APP keeps the running process alive while the launcher entry changes.
            pm.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * A decoded field of the first fourItem entry picks the branch: when it equals the decoded
     * constant, the link opens inside BrowserDownActivity with two extras from that entry;
     * otherwise the URL goes to an intent with a decoded action.
     */
    void openItemOneLink(View view) {
        // The listener is set only after row one bound, so get(0) finds an entry unless the shared
        // static list is replaced meanwhile.
        if (String.valueOf(FirstActivity.fourItem.get(0).get(FourFragment.stringDecrypt("", 57))).equals(FourFragment.stringDecrypt("", 57))) {
            //Internal open
            Intent intent = new Intent(context, BrowserDownActivity.class);
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(0).get(FourFragment.stringDecrypt("", 57))));
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(0).get(FourFragment.stringDecrypt("", 57))));
            startActivity(intent);
        } else {
            try {
                // Only this branch catches failures, such as no activity handling the intent; the
                // internal branch lets exceptions propagate.
                Uri webpage = Uri.parse(String.valueOf(FirstActivity.fourItem.get(0).get(FourFragment.stringDecrypt("", 57))));
                Intent intent = new Intent();
                intent.setAction(FourFragment.stringDecrypt("", 57));
                intent.setData(webpage);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as openItemOneLink, reading index 1 of fourItem.
     */
    void openItemTwoLink(View view) {
        if (String.valueOf(FirstActivity.fourItem.get(1).get(FourFragment.stringDecrypt("", 57))).equals(FourFragment.stringDecrypt("", 57))) {
            //Internal open
            Intent intent = new Intent(context, BrowserDownActivity.class);
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(1).get(FourFragment.stringDecrypt("", 57))));
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(1).get(FourFragment.stringDecrypt("", 57))));
            startActivity(intent);
        } else {
            try {
                Uri webpage = Uri.parse(String.valueOf(FirstActivity.fourItem.get(1).get(FourFragment.stringDecrypt("", 57))));
                Intent intent = new Intent();
                intent.setAction(FourFragment.stringDecrypt("", 57));
                intent.setData(webpage);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as openItemOneLink, reading index 2 of fourItem.
     */
    void openItemThreeLink(View view) {
        if (String.valueOf(FirstActivity.fourItem.get(2).get(FourFragment.stringDecrypt("", 57))).equals(FourFragment.stringDecrypt("", 57))) {
            //Internal open
            Intent intent = new Intent(context, BrowserDownActivity.class);
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(2).get(FourFragment.stringDecrypt("", 57))));
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(2).get(FourFragment.stringDecrypt("", 57))));
            startActivity(intent);
        } else {
            try {
                Uri webpage = Uri.parse(String.valueOf(FirstActivity.fourItem.get(2).get(FourFragment.stringDecrypt("", 57))));
                Intent intent = new Intent();
                intent.setAction(FourFragment.stringDecrypt("", 57));
                intent.setData(webpage);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as openItemOneLink, reading index 3 of fourItem.
     */
    void openItemFourLink(View view) {
        if (String.valueOf(FirstActivity.fourItem.get(3).get(FourFragment.stringDecrypt("", 57))).equals(FourFragment.stringDecrypt("", 57))) {
            //Internal open
            Intent intent = new Intent(context, BrowserDownActivity.class);
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(3).get(FourFragment.stringDecrypt("", 57))));
            intent.putExtra(FourFragment.stringDecrypt("", 57), String.valueOf(FirstActivity.fourItem.get(3).get(FourFragment.stringDecrypt("", 57))));
            startActivity(intent);
        } else {
            try {
                Uri webpage = Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(FourFragment.stringDecrypt("", 57))));
                Intent intent = new Intent();
                intent.setAction(FourFragment.stringDecrypt("", 57));
                intent.setData(webpage);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets a two-stop linear gradient running from the top-left to the bottom-right corner of the
     * view.
     */
    private void setGradientDrawable(View view, String start, String end) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        int i0 = Color.parseColor(start);
        int i1 = Color.parseColor(end);
        int[] colors = {i0, i1};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        view.setBackground(drawable);
    }

    /**
     * Any exception during decoding is printed and an empty string is returned, so callers cannot
     * tell a failed decode from an empty result.
     */
    public static String stringDecrypt(String str, int permute) {
        try {
            // Two input characters make one byte, so an odd trailing character is ignored.
            int n = str.length() / 2;
            byte[] in = new byte[n];

            // Two characters of the input form one byte
            char[] chars = str.toCharArray();
            for (int i = 0; i < n; i++) {
                // Each character's position in the lookup string gives a four-bit value, high
                // nibble first; a character not found yields -1, which the OR and byte cast turn
                // into an unrelated byte.
                in[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            // Each byte is chained with the previously decoded one
            permute = permute ^ 0x6;
            // The first byte uses only 0x6, while every later byte also mixes in the already
            // decoded byte before it, so bytes must be processed left to right. Example with raw
            // bytes 0x10, 0x20 and key 0x3F: the first becomes 0x16, the second 0x20 ^ 0x16 ^ 0x3F
            // = 0x09.
            in[0] = (byte) (in[0] ^ 0x6);
            for (int i = 1; i < n; i++) {
                in[i] = (byte) (in[i] ^ in[i - 1] ^ permute);
            }
            return new String(in, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
