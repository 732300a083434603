/*
 * Builds a tabbed page of app lists. onInitView fills the title and subtitle from
 * FirstActivity.config and restores the list-style icon from SharedPreferences. It then creates
 * one AppList1Fragment and one tab title for each FirstActivity.lanzou entry and joins the
 * ViewPager2 to the tabs through TabLayoutMediator. The static call* methods let the separate
 * listener classes reach the private click and title handlers. The list card flips the stored
 * style flag and reloads the current page.
 */
package com.app.sansui.fragment;

import com.app.sansui.AnimationHelper;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.DownActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.R;
import com.app.sansui.SearchAppActivity;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentTwoBinding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    /**
     * mFragments and titles are filled together in one loop, so index i in both refers to lanzou
     * entry i.
     */
    private List<Fragment> mFragments = new ArrayList<>();   //存放ViewPager2切换的所有Fragment
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;    //ViewPager2适配器

    /**
     * TabLayoutMediator calls this once per page, so titles must hold an entry for every position
     * in mFragments.
     */
    private void setTabTitle(Tab tab, int position) {
        tab.setText(titles.get(position));
    }


    private void openDownPage(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    @Override
    public void lazyLoad() {

    }

    private void openSearchPage(View v) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // 供外部监听器调用的桥接方法
    public static void callOpenDownPage(TwoFragment fragment, View view) {
        fragment.openDownPage(view);
    }

    public static void callSetTabTitle(TwoFragment fragment, Tab tab, int position) {
        fragment.setTabTitle(tab, position);
    }

    public static void callOpenSearchPage(TwoFragment fragment, View view) {
        fragment.openSearchPage(view);
    }

    /**
     * Returns the field itself, so anything the caller adds or removes changes mFragments.
     */
    public static List getFragments(TwoFragment fragment) {
        return fragment.mFragments;
    }

    // 解码十六进制字符串并按异或链还原
    public static String stringDecrypt(String data, int key) {
        // Each pair of input characters becomes one byte: the first character's position in the
        // lookup string gives the high four bits and the second's gives the low four. An odd
        // trailing character is dropped by the length / 2 sizing.
        try {
            byte[] bytes = new byte[data.length() / 2];
            char[] chars = data.toCharArray();
            int index;
            for (index = 0; index < bytes.length; ++index) {
                int pos = index * 2;
                bytes[index] = ((byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1])));
            }

            // With key 103 the mask is 103 ^ 19 = 116.
            byte mask = ((byte) (key ^ 19));
            bytes[0] = ((byte) (bytes[0] ^ 63));
            // The bytes are changed in place from left to right, so bytes[index - 1] is already
            // decoded when each later byte is XORed with it and the mask.
            for (index = 1; index < bytes.length; ++index) {
                bytes[index] = ((byte) (bytes[index] ^ bytes[index - 1] ^ mask));
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, whether a bad index or an unsupported charset name, is printed and ends
            // in an empty result.
            e.printStackTrace();
        }

        return "";
    }

    @SuppressLint({"CommitPrefEdits", "NotifyDataSetChanged"})
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity mActivity) {
        // String.valueOf turns a missing config value into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 103))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 103))));
        AnimationHelper.applyCorners(context ,binding.cardOne , 12,12,0,0);
        AnimationHelper.applyCorners(context ,binding.cardTwo , 24,24,24,24);
        // Reads the same flag that the list-card click writes, so the icon chosen in an earlier
        // session survives.
        SharedPreferences sp = context.getSharedPreferences(stringDecrypt("", 103), Context.MODE_PRIVATE);
        //查找（选择）列表那个图标（样式）
        if (sp.getBoolean(stringDecrypt("", 103), false)) {
            binding.list.setImageResource(R.drawable.carousel_sexy_16);
        } else {
            binding.list.setImageResource(R.drawable.carousel_sexy_16_0);
        }
        try {
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // The lanzou value is written to JSON and read back with the token's type, which
                // converts the untyped map value into an ArrayList<String>.
                ArrayList<String> data = new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 103))), new UrlListToken().getType());
                mFragments.add(new AppList1Fragment(binding, data, i,new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 103))),
                        new TopRowListToken().getType())));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 103))));
            }

            // The offscreen limit set below equals the page count, so every page stays alive; with
            // 4 pages, each keeps up to 4 neighbours on each side.
            mAdapter = new ViewPager2Adapter(context, mFragments); //获取适配器
            binding.viewpager.setAdapter(mAdapter); //绑定适配器

            //设置缓存页面， 当前页面的相邻N个页面都会被缓存
            binding.viewpager.setOffscreenPageLimit(mFragments.size());
            //绑定指示器
            new TabLayoutMediator(binding.tabs, binding.viewpager, this::setTabTitle).attach();
            binding.viewpager.registerOnPageChangeCallback(new TwoFragmentPageListener(this));
        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Both cards use the same listener class; the second argument tells it which card was
        // clicked.
        binding.searchCard.setOnClickListener(new TwoFragmentClickListener(this, 0));

        binding.iconCard.setOnClickListener(new TwoFragmentClickListener(this, 1));

        binding.listCard.setOnClickListener(v -> {
            // The flag is read again on every click, so each tap sees the value the previous tap
            // saved.
            SharedPreferences sp2 = context.getSharedPreferences(stringDecrypt("", 103), Context.MODE_PRIVATE);
            boolean flag = sp2.getBoolean(stringDecrypt("", 103), false);
            // The icon is set to the opposite of the stored flag, so it matches the value saved
            // just below.
            if (flag) {
                binding.list.setImageResource(R.drawable.carousel_sexy_16_0);
            } else {
                binding.list.setImageResource(R.drawable.carousel_sexy_16);
            }
            sp2.edit().putBoolean(stringDecrypt("", 103), !flag).apply();
            // The empty check protects the get call, since getCurrentItem would index into an
            // empty list; only an AppList1Fragment page is reloaded.
            Fragment fragment = mFragments.isEmpty() ? null : mFragments.get(binding.viewpager.getCurrentItem());
            if (fragment instanceof AppList1Fragment) {
                ((AppList1Fragment) fragment).lazyLoad();
            }
        });

    }


}
