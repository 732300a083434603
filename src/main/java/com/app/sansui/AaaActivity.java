package com.app.sansui;

import android.os.Bundle;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

import util.ViewUtils;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.ᛱᛱᛱᛱᛳ();
      immersionBar.ᛱᛱᛱᛱᲁ(2131034155);
      immersionBar.ᛱᛱᛱᛱᛷ();
      immersionBar.ᛱᛱᛱᛱᲇ(false);
      immersionBar.ᛱᛱᛱᛱᛸ(getResources().getConfiguration().uiMode != 0x21);
      immersionBar.ᛱᛱᛱᛱᛵ();
      ((ActivityAaaBinding) binding).back.setOnClickListener((v) -> {
         onBackPressed();
      });

      ViewUtils.setRoundedCorners(context, ((ActivityAaaBinding) binding).cardOne, 18, 18, 0, 0);
      ViewUtils.setRoundedCorners(context, ((ActivityAaaBinding) binding).cardTwo, 24, 24, 24, 24);


      initData();
   }
   private void initData() {
   }
}
