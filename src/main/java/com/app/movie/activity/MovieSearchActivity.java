/*
 * Searches one name on a fixed list of sources, one MovieSearchFragment per source inside a
 * ViewPager2. initActivity turns each "name|url" entry into a button item and a fragment whose
 * arguments are that url and the starting name. Because of this, listmap and fragments share one
 * index order, and a button's position picks both the page and the highlighted button. The search
 * button sends the typed text to every fragment's search.
 */
package com.app.movie.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.sansui.AnimationHelper;
import com.app.sansui.ClickDispatcher;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityMovieSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the extra "name" on every source, one results page (MovieSearchFragment) per source;
 * the row of source buttons picks the page shown.
 */
public class MovieSearchActivity extends BaseActivity<ActivityMovieSearchBinding> {
    // Each entry is "name|url" of a source answering vod searches.
    private final String[] sources = {
            "资源一|https://media.example/api.php/provide/vod/?ac=detail",
            "资源二|https://media2.example/api.php/provide/vod/?ac=detail"};
    /**
     * listmap[i] and fragments[i] both come from sources[i]; onSourceClick relies on that match.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private MovieButtonAdapter adapter;

    // A source button shows that source's results.
    private void onSourceClick(View view, HashMap item, int position) {
        binding.viewPager.setCurrentItem(position);
        adapter.setSelection(position);
    }

    private void onSearchClick(View view) {
        // An empty or null text stops here with a toast, so no fragment gets an empty query.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = String.valueOf(binding.textInputEditText.getText());
        // Every fragment gets the same name, so all sources search at once, not only the page
        // shown.
        for (Fragment fragment : fragments) {
            ((MovieSearchFragment) fragment).search(name);
        }
    }

    // Static entry points used by the merged listener classes.
    public static void handleItemClick(MovieSearchActivity activity, View view, HashMap item, int position) {
        activity.onSourceClick(view, item, position);
    }

    public static void handleSearchClick(MovieSearchActivity activity, View view) {
        activity.onSearchClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.toolbar.setTitle("影视搜索");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        String name = getIntent().getStringExtra("name");
        binding.textInputEditText.setText(name);
        for (String source : sources) {
            HashMap<String, Object> item = new HashMap<>();
            // The name and the url are both cut from the same source entry with between, on either
            // side of its bar.
            item.put("name", AnimationHelper.between(source, "", "|"));
            item.put("url", AnimationHelper.between(source, "|", ""));
            listmap.add(item);
            Bundle bundle = new Bundle();
            bundle.putString("url", String.valueOf(item.get("url")));
            bundle.putString("name", name);
            Fragment fragment = new MovieSearchFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new MovieButtonAdapter(listmap);
        // Button 0 starts selected to match the pager, which opens on page 0.
        adapter.setSelection(0);
        adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(24, this));
        binding.rv.setAdapter(adapter);
        // With swiping off, the page changes only through the source buttons, so it stays in step
        // with the selected button.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        binding.search.setOnClickListener(new ClickDispatcher(19, this));
    }
}
