/*
 * Builds the home tab: header texts, shared link and notice come from FirstActivity.config, while
 * the banner and tools grid come from FirstActivity.banner and FirstActivity.homeTools. onInitView
 * starts a background thread that reads a URL list from config and sends one FolderRequest per
 * URL, with a BatchCollector gathering the replies. showAppList hops back to the UI thread, where
 * updateHomeList installs the app list and a count badge. requestManager is shared between the
 * background fetch and onDestroyView, which stops its executor. Every lookup key and intent
 * constant passes through stringDecrypt with the same key argument.
 */
package com.app.sansui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.AppDetailsActivity;
import com.app.sansui.BrowserDownActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.SearchAppActivity;
import com.app.sansui.adapter.BannerAdapter;
import com.app.sansui.adapter.HomeAppListAdapter;
import com.app.sansui.adapter.HomeToolsAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentOneBinding;
import com.app.sansui.utils.BatchCollector;
import com.app.sansui.utils.SelectionHandler;
import com.app.sansui.utils.ServiceContainer;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import banner.BannerItem;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.app.sansui.AnimationHelper;
import http.FolderRequest;

public class OneFragment extends BaseFragment<FragmentOneBinding> {

    // Decodes a hex string whose bytes are chained with XOR against the previous byte.
    public static String stringDecrypt(String p1, int p2) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored.
            int destLen = p1.length() / 2;
            char[] cs = p1.toCharArray();
            byte[] buf = new byte[destLen];
            
            for (int i = 0; i < destLen; i++) {
                buf[i] = (byte) (("".indexOf(cs[i * 2]) << 4) | "".indexOf(cs[i * 2 + 1]));
            }

            // With p2 = 105 the key is 111 ^ 105 = 6.
            byte decryptKey = (byte) (111 ^ p2);
            // The first byte is XORed with 34 only, and the key is not applied to it.
            byte prevByte = (byte) (buf[0] ^ 34);
            buf[0] = prevByte;

            for (int j = 1; j < destLen; j++) {
                byte currentByte = buf[j];
                // Each output byte depends on the decoded byte before it. With prev 0x41, current
                // 0x10 and key 6, the result is 0x41 ^ 0x10 ^ 6 = 0x57.
                prevByte = (byte) (prevByte ^ currentByte ^ decryptKey);
                buf[j] = prevByte;
            }
            
            return new String(buf, "");
            
        } catch (Exception e) {
            // Any failure, such as bad input or an unsupported charset, gives an empty string
            // instead of an exception.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stays null until fetchAppList runs on the background thread, which is why onDestroyView
     * checks it first.
     */
    private ServiceContainer requestManager;

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding binding, FragmentActivity activity) {
        // String.valueOf turns a missing config entry into the text "null" rather than throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 105))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 105))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 105))));

        // cardOne gets 12 on its first two corner values and 0 on the last two, while cardTwo is
        // rounded 24 on all four.
        AnimationHelper.applyCorners(context, binding.cardOne, 12, 12, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);

        binding.iconCard.setOnClickListener(v -> shareApp(this, v));
        binding.searchCard.setOnClickListener(v -> openSearch(this, v));
        
        // The network setup runs off the main thread, and every view update later goes through
        // showAppList.
        Executors.newSingleThreadExecutor().execute(() -> fetchAppList(this, binding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestManager != null) {
            // shutdownNow interrupts the manager's running tasks so replies stop arriving after
            // the views are gone.
            requestManager.executor.shutdownNow();
        }
    }

    private static void fetchAppList(OneFragment p1, FragmentOneBinding p2) {
        // The config value is serialized and parsed again so that a generic list object becomes a
        // typed ArrayList of strings.
        ArrayList<String> urls = GsonFactory.getSingletonGson()
            .fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 105))), new TypeToken<ArrayList<String>>(){}.getType());
        
        ArrayList<String> urlsCopy = new ArrayList<>(urls);
        
        ServiceContainer manager = new ServiceContainer(p1.context);
        // The manager is published before any request is sent, so onDestroyView can stop it while
        // requests are in flight.
        p1.requestManager = manager;
        
        // With no URLs, no collector is built and the list is shown empty, with index 0.
        if (urlsCopy.isEmpty()) {
            showAppList(p1, p2, urlsCopy, new ArrayList<>(), 0);
            return;
        }

        // Collects one result per URL and shows the list once all requests have finished.
        BatchCollector batchCollector = new BatchCollector(urlsCopy.size(),
            new androidx.transition.HomeListHolder(p1, p2, urlsCopy));

        for (String urlStr : urlsCopy) {
            try {
                FolderRequest request = new FolderRequest();
                request.url = urlStr;
                request.setHeaders(ServiceContainer.decode(), 
                    WebSettings.getDefaultUserAgent(manager.context));
                // Each reply goes to a SelectionHandler tagged with its URL, which reports to the
                // shared collector.
                request.execute().enqueue(new SelectionHandler(manager, batchCollector, urlStr));
            } catch (Exception e) {
                // A request that fails before being enqueued still reports to the collector, so
                // the batch is not left waiting for it.
                batchCollector.notifyIfComplete();
            }
        }
    }

    public static void showAppList(OneFragment p1, FragmentOneBinding p2, ArrayList<String> p3, ArrayList<HashMap<String, Object>> p4, int p5) {
        // The caller may be on a network or executor thread, and views can only be touched on the
        // UI thread.
        p1.context.runOnUiThread(() -> updateHomeList(p1, p2, p4, p3, p5));
    }

    @Override
    public void lazyLoad() {
        try {
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            // Each banner entry supplies four fields: image, link, title and subtitle.
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem item = new BannerItem(0);
                item.imageUrl = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 105)));
                item.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 105)));
                item.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 105)));
                item.subtitle = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 105)));
                bannerItems.add(item);
                
                binding.banner.setAdapter(new BannerAdapter())
                    .setLifecycleRegistry(getLifecycle())
                    .create(bannerItems);
            }

            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            // Tool taps use the same link handler as banner links.
            adapter.setOnItemClickListener((view, map, position) -> openBannerLink(this, view, map, position));
            binding.rv.setAdapter(adapter);
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 105))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void shareApp(OneFragment p1, View p2) {
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 105));
        intent.putExtra(stringDecrypt("", 105), String.valueOf(FirstActivity.config.get(stringDecrypt("", 105))));
        intent.setType(stringDecrypt("", 105));
        p1.startActivity(Intent.createChooser(intent, stringDecrypt("", 105)));
    }

    private static void openSearch(OneFragment p1, View p2) {
        p1.startActivity(new Intent(p1.context, SearchAppActivity.class));
    }

    public static void openBannerLink(OneFragment p1, View p2, HashMap<String, Object> p3, int p4) {
        // Entries whose type field matches a fixed value open in BrowserDownActivity with two
        // extras. All other entries go to the system as a URI.
        if (String.valueOf(p3.get(stringDecrypt("", 105))).equals(stringDecrypt("", 105))) {
            Intent intent = new Intent(p2.getContext(), BrowserDownActivity.class);
            intent.putExtra(stringDecrypt("", 105), String.valueOf(p3.get(stringDecrypt("", 105))));
            intent.putExtra(stringDecrypt("", 105), String.valueOf(p3.get(stringDecrypt("", 105))));
            p1.startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(String.valueOf(p3.get(stringDecrypt("", 105))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 105));
                intent.setData(uri);
                p1.startActivity(intent);
            } catch (Exception e) {
                // startActivity throws when no app handles the intent, and this catch keeps that
                // from crashing the tab.
                e.printStackTrace();
            }
        }
    }

    private static void openAppDetails(OneFragment p1, List<String> p2, int p3, View p4, HashMap<String, Object> p5, int p6) {
        Intent intent = new Intent(p1.requireContext(), AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 105), String.valueOf(p5.get(stringDecrypt("", 105))));
        intent.putExtra(stringDecrypt("", 105), String.valueOf(p5.get(stringDecrypt("", 105))));
        intent.putExtra(stringDecrypt("", 105), String.valueOf(p5.get(stringDecrypt("", 105))));
        intent.putExtra(stringDecrypt("", 105), stringDecrypt("", 105) + p5.get(stringDecrypt("", 105)));
        // The extra joins fixed text, a substring of the URL at index p3 found by
        // AnimationHelper.between, and a field of the tapped entry.
        intent.putExtra(stringDecrypt("", 105), stringDecrypt("", 105)
            + AnimationHelper.between(p2.get(p3), stringDecrypt("", 105), stringDecrypt("", 105))
            + stringDecrypt("", 105) + p5.get(stringDecrypt("", 105)));
        p1.startActivity(intent);
    }

    private static void updateHomeList(OneFragment p1, FragmentOneBinding p2, ArrayList<HashMap<String, Object>> p3, List<String> p4, int p5) {
        TransitionManager.beginDelayedTransition(p2.getRoot(), new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new HomeAppListAdapter(p3);
        // p4 and p5 are captured here, so every item in this list refers to the same source URL.
        adapter.setOnItemClickListener((view, map, position) -> openAppDetails(p1, p4, p5, view, map, position));
        p2.zjrv.setAdapter(adapter);

        BadgeDrawable drawable = BadgeDrawable.create(p1.context);
        drawable.setVisible(true, false);

        // The badge text is a prefix plus the number of apps. For example, 12 entries give the
        // prefix followed by "12".
        String title = stringDecrypt("", 105) + p3.size();
        if (!TextUtils.equals(drawable.getText(), title)) {
            drawable.setText(title);
        }

        // A new badge drawable is attached on each call.
        BadgeUtils.attachBadgeDrawable(drawable, p2.zjgx);
    }
}
