/*
 * Clears the app's cache directories and then reports the result in a toast, using two runs of
 * this class. Type 0 deletes the internal cache, clears the external cache only when the storage
 * state equals a decoded value, and then posts a type 1 instance to the owner activity's UI
 * thread. Any other type dismisses the shared loading dialog and shows a toast joining a decoded
 * label with the fragment's current cache size.
 */
package com.app.sansui.utils;

import com.app.sansui.AnimationHelper;
import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.sansui.fragment.FourFragment;

import java.nio.charset.StandardCharsets;

public final class CacheClearTask implements Runnable {

    public final RequestHelper.RequestFactory owner;
    public final int taskType;

    /**
     * owner supplies both the FourFragment and the Activity. taskType 0 starts the clearing; any
     * other value runs the UI report.
     */
    public CacheClearTask(RequestHelper.RequestFactory owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Clears the caches in the background, then reports back on the UI thread
                FourFragment fragment0 = (FourFragment) owner.fragment;
                FragmentActivity activity = fragment0.context;
                AnimationHelper.clearDir(activity.getCacheDir());
                if (Environment.getExternalStorageState().equals(AnimationHelper.decodeValue("027e6667666d7d")))
                    AnimationHelper.clearDir(activity.getExternalCacheDir());
                // Dismissing the dialog and showing a toast must happen on the UI thread, so the
                // report runs as a separate task posted there instead of inline.
                CacheClearTask taskHandler = new CacheClearTask(owner, 1);

                ((Activity) owner.activity).runOnUiThread(taskHandler);
                break;
            default:
                AnimationHelper.loadingDialog.dismiss();
                FourFragment fragment = (FourFragment) owner.fragment;
                final FragmentActivity activity2 = fragment.context;
                String str1 = "";
                try {
                    // Hex-decodes the text, then undoes a chained XOR
                    String hex = "d7085c3f36550a1f7e";
                    int secKey = 0x68;
                    byte[] data = new byte[9];
                    for (int i = 0; i < 9; i++) {
                        int high = "0123456789abcdef".indexOf(hex.charAt(i * 2));
                        int low = "0123456789abcdef".indexOf(hex.charAt(i * 2 + 1));
                        data[i] = (byte) ((high << 4) | low);
                    }
                    data[0] ^= 0x32;
                    for (int i = 1; i < 9; i++) {
                        data[i] ^= data[i - 1] ^ secKey;
                    }
                    str1 = new String(data, StandardCharsets.UTF_8);
                } catch (Exception e0) {
                    e0.printStackTrace();
                }
                // The size is read after clearing, so the toast shows what remains.
                Toast.makeText(activity2, str1 + FourFragment.getCacheSize(fragment), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
