/*
 * Handles the result of a pull-to-refresh request for GameFragment. It stops the refresh indicator
 * at once, marked as success or failure. On success it passes the raw response text to a
 * ResultTask, code 7, on the supplied executor, so the parsing runs there and not on the thread
 * that delivered the result.
 */
package com.app.sansui.fragment;

import com.app.sansui.ResultTask;
import com.app.sansui.databinding.FragmentMovieBinding;
import com.app.sansui.utils.AbstractCallback;

import java.util.concurrent.ExecutorService;

public final class GameRefreshCallback extends AbstractCallback {
    public final FragmentMovieBinding binding;
    public final ExecutorService executor;
    public final GameFragment fragment;

    public GameRefreshCallback(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding, ExecutorService executorService) {
        super(1);
        this.fragment = gameFragment;
        this.binding = fragmentMovieBinding;
        this.executor = executorService;
    }

    // Decodes a hex string and unmasks its bytes with a running XOR.
    public static String decodeHexXor(String input) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int offset = i * 2;
                bytes[i] = (byte) ((hexDigits.indexOf(chars[offset]) << 4) | hexDigits.indexOf(chars[offset + 1]));
            }
            // The scheme is the same as GameLoadMoreCallback's decoder, but with a different key
            // and first-byte mask. A string encoded for one class does not decode correctly in the
            // other.
            byte key = (byte) 19;
            byte current = (byte) (bytes[0] ^ 76);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * This is a plain alias for decodeHexXor, with the same empty-string result on error.
     */
    public static String decode(String input) {
        return decodeHexXor(input);
    }

    @Override
    public final void onFailure(Exception e) {
        this.binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        FragmentMovieBinding fragmentMovieBinding = this.binding;
        fragmentMovieBinding.srl.finishRefresh(true);
        // The callback itself is passed to ResultTask, so the task can reach this binding,
        // fragment and executor.
        this.executor.execute(new ResultTask(this, response, fragmentMovieBinding, 7));
    }
}
