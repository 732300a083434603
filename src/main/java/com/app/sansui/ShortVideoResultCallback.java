/*
 * Receives the result of an AbstractCallback request made for ShortVideoActivity and updates that
 * activity. On error it dismisses the shared AnimationHelper.loadingDialog. On success it
 * dismisses the same dialog, then either splits the returned text on a decoded marker and starts
 * one DispatchTask thread per piece, or hides the activity's linear view with a transition and
 * shows a toast. kind chooses between two variants that differ only in their decoder, their
 * constants and the DispatchTask kind, 7 or 8. The two static helpers turn the hex constants into
 * the strings used here.
 */
package com.app.sansui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.databinding.ActivityShortVideoBinding;
import com.app.sansui.utils.AbstractCallback;

public final class ShortVideoResultCallback extends AbstractCallback {
    public final int kind;
    public final ShortVideoActivity activity;

    public ShortVideoResultCallback(ShortVideoActivity shortVideoActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = shortVideoActivity;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeHexXor(String str) {
        // An empty input throws at bArr[0], and an odd length drops the last character. Any
        // exception, including the checked one from the charset name, is printed and gives an
        // empty string.
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                // Two hex characters make one byte, high nibble first. indexOf finds only
                // lowercase digits in its lookup string.
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            // Only the first byte is XORed with 0x76 alone. Each later byte is XORed with the
            // already decoded previous byte and with 68, so the loop must run left to right. For
            // the input "7600": 0x76 ^ 0x76 = 0x00, then 0x00 ^ 0x00 ^ 68 = 0x44.
            bArr[0] = (byte) (bArr[0] ^ 0x76);
            for (int i3 = 1; i3 < bArr.length; i3++) {
                bArr[i3] = (byte) (bArr[i3 - 1] ^ bArr[i3] ^ 68);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Same as decodeHexXor, with other keys.
    public static String decodeHexXorAlt(String str) {
        try {
            byte[] bArr = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            // Same steps as decodeHexXor, but with 0x3c for the first byte and 95 for the
            // chaining, so a constant encoded for one decoder does not decode correctly with the
            // other.
            bArr[0] = (byte) (bArr[0] ^ 0x3c);
            for (int i3 = 1; i3 < bArr.length; i3++) {
                bArr[i3] = (byte) (bArr[i3 - 1] ^ bArr[i3] ^ 95);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.app.sansui.utils.AbstractCallback
    public final void onError(Exception exc) {
        switch (this.kind) {
            case 0:
                // Both kinds only close the loading dialog; nothing else in the activity is reset
                // on error.
                AnimationHelper.loadingDialog.dismiss();
                return;
            default:
                AnimationHelper.loadingDialog.dismiss();
                return;
        }
    }

    @Override // com.app.sansui.utils.AbstractCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast comes before the try, so a non-String result throws out of onSuccess
                // instead of reaching the catch.
                String str = (String) obj;
                ShortVideoActivity shortVideoActivity = this.activity;
                AnimationHelper.loadingDialog.dismiss();
                try {
                    // Only a result that contains the marker is treated as having entries. The
                    // marker is decoded again at each use.
                    if (str.contains(decodeHexXor("1e584440"))) {
                        Context context = shortVideoActivity.context;
                        // The result of AnimationHelper.between, called with the marker and an
                        // empty string, is split on the marker. split reads its argument as a
                        // regular expression and drops trailing empty pieces, so a text that ends
                        // with the marker gives no empty last entry.
                        for (String str2 : AnimationHelper.between(str, decodeHexXor("1e584440"), "").split(decodeHexXor("1e584440"))) {
                            // Each piece gets its own thread, with no limit on how many are
                            // started. DispatchTask kind 7 receives this callback and the piece.
                            new Thread(new DispatchTask(7, this, str2)).start();
                        }
                    } else {
                        // With no marker, the linear area is hidden with an animated transition
                        // and a short toast is shown.
                        TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) shortVideoActivity.binding).getRoot(), new AutoTransition());
                        shortVideoActivity.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(shortVideoActivity.context, decodeHexXor("9e0b40013c4a3105511d1855"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the result ends the same way as the no-marker
                    // case.
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) shortVideoActivity.binding).getRoot(), new AutoTransition());
                    shortVideoActivity.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity.context, decodeHexXor("9e0b40013c4a3105511d1855"), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                String str3 = (String) obj;
                ShortVideoActivity shortVideoActivity2 = this.activity;
                AnimationHelper.loadingDialog.dismiss();
                try {
                    if (str3.contains(decodeHexXorAlt("54435f5b"))) {
                        Context context2 = shortVideoActivity2.context;
                        for (String str4 : AnimationHelper.between(str3, decodeHexXorAlt("54435f5b"), "").split(decodeHexXorAlt("54435f5b"))) {
                            // Same as kind 0, except that the marker comes from decodeHexXorAlt
                            // and DispatchTask gets kind 8.
                            new Thread(new DispatchTask(8, this, str4)).start();
                        }
                    } else {
                        TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) shortVideoActivity2.binding).getRoot(), new AutoTransition());
                        shortVideoActivity2.binding.linear.setVisibility(View.INVISIBLE);
                        Toast.makeText(shortVideoActivity2.context, decodeHexXorAlt("d4105b1a27512a1e4a06034e"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) shortVideoActivity2.binding).getRoot(), new AutoTransition());
                    shortVideoActivity2.binding.linear.setVisibility(View.INVISIBLE);
                    Toast.makeText(shortVideoActivity2.context, decodeHexXorAlt("d4105b1a27512a1e4a06034e"), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
