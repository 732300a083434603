/*
 * Shows pages of items fetched over HTTP in a pull-to-refresh list, with a media player and slider
 * held for playback. Pulling to refresh resets the offset to 0 and requests the first page;
 * loading more advances the offset by 20 and requests the next page. Each request hands this
 * fragment and its binding to PageCallback or MorePageCallback. The static accessors let those
 * callbacks read and replace the lists, reach the player, handler and slider, and step the offset
 * back. The query value sent with every request comes from the arguments bundle.
 */
package com.app.sansui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.ProgressUpdater;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentMusicTwoBinding;
import com.google.android.material.slider.Slider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {
    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public HlxSqAppFragment() {
        this(null);
    }

    /**
     * Stores gqb both in the field and in the arguments bundle under "string", so the value
     * survives recreation; the no-argument constructor stores a null entry.
     */
    public HlxSqAppFragment(String gqb) {
        this.string = gqb;
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both constructors always set a bundle, so requireArguments does not throw here and a
        // rebuilt instance gets its value back.
        string = requireArguments().getString("string");
    }

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String string;
    /**
     * Counts items, not pages: after two load-mores it is 40, and a refresh returns it to 0.
     */
    private int pageOffset = 0;
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    // 实例化一个Handler
    private Handler handler = new Handler(Looper.myLooper());
    private boolean autoLoad = true;
    // 声明一个Runnable
    private Runnable runnable = new ProgressUpdater(4, this);

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // A very large cache keeps created item views instead of rebinding them while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(event -> firstPageLoad(binding, event));
        binding.srl.setOnLoadMoreListener(event -> nextPageLoad(binding, event));
    }


    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first page loads when the fragment is
        // first lazily loaded.
        binding.srl.autoRefresh();
    }

    private String formatTime(int timeMs) {
        // timeMs is read as epoch milliseconds and formatted in the default time zone with the
        // pattern built by stringDecrypt.
        Date date = new Date(timeMs);
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 37));
        return dateFormat.format(date);
    }

    
    private void firstPageLoad(FragmentMusicTwoBinding binding, RefreshLayout event) {
        // The offset is reset before the URL is built, so a refresh asks for the first page even
        // after several load-mores.
        pageOffset = 0;
        String url = stringDecrypt("", 37) + this.string;
        android.support.v4.media.Shortcuts.get(url, null, null)
                .enqueue(new PageCallback(this, binding));
    }

    
    private void nextPageLoad(FragmentMusicTwoBinding binding, RefreshLayout event) {
        // The offset moves forward before the request is sent; offsetBack undoes this step.
        pageOffset += 20;
        // The URL joins a base piece, the offset, a second piece and the query value.
        String url = stringDecrypt("", 37) + pageOffset + stringDecrypt("", 37) + this.string;
        android.support.v4.media.Shortcuts.get(url, null, null)
                .enqueue(new MorePageCallback(this, binding));
    }

    public static String stringDecrypt(String str, int xorInt) {
        String result = "";
        try {
            // Two characters make one byte, so an odd trailing character is dropped by the integer
            // division.
            int bytelenth = str.length() / 2;
            // 先把每2位16进制字符转成一个字节,再逐字节链式异或还原
            char[] charss = str.toCharArray();
            byte[] bytes = new byte[bytelenth];
            for (int i = 0; i < bytelenth; i++) {
                // Each character's position in a lookup string gives four bits; the first
                // character of the pair supplies the high four bits.
                bytes[i] = (byte) ("".indexOf(charss[2 * i]) << 4 | "".indexOf(charss[2 * i + 1]));
            }
            // With xorInt 37 the key is 37 ^ 5 = 32; each later byte is XORed with the previous
            // decoded byte and this key.
            byte key = (byte) (xorInt ^ 5);
            bytes[0] ^= 0x60;
            byte preXor = bytes[0];
            for (int i = 1; i < bytelenth; i++) {
                bytes[i] = (byte) (bytes[i] ^ preXor ^ key);
                preXor = bytes[i];
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 供回调类访问私有字段的静态方法
    public static Handler getHandler(HlxSqAppFragment fragment) {
        return fragment.handler;
    }

    public static boolean isAutoLoad(HlxSqAppFragment fragment) {
        return fragment.autoLoad;
    }

    // A failed load-more asks for the same page again next time
    public static void offsetBack(HlxSqAppFragment fragment) {
        fragment.pageOffset -= 20;
    }

    public static ArrayList getListmap(HlxSqAppFragment fragment) {
        return fragment.listmap;
    }

    public static MediaPlayer getMediaPlayer(HlxSqAppFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static ArrayList getMorelistmap(HlxSqAppFragment fragment) {
        return fragment.morelistmap;
    }

    public static Slider getSeekBar(HlxSqAppFragment fragment) {
        return fragment.seekBar;
    }

    public static void setListmap(HlxSqAppFragment fragment, ArrayList listmap) {
        // This swaps the list object itself, so a list obtained earlier through getListmap does
        // not see later changes.
        fragment.listmap = listmap;
    }

    public static void setMorelistmap(HlxSqAppFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }
}
