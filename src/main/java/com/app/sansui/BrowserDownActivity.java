/*
 * Opens a titled in-app web page with AgentWeb, taking its address and title from intent extras.
 * Each download the page starts becomes an Aria download task, and DownActivity is then opened.
 * Back steps through the web history first and closes the screen only when no history is left.
 * initData builds three switch rows for a SwitchListAdapter. Tapping the icon card shows the
 * switch panel and morphs the icon into it, and tapping the panel or a row hides the panel and
 * morphs it back.
 */
package com.app.sansui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.sansui.adapter.SwitchListAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

import storage.DownloadPaths;

public class BrowserDownActivity extends BaseActivity<ActivityBrowserBinding> {
   public AgentWeb mAgentWeb;
   /**
    * Both callbacks are created when the instance is initialized, so they already exist when the
    * AgentWeb builder in initActivity receives them.
    */
   private WebViewClient mWebViewClient = new FirstPageCallback(1);
   private WebChromeClient mWebChromeClient = new NextPageCallback();

   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.transparentNavigationBar();
      immersionBar.statusBarColor(R.color.bar_background);
      immersionBar.fitsSystemWindows(true);
      immersionBar.navigationBarDarkIcon(false);
      immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
      immersionBar.init();
      ((ActivityBrowserBinding) binding).back.setOnClickListener(this::onBackClick);

      AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
      AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);

      ((ActivityBrowserBinding) binding).title.setText(getIntent().getStringExtra(stringDecrypt("", 49)));
      // The web view fills the scroll container (-1 is MATCH_PARENT for both sizes), shows an
      // indicator in the primary colour, uses the DERECT mode for other pages and starts loading
      // the intent's address at go.
      mAgentWeb = AgentWeb.with(this)
        .setAgentWebParent(((ActivityBrowserBinding) binding).scroll, new LinearLayout.LayoutParams(-1, -1))
        .useDefaultIndicator(getResources().getColor(R.color.colorPrimary))
        .setWebChromeClient(mWebChromeClient)
        .setWebViewClient(mWebViewClient)
        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
        .interceptUnkownUrl()
        .createAgentWeb()
        .ready()
        .go(getIntent().getStringExtra(stringDecrypt("", 49)));

      mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // For each download the page triggers, Aria is given that URL with a target path built
        // from the download folder, the app name and an intent extra, and another extra is stored
        // in the task's extend field.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
           Aria.download(context)
             .load(url)
             .ignoreCheckPermissions()
             .ignoreFilePathOccupy()
             .setExtendField(getIntent().getStringExtra(stringDecrypt("", 49)))
             .setFilePath(DownloadPaths.getDownloadPath() + stringDecrypt("", 49) + getString(R.string.app_name) + stringDecrypt("", 49) + getIntent().getStringExtra(stringDecrypt("", 49)))
             .create();

           // DownActivity opens right after the task is created, once for every download event.
           Intent intent = new Intent(context, DownActivity.class);
           startActivity(intent);
        });


      initData();
   }

   private void initData() {

      // Names and contents are joined into row maps by index, so both arrays must stay the same
      // length.
      String[] switchnames = new String[]{stringDecrypt("", 49), stringDecrypt("", 49), stringDecrypt("", 49)};
      String[] switchcontent = new String[]{"", "", ""};
      ArrayList<HashMap<String,Object>> switchlistmap = new ArrayList<>();

      for (int i = 0; i < switchnames.length; i++) {
         HashMap<String,Object> map = new HashMap<>();
         map.put(stringDecrypt("", 49), switchnames[i]);
         map.put(stringDecrypt("", 49), switchcontent[i]);
         switchlistmap.add(map);
      }

      SwitchListAdapter switchListAdapter = new SwitchListAdapter(switchlistmap);
      // The name array is passed to the handler together with the clicked row's map and position.
      switchListAdapter.setOnItemClickListener((v1,map1,pos1) -> {

         onSwitchItemClick(switchnames, v1, map1, pos1);
      });

      ((ActivityBrowserBinding) binding).switchRv.setAdapter(switchListAdapter);



      ((ActivityBrowserBinding) binding).switchLayout.setOnClickListener(this::hideSwitch);
      ((ActivityBrowserBinding) binding).iconCard.setOnClickListener(this::showSwitch);
   }
   private void onBackClick(View v) {
      onBackPressed();
   }
   @Override
   public void onBackPressed() {
      if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
         mAgentWeb.getWebCreator().getWebView().goBack();
      } else {
         finish();
      }
   }
   /**
    * Hides the panel and morphs it back into the icon card, just as hideSwitch does.
    */
   private void onSwitchItemClick(String[] switchnames, View v, HashMap map, int pos) {
      ((ActivityBrowserBinding) binding).switchLayout.setVisibility(View.INVISIBLE);
      AnimationHelper.morphViews(binding.getRoot(),binding.switchCard,binding.iconCard);


      switchnames[0].equals(map.get(stringDecrypt("", 49)));
      switchnames[1].equals(map.get(stringDecrypt("", 49)));


   }
   private void hideSwitch(View v) {
      ((ActivityBrowserBinding) binding).switchLayout.setVisibility(View.INVISIBLE);
      AnimationHelper.morphViews(binding.getRoot(),binding.switchCard,binding.iconCard);
   }

   private void showSwitch(View v) {
      ((ActivityBrowserBinding) binding).switchLayout.setVisibility(View.VISIBLE);
      // The two cards are passed in the reverse order from hideSwitch, so showing runs the
      // opposite morph.
      AnimationHelper.morphViews(binding.getRoot(),binding.iconCard,binding.switchCard);
   }

   // Decodes a hex string whose bytes are chained with a rolling XOR key.
   public static String stringDecrypt(String str, int key) {
      try {
         String hex = "";
         int l = str.length()/2;
         char[] ch = str.toCharArray();
         byte[] b = new byte[l];
         for (int i = 0; i < l; i++) {
            b[i] = (byte)(hex.indexOf(ch[i * 2]) << 4 | hex.indexOf(ch[i * 2 + 1]));
         }
         byte k = (byte)(key ^ 80);
         // Later bytes chain on the decoded byte before them, so a wrong first byte corrupts
         // everything after it.
         b[0] = (byte)(b[0] ^ 126);
         for (int i = 1; i < l; i++) {
            b[i] = (byte)(b[i] ^ b[i - 1] ^ k);
         }
         return new String(b, "");
      } catch (Exception e) {
         e.printStackTrace();
         return "";
      }
   }
}
