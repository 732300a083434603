// Stand-in for Lottie's animation view (com.airbnb.lottie), which the build does not bring in: an ImageView that
// takes the name of the animation the dialogs ask for (as its content description) and draws no animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the animation by its asset name. */
    public void setAnimation(String assetName) {
        setContentDescription(assetName);
    }
}
