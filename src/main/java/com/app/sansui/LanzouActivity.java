/*
 * Builds a tabbed pager with one AppListFragment per entry of FirstActivity.lanzou, naming each
 * tab from that entry. initData fills mFragments and titles in the same loop, so both lists share
 * indices. onConfigureTab relies on that when TabLayoutMediator asks for a tab's text by position.
 */
package com.app.sansui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityLanzouBinding;
import com.app.sansui.fragment.AppListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;

    private void initData() {
        //顶部标签
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            // The Gson round trip turns the object stored under the key into an ArrayList of
            // HashMaps, whatever map or list type it held before; each fragment also gets its
            // index.
            AppListFragment fragment = new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(
                    stringDecrypt("", 69))),
                    i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(
                    stringDecrypt("", 69))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            mFragments.add(fragment);
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(
                    stringDecrypt("", 69))));
        }
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so every fragment stays alive once created
        // instead of being rebuilt when swiped away.
        binding.viewpager.setOffscreenPageLimit(mFragments.size());
        new TabLayoutMediator(binding.tabs, binding.viewpager,
                this::onConfigureTab).attach();

    }

    void goBack(View view) {
        onBackPressed();
    }

    /**
     * 配置tabs
     */
    public void onConfigureTab(Tab tab, int position) {
        // Works only because titles and mFragments were appended together in initData.
        tab.setText(titles.get(position));
    }

    /**
     * Same scheme as the other activities, here with key XOR 0x56 and first-byte constant 0x46; it
     * returns the empty result on any exception.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        String result = "";
        try {
            int j;
            byte keyByte = (byte) (key ^ 0x56);
            byte buffer[] = new byte[ciphertext.length() / 2];
            for (j = 0; j < buffer.length; j++) {
                buffer[j] = (byte) ((chars.indexOf(ciphertext.charAt(j * 2)) << 4) |
                        chars.indexOf(ciphertext.charAt(j * 2 + 1)));
            }
            buffer[0] ^= 0x46;
            for (j = 1; j < buffer.length; j++)
                buffer[j] ^= (buffer[j - 1] ^ keyByte);
            result = new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private final static String chars = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Sets a fixed status bar colour with system window fitting; dark status font is chosen by
        // the same uiMode 33 check.
        ImmersionBar mStatusBar = ImmersionBar.with(this);
        mStatusBar.transparentNavigationBar();
        mStatusBar.statusBarColor(R.color.white_80);
        mStatusBar.fitsSystemWindows(true);
        mStatusBar.navigationBarDarkIcon(false);
        mStatusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        mStatusBar.init();
        //返回
        binding.back.setOnClickListener(this::goBack);
        AnimationHelper.applyCorners(context, binding.cardOne,
                18, 18, 0, 0);
        AnimationHelper.applyCorners(context, binding.cardTwo,
                24, 24, 24, 24);
        initData();
    }
}
