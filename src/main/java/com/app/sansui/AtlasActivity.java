/*
 * Shows a list backed by a ShortVideoAdapter over listmap, and starts a request configured by the
 * FirstActivity.atlas_api entry that an intent position selects. initActivity styles the bars and
 * prepares the list before calling initData. initData reads that entry's fields, parses two of
 * them as JSON string maps and passes everything to getVideoUrl. getVideoUrl sends a request
 * through Shortcuts or through HttpRequestFactory, each with a ResponseListener. The static
 * helpers give other code in the package access to listmap and the adapter.
 */
package com.app.sansui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sansui.adapter.ShortVideoAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityAtlasBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import http.HttpRequestFactory;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import http.HttpRequest;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {
   private ShortVideoAdapter shortVideoAdapter;
   /**
    * The list instance passed to ShortVideoAdapter, and the same reference that getListmap
    * returns.
    */
   private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();

   @Override
   public void initActivity(Bundle savedInstanceState) {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.transparentNavigationBar();
      immersionBar.statusBarColor(R.color.bar_background);
      immersionBar.fitsSystemWindows(true);
      immersionBar.navigationBarDarkIcon(false);
      immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21);
      immersionBar.init();
      ((ActivityAtlasBinding) binding).back.setOnClickListener((v) -> {
         onBackPressed();
      });

      AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
      AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);


      ((ActivityAtlasBinding) binding).rv.setItemViewCacheSize(9999);
      shortVideoAdapter = new ShortVideoAdapter(listmap);
      shortVideoAdapter.setOnItemClickListener((v, item, pos) -> {
      });
      RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
      // Rows slide up over 200 ms when they are added.
      itemAnimator.setAddDuration(200);
      ((ActivityAtlasBinding) binding).rv.setItemAnimator(itemAnimator);
      ((ActivityAtlasBinding) binding).rv.setAdapter(shortVideoAdapter);


      initData();
   }
   private void initData() {

      // The int extra selects the atlas_api entry and falls back to index 0 when absent; an index
      // past the end of the list makes get throw.
      int position = getIntent().getIntExtra(stringDecrypt("", 72), 0);
      String d = String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 72)));
      String j = String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 72)));
      Gson gson = new Gson();
      // The JSON is deserialized through a TypeToken so that Gson keeps the string-to-string
      // generic types, which a plain HashMap class would lose.
      HashMap<String,String> hds = gson.fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 72))), new TypeToken<HashMap<String,String>>(){}.getType());
      // Before parsing, a marker in the parameter JSON is replaced by whatever Links.firstUrl
      // returns for the intent's string extra.
      HashMap<String,String> pms = gson.fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 72)))
            .replace(stringDecrypt("", 72), com.bumptech.glide.Links.firstUrl(getIntent().getStringExtra(stringDecrypt("", 72)))),
            new TypeToken<HashMap<String,String>>(){}.getType());
      getVideoUrl(d, j, hds, pms, getIntent().getStringExtra(stringDecrypt("", 72)));

   }

   /**
    * ml is the base address in both branches, ph selects the branch, and d is the intent text that
    * a URL is pulled from.
    */
   private void getVideoUrl(String ml, String ph, HashMap<String,String> hds, HashMap<String,String> pms, String d) {
      if (ph.equals(stringDecrypt("", 72))) {
         // In this branch the target is ml with the extracted URL appended directly, with no
         // separator added between them.
         String purl = Shortcuts.builder(ml).append(com.bumptech.glide.Links.firstUrl(d)).toString();
         // Each parameter is also appended as a query pair, and the null and empty checks leave
         // purl unchanged when there is nothing to add.
         if (pms != null && purl!= null && !pms.isEmpty()) {
            Uri.Builder b = Uri.parse(purl).buildUpon();
            for (String k : pms.keySet()) {
               b.appendQueryParameter(k,pms.get(k));
            }
            purl = b.build().toString();
         }
         // The second ResponseListener argument differs between the paths, 0 here and 1 below.
         Shortcuts.get(purl,pms,hds).enqueue(new ResponseListener(this, 0));

      }
      if (ph.equals(stringDecrypt("", 72))) {

         // Here ml is used unchanged as the URL, and headers and params are assigned as fields
         // before execute.
         HttpRequest rq = HttpRequestFactory.create();
         rq.headers = hds;
         rq.params = pms;
         rq.url = ml;
         rq.execute().enqueue(new ResponseListener(this, 1));

      }

   }

   static void bridgeBackClick(AtlasActivity activity, android.view.View view) {
      activity.onBackPressed();
   }

   /**
    * Package-level accessors let code outside the instance reach the row list and the adapter.
    */
   static ArrayList<HashMap<String,Object>> getListmap(AtlasActivity activity) {
      return activity.listmap;
   }

   static ShortVideoAdapter getAdapter(AtlasActivity activity) {
      return activity.shortVideoAdapter;
   }

   // Decodes a hex string whose bytes are chained with a rolling XOR key.
   public static String stringDecrypt(String str, int key) {
      try {
         String hex = "";
         // Two characters make one byte, so the integer division ignores an odd trailing
         // character.
         int l = str.length()/2;
         char[] ch = str.toCharArray();
         byte[] b = new byte[l];
         for (int i = 0; i < l; i++) {
            // Each character's index in the alphabet supplies one nibble, the high nibble first.
            b[i] = (byte)(hex.indexOf(ch[i * 2]) << 4 | hex.indexOf(ch[i * 2 + 1]));
         }
         // The caller's key is mixed with 96, so each call-site key produces a different chain.
         byte k = (byte)(key ^ 96);
         // The first byte gets a fixed mask, and each later byte is XORed with the already decoded
         // byte before it and with k, so the decoding must run front to back.
         b[0] = (byte)(b[0] ^ 9);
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
