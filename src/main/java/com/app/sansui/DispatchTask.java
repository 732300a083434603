package com.app.sansui;

import android.graphics.Bitmap;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f4_2;

import com.app.sansui.databinding.ActivityBuyerWeifareBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Runnable whose kind chooses one of several actions. target and payload are cast to the types
 * that kind expects, and a mismatch throws ClassCastException inside run.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Cases 0, 1, 7 and default share one shape. Each builds a decoded prefix plus the
            // page with a decoded marker removed, and tags its UrlResponseCallback 0 to 3 so the
            // response can tell which request it answers.
            case 0: {
                FetchCallback fetchCallback = (FetchCallback) target;
                String prefix = FetchCallback.decodeStringFirst("75584440");
                String marker = FetchCallback.decodeStringFirst("41");
                String page = (String) payload;
                u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(com.bumptech.glide.u16f1u16f1u16f1u16f1u16f5.ᛱᛱᛱᛲᲀ(prefix
                        + page.replace(marker, "")), null, null)
                        .ᛱᛱᛱᛱᛱ(new UrlResponseCallback(fetchCallback, page, 0));
                return;
            }
            case 1: {
                FetchCallback fetchCallback = (FetchCallback) target;
                String prefix = FetchCallback.decodeStringSecond("760b1713");
                String marker = FetchCallback.decodeStringSecond("42");
                String page = (String) payload;
                u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(com.bumptech.glide.u16f1u16f1u16f1u16f1u16f5.ᛱᛱᛱᛲᲀ(prefix
                        + page.replace(marker, "")), null, null)
                        .ᛱᛱᛱᛱᛱ(new UrlResponseCallback(fetchCallback, page, 1));
                return;
            }
            case 2:
                BuyerWelfareActivity.fetchWebContent((BuyerWelfareActivity) target, (String) payload);
                return;
            case 3:
                BuyerWelfareResultCallback callback = (BuyerWelfareResultCallback) target;
                // payload is a String[]: element 0 is the text tested below, and element 1 is the
                // image source used when the test fails.
                String str = ((String[]) payload)[0];
                String marker;
                try {
                    // Same hex-and-chained-XOR scheme as ContextHolder.decodeHexXorFirst, with
                    // 0x58 and 118 as keys. Ten hex digits always give five bytes.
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
                // The last argument of BuyerWelfareImageTarget records which branch chose the
                // image: 0 for the activity's own URL, 1 for payload[1].
                if (str.contains(marker)) {
                    RequestBuilder<Bitmap> apply = Glide.with(((BuyerWelfareActivity) callback.activity).context)
                            .ᛱᛱᛱᛱᲀ().load(BuyerWelfareActivity.getImageUrl(((BuyerWelfareActivity) callback.activity)))
                            .ᛱᛱᛱᛲᛴ(true).ᛱᛱᛱᛱᛴ(CacheConfig.ImageCacheStrategy.ALL);
                    apply.ᛱᛱᛱᛳᛱ(new BuyerWelfareImageTarget(callback, ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) callback.activity).binding).img, 0), apply);
                } else {
                    RequestBuilder<Bitmap> apply2 = Glide.with(((BuyerWelfareActivity) callback.activity).context)
                            .ᛱᛱᛱᛱᲀ().load(com.bumptech.glide.u16f1u16f1u16f1u16f1u16f5.ᛱᛱᛱᛲᲀ(((String[]) payload)[1])).ᛱᛱᛱᛲᛴ(true)
                            .ᛱᛱᛱᛱᛴ(CacheConfig.ImageCacheStrategy.ALL);
                    apply2.ᛱᛱᛱᛳᛱ(new BuyerWelfareImageTarget(callback, ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) callback.activity).binding).img, 1), apply2);
                }
                return;
            case 4:
                ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) ((BuyerWelfareResultCallback) ((BuyerWelfareImageTarget) target).owner).activity).binding).img.setImageBitmap((Bitmap) payload);
                return;
            case 5:
                ((ActivityBuyerWeifareBinding) ((BuyerWelfareActivity) ((BuyerWelfareResultCallback) ((BuyerWelfareImageTarget) target).owner).activity).binding).img.setImageBitmap((Bitmap) payload);
                return;
            case 6:
                GameSearchActivity.searchGames((GameSearchActivity) target, (String) payload);
                return;
            case 7: {
                ShortVideoCallback shortVideoCallback = (ShortVideoCallback) target;
                String prefix = ShortVideoCallback.decodeStringFirst("1e584440");
                String separator = ShortVideoCallback.decodeStringFirst("2a");
                String page = (String) payload;
                u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(com.bumptech.glide.u16f1u16f1u16f1u16f1u16f5.ᛱᛱᛱᛲᲀ(prefix
                        + page.replace(separator, "")), null, null)
                        .ᛱᛱᛱᛱᛱ(new UrlResponseCallback(shortVideoCallback, page, 2));
                return;
            }
            // Reached by kind 8 and by any other unlisted value, negative ones included.
            default: {
                ShortVideoCallback shortVideoCallback = (ShortVideoCallback) target;
                String prefix = ShortVideoCallback.decodeStringSecond("54435f5b");
                String separator = ShortVideoCallback.decodeStringSecond("60");
                String page = (String) payload;
                u16f1u16f1u16f1u16f2u16f4_2.ᛱᛱᛱᛲᤞ(com.bumptech.glide.u16f1u16f1u16f1u16f1u16f5.ᛱᛱᛱᛲᲀ(prefix
                        + page.replace(separator, "")), null, null)
                        .ᛱᛱᛱᛱᛱ(new UrlResponseCallback(shortVideoCallback, page, 3));
                return;
            }
        }
    }
}
