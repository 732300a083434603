/*
 * Hosts a search screen in which a mode chosen from a popup list decides which set of result
 * fragments a typed keyword is searched in. initActivity builds the mode list from parallel
 * arrays, wires the click and editor listeners, and calls switchTab once with the current button
 * label and text. switchTab is the one place that rebuilds the results: it clears the shared
 * titles and fragments lists, refills them for the matching mode and attaches a TabLayoutMediator
 * whose title callbacks index into titles. The web fragment that switchTab creates is used again
 * by back navigation and by onDestroy.
 */
package com.app.sansui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.sansui.adapter.SwitchListAdapter;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivitySearchBinding;
import com.app.sansui.fragment.HlxAppFragment;
import com.app.sansui.fragment.HlxSqAppFragment;
import com.app.sansui.fragment.MusicOneFragment;
import com.app.sansui.fragment.MusicTwoFragment;
import com.app.sansui.fragment.SniffAudioFragment;
import com.app.sansui.fragment.SniffImageFragment;
import com.app.sansui.fragment.SniffVideoFragment;
import com.app.sansui.fragment.SniffWebFragment;
import com.app.sansui.fragment.StickerFragment;
import com.app.sansui.fragment.VxatAppFragment;
import com.app.sansui.fragment.WallFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Filled by switchTab in page order and cleared at the start of every switchTab call, so the
     * adapter built there sees only the current mode's pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels parallel to fragments: tab n reads titles.get(n), so each branch of switchTab
     * adds as many titles as fragments, in the same order.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Assigned only in switchTab's first branch and never reset to null, so after a mode change it
     * still points to the last web fragment; onBackPressed and onDestroy rely on it.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;

    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarColor(R.color.shousanset);
        immersionBar.fitsSystemWindows(true);
        // 33 is night mode combined with the normal UI type
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.searchEdit.addTextChangedListener(new InputErrorWatcher(this, 4));


        // Three parallel arrays of equal length; the loop below indexes all three by
        // titles.length, so an entry added to one must be added to the others.
        String titles[] = {stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115)};
        String contents[] = {stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115)};
        String urls[] = {stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115), stringDecrypt("", 115)};
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each row is a map with three decoded keys; onSwitchItemSelected reads the button
            // label, hint and mode string back out of it by the same keys.
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 115), titles[i]);
            map.put(stringDecrypt("", 115), contents[i]);
            map.put(stringDecrypt("", 115), urls[i]);
            list.add(map);
        }
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(list);
            // Item taps go through onSwitchItemSelected, which also receives the adapter so it can
            // move the highlighted selection.
            switchListAdapter.setOnItemClickListener((view, map, position) -> onSwitchItemSelected(switchListAdapter, view, map, position));
        binding.switchRv.setAdapter(switchListAdapter);

        binding.switchLayout.setOnClickListener(this::onSwitchLayoutClick);

        binding.switchButton.setOnClickListener(this::onSwitchButtonClick);

        binding.searchText.setOnClickListener(this::onSearchClick);

        binding.searchEdit.setOnEditorActionListener(this::onEditorAction);


        // Builds the initial results from the button's current label; while the edit text is
        // empty, switchTab only hides the tabs and pager.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));

        initData();
    }

    private void initData() {

    }

    private void switchTab(String string, String keyword) {
        titles.clear();
        fragments.clear();
        // An empty keyword leaves both lists empty and hides the result area, so no fragment is
        // created for a blank search.
        if (TextUtils.isEmpty(keyword)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
        }
        // Each mode is tested with its own if rather than else-if; a label matching none of them
        // leaves both lists empty while the tabs and pager stay visible.
        if (string.equals(stringDecrypt("", 115))) {
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            sniffWebFragment = new SniffWebFragment(keyword);
            sniffImageFragment = new SniffImageFragment();
            sniffVideoFragment = new SniffVideoFragment();
            sniffAudioFragment = new SniffAudioFragment();
            fragments.add(sniffWebFragment);
            fragments.add(sniffImageFragment);
            fragments.add(sniffVideoFragment);
            fragments.add(sniffAudioFragment);
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            // The offscreen limit equals the page count (4 here), so every page of this mode stays
            // created while the user moves between tabs.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            // Swiping is turned off for this mode only, so its pages change only through tab taps;
            // the other branches set it back to true because the pager is shared.
            binding.viewpager.setUserInputEnabled(false);
            // A new mediator is attached on every rebuild; its callback sets each tab label from
            // titles by position.
            new TabLayoutMediator(binding.tabs, binding.viewpager, this::bindSniffTabTitle).attach();
        }
        if (string.equals(stringDecrypt("", 115))) {
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            musicOneFragment = new MusicOneFragment(keyword);
            musicTwoFragment = new MusicTwoFragment(keyword);
            fragments.add(musicOneFragment);
            fragments.add(musicTwoFragment);
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager, this::bindMusicTabTitle).attach();
        }
        if (string.equals(stringDecrypt("", 115))) {
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            // The two wall pages get the same keyword and differ only in the boolean passed to
            // WallFragment.
            wallFragment1 = new WallFragment(keyword, false);
            wallFragment2 = new WallFragment(keyword, true);
            stickerFragment = new StickerFragment(keyword);
            fragments.add(wallFragment1);
            fragments.add(wallFragment2);
            fragments.add(stickerFragment);
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager, this::bindWallTabTitle).attach();
        }
        if (string.equals(stringDecrypt("", 115))) {
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            titles.add(stringDecrypt("", 115));
            vxatAppFragment = new VxatAppFragment(keyword);
            hlxAppFragment = new HlxAppFragment(keyword);
            hlxSqAppFragment = new HlxSqAppFragment(keyword);
            fragments.add(vxatAppFragment);
            fragments.add(hlxAppFragment);
            fragments.add(hlxSqAppFragment);
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            new TabLayoutMediator(binding.tabs, binding.viewpager, this::bindAppTabTitle).attach();
        }
    }

    @Override
    public void onBackPressed() {
        // Only in the mode whose label matches this constant does back first try the embedded web
        // history, and only on the first page; in any other mode or page, or with no web fragment,
        // the activity finishes.
        if (binding.switchButton.getText().equals(stringDecrypt("", 115))) {
            if (sniffWebFragment != null) {
                if (binding.viewpager.getCurrentItem() == 0) {
                    // back() returning false means there was no web history to go back to, so the
                    // activity closes.
                    if (!sniffWebFragment.mAgentWeb.back()) {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the web fragment's WebView before the activity's own teardown; skipped when the
        // first switchTab branch never ran.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    /**
     * The four title callbacks have identical bodies; each indexes titles, which switchTab filled
     * for the current mode before attaching the mediator.
     */
    private void bindSniffTabTitle(Tab tabEntry, int position) {
        tabEntry.setText(titles.get(position));
    }

    private void bindMusicTabTitle(Tab tabEntry, int position) {
        tabEntry.setText(titles.get(position));
    }

    private void bindWallTabTitle(Tab tabEntry, int position) {
        tabEntry.setText(titles.get(position));
    }

    private void bindAppTabTitle(Tab tabEntry, int position) {
        tabEntry.setText(titles.get(position));
    }

    private void onSwitchItemSelected(SwitchListAdapter adapter, View view, HashMap hashMap, int position) {
        // Closes the mode picker and morphs the card back into the button, the reverse of
        // onSwitchButtonClick.
        binding.switchLayout.setVisibility(View.INVISIBLE);

        AnimationHelper.morphViews(binding.getRoot(), binding.switchCard, binding.switchButton);

        binding.switchButton.setText(String.valueOf(hashMap.get(stringDecrypt("", 115))));
        binding.searchEdit.setHint(String.valueOf(hashMap.get(stringDecrypt("", 115))));
        adapter.setSelection(position);
        // Rebuilds the results for the newly chosen mode while keeping the keyword already typed;
        // an empty keyword just hides the results.
        switchTab(String.valueOf(hashMap.get(stringDecrypt("", 115))), String.valueOf(binding.searchEdit.getText()));
    }

    private void onSwitchLayoutClick(View v) {
        // Tapping the overlay dismisses the picker without changing the mode.
        binding.switchLayout.setVisibility(View.INVISIBLE);

        AnimationHelper.morphViews(binding.getRoot(), binding.switchCard, binding.switchButton);
    }

    private void onSwitchButtonClick(View v) {
        // Hides the soft keyboard before showing the picker.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 115));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        binding.switchLayout.setVisibility(View.VISIBLE);

        // The argument order is reversed from the dismiss paths: here the button morphs into the
        // card.
        AnimationHelper.morphViews(binding.getRoot(), binding.switchButton, binding.switchCard);
    }

    private void onSearchClick(View v) {
        // The label of searchText decides its role: matching the decoded constant makes it run a
        // search, otherwise the tap behaves like the back key.
        if (binding.searchText.getText().equals(stringDecrypt("", 115))) {
            // The emptiness check is on searchText's label, not on the edit text; an empty keyword
            // is still handled by switchTab hiding the results.
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(stringDecrypt("", 115));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            onBackPressed();
        }
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the keyboard search action is consumed; returning false for other actions lets the
        // default editor handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(stringDecrypt("", 115));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
            return true;
        }
        return false;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key.
        public static String stringDecrypt(String str, int key) {
        try {
            // With key 115, 115 ^ 124 gives 15, which is then XORed into every byte after the
            // first.
            key = key ^ 124;
            // Two characters form one byte, so the output has half as many bytes as the input has
            // characters.
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte byteArr[] = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character's index in the lookup string becomes the high four bits of
                // the byte, the second character's index the low four bits.
                int s = "".indexOf(chars[i * 2]) << 4;
                byteArr[i] = (byte) (("".indexOf(chars[i * 2 + 1])) | s);
            }
            // The first byte is unmasked with its own fixed value instead of the chain.
            byteArr[0] = (byte) (byteArr[0] ^ 66);
            for (int i = 1; i < byteArr.length; i++) {
                // Chained: each byte is XORed with the previous, already decoded byte and then
                // with the derived key, so bytes must be decoded in order from the front.
                byteArr[i] = (byte) (byteArr[i] ^ byteArr[i - 1]);
                byteArr[i] = (byte) (byteArr[i] ^ key);
            }
            return new String(byteArr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
