/*
 * Binds banner items into cards with a Glide-loaded image and a title, and turns a card tap into
 * navigation. bindData wires each card's click to onItemClick, which passes to openBanner.
 * openBanner compares the item's type with a string from stringDecrypt. On a match it opens
 * BrowserDownActivity with the title and url as extras; otherwise it fires an intent whose action
 * also comes from stringDecrypt, with the url as data.
 */
package com.app.sansui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.BrowserDownActivity;
import com.app.sansui.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import banner.BannerItem;
import com.bumptech.glide.util.Preconditions;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {
    @Override
    public int getLayoutId(int i) {
        // Every position uses the same layout; the view-type argument is ignored.
        return R.layout.item_banner;
    }

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int i, int i1) {
        MaterialCardView cardView = holder.findViewById(R.id.carbnn);
        AppCompatImageView img = holder.findViewById(R.id.bb);
        AppCompatTextView title = holder.findViewById(R.id.btitle);
        Context context = img.getContext();
        // Throws NullPointerException before any Glide request if the view has no context.
        Preconditions.checkNotNull(context, "");
        // The request manager scoped to the fragment or activity hosting the image view
        RequestManager requestManager = Glide.with(img);
        // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at its source size
        // rather than the view's size.
        RequestBuilder imageLoad = requestManager.load(data.imageUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        imageLoad.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder())).into(img);
        title.setText(data.title);
        // The listener captures this bind's item, so a recycled card opens the item it was last
        // bound to.
        cardView.setOnClickListener(v -> onItemClick(data, v));
    }

    private static void openBanner(BannerItem data, View v) {
        // String.valueOf turns a null type into "null" instead of throwing.
        if (String.valueOf(data.type).equals(stringDecrypt("", 11))) {
            Intent intent = new Intent(v.getContext(), BrowserDownActivity.class);
            intent.putExtra(stringDecrypt("", 11), String.valueOf(data.title));
            intent.putExtra(stringDecrypt("", 11), String.valueOf(data.url));
            v.getContext().startActivity(intent);


            // Returning here keeps the generic intent below from also firing.
            return;
        }
        try {
            Intent bnn = new Intent();
            bnn.setAction(stringDecrypt("", 11));
            Uri content_url = Uri.parse(data.url);
            bnn.setData(content_url);
            v.getContext().startActivity(bnn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onItemClick(BannerItem data, View v) {
        openBanner(data, v);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key-derived seed
    public static String stringDecrypt(String encoded, int key) {
        try {
            char[] ar = encoded.toCharArray();
            byte[] b = new byte[ar.length / 2];


            // Each pair of characters makes one byte: the first character's index in the alphabet
            // string gives the high nibble and the second's gives the low nibble.
            for (int i = 0; i < b.length; i++) {
                char index0 = ar[2 * i];
                char index1 = ar[2 * i + 1];
                b[i] = (byte) (("".indexOf(index0) << 4) | "".indexOf(index1));


            }
            // With key 11, seed = 0x46 ^ 0x0B = 0x4D.
            byte seed = (byte) (0x46 ^ key);
            b[0] = (byte) (b[0] ^ 0x1);
            for (int i = 1; i < b.length; i++) {
                // Each byte uses the already-decoded byte before it, so this loop must run left to
                // right.
                b[i] ^= b[i - 1] ^ seed;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure yields an empty string rather than an exception.
        return "";
    }
}
