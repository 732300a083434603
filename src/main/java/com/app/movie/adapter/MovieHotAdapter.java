/*
 * Each row is a category that loads its own list of titles from a remote search endpoint.
 * onBindView sets the row title, builds a search request, and queues it. The request's tag is the
 * item's "title" and its kind comes from the item's "type". MovieHotCallback later parses the
 * reply and puts a MovieItemAdapter on the row's inner list.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemMovieHotBinding;
import com.app.sansui.fragment.MusicControlClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import http.FolderRequest;

public class MovieHotAdapter extends BaseAdapter<HashMap<String,Object>>{

    public MovieHotAdapter(ArrayList<HashMap<String,Object>> data){
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> stringObjectHashMap) {
        // Returning the position gives each row its own view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieHotBinding.class;
    }

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> payloads) {
        ItemMovieHotBinding bind = (ItemMovieHotBinding) binding;
        // Lets the inner list keep up to 99 off-screen child views before they go back for reuse.
        bind.rv.setItemViewCacheSize(99);

        bind.newGo.setOnClickListener(new MusicControlClickListener(1));

        //调取数据
        String type = "movie";
        // A type of 电影 (film) keeps the "movie" kind and shows the title and type together. 电视剧
        // (TV series) shows only the title and switches the kind to "tv". Any other type leaves
        // the title text as it was and searches as "movie".
        if(String.valueOf(item.get("type")).equals("电影")){
            bind.title.setText( "" + item.get("title") + item.get("type"));
        }else if(String.valueOf(item.get("type")).equals("电视剧")){
            bind.title.setText(String.valueOf(item.get("title")));
            type = "tv";
        }
        FolderRequest req = new FolderRequest();
        // Asks for the first nine results, with page_limit 9 and page_start 0.
        req.url = "https://movie.douban.com/j/search_subjects?type="+ type +"&tag="+ item.get("title") +"&page_limit=9&page_start=0";
        req.addHeader("User-Agent",WebSettings.getDefaultUserAgent(context));

        // The request is queued on every bind, so a row that is bound again fetches again. The
        // callback keeps this binding so it knows which inner list to fill.
        req.execute().enqueue(new MovieHotCallback(this,bind));
    }
    public static void onItemClick(View v) {
        ignoreClick(v);
    }
    private static void ignoreClick(View v) { }
}
