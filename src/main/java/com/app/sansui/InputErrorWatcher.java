/*
 * Reacts to each text change in an input field on one of several screens chosen by mode. Most
 * modes clear that screen's TextInputLayout error so an earlier error disappears once the user
 * types. Mode 4 instead switches the search screen between its empty and non-empty states.
 */
package com.app.sansui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityGameSearchBinding;
import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.databinding.ActivitySearchBinding;
import com.app.sansui.databinding.ActivityShortVideoBinding;
import com.app.sansui.databinding.ActivityVideoParsseBinding;

/**
 * 输入框监听
 */
public final class InputErrorWatcher implements TextWatcher {

    public final int mode;
    public final BaseActivity activity;

    public InputErrorWatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                ((GameSearchActivity) activity).binding.textInputLayout1.setErrorEnabled(false);
                break;
            case 1:
                ((MusicKgActivity) activity).binding.textInputLayout1.setErrorEnabled(false);
                break;
            case 2:
                ((MusicQqActivity) activity).binding.textInputLayout1.setErrorEnabled(false);
                break;
            case 3:
                ((MusicWyyActivity) activity).binding.textInputLayout1.setErrorEnabled(false);
                break;
            case 4:
                // An empty query sets searchText and hides the tabs and pager with an animated
                // transition on the app bar. Typed text only replaces searchText, leaving the tabs
                // and pager as they are.
                if (TextUtils.isEmpty(s)) {
                    String hexDecode = InputErrorWatcher.decodeHexXor("fc31422b0b65");
                    ((SearchActivity) this.activity).binding.searchText.setText(hexDecode);
                    // beginDelayedTransition must run before the visibility changes so that the
                    // layout change which follows is animated.
                    TransitionManager.beginDelayedTransition(((SearchActivity) this.activity).binding.appBarLayout, new AutoTransition());
                    ((SearchActivity) this.activity).binding.tabs.setVisibility(View.GONE);
                    ((SearchActivity) this.activity).binding.viewpager.setVisibility(View.GONE);
                } else {
                    String hexDecode = InputErrorWatcher.decodeHexXor("ff2d5720084d");
                    ((SearchActivity) this.activity).binding.searchText.setText(hexDecode);
                }
                break;
            case 5:
                ((ShortVideoActivity) activity).binding.textInputLayout1.setErrorEnabled(false);
                break;
            default:
                ((VideoParseActivity) activity).binding.textInputLayout1.setErrorEnabled(false);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Turns a string of lowercase hex digit pairs into bytes, undoes an XOR chain on them and
     * reads the result as UTF-8. Any exception is printed and gives an empty string, which is also
     * what an empty input produces when data[0] is read. An odd trailing digit is dropped by the
     * division.
     */
    public static String decodeHexXor(String hexString) {
        try {
            byte k = 91;
            int len = hexString.length() / 2;
            char[] enc = hexString.toCharArray();
            byte[] data = new byte[len];

            for(int i = 0; i < len; ++i) {
                // Each pair becomes one byte, with the high digit shifted left by four: "5b" gives
                // 5 << 4 | 11 = 91.
                data[i] = (byte)("0123456789abcdef".indexOf(enc[i * 2]) << 4 | "0123456789abcdef".indexOf(enc[i * 2 + 1]));
            }

            byte prev = (byte)(data[0] ^ 25);
            data[0] = prev;

            // Each byte is XORed with the previous decoded byte and k, so it depends on all the
            // bytes before it. For example, input "1a5b" gives 26 ^ 25 = 3, then 3 ^ 91 ^ 91 = 3.
            for(int ix = 1; ix < len; ++ix) {
                prev = (byte)(prev ^ data[ix] ^ k);
                data[ix] = prev;
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
