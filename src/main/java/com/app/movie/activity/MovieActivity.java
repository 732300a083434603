/*
 * Builds a tabbed browsing screen from six fixed "title|url" entries: each entry becomes a
 * MovieFragment that gets its url as an argument, and those fragments are hosted in a ViewPager2
 * whose tabs are labelled with the title part. The titles and fragments lists are shared state.
 * They are filled in by runTitleSetup and read later by setupViewPager and bindTabTitle, so the
 * lists must be complete before the pager is set up. The search field starts MovieSearchActivity
 * with the typed text, and an empty field only shows a toast.
 */
package com.app.movie.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.movie.fragment.MovieFragment;
import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityCgwBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;
import com.app.sansui.AnimationHelper;

public class MovieActivity extends BaseActivity<ActivityCgwBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * One MovieFragment per titles entry, at the same index; the pager adapter is built from this
     * list.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Raw "title|url" strings whose index equals the tab position used by bindTabTitle.
     */
    private final ArrayList<String> titles = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void bindTabTitle(Tab tab, int position) {
        tab.setText(AnimationHelper.between(titles.get(position), "", "|"));
    }

    private void setupViewPager() {
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        // Keeps up to three pages alive on each side of the current one, so from position 2 all
        // six pages (0–5) stay created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(viewPager2Adapter);
        // attach() needs the pager to already have an adapter, so this must run after setAdapter.
        new TabLayoutMediator(binding.tab, binding.viewPager, new androidx.constraintlayout.core.state.SharedListener(22, this)).attach();
    }

    private void runTitleSetup() {
        // Each entry is "title|url"; the title names the tab and the url feeds the fragment.
        titles.add("电视剧|https://media.example//view.php?id=822940");
        titles.add("电影|https://media.example//view.php?id=214238");
        titles.add("综艺|https://media.example//view.php?id=545228");
        titles.add("动漫|https://media.example//view.php?id=232738");
        titles.add("韩剧|https://media.example//view.php?id=902255");
        titles.add("美剧|https://media.example//view.php?id=541604");
        // Each fragment gets only the url part of its entry under the "url" key.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("url", AnimationHelper.between(titles.get(i), "|", ""));
            Fragment f = new MovieFragment();
            f.setArguments(bundle);
            fragments.add(f);
        }
        // Hands the remaining setup to the main thread, since views may only be touched there,
        // once both lists are complete.
        runOnUiThread(new TabSetupTask(this, 0));
    }

    private void onSearchClick(View view) {
        // TextUtils.isEmpty catches null and "" but lets whitespace-only input through.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, "输入不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(new android.content.Intent(context, MovieSearchActivity.class).putExtra("name", String.valueOf(binding.textInputEditText.getText())));
    }

    // Static entry points used by the listener and runnable classes.
    public static void callRunTitleSetup(MovieActivity activity) {
        activity.runTitleSetup();
    }

    public static void callOnSearchClick(MovieActivity activity, View view) {
        activity.onSearchClick(view);
    }

    public static void callOnBackClick(MovieActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void callSetupViewPager(MovieActivity activity) {
        activity.setupViewPager();
    }

    public static void callBindTabTitle(MovieActivity activity, Tab tab, int position) {
        activity.bindTabTitle(tab, position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.fitsSystemWindows(true);
        // Dark navigation and status icons are used unless uiMode is exactly 33.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("影视大全");
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));
        // Each call creates a new single-thread executor, which keeps the list building and
        // fragment creation off the UI thread and ends once that is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TabSetupTask(this, 1));
        // shutdown still lets the queued task run; it only stops the executor from accepting new
        // work.
        executor.shutdown();
        binding.fab.setOnClickListener(new ActivityClickListener(this, 1));
    }
}
