/*
 * Binds the activity_aaa layout by inflating it and looking up six child views by id. It keeps
 * typed references to them next to the CoordinatorLayout root. inflate always inflates without
 * attaching and then calls bind. bind throws a NullPointerException naming the first missing id,
 * and stringDecrypt supplies the text placed before that name.
 */
package com.app.sansui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.sansui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAaaBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    
    @NonNull
    public final AppBarLayout appBarLayout;
    
    @NonNull
    public final MaterialCardView back;
    
    @NonNull
    public final ConstraintLayout bottom;
    
    @NonNull
    public final MaterialCardView cardOne;
    
    @NonNull
    public final MaterialCardView cardTwo;
    
    @NonNull
    public final AppCompatTextView title;
    
    private ActivityAaaBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull MaterialCardView back,
            @NonNull ConstraintLayout bottom,
            @NonNull MaterialCardView cardOne,
            @NonNull MaterialCardView cardTwo,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.bottom = bottom;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.title = title;
    }
    
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
    
    public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static ActivityAaaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand only when asked.
        // Passing attachToParent as true therefore needs a non-null parent, and bind later casts
        // the root to CoordinatorLayout.
        View root = inflater.inflate(R.layout.activity_aaa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Reads s two characters at a time and uses each character's index in a lookup string as the
     * high and low four bits of one byte; an odd last character is ignored. The first byte is then
     * XORed with 66. Each later byte is XORed with the already processed byte before it and with a
     * key of i XOR 57. Any exception prints its stack trace and returns an empty string.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            final String keyString = "";
            int len = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[len];
            for (int i1 = 0; i1 < len; i1++) {
                int high = keyString.indexOf(chars[2 * i1]);
                int low = keyString.indexOf(chars[2 * i1 + 1]);
                bytes[i1] = (byte) ((high << 4) | low);
            }
            final String keyString2 = "";
            byte key = (byte) (i ^ 57);
            bytes[0] = (byte) (66 ^ bytes[0]);
            for (int i2 = 1; i2 < len; i2++) {
                bytes[i2] = (byte) (bytes[i2] ^ bytes[i2 - 1] ^ key);
            }
            return new String(bytes, keyString2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static ActivityAaaBinding bind(@NonNull View rootView) {
        int id;
        
        // Each lookup stores its id before searching, so when a break leaves the block, id still
        // names the missing view and the error reports it. Views are checked in a fixed order, and
        // the first absent one is the one reported.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            
            id = R.id.back;
            MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            
            id = R.id.bottom;
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }
            
            id = R.id.card_one;
            MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }
            
            id = R.id.card_two;
            MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }
            
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            
            return new ActivityAaaBinding((CoordinatorLayout) rootView, appBarLayout, back, bottom,
                    cardOne, cardTwo, title);
        }
        
        throw new NullPointerException(stringDecrypt("", 65).concat(rootView.getResources().getResourceName(id)));
    }
}
