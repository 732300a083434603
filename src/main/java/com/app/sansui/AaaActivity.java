/*
 * Screen that styles the system bars, sends its back button to the normal back behaviour and gives
 * two cards their corner radii before running its data hook.
 */
package com.app.sansui;

import android.os.Bundle;
import android.view.View;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.transparentNavigationBar();
      immersionBar.statusBarColor(R.color.bar_background);
      immersionBar.fitsSystemWindows(true);
      immersionBar.navigationBarDarkIcon(false);
      // The whole uiMode value is compared, not a masked part, so dark status-bar text is used for
      // every value except exactly 0x21.
      immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
      // init applies the options set above, so any new bar option must be set before this call.
      immersionBar.init();
      binding.back.setOnClickListener((v) -> {
         onBackPressed();
      });

      // The four numbers go straight to the helper, and cardOne gets rounding only on the first
      // two of its four corner arguments.
      AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
      AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);


      initData();
   }
   private void initData() {
   }

   /** The back button's click, as the shared click listener calls it. */
   public static void bridgeBackClick(AaaActivity activity, View view) {
      activity.onBackPressed();
   }
}
