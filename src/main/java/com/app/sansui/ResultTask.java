/*
 * Runs one of several unrelated jobs, picked by the kind number given at construction, with
 * target, extra and data cast to whatever types that branch expects. A kind paired with arguments
 * of other types fails only at run time. Some branches turn results into row maps and hand them to
 * an adapter, or start short-video playback and wire its buttons. Others parse a page into a list
 * that is swapped in on the UI thread, sort sniffed links into image, video and audio lists while
 * updating tab titles, forward player format and load events, or store a parse entry and refresh a
 * controller.
 */
package com.app.sansui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.fragment.StateHolder;
import com.app.sansui.adapter.ShortVideoAdapter;
import com.app.sansui.adapter.VideoSniffAdapter;
import com.app.sansui.databinding.ActivityShortVideoBinding;
import com.app.sansui.databinding.FragmentMovieBinding;
import com.app.sansui.databinding.ItemShortVideoBinding;
import com.app.sansui.databinding.ItemVideoSniffBinding;
import com.app.sansui.fragment.GameListTask;
import com.app.sansui.fragment.GameFragment;
import com.app.sansui.fragment.GameRefreshCallback;
import com.app.sansui.fragment.SniffHolder;
import com.app.sansui.fragment.SniffWebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.common.collect.ImmutableList;

import events.BindingHolder;

import parsing.EntryCache;
import parsing.ParseController;
import parsing.ParseEntry;
import parsing.ParseSource;
import parsing.ParseState;
import parsing.Registry;
import parsing.StateCallback;

import playback.FragmentHost;

import com.google.android.material.tabs.TabLayout.Tab;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Runnable whose work is chosen by {@link #kind}; the other fields carry the objects that work needs.
 */
public final class ResultTask implements Runnable {
   /**
    * Picks the branch in run; any value outside 0 to 12 falls to the default branch, which
    * forwards a video input format change.
    */
   public final int kind;
   /**
    * What target, extra and data hold depends on kind: a callback, adapter, fragment, player
    * holder or event dispatcher here, with the payload in the other two.
    */
   public final Object target;
   public final Object extra;
   public final Object data;

   /**
    * General constructor; kind comes last, after the three payload objects.
    */
   public ResultTask(Object target, Object extra, Object data, int kind) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
      this.data = data;
   }

   /**
    * The string array goes into data and the text into extra, the places where kinds 0 to 3 and 8
    * read them. Those branches cast target to DialogHolder, not to the declared parameter type.
    */
   public ResultTask(com.app.sansui.utils.AbstractCallback callback, String[] values, String text, int kind) {
      this.kind = kind;
      this.target = callback;
      this.data = values;
      this.extra = text;
   }

   @Override
   public final void run() {
      // Each case returns on its own, so no branch falls through into the next.
      switch (this.kind) {
         case 0: {
            // Kinds 0 and 1 need values to hold at least two elements, because both values[0] and
            // values[1] are read.
            String text = (String) extra;
            String[] values = (String[]) data;
            DialogHolder callback = (DialogHolder) target;
            try {
               // The row gets three entries: a URL made by removing one marker from the text,
               // prefixing it and passing it through Links.firstUrl, plus the two values.
               HashMap map = new HashMap<>();
               map.put(DialogHolder.decodeFirst("69524b"),
                     com.bumptech.glide.Links.firstUrl(DialogHolder.decodeFirst("74495551")
                     + text.replace(DialogHolder.decodeFirst("40"), "")));
               map.put(DialogHolder.decodeFirst("68585c40"), values[0]);
               map.put(DialogHolder.decodeFirst("6f4f464a"), values[1]);
               // The holder must be a ResponseListener; the row is appended to the adapter of its
               // activity.
               AtlasActivity.getAdapter(((ResponseListener) callback.holder).activity).addData(map);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         // Same steps as kind 0; only the decoder used for its keys and marker strings differs.
         case 1: {
            String text = (String) extra;
            String[] values = (String[]) data;
            DialogHolder callback = (DialogHolder) target;
            try {
               HashMap map = new HashMap<>();
               map.put(DialogHolder.decodeSecond("520c15"),
                     com.bumptech.glide.Links.firstUrl(DialogHolder.decodeSecond("4f170b0f")
                     + text.replace(DialogHolder.decodeSecond("7b"), "")));
               map.put(DialogHolder.decodeSecond("5306021e"), values[0]);
               map.put(DialogHolder.decodeSecond("54111814"), values[1]);
               AtlasActivity.getAdapter(((ResponseListener) callback.holder).activity).addData(map);
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         // Playback starts only when values[0] contains the decoded substring; otherwise nothing
         // happens. There is no try block, so exceptions reach whoever runs this task.
         case 2: {
            DialogHolder callback = (DialogHolder) target;
            if (((String[]) data)[0].contains(DialogHolder.decodeThird("5761737f74"))) {
               ShortVideoResultCallback videoCallback = (ShortVideoResultCallback) callback.holder;
               // The delayed transition is begun before the visibility change, so the change that
               // follows is animated.
               TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) videoCallback.activity.binding).getRoot(), new AutoTransition());
               ShortVideoActivity activity = videoCallback.activity;
               ((ActivityShortVideoBinding) activity.binding).linear.setVisibility(View.VISIBLE);
               Toast.makeText(activity.context, DialogHolder.decodeThird("c9317a3b06700810660b116b"), Toast.LENGTH_SHORT).show();
               BaseVideoView videoview = ((ActivityShortVideoBinding) activity.binding).videoview;
               String prefix = DialogHolder.decodeThird("49627e7a");
               String marker = DialogHolder.decodeThird("7d");
               String text = (String) extra;
               // The playback URL is built the same way as the row URL in kinds 0 and 1.
               videoview.setUrl(com.bumptech.glide.Links.firstUrl(prefix + text.replace(marker, "")));
               ((ActivityShortVideoBinding) activity.binding).videoview.start();
               ((ActivityShortVideoBinding) activity.binding).button1.setOnClickListener(new VideoInfoClickListener(callback, text, 1));
               ((ActivityShortVideoBinding) activity.binding).button2.setOnClickListener(new VideoInfoClickListener(callback, text, 0));
            }
            return;
         }
         case 3: {
            DialogHolder callback = (DialogHolder) target;
            // Same flow as kind 2, using the fourth decoder and a different listener class for the
            // buttons.
            if (((String[]) data)[0].contains(DialogHolder.decodeFourth("0566747873"))) {
               ShortVideoResultCallback videoCallback = (ShortVideoResultCallback) callback.holder;
               TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) videoCallback.activity.binding).getRoot(), new AutoTransition());
               ShortVideoActivity activity = videoCallback.activity;
               ((ActivityShortVideoBinding) activity.binding).linear.setVisibility(View.VISIBLE);
               Toast.makeText(activity.context, DialogHolder.decodeFourth("9b367d3c01770f17610c166c"), Toast.LENGTH_SHORT).show();
               BaseVideoView videoview = ((ActivityShortVideoBinding) activity.binding).videoview;
               String prefix = DialogHolder.decodeFourth("1b65797d");
               String marker = DialogHolder.decodeFourth("2f");
               String text = (String) extra;
               videoview.setUrl(com.bumptech.glide.Links.firstUrl(prefix + text.replace(marker, "")));
               ((ActivityShortVideoBinding) activity.binding).videoview.start();
               ((ActivityShortVideoBinding) activity.binding).button1.setOnClickListener(new ShortVideoActionListener(callback, text, 0));
               ((ActivityShortVideoBinding) activity.binding).button2.setOnClickListener(new ShortVideoActionListener(callback, text, 1));
            }
            return;
         }
         // Kinds 4 to 6 only pass their three objects to a static helper of the adapter or
         // fragment.
         case 4: {
            HashMap map = (HashMap) extra;
            ShortVideoAdapter.loadThumbnail((ShortVideoAdapter) target, map, (ItemShortVideoBinding) data);
            return;
         }
         case 5:
            VideoSniffAdapter.bindResult((VideoSniffAdapter) target, (HashMap) extra, (ItemVideoSniffBinding) data);
            return;
         case 6:
            GameFragment.dispatchLoadPage((GameFragment) target, (FragmentMovieBinding) extra, (ExecutorService) data);
            return;
         case 7: {
            String page = (String) extra;
            FragmentMovieBinding binding = (FragmentMovieBinding) data;
            GameRefreshCallback refreshCallback = (GameRefreshCallback) target;
            GameFragment fragment = refreshCallback.fragment;
            try {
               // Parsing fills a new list; the shown list is only replaced on the UI thread, so a
               // throw partway leaves it as it was.
               ArrayList list = new ArrayList<>();
               // The page is narrowed twice, then split. The decoded string that starts the second
               // narrowing is also the split delimiter, so entries are the pieces between its
               // occurrences.
               String[] entries = AnimationHelper.between(AnimationHelper.between(page,
                     GameRefreshCallback.decode("aa7c1a7569067c4d134d7d14"),
                     GameRefreshCallback.decode("a84f207c4f2b7a5b07")),
                     GameRefreshCallback.decode("704b1e0c45501c1e01135d0c521f1052531a5a0d00501f105246184d08070f"),
                     GameRefreshCallback.decode("a84f217d4f2b7a5b07"))
                     .split(GameRefreshCallback.decode("704b1e0c45501c1e01135d0c521f1052531a5a0d00501f105246184d08070f"));
               // Each entry gives one map with three keys, in page order.
               for (String entry : entries) {
                  HashMap map = new HashMap<>();
                  map.put(GameRefreshCallback.decode("251719"),
                        AnimationHelper.between(entry,
                        GameRefreshCallback.decode("7046171954501c1e01135d0c581719545a1719594c001b09051255114012024d0c"),
                        GameRefreshCallback.decode("6e")));
                  // The second key narrows the entry twice, then replaces one decoded substring
                  // with another.
                  map.put(GameRefreshCallback.decode("39140d"),
                        AnimationHelper.between(AnimationHelper.between(entry,
                        GameRefreshCallback.decode("70474f07501c1e01135d0c521100055a5d1102170e15125f0f"),
                        GameRefreshCallback.decode("7000544f19")),
                        GameRefreshCallback.decode("24090410480c"),
                        GameRefreshCallback.decode("6e0f"))
                        .replace(GameRefreshCallback.decode("6a541f0e58"),
                        GameRefreshCallback.decode("6a")));
                  // The third key starts from the same first narrowing as the second key but cuts
                  // it with other markers.
                  map.put(GameRefreshCallback.decode("221c1f1b"),
                        AnimationHelper.between(AnimationHelper.between(entry,
                        GameRefreshCallback.decode("70474f07501c1e01135d0c521100055a5d1102170e15125f0f"),
                        GameRefreshCallback.decode("7000544f19")),
                        GameRefreshCallback.decode("6e0f"),
                        GameRefreshCallback.decode("70005d4c")));
                  list.add(map);
               }
               // The list is filled on the calling thread, but it is handed over and the view work
               // done on the UI thread.
               fragment.context.runOnUiThread(() -> {
                  // Clear and addAll run in one UI-thread runnable, so the shown list never
                  // appears empty or half filled between the two calls.
                  GameFragment.getListmap(fragment).clear();
                  GameFragment.getListmap(fragment).addAll(list);
                  // GameListTask kind 4 is run directly, on the UI thread, after the swap.
                  new GameListTask(4, refreshCallback, binding).run();
               });
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         // Kind 8 sorts one sniffed link by the type text in values[0] and adds it to the matching
         // list and tab.
         case 8: {
            String[] values = (String[]) data;
            DialogHolder callback = (DialogHolder) target;
            boolean isImage;
            try {
               // A null or empty type string ends the task before any list is touched.
               if (TextUtils.isEmpty(values[0])) {
                  return;
               }
               // Tested inside the try, so a null values array is printed and ends the task.
               isImage = values[0].contains(DialogHolder.decodeFifth("7558505a5e"));
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
            SniffHolder sniffHolder = (SniffHolder) callback.holder;
            String link = (String) extra;
            SniffWebFragment fragment = sniffHolder.fragment;
            try {
               // Tests run in order image, video, audio; a type matching more than one lands only
               // in the first list, and one matching none is dropped.
               if (isImage) {
                  HashMap<String, Object> map = new HashMap<>();
                  // The image map has two entries, the link and values[1]; the video and audio
                  // maps also store values[0].
                  map.put(DialogHolder.decodeFifth("f52671043477"), link);
                  map.put(DialogHolder.decodeFifth("f91d5f1e0963"), values[1]);
                  SniffWebFragment.getImageList(fragment).add(map);
                  // Tab index 1 shows images, 2 videos and 3 audio.
                  Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1);
                  // A missing tab throws NullPointerException here, which the catch below prints.
                  Objects.requireNonNull(tab);
                  // The size is read after the add, so the count includes the new link: adding a
                  // third image puts 3 between the prefix and suffix.
                  tab.setText(DialogHolder.decodeFifth("f92279053252f3")
                        + SniffWebFragment.getImageList(fragment).size()
                        + DialogHolder.decodeFifth("35"));
                  ((SearchActivity) fragment.requireActivity()).sniffImageFragment.addImages(map);
                  return;
               }
               if (values[0].contains(DialogHolder.decodeFifth("6a43515d56"))) {
                  HashMap<String, Object> map = new HashMap<>();
                  map.put(DialogHolder.decodeFifth("f52671043477"), link);
                  map.put(DialogHolder.decodeFifth("fb0a56022749"), values[0]);
                  map.put(DialogHolder.decodeFifth("f91d5f1e0963"), values[1]);
                  SniffWebFragment.getVideoList(fragment).add(map);
                  Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2);
                  Objects.requireNonNull(tab);
                  tab.setText(DialogHolder.decodeFifth("f4137d33176fe5")
                        + SniffWebFragment.getVideoList(fragment).size()
                        + DialogHolder.decodeFifth("35"));
                  ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.addImages(map);
                  return;
               }
               if (values[0].contains(DialogHolder.decodeFifth("7d484d515a"))) {
                  HashMap<String, Object> map = new HashMap<>();
                  map.put(DialogHolder.decodeFifth("f52671043477"), link);
                  map.put(DialogHolder.decodeFifth("fb0a56022749"), values[0]);
                  map.put(DialogHolder.decodeFifth("f91d5f1e0963"), values[1]);
                  SniffWebFragment.getAudioList(fragment).add(map);
                  Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3);
                  Objects.requireNonNull(tab);
                  tab.setText(DialogHolder.decodeFifth("f52a7006176fe5")
                        + SniffWebFragment.getAudioList(fragment).size()
                        + DialogHolder.decodeFifth("35"));
                  ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.addImages(map);
               }
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         case 9: {
            // Extra is a builder, not a list; build() is called here, when the task runs.
            FragmentHost host = (FragmentHost) target;
            // The collector takes the new queue and reading period, finds the current period once
            // and refreshes its timelines.
            host.viewData.updateMediaPeriodQueueInfo(((ImmutableList.Builder<MediaPeriodId>) extra).build(), (MediaPeriodId) data);
            return;
         }
         case 10: {
            BindingHolder bindingHolder = (BindingHolder) target;
            ExoPlayer videoHost = bindingHolder.host;
            AnalyticsCollector viewData = videoHost.getAnalyticsCollector();
            // The collector sends this as event 1009. The default branch sends 1017.
            viewData.onAudioInputFormatChanged((Format) extra, (DecoderReuseEvaluation) data);
            return;
         }
         case 11: {
            // Kind 11 passes the dispatcher's window index and period id with the load data to the
            // listener held in extra.
            MediaSourceEventListener.EventDispatcher info = (MediaSourceEventListener.EventDispatcher) target;
            int index = info.windowIndex;
            MediaLoadData loadData = (MediaLoadData) data;
            ((MediaSourceEventListener) extra).onDownstreamFormatChanged(index, info.mediaPeriodId, loadData);
            return;
         }
         // Kind 12 always stores the text and calls update; the cache and the changed flag are
         // touched only when the source has an entry.
         case 12: {
            StateHolder stateHolder = ((StateCallback) target).holder;
            String text = (String) extra;
            ParseState state = (ParseState) stateHolder.state;
            state.text = text;
            ParseSource source = (ParseSource) data;
            ParseEntry entry = source.getEntry();
            ParseController controller = state.controller;
            if (entry != null) {
               Registry registry = controller.registry;
               int key = source.getKey();
               EntryCache cache = registry.cache;
               // An entry already stored under the same key is replaced.
               cache.entries.put(key, entry);
               controller.changed = true;
            }
            // Runs whether or not an entry was stored, so the controller also refreshes after a
            // text-only change.
            controller.update();
            return;
         }
         // Reached for every kind not listed above, so a typo in kind silently becomes a video
         // format change.
         default: {
            BindingHolder bindingHolder = (BindingHolder) target;
            ExoPlayer videoHost = bindingHolder.host;
            AnalyticsCollector viewData = videoHost.getAnalyticsCollector();
            viewData.onVideoInputFormatChanged((Format) extra, (DecoderReuseEvaluation) data);
            return;
         }
      }
   }
}
