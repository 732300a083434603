/*
 * Builds a tabbed screen: a fixed first tab holding a ToolFragment, then one InformFragment tab
 * for each entry of FirstActivity.inform, shown in a ViewPager2 linked to a TabLayout. onInitView
 * sets the header texts and card corners, seeds the parallel fragments and titles lists, and hands
 * the rest of the list building to a background thread. That thread posts setupViewPager back to
 * the UI thread once both lists are complete. Two header cards open DownActivity and start an
 * ApkTask on a new thread.
 */
package com.app.sansui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ApkTask;

import com.app.sansui.DownActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentThreeBinding;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;
import com.app.sansui.AnimationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {

    public AgentWeb mAgentWeb;

    /**
     * fragments and titles are parallel: titles.get(i) labels the page showing fragments.get(i),
     * so both must always grow together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    // region stringDecrypt
    // Decodes a hex string whose bytes are XOR-chained with a key derived from secretKey.
    public static String stringDecrypt(String encryptedHex, int secretKey) {
        // Each pair of hex characters becomes one byte. The first byte is XORed with 0x6e and
        // every later byte with the previous decoded byte and the key. With secretKey 43 the key
        // is 0x2B ^ 0x32 = 0x19, so input bytes 0x41, 0x42 give 0x2F, then 0x42 ^ 0x2F ^ 0x19 =
        // 0x74. An odd trailing character is ignored, since the length is halved.
        try {
            int length = encryptedHex.length() / 2;
            char[] hexChars = encryptedHex.toCharArray();
            byte[] byteArray = new byte[length];

            for (int i = 0; i < length; i++) {
                int firstDigit = "".indexOf(hexChars[i * 2]) << 4;
                int secondDigit = "".indexOf(hexChars[i * 2 + 1]);
                byteArray[i] = (byte) (firstDigit | secondDigit);
            }

            byte key = (byte) (secretKey ^ 0x32);
            byteArray[0] = (byte) (byteArray[0] ^ 0x6e);
            for (int i = 1; i < length; i++) {
                // byteArray[i - 1] has already been decoded by the previous pass, so each output
                // byte depends on the one before it and the loop must run in ascending order.
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ key);
            }

            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, such as a bad index or charset, is printed and yields an empty string
        // instead of propagating.
        return "";
    }
    // endregion

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity activity) {
        // MainActivity's back press asks this AgentWeb's WebView first; it holds no page, so it can't go back.
        mAgentWeb = AgentWeb.with(context).createAgentWeb().ready();
        // set dynamic titles
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 43))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 43))));

        AnimationHelper.applyCorners(context, binding.cardOne, 12, 12, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);

        // The tool tab is added synchronously, before the background load appends anything, so it
        // always sits at position 0.
        titles.add(stringDecrypt("", 43));
        fragments.add(new ToolFragment());

        // The loop over FirstActivity.inform runs off the main thread; the pager is only attached
        // after that loop ends.
        Executors.newSingleThreadExecutor().execute(() -> loadInformFragments(binding));

        binding.searchCard.setOnClickListener(this::openDownloads);
        binding.iconCard.setOnClickListener(this::shareApk);
    }

    void setupViewPager(FragmentThreeBinding binding) {
        ViewPager2Adapter adapter = new ViewPager2Adapter(context, fragments);
        binding.viewpager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding.viewpager.setOffscreenPageLimit(3);

        // The mediator asks configureTab for each position the adapter reports, so titles must
        // hold at least as many entries as fragments.
        new TabLayoutMediator(binding.tabs, binding.viewpager,
                (tab, position) -> configureTab(tab, position)).attach();
    }

    public void configureTab(Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    void loadInformFragments(FragmentThreeBinding binding) {
        for (int i = 0; i < FirstActivity.inform.size(); i++) {
            Bundle arguments = new Bundle();
            // Gson serialises one value of the inform entry into a JSON string, which the
            // InformFragment receives as its argument.
            arguments.putString(stringDecrypt("", 43), new Gson().toJson(FirstActivity.inform.get(i).get(stringDecrypt("", 43))));
            InformFragment fragment = new InformFragment();
            fragment.setArguments(arguments);
            fragments.add(fragment);
            titles.add(String.valueOf(FirstActivity.inform.get(i).get(stringDecrypt("", 43))));
        }

        // Views may only be touched on the UI thread, so setupViewPager is posted back to it after
        // the lists are filled.
        context.runOnUiThread(() -> setupViewPager(binding));
    }

    void openDownloads(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    void shareApk(View view) {
        // The task runs on its own thread rather than the UI thread.
        new Thread(new ApkTask(context, 2)).start();
    }

    /**
     * Nothing is deferred; all setup happens in onInitView.
     */
    @Override
    public void lazyLoad() {}
}
