/*
 * Shows a list of entries parsed from JSON in the fragment's arguments. A tap opens the entry
 * either in the in-app browser activity or through an implicit intent, depending on one of its
 * values. Keys, names and actions come from stringDecrypt with xorInt 91.
 */
package com.app.sansui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.BrowserDownActivity;
import com.app.sansui.adapter.InformListAdapter;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentInformBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class InformFragment extends BaseFragment<FragmentInformBinding> {
    /**
     * Same scheme as in the music fragment but with other constants: for 91 the key is 0x5b ^ 0x6a
     * = 0x31.
     */
    public static String stringDecrypt(String str, int xorInt) {
        String result = "";
        try {
            int bytelenth = str.length() / 2;
            // 先把每2位16进制字符转成一个字节,再逐字节链式异或还原
            char[] charss = str.toCharArray();
            byte[] bytes = new byte[bytelenth];
            for (int i = 0; i < bytelenth; i++) {
                bytes[i] = (byte) ("".indexOf(charss[2 * i]) << 4 | "".indexOf(charss[2 * i + 1]));
            }
            byte key = (byte) (xorInt ^ 0x6a);
            bytes[0] ^= 0x46;
            byte preXor = bytes[0];
            for (int i = 1; i < bytelenth; i++) {
                bytes[i] = (byte) (bytes[i] ^ preXor ^ key);
                preXor = bytes[i];
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments the list stays empty and no adapter is attached.
        if (getArguments() != null) {
            String data = getArguments().getString(stringDecrypt("", 91));
            //使用Gson解析,转化为以json解析
            Gson gson = new Gson();
            // Values are typed as Object, so JSON numbers come back as Double; a null data string
            // makes fromJson return null.
            listmap = gson.fromJson(data, new TypeToken<ArrayList<HashMap<String, Object>>>(
            ) {
            }.getType());
            // Animates the list's change when the adapter is attached.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new InformListAdapter(listmap);
            adapter.setOnItemClickListener((view, item, position) -> itemClick(view, item, position));
            binding.rv.setAdapter(adapter);
        }
    }

    @Override
    public void lazyLoad() {

    }

    public void itemClick(View view, HashMap item, int position) {
        // String.valueOf turns a missing value into the text "null" instead of throwing.
        if (String.valueOf(item.get(stringDecrypt("", 91))).equals(stringDecrypt("", 91))) {
            //跳转应用内浏览器
            Intent intent = new Intent(view.getContext(), BrowserDownActivity.class);
            // Both extras pass values from the tapped item on to the browser activity.
            intent.putExtra(stringDecrypt("", 91), String.valueOf(item.get(stringDecrypt("", 91))));
            intent.putExtra(stringDecrypt("", 91), String.valueOf(item.get(stringDecrypt("", 91))));
            startActivity(intent);
        } else {
            try {
                // If no activity can handle the intent, startActivity throws; the catch prints the
                // error and the tap does nothing.
                Uri uri = Uri.parse(String.valueOf(item.get(stringDecrypt("", 91))));
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 91));
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
