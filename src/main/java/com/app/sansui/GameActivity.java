/*
 * Builds a screen with a collapsing toolbar, a tab strip over a ViewPager2 of GameFragment pages,
 * and a search action in the menu. initActivity styles the system bars with ImmersionBar and fills
 * the parallel titles and urls lists. It then creates one GameFragment per url, passing the url in
 * its arguments Bundle, and links tabs to pages with TabLayoutMediator, whose callback reads
 * titles by position. titles and urls must keep the same length and order, because the tab at
 * position i labels the page built from urls index i.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityGameBinding;
import com.app.sansui.fragment.GameFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GameActivity extends BaseActivity<ActivityGameBinding> {
    /**
     * Each list is filled once in initActivity, and index i in each refers to the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: night mode with the normal UI type
        int uiMode = getResources().getConfiguration().uiMode;
        // Only a uiMode of exactly 33 turns the icons and fonts light, so a night configuration
        // with different type bits still gets dark icons.
        immersionBar.navigationBarDarkIcon(uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Making the toolbar the action bar is what lets onCreateOptionsMenu place the search item
        // on it.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(view -> onBackNavigation(view));
        titles.add(stringDecrypt("", 55));
        titles.add(stringDecrypt("", 55));
        titles.add(stringDecrypt("", 55));
        titles.add(stringDecrypt("", 55));
        titles.add(stringDecrypt("", 55));
        titles.add(stringDecrypt("", 55));
        urls.add(stringDecrypt("", 55));
        urls.add(stringDecrypt("", 55));
        urls.add(stringDecrypt("", 55));
        urls.add(stringDecrypt("", 55));
        urls.add(stringDecrypt("", 55));
        urls.add(stringDecrypt("", 55));
        // Fragment count follows urls.size(), so a title added without a matching url would never
        // be shown, and a url without a title would throw in setTabTitle.
        for (int i = 0; i < urls.size(); i++) {
            Bundle args = new Bundle();
            args.putString(stringDecrypt("", 55), urls.get(i));
            GameFragment fragment = new GameFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
        // Using the page count as the offscreen limit keeps all pages alive rather than recreating
        // them when the user swipes back.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(adapter);
        // attach must come after setAdapter; the mediator then calls setTabTitle once per page
        // position to build the tabs.
        new com.google.android.material.tabs.TabLayoutMediator(binding.tab, binding.viewpager,
                (tab, position) -> setTabTitle(tab, position)).attach();
    }

    private void onBackNavigation(View view) {
        onBackPressed();
    }

    /**
     * Static entry points that only forward to the private instance methods of the given activity.
     */
    public static void configureTab(GameActivity activity, com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        activity.setTabTitle(tab, position);
    }

    public static void handleGameClick(GameActivity activity, View view) {
        activity.onBackNavigation(view);
    }

    private void setTabTitle(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
       tab.setText(titles.get(position));
    }

    /**
     * Each pair of input characters becomes one byte: the first character's index in the key
     * alphabet gives the high four bits and the second's gives the low four. For example, indexes
     * 3 and 10 give (3<<4)|10 = 0x3A. A trailing odd character is ignored, and any exception, such
     * as an unknown charset name, is printed and turns into an empty result.
     */
    public static String stringDecrypt(String encryptedText, int key) {
        String NATIVE_CRYPT_KEY = "";
        try {
            /**
             * 加密的数据总是偶数，解密后应该 /2 撒！
             */
            int len  = encryptedText.length() / 2;
            char[] enc = encryptedText.toCharArray();
            byte[] data = new byte[len];
            for(int i =0;i<len;i++) {
                data[i] =  (byte)((NATIVE_CRYPT_KEY.indexOf(enc[i*2])<<4|NATIVE_CRYPT_KEY.indexOf(enc[i*2+1])));
            }
            // With key 55 this gives 0x37 ^ 0x7D = 0x4A.
            byte keyN = (byte) (key ^ 0x7d);
            byte prev = (byte) (data[0] ^ 0x5d);
            data[0] = prev;
            // Chained unmasking: each output byte is the stored byte XORed with the previous
            // output byte and keyN, so a single wrong byte corrupts every byte after it.
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ data[i] ^ keyN);
                data[i] = prev;
            }
            return new String(data,NATIVE_CRYPT_KEY);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    // ** 覆写此方法添加菜单选项
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 must match the case in onOptionsItemSelected, and SHOW_AS_ACTION_ALWAYS keeps
        // it on the toolbar rather than in the overflow menu.
        menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 55)).setIcon(R.drawable.ic_menu_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // ** 跳转至指定的Activity
                Intent intent = new Intent(context, GameSearchActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
