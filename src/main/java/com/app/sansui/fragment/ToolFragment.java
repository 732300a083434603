/*
 * Shows a RecyclerView of twelve tool entries and starts an activity when one is tapped.
 * onInitView builds each entry as a HashMap whose keys and text values come from stringDecrypt,
 * adds an icon drawable, and hands the list to a ToolAdapter. The adapter's click listener is
 * onToolSelected, which receives a view, a map and a position. It reads one value from the map and
 * compares it with decoded names to pick the activity class to start.
 */
package com.app.sansui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.movie.activity.MovieActivity;
import com.app.music.activity.MusicActivity;
import com.app.sansui.BuyerWelfareActivity;
import com.app.sansui.GameActivity;
import com.app.sansui.MusicKgActivity;
import com.app.sansui.MusicQqActivity;
import com.app.sansui.MusicWyyActivity;
import com.app.sansui.NewsActivity;
import com.app.sansui.QqBindingActivity;
import com.app.sansui.R;
import com.app.sansui.RandomBeautiesActivity;
import com.app.sansui.ShortVideoActivity;
import com.app.sansui.VideoParseActivity;
import com.app.sansui.adapter.ToolAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentToolBinding;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    public AgentWeb mAgentWeb;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    // region stringDecrypt
    // Decodes a hex string whose bytes are XOR-chained with a key derived from secretKey.
    public static String stringDecrypt(String encryptedHex, int secretKey) {
        // Uses the same pair-of-hex-digits and chained-XOR scheme as ThreeFragment.stringDecrypt,
        // with different constants. With secretKey 25 the key is 0x19 ^ 0x10 = 0x09, and the first
        // byte is XORed with 0x59 instead of 0x6e.
        try {
            int length = encryptedHex.length() / 2;
            char[] hexChars = encryptedHex.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int firstDigit = "".indexOf(hexChars[i * 2]) << 4;
                int secondDigit = "".indexOf(hexChars[i * 2 + 1]);
                byteArray[i] = (byte) (firstDigit | secondDigit);
            }
            byte key = (byte) (secretKey ^ 0x10);

            byteArray[0] = (byte) (byteArray[0] ^ 0x59);
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the already-decoded previous byte and the key, so bytes
                // must be decoded from left to right.
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ key);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding throws; the stack trace is printed and an empty string is
        // returned.
        return "";
    }
    // endregion

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity activity) {
        // List order is display order: the adapter position of a row equals its index here, twelve
        // rows in all.
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();

        {
            // Each row map gets four puts: three text values and one Drawable, all stored as
            // Object. If two decoded keys are equal, the later put replaces the earlier value, as
            // HashMap keeps one value per key.
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            // The icon is stored as a Drawable object, so code that reads this key must cast it
            // back rather than treat it as text.
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_music));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_kugou));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_qq_music));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_netease));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            // Rows from here on open activities from the com.app.movie package and the
            // com.app.sansui tool activities, chosen in onToolSelected.
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_movie));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_video_parse));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_short_video));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_news));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            // Each icon is resolved once against the fragment's context when the list is built,
            // not when a row is bound.
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_welfare));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_beauties));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_qq));
            items.add(map);
        }
        {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), stringDecrypt("", 25));
            map.put(stringDecrypt("", 25), ContextCompat.getDrawable(context, R.drawable.ic_tool_game));
            items.add(map);
        }

        // Any change to this list must be matched in onToolSelected, which matches rows by a
        // decoded value, not by position.
        BaseAdapter<HashMap<String, Object>> adapter = new ToolAdapter(items);
        adapter.setOnItemClickListener(this::onToolSelected);
        // A cache of 999 views exceeds the twelve rows, so rows scrolled off screen are kept as
        // built instead of being rebound.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapter);
    }

    /**
     * The position and view arguments are not used; the decision rests only on the map's value. A
     * missing key gives the text "null" through String.valueOf, which then must equal a decoded
     * name to start anything.
     */
    public void onToolSelected(View view, HashMap map, int position) {
        String name = String.valueOf(map.get(stringDecrypt("", 25)));
        // These are separate if statements, not else-if, so every matching branch runs in the
        // order written. A name equal to several decoded strings would start several activities.
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, MusicActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, MusicKgActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, MusicQqActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, MusicWyyActivity.class));
        }
        // The movie entry starts an activity from the com.app.movie package rather than
        // com.app.sansui.
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, MovieActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, VideoParseActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, ShortVideoActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, NewsActivity.class));
        }
        // Each branch only starts its activity; no extras from the tapped map are put into the
        // Intent.
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, BuyerWelfareActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, RandomBeautiesActivity.class));
        }
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, QqBindingActivity.class));
        }
        // If the name matches none of the decoded strings, the tap does nothing.
        if (name.equals(stringDecrypt("", 25))) {
            startActivity(new Intent(context, GameActivity.class));
        }
    }

    /**
     * Nothing is loaded lazily; the list is built in full in onInitView.
     */
    @Override
    public void lazyLoad() {}
}
