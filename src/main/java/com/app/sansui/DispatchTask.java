/*
 * Runs one of several deferred actions, chosen by kind, against a target and payload whose types
 * depend on that kind. Kinds 0, 1, 7 and the default branch strip a decoded marker from the
 * payload, prefix a decoded string, and pass the result through Links.firstUrl. They then send it
 * with Shortcuts.get and hand the answer to a UrlResponseCallback tagged 0 to 3. Kind 3 picks the
 * image source for the buyer-welfare screen, kinds 4 and 5 put a finished bitmap into that
 * screen's image view, and kinds 2 and 6 forward the payload to static activity methods. A target
 * or payload of the wrong type for its kind throws ClassCastException inside run.
 */
package com.app.sansui;

import android.graphics.Bitmap;
import android.support.v4.media.Shortcuts;

import com.app.sansui.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;

public final class DispatchTask implements Runnable {

    /**
     * Values 0 to 7 each have their own case; every other value takes the default branch.
     */
    public final int kind;
    /**
     * Owner of the action, cast in run to whatever type its kind expects.
     */
    public final Object target;
    /**
     * A String for most kinds, a String array for kind 3, and a Bitmap for kinds 4 and 5.
     */
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ResponseListener fetchCallback = (ResponseListener) target;
                String prefix = ResponseListener.decodeStringFirst("75584440");
                String marker = ResponseListener.decodeStringFirst("41");
                String page = (String) payload;
                // The address is built from the stripped copy, while the callback receives the
                // original payload with the marker still in it.
                Shortcuts.get(com.bumptech.glide.Links.firstUrl(prefix
                        + page.replace(marker, "")), null, null)
                        .enqueue(new UrlResponseCallback(fetchCallback, page, 0));
                return;
            }
            // Same flow as kind 0 but using ResponseListener's second decoder, so the answer is
            // tagged 1.
            case 1: {
                ResponseListener fetchCallback = (ResponseListener) target;
                String prefix = ResponseListener.decodeStringSecond("760b1713");
                String marker = ResponseListener.decodeStringSecond("42");
                String page = (String) payload;
                Shortcuts.get(com.bumptech.glide.Links.firstUrl(prefix
                        + page.replace(marker, "")), null, null)
                        .enqueue(new UrlResponseCallback(fetchCallback, page, 1));
                return;
            }
            case 2:
                BuyerWelfareActivity.callShowMessage((BuyerWelfareActivity) target, (String) payload);
                return;
            case 3:
                // payload[0] decides the source: text containing the marker loads the activity's
                // API address; otherwise the first link in payload[1] is loaded, so the array
                // needs a second element in that case.
                BuyerWelfareResultCallback callback = (BuyerWelfareResultCallback) target;
                String str = ((String[]) payload)[0];
                String marker;
                try {
                    // The five-byte marker is decoded inline with the same hex pairing as the
                    // helper decoders; the catch covers the checked UTF-8 exception.
                    char[] chars = "31727a7074".toCharArray();
                    byte[] bytes = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                        int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                        bytes[i] = (byte) (hi | lo);
                    }
                    // 链式 XOR：首字节与 0x58 异或，其后每字节与前一个已解码字节及 118 异或
                    bytes[0] = (byte) (bytes[0] ^ 0x58);
                    for (int i = 1; i < 5; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 118);
                    }
                    marker = new String(bytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    marker = "";
                }
                if (str.contains(marker)) {
                    // The bitmap bypasses the memory cache but uses DiskCacheStrategy.ALL, so each
                    // request decodes the image again while a disk copy can still be reused.
                    // Target variant 0 marks this source.
                    RequestBuilder<Bitmap> apply = Glide.with(((BuyerWelfareActivity) callback.activity).context)
                            .asBitmap().load(BuyerWelfareActivity.getApi(((BuyerWelfareActivity) callback.activity)))
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                    apply.into(new BuyerWelfareImageTarget(callback, ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) callback.activity).binding).img, 0));
                } else {
                    // Fallback source, delivered to the target as variant 1.
                    RequestBuilder<Bitmap> apply2 = Glide.with(((BuyerWelfareActivity) callback.activity).context)
                            .asBitmap().load(com.bumptech.glide.Links.firstUrl(((String[]) payload)[1])).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    apply2.into(new BuyerWelfareImageTarget(callback, ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) callback.activity).binding).img, 1));
                }
                return;
            // Kinds 4 and 5 do the same thing: they reach the activity through the image target's
            // owner and show the bitmap. Because this touches a view, the task has to run on the
            // UI thread.
            case 4:
                ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) ((BuyerWelfareResultCallback) ((BuyerWelfareImageTarget) target).owner).activity).binding).img.setImageBitmap((Bitmap) payload);
                return;
            case 5:
                ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) ((BuyerWelfareResultCallback) ((BuyerWelfareImageTarget) target).owner).activity).binding).img.setImageBitmap((Bitmap) payload);
                return;
            case 6:
                // Forwards the payload string to the search screen's static method.
                GameSearchActivity.searchGames((GameSearchActivity) target, (String) payload);
                return;
            case 7: {
                ShortVideoResultCallback shortVideoCallback = (ShortVideoResultCallback) target;
                // Follows the kind 0 pattern with ShortVideoResultCallback's first decoder,
                // tagging the answer 2.
                String prefix = ShortVideoResultCallback.decodeHexXor("1e584440");
                String separator = ShortVideoResultCallback.decodeHexXor("2a");
                String page = (String) payload;
                Shortcuts.get(com.bumptech.glide.Links.firstUrl(prefix
                        + page.replace(separator, "")), null, null)
                        .enqueue(new UrlResponseCallback(shortVideoCallback, page, 2));
                return;
            }
            // Every kind not matched above lands here and uses the alternate short-video decoder,
            // tagging the answer 3.
            default: {
                ShortVideoResultCallback shortVideoCallback = (ShortVideoResultCallback) target;
                String prefix = ShortVideoResultCallback.decodeHexXorAlt("54435f5b");
                String separator = ShortVideoResultCallback.decodeHexXorAlt("60");
                String page = (String) payload;
                Shortcuts.get(com.bumptech.glide.Links.firstUrl(prefix
                        + page.replace(separator, "")), null, null)
                        .enqueue(new UrlResponseCallback(shortVideoCallback, page, 3));
                return;
            }
        }
    }
}
