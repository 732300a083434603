/*
 * Loads a web page in an AgentWeb view and holds three lists for sniffed images, videos and audio,
 * which other classes read through the static getters. The URL is stored in the fragment's
 * arguments, so an instance recreated by the system gets it back in onCreate, before onInitView
 * loads it. The page uses a SniffHolder bound to this fragment as its web client and a
 * NextPageCallback as its chrome client.
 */
package com.app.sansui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.R;
import androidx.fragment.app.FragmentActivity;

import com.app.sansui.NextPageCallback;
import com.app.sansui.base.BaseFragment;
import com.app.sansui.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.material.color.MaterialColors;

/**
 * 嗅探网页
 */
public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    /**
     * Public, and null until onInitView has run.
     */
    public AgentWeb mAgentWeb;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    /**
     * Filled outside this class; the static getters hand out these same list objects, not copies.
     */
    private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();
    private String url;

    // The system builds the fragment anew with no arguments, as after a rotation; the values come back from its
    // arguments in onCreate
    public SniffWebFragment() {
        this(null);
    }

    public SniffWebFragment(String url) {
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
        // The clients are built in the constructor, so an instance created through the no-argument
        // path gets them too.
        mWebChromeClient = new NextPageCallback();
        mWebViewClient = new SniffHolder(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor value with the saved argument; on a normal first creation both
        // values are the same.
        url = requireArguments().getString("url");
    }

    // Accessors for the sniffed resource lists
    public static ArrayList getAudioList(SniffWebFragment fragment) {
        return fragment.audioList;
    }

    public static ArrayList getImageList(SniffWebFragment fragment) {
        return fragment.imageList;
    }

    public static ArrayList getVideoList(SniffWebFragment fragment) {
        return fragment.videoList;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity mActivity) {
        // The progress bar takes the theme's colorPrimary, falling back to the app's colorPrimary
        // resource when the attribute is not set.
        mAgentWeb = AgentWeb.with(context)
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(MaterialColors.getColor(context, R.attr.colorPrimary, com.app.sansui.R.color.colorPrimary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
        // Turns off the overscroll effect on the underlying WebView.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void lazyLoad() {

    }
}
