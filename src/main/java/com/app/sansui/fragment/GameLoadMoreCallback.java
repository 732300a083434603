/*
 * Handles the result of a load-more request for GameFragment. On success it cuts a list section
 * out of the response text, splits it into items and turns each into a three-key map. It appends
 * those maps to the fragment's main list and posts a UI refresh. On failure it steps the
 * fragment's page back and ends the load-more spinner as failed. Marker strings are held encoded
 * and unpacked by decodeHexXor at each use.
 */
package com.app.sansui.fragment;

import com.app.sansui.AnimationHelper;
import com.app.sansui.databinding.FragmentMovieBinding;
import com.app.sansui.utils.AbstractCallback;

import java.util.HashMap;

public final class GameLoadMoreCallback extends AbstractCallback {
    public static final int INITIAL_INDEX = 0;
    public final FragmentMovieBinding binding;
    public final GameFragment fragment;

    public GameLoadMoreCallback(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding) {
        super(1);
        this.fragment = gameFragment;
        this.binding = fragmentMovieBinding;
    }

    // Decodes a hex string and unmasks its bytes with a running XOR.
    public static String decodeHexXor(String input) {
        try {
            // Each pair of hex digits becomes one byte, so an odd last character is ignored. For
            // example "a3" gives (10 << 4) | 3 = 163.
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                // Only lowercase digits are found. Any other character gives indexOf -1, which
                // corrupts the byte instead of failing.
                bytes[i] = (byte) ((hexDigits.indexOf(chars[offset]) << 4) | hexDigits.indexOf(chars[offset + 1]));
            }
            byte key = (byte) 57;
            // The first byte uses its own mask. Each later byte is chained: the previous output,
            // the current input and the key are XORed together, so one bad byte spoils every byte
            // after it.
            byte current = (byte) (bytes[0] ^ 47);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty input throws when bytes[0] is read, so it ends here and returns "".
            return "";
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // pageBack is called before the spinner is stopped, so the next load-more asks for the
        // same page again.
        GameFragment.pageBack(this.fragment);
        this.binding.getRoot().finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        GameFragment gameFragment = this.fragment;
        FragmentMovieBinding fragmentMovieBinding = this.binding;
        // The spinner is marked as successful before parsing, so a later parse error still shows
        // it as done. That error is reported only through the snackbar.
        fragmentMovieBinding.getRoot().finishLoadMore(true);
        try {
            // morelistmap is cleared so that it holds only this page. The addAll below then
            // appends just the new items to listmap.
            GameFragment.getMorelistmap(gameFragment).clear();
            String decrypt = AnimationHelper.between(AnimationHelper.between(response, decodeHexXor("c956305f432c56673967573e"), decodeHexXor("cb650a56650150712d")), decodeHexXor("136134266f7a36342b39772678353a78793070272a7a353a786c3267222d25"), decodeHexXor("cb650b57650150712d"));
            for (String item : decrypt.split(decodeHexXor("136134266f7a36342b39772678353a78793070272a7a353a786c3267222d25"))) {
                HashMap hashMap = new HashMap();
                String key = decodeHexXor("463d33");
                // Each item map gets three entries. The first two values are trimmed by nested
                // between calls, and the second also has one substring replaced.
                hashMap.put(key, AnimationHelper.between(item, decodeHexXor("136c3d337e7a36342b397726723d337e703d3373662a31232f387f3b6a38286726"), decodeHexXor("0d")));
                hashMap.put(decodeHexXor("5a3e27"), AnimationHelper.between(AnimationHelper.between(item, decodeHexXor("136d652d7a36342b397726783b2a2f70773b283d243f387525"), decodeHexXor("132a7e6533")), decodeHexXor("47232e3a6226"), decodeHexXor("0d25")).replace(decodeHexXor("097e352472"), decodeHexXor("09")));
                hashMap.put(decodeHexXor("41363531"), AnimationHelper.between(AnimationHelper.between(item, decodeHexXor("136d652d7a36342b397726783b2a2f70773b283d243f387525"), decodeHexXor("132a7e6533")), decodeHexXor("0d25"), decodeHexXor("132a7766")));
                GameFragment.getMorelistmap(gameFragment).add(hashMap);
            }
            // This runs only after every item parsed. If the loop throws partway through, listmap
            // stays unchanged, although morelistmap keeps the items built so far.
            GameFragment.getListmap(gameFragment).addAll(GameFragment.getMorelistmap(gameFragment));
            // The adapter refresh is handed to the activity's UI thread as UiUpdateTask code 5.
            gameFragment.context.runOnUiThread(new UiUpdateTask(5, this, fragmentMovieBinding));
        } catch (Exception e) {
            e.printStackTrace();
            com.google.android.material.snackbar.Snackbar task = com.google.android.material.snackbar.Snackbar.make(fragmentMovieBinding.getRoot(), decodeHexXor("c955026e721d5f6a09534f35426a2f7e782c606528"), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
            // Action code 0 of MusicControlClickListener does nothing, so the button only
            // dismisses the snackbar.
            task.setAction(decodeHexXor("c87f3672720d"), new MusicControlClickListener(0));
            task.show();
        }
    }
}
