/*
 * Bundles six Android callback roles into one object: an easing interpolator, an input-method
 * content receiver, a tab configurator, a list item click handler, a pull-to-refresh listener and
 * a slider label formatter. Every instance holds only an int selector and an untyped target. Four
 * of the callbacks switch on that selector to choose a handler and the type the target is cast to,
 * while getInterpolation and onCommitContent ignore it. Most click branches read fields from the
 * clicked HashMap item and start an activity or fragment screen with Intent extras. Others start a
 * network request and hand the reply to another callback object (AppListCallback,
 * ResponseHandler). Whoever creates an instance must pair each selector with a target of the
 * matching class and register it only where that callback can fire.
 */
package androidx.constraintlayout.core.state;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.app.movie.activity.MovieActivity;
import com.app.movie.activity.MovieDetailsActivity;
import com.app.movie.activity.MovieSearchActivity;
import com.app.movie.adapter.MovieHotAdapter;
import com.app.movie.fragment.MovieFragment;
import com.app.movie.fragment.MovieRowsCallback;
import com.app.movie.fragment.MovieSearchFragment;
import com.app.movie.fragment.MovieSearchCallback;
import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.music.adapter.ChartListCallback;
import com.app.sansui.AppDetailsActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.GameActivity;
import com.app.sansui.GameBrowserActivity;
import com.app.sansui.LanzouActivity;
import com.app.sansui.LanzouFolderActivity;
import com.app.sansui.SearchAppActivity;
import com.app.sansui.VideoParseActivity;
import com.app.sansui.base.ItemClickListener;
import com.app.sansui.fragment.AppList1Fragment;
import com.app.sansui.fragment.AppListFragment;
import com.app.sansui.fragment.GameFragment;
import com.app.sansui.fragment.HcWallFragment;
import com.app.sansui.fragment.InformFragment;
import com.app.sansui.fragment.MusicOneFragment;
import com.app.sansui.fragment.MusicTwoFragment;
import com.app.sansui.fragment.OneFragment;
import com.app.sansui.fragment.ThreeFragment;
import com.app.sansui.fragment.ToolFragment;
import com.app.sansui.fragment.TwoFragment;
import com.app.sansui.fragment.FailureCallback;
import com.app.sansui.fragment.AppListFetchCallback;
import com.app.sansui.fragment.AppListSubmitCallback;
import com.app.sansui.fragment.GameRefreshCallback;
import com.app.sansui.fragment.AppListCallback;
import com.app.sansui.fragment.MusicListLoadCallback;
import com.app.sansui.fragment.MusicTwoHolder;
import com.app.sansui.fragment.ResponseHandler;
import com.app.sansui.NativeStringCallback;
import com.app.sansui.FolderCallback;
import com.app.sansui.FolderLoadTask;
import com.app.sansui.ActivityDataCallback;
import com.google.android.material.slider.LabelFormatter;
import com.google.gson.Gson;

import java.util.HashMap;

import http.HttpHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import request.ApiRequest;
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy;
import com.google.android.material.tabs.TabLayout.Tab;
import com.app.sansui.AnimationHelper;

/**
 * Shared callback object; the int passed to the constructor selects which handler runs
 * against the stored target.
 */
public final class SharedListener implements Interpolator, InputConnectionCompat.OnCommitContentListener, TabConfigurationStrategy, ItemClickListener, OnRefreshListener, LabelFormatter {
    /**
     * The selector is fixed at construction. In onItemClick, onRefresh, onConfigureTab and
     * getFormattedValue it picks both the branch that runs and the type the target is cast to. If the target's
     * runtime type does not match its selector, the ClassCastException only appears when that
     * callback first fires.
     */
    public final int kind;
    /**
     * Its required type depends on both the selector and which interface method runs. For example,
     * selector 15 needs a ResponseHandler whose host is a MusicOneFragment, but only when
     * getFormattedValue is called.
     */
    public final Object target;

    /**
     * Stores both arguments as given, with no check that they match. Because both fields are
     * final, the pairing cannot change after construction.
     */
    public SharedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores the selector; the target must be a String easing name, or the cast throws
     * ClassCastException. Easing.getInterpolator is called again on every invocation, and its
     * double result is narrowed to float.
     */
    @Override
    public float getInterpolation(float f) {
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator((String) this.target).get(f);
    }

    /**
     * This also ignores the selector, and the target must be a View. The content is committed when
     * the view takes all of it.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Permission is requested only when the input method set the read-URI grant bit in the
        // flags. If requestPermission throws, false reports the commit as unhandled and nothing
        // reaches the view.
        if ((i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // The content URI and its description are wrapped in a one-item ClipData so the commit can
        // go through the view's unified receive-content path.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // performReceiveContent returns whatever part of the payload the view did not consume, so
        // null maps to true. The source is tagged as the input method, and the link URI and extras
        // are carried over unchanged.
        return ViewCompat.performReceiveContent((View) this.target, new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build()) == null;
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        // Every selector not listed here falls to the default branch, which casts the target to
        // ChartListCallback. A new selector for this listener therefore needs its own case.
        switch (this.kind) {
            // Target is a FolderCallback and the item a HashMap. The code reaches the hosting
            // LanzouFolderActivity through its loadTask and picks one of three screens: an
            // implicit-intent launch, a nested folder, or the app details screen.
            case 4:
                HashMap hashMap = (HashMap) obj;
                FolderCallback folderCallback = (FolderCallback) this.target;
                // The result is unused; the call only makes a null target fail here with
                // NullPointerException.
                folderCallback.getClass();
                // String.valueOf turns a missing key into the text "null", so an absent field is
                // compared as that text instead of throwing.
                boolean equals = String.valueOf(hashMap.get(FolderCallback.decode("3c565f53"))).equals(FolderCallback.decode("2157554c"));
                FolderLoadTask folderLoadTask = folderCallback.loadTask;
                // Branch order matters. If the marker text is present, the folder branch wins
                // whatever equals is. If it is absent and equals is true, the intent branch runs;
                // every other case opens details.
                if (equals && !String.valueOf(hashMap.get(FolderCallback.decode("3b514844"))).contains(FolderCallback.decode("a93c5d2f13411f0d51"))) {
                    try {
                        Intent intent = new Intent();
                        // Implicit launch by action plus data URI. Any failure, including no
                        // matching activity, is caught and printed, and the click is then dropped.
                        intent.setAction(FolderCallback.decode("2e43465a514a41060b4b565d475616034e5b514a4d0c3453405e"));
                        intent.setData(Uri.parse(String.valueOf(hashMap.get(FolderCallback.decode("3a4b52")))));
                        folderLoadTask.activity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(hashMap.get(FolderCallback.decode("3b514844"))).contains(FolderCallback.decode("a93c5d2f13411f0d51"))) {
                    Intent intent2 = new Intent(folderLoadTask.activity.context, LanzouFolderActivity.class);
                    String extraKey = FolderCallback.decode("3a4b52");
                    String prefix = FolderCallback.decode("27504c48");
                    LanzouFolderActivity lanzouFolderActivity = folderLoadTask.activity;
                    // The URL is the decoded prefix, then whatever AnimationHelper.between returns
                    // for this activity's own incoming URL extra, then the separator, then the
                    // clicked item's id field. A missing id appends "null".
                    intent2.putExtra(extraKey, prefix + AnimationHelper.between(lanzouFolderActivity.getIntent().getStringExtra(FolderCallback.decode("3a4b52")), FolderCallback.decode("27504c48"), FolderCallback.decode("6101404e0e")) + FolderCallback.decode("6101404e0e") + hashMap.get(FolderCallback.decode("2641")));
                    // Forwards the int extra this activity was started with, or 0 if it had none.
                    intent2.putExtra(FolderCallback.decode("3f53505651514a4d"), lanzouFolderActivity.getIntent().getIntExtra(FolderCallback.decode("3f53505651514a4d"), 0));
                    lanzouFolderActivity.startActivity(intent2);
                    return;
                } else {
                    // Details branch: copies name-like, type and size-like fields from the item,
                    // with missing values sent as "null", plus a fixed prefix joined to another
                    // item field.
                    Intent intent3 = new Intent(folderLoadTask.activity.context, AppDetailsActivity.class);
                    // Removes every occurrence of the decoded substring from the value before
                    // passing it on.
                    intent3.putExtra(FolderCallback.decode("3b51515445"), String.valueOf(hashMap.get(FolderCallback.decode("214340447672414c"))).replace(FolderCallback.decode("61035d57"), ""));
                    intent3.putExtra(FolderCallback.decode("3c565f53"), String.valueOf(hashMap.get(FolderCallback.decode("3c565f53"))));
                    intent3.putExtra(FolderCallback.decode("3b514844"), String.valueOf(hashMap.get(FolderCallback.decode("3b514844"))));
                    intent3.putExtra(FolderCallback.decode("2648404a4e"), FolderCallback.decode("27504c484f05594c0a48404a4e0715544c59594c4c0d01404e0e0a48404a4e060a46400c") + hashMap.get(FolderCallback.decode("264640")));
                    String extraKey2 = FolderCallback.decode("3a4b52");
                    String prefix2 = FolderCallback.decode("27504c48");
                    LanzouFolderActivity lanzouFolderActivity2 = folderLoadTask.activity;
                    // Unlike the folder branch, the id comes from the activity's list map at
                    // position i rather than from hashMap. The click position must therefore index
                    // that list, or get throws IndexOutOfBoundsException.
                    intent3.putExtra(extraKey2, prefix2 + AnimationHelper.between(lanzouFolderActivity2.getIntent().getStringExtra(FolderCallback.decode("3a4b52")), FolderCallback.decode("27504c48"), FolderCallback.decode("6101404e0e")) + FolderCallback.decode("6101404e0e") + ((HashMap) LanzouFolderActivity.getListmap(lanzouFolderActivity2).get(i)).get(FolderCallback.decode("2641")));
                    // The activity's whole list is serialized with Gson into one string extra for
                    // the details screen.
                    intent3.putExtra(FolderCallback.decode("2349564b"), new Gson().toJson(LanzouFolderActivity.getList(lanzouFolderActivity2)));
                    intent3.putExtra(FolderCallback.decode("3f53505651514a4d"), lanzouFolderActivity2.getIntent().getIntExtra(FolderCallback.decode("3f53505651514a4d"), 0));
                    lanzouFolderActivity2.startActivity(intent3);
                    return;
                }
            // Same three-way choice as selector 4, but the target is an ActivityDataCallback whose
            // nativeCallback payload must be a SearchAppActivity.
            case 6:
                HashMap hashMap2 = (HashMap) obj;
                ActivityDataCallback activityDataCallback = (ActivityDataCallback) this.target;
                activityDataCallback.getClass();
                // As above, a missing field becomes "null" through String.valueOf and so never
                // matches.
                boolean equals2 = String.valueOf(hashMap2.get(ActivityDataCallback.decode("5278717d"))).equals(ActivityDataCallback.decode("4f797b62"));
                NativeStringCallback nativeStringCallback = activityDataCallback.nativeCallback;
                if (equals2 && !String.valueOf(hashMap2.get(ActivityDataCallback.decode("557f666a"))).contains(ActivityDataCallback.decode("c71273013d6f31237f"))) {
                    try {
                        Intent intent4 = new Intent();
                        // Failures from Uri.parse or startActivity are swallowed after printing
                        // the stack trace.
                        intent4.setAction(ActivityDataCallback.decode("406d68747f646f28256578736978382d60757f6463221a7d6e70"));
                        intent4.setData(Uri.parse(String.valueOf(hashMap2.get(ActivityDataCallback.decode("54657c")))));
                        ((SearchAppActivity) nativeStringCallback.payload).startActivity(intent4);
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(hashMap2.get(ActivityDataCallback.decode("557f666a"))).contains(ActivityDataCallback.decode("c71273013d6f31237f"))) {
                    Intent intent5 = new Intent(((SearchAppActivity) nativeStringCallback.payload).context, LanzouFolderActivity.class);
                    String extraKey3 = ActivityDataCallback.decode("54657c");
                    String prefix3 = ActivityDataCallback.decode("497e6266");
                    SearchAppActivity searchAppActivity = (SearchAppActivity) nativeStringCallback.payload;
                    // The base URL is read from the static FirstActivity.config map, not from an
                    // Intent. If that key is missing, String.valueOf passes "null" into between.
                    intent5.putExtra(extraKey3, prefix3 + AnimationHelper.between(String.valueOf(FirstActivity.config.get(ActivityDataCallback.decode("c811681a1d7a093e49140b54"))), ActivityDataCallback.decode("497e6266"), ActivityDataCallback.decode("0f2f6e6020")) + ActivityDataCallback.decode("0f2f6e6020") + hashMap2.get(ActivityDataCallback.decode("486f")));
                    // The position extra is always 0 in this selector, rather than forwarded from
                    // an incoming Intent.
                    intent5.putExtra(ActivityDataCallback.decode("517d7e787f7f6463"), 0);
                    searchAppActivity.startActivity(intent5);
                    return;
                } else {
                    Intent intent6 = new Intent(((SearchAppActivity) nativeStringCallback.payload).context, AppDetailsActivity.class);
                    intent6.putExtra(ActivityDataCallback.decode("557f7f7a6b"), String.valueOf(hashMap2.get(ActivityDataCallback.decode("4f6d6e6a585c6f62"))).replace(ActivityDataCallback.decode("0f2d7379"), ""));
                    intent6.putExtra(ActivityDataCallback.decode("5278717d"), String.valueOf(hashMap2.get(ActivityDataCallback.decode("5278717d"))));
                    intent6.putExtra(ActivityDataCallback.decode("557f666a"), String.valueOf(hashMap2.get(ActivityDataCallback.decode("557f666a"))));
                    intent6.putExtra(ActivityDataCallback.decode("48666e6460"), ActivityDataCallback.decode("497e6266612b776224666e6460293b7a6277776262232f6e602024666e64602824686e22") + hashMap2.get(ActivityDataCallback.decode("48686e")));
                    String extraKey4 = ActivityDataCallback.decode("54657c");
                    String prefix4 = ActivityDataCallback.decode("497e6266");
                    SearchAppActivity searchAppActivity2 = (SearchAppActivity) nativeStringCallback.payload;
                    // The id is taken from the search activity's list map at position i, so i must
                    // fall within that list.
                    intent6.putExtra(extraKey4, prefix4 + AnimationHelper.between(String.valueOf(FirstActivity.config.get(ActivityDataCallback.decode("c811681a1d7a093e49140b54"))), ActivityDataCallback.decode("497e6266"), ActivityDataCallback.decode("0f2f6e6020")) + ActivityDataCallback.decode("0f2f6e6020") + ((HashMap) SearchAppActivity.getListmap(searchAppActivity2).get(i)).get(ActivityDataCallback.decode("486f")));
                    // Serializes the list map itself, where the other detail branches serialize a
                    // separate list.
                    intent6.putExtra(ActivityDataCallback.decode("4d677865"), new Gson().toJson(SearchAppActivity.getListmap(searchAppActivity2)));
                    intent6.putExtra(ActivityDataCallback.decode("517d7e787f7f6463"), 0);
                    searchAppActivity2.startActivity(intent6);
                    return;
                }
            // Pure delegation: the activity receives the view, the item map and its position.
            case 7:
                ((VideoParseActivity) this.target).onMovieItemClick(view, (HashMap) obj, i);
                return;
            // Same three-way choice again. The target is a FailureCallback, and its
            // appListCallback target must be an AppList1Fragment that has been attached, since
            // requireContext throws otherwise.
            case 9:
                HashMap hashMap3 = (HashMap) obj;
                FailureCallback failureCallback = (FailureCallback) this.target;
                failureCallback.getClass();
                // A missing key becomes the string "null" and fails the comparison.
                boolean equals3 = String.valueOf(hashMap3.get(FailureCallback.decode("485a535f"))).equals(FailureCallback.decode("555b5940"));
                AppListCallback appListCallback = failureCallback.appListCallback;
                if (equals3 && !String.valueOf(hashMap3.get(FailureCallback.decode("4f5d4448"))).contains(FailureCallback.decode("dd3051231f4d13015d"))) {
                    try {
                        Intent intent7 = new Intent();
                        intent7.setAction(FailureCallback.decode("5a4f4a565d464d0a07475a514b5a1a0f42575d464100385f4c52"));
                        intent7.setData(Uri.parse(String.valueOf(hashMap3.get(FailureCallback.decode("4e475e")))));
                        ((AppList1Fragment) appListCallback.target).startActivity(intent7);
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(hashMap3.get(FailureCallback.decode("4f5d4448"))).contains(FailureCallback.decode("dd3051231f4d13015d"))) {
                    Intent intent8 = new Intent(((AppList1Fragment) appListCallback.target).requireContext(), LanzouFolderActivity.class);
                    String extraKey5 = FailureCallback.decode("4e475e");
                    String prefix5 = FailureCallback.decode("535c4044");
                    AppList1Fragment appList1Fragment = (AppList1Fragment) appListCallback.target;
                    // The base URL is the entry of the fragment's string list at its stored string
                    // position, so that index must be valid when the click happens.
                    intent8.putExtra(extraKey5, prefix5 + AnimationHelper.between((String) AppList1Fragment.getStr(appList1Fragment).get(AppList1Fragment.getStrposition(appList1Fragment)), FailureCallback.decode("535c4044"), FailureCallback.decode("150d4c4202")) + FailureCallback.decode("150d4c4202") + hashMap3.get(FailureCallback.decode("524d")));
                    // Passes on the fragment's own position value rather than 0.
                    intent8.putExtra(FailureCallback.decode("4b5f5c5a5d5d4641"), AppList1Fragment.getPosition(appList1Fragment));
                    appList1Fragment.startActivity(intent8);
                    return;
                } else {
                    Intent intent9 = new Intent(((AppList1Fragment) appListCallback.target).requireContext(), AppDetailsActivity.class);
                    // Copied as is, without the substring removal that the other detail branches
                    // apply to this field.
                    intent9.putExtra(FailureCallback.decode("4f5d5d5849"), String.valueOf(hashMap3.get(FailureCallback.decode("554f4c487a7e4d40"))));
                    intent9.putExtra(FailureCallback.decode("485a535f"), String.valueOf(hashMap3.get(FailureCallback.decode("485a535f"))));
                    intent9.putExtra(FailureCallback.decode("4f5d4448"), String.valueOf(hashMap3.get(FailureCallback.decode("4f5d4448"))));
                    intent9.putExtra(FailureCallback.decode("52444c4642"), FailureCallback.decode("535c40444309554006444c46420b19584055554040010d4c420206444c46420a064a4c00") + hashMap3.get(FailureCallback.decode("524a4c")));
                    String extraKey6 = FailureCallback.decode("4e475e");
                    String prefix6 = FailureCallback.decode("535c4044");
                    AppList1Fragment appList1Fragment2 = (AppList1Fragment) appListCallback.target;
                    // The id again comes from the fragment's list map at i, not from the clicked
                    // map.
                    intent9.putExtra(extraKey6, prefix6 + AnimationHelper.between((String) AppList1Fragment.getStr(appList1Fragment2).get(AppList1Fragment.getStrposition(appList1Fragment2)), FailureCallback.decode("535c4044"), FailureCallback.decode("150d4c4202")) + FailureCallback.decode("150d4c4202") + ((HashMap) AppList1Fragment.getListmap(appList1Fragment2).get(i)).get(FailureCallback.decode("524d")));
                    intent9.putExtra(FailureCallback.decode("57455a47"), new Gson().toJson(AppList1Fragment.getList(appList1Fragment2)));
                    intent9.putExtra(FailureCallback.decode("4b5f5c5a5d5d4641"), AppList1Fragment.getPosition(appList1Fragment2));
                    appList1Fragment2.startActivity(intent9);
                    return;
                }
            // Variant for an AppListFetchCallback; its submitCallback fragment supplies the
            // context, the base URL (getUrl) and the position.
            case 10:
                HashMap hashMap4 = (HashMap) obj;
                AppListFetchCallback appListFetchCallback = (AppListFetchCallback) this.target;
                appListFetchCallback.getClass();
                boolean equals4 = String.valueOf(hashMap4.get(AppListFetchCallback.decode("3e6b626e"))).equals(AppListFetchCallback.decode("236a6871"));
                AppListSubmitCallback appListSubmitCallback = appListFetchCallback.submitCallback;
                // Two field checks decide between the intent, folder and details paths, in the
                // same order as selector 4.
                if (equals4 && !String.valueOf(hashMap4.get(AppListFetchCallback.decode("396c7579"))).contains(AppListFetchCallback.decode("ab0160122e7c22306c"))) {
                    try {
                        Intent intent10 = new Intent();
                        intent10.setAction(AppListFetchCallback.decode("2c7e7b676c777c3b36766b607a6b2b3e73666c777031096e7d63"));
                        intent10.setData(Uri.parse(String.valueOf(hashMap4.get(AppListFetchCallback.decode("38766f")))));
                        appListSubmitCallback.fragment.startActivity(intent10);
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                } else if (String.valueOf(hashMap4.get(AppListFetchCallback.decode("396c7579"))).contains(AppListFetchCallback.decode("ab0160122e7c22306c"))) {
                    // requireContext needs the fragment to be attached; otherwise it throws
                    // IllegalStateException before any Intent is built.
                    Intent intent11 = new Intent(appListSubmitCallback.fragment.requireContext(), LanzouFolderActivity.class);
                    String extraKey7 = AppListFetchCallback.decode("38766f");
                    String prefix7 = AppListFetchCallback.decode("256d7175");
                    AppListFragment appListFragment = appListSubmitCallback.fragment;
                    // The URL is built from the fragment's getUrl value around the clicked item's
                    // id, using the same prefix and separator pattern as the other folder
                    // branches.
                    intent11.putExtra(extraKey7, prefix7 + AnimationHelper.between(AppListFragment.getUrl(appListFragment), AppListFetchCallback.decode("256d7175"), AppListFetchCallback.decode("633c7d7333")) + AppListFetchCallback.decode("633c7d7333") + hashMap4.get(AppListFetchCallback.decode("247c")));
                    intent11.putExtra(AppListFetchCallback.decode("3d6e6d6b6c6c7770"), AppListFragment.getPosition(appListFragment));
                    appListFragment.startActivity(intent11);
                    return;
                } else {
                    Intent intent12 = new Intent(appListSubmitCallback.fragment.requireContext(), AppDetailsActivity.class);
                    // Strips the decoded substring from this field before sending it to the
                    // details screen.
                    intent12.putExtra(AppListFetchCallback.decode("396c6c6978"), String.valueOf(hashMap4.get(AppListFetchCallback.decode("237e7d794b4f7c71"))).replace(AppListFetchCallback.decode("633e606a"), ""));
                    intent12.putExtra(AppListFetchCallback.decode("3e6b626e"), String.valueOf(hashMap4.get(AppListFetchCallback.decode("3e6b626e"))));
                    intent12.putExtra(AppListFetchCallback.decode("396c7579"), String.valueOf(hashMap4.get(AppListFetchCallback.decode("396c7579"))));
                    intent12.putExtra(AppListFetchCallback.decode("24757d7773"), AppListFetchCallback.decode("256d71757238647137757d77733a28697164647171303c7d733337757d77733b377b7d31") + hashMap4.get(AppListFetchCallback.decode("247b7d")));
                    String extraKey8 = AppListFetchCallback.decode("38766f");
                    String prefix8 = AppListFetchCallback.decode("256d7175");
                    AppListFragment appListFragment2 = appListSubmitCallback.fragment;
                    // The id is looked up by position i in the fragment's list map.
                    intent12.putExtra(extraKey8, prefix8 + AnimationHelper.between(AppListFragment.getUrl(appListFragment2), AppListFetchCallback.decode("256d7175"), AppListFetchCallback.decode("633c7d7333")) + AppListFetchCallback.decode("633c7d7333") + ((HashMap) AppListFragment.getListmap(appListFragment2).get(i)).get(AppListFetchCallback.decode("247c")));
                    intent12.putExtra(AppListFetchCallback.decode("21746b76"), new Gson().toJson(AppListFragment.getList(appListFragment2)));
                    intent12.putExtra(AppListFetchCallback.decode("3d6e6d6b6c6c7770"), AppListFragment.getPosition(appListFragment2));
                    appListFragment2.startActivity(intent12);
                    return;
                }
            // Target is a GameRefreshCallback. The clicked map is cast but not read; the game
            // entry comes from the fragment's list map at position i.
            case 11:
                HashMap hashMap5 = (HashMap) obj;
                GameRefreshCallback gameRefreshCallback = (GameRefreshCallback) this.target;
                gameRefreshCallback.getClass();
                Intent intent13 = new Intent();
                String decodeHexXor = GameRefreshCallback.decodeHexXor("39140d");
                String decodeHexXor2 = GameRefreshCallback.decodeHexXor("240f1317105a06134b13134a4403111550531802");
                GameFragment gameFragment = gameRefreshCallback.fragment;
                // Extra key and lookup key are the same decoded text. The value is a decoded
                // prefix followed by that field, or by "null" if it is absent.
                intent13.putExtra(decodeHexXor, decodeHexXor2 + ((HashMap) GameFragment.getListmap(gameFragment).get(i)).get(GameRefreshCallback.decodeHexXor("39140d")));
                // Explicit component set on an already built Intent; the fragment's context field
                // must be non-null here.
                intent13.setClass(gameFragment.context, GameBrowserActivity.class);
                gameFragment.startActivity(intent13);
                return;
            case 13:
                ((InformFragment) this.target).itemClick(view, (HashMap) obj, i);
                return;
            // Shows the loading indicator first, then starts a request. The reply goes to a new
            // AppListCallback with selector 0, which holds this MusicListLoadCallback.
            case 14:
                HashMap hashMap6 = (HashMap) obj;
                MusicListLoadCallback musicListLoadCallback = (MusicListLoadCallback) this.target;
                MusicOneFragment musicOneFragment = musicListLoadCallback.musicFragment;
                AnimationHelper.showLoading(musicOneFragment.context);
                String requestPrefix = MusicListLoadCallback.decode("27061a1e500f1a58595f0418025b57175b5b110805470046001d1311130c4646061b13141d121314151012040b4648021c0010303743");
                // The request URL joins a decoded prefix, the part AnimationHelper.between returns
                // for one item field (with an empty end marker), and a decoded suffix.
                Shortcuts.get(requestPrefix + AnimationHelper.between(String.valueOf(hashMap6.get(MusicListLoadCallback.decode("02021c00100b0117"))), MusicListLoadCallback.decode("02021c001006"), "") + MusicListLoadCallback.decode("6954061a1e193a3d0f0f1b1c54160d4e0d0e2237431f15484a1e1a4949060316474e06061a4e1d55561f1d4a04551c181e1c46464710191c49"), null, null).execute(new AppListCallback(0, musicListLoadCallback));
                return;
            // Target is a MusicTwoHolder. After the loading indicator appears, one request is
            // built and handed to a ResponseHandler with selector 1 that also keeps the clicked
            // map.
            case 16:
                HashMap hashMap7 = (HashMap) obj;
                MusicTwoHolder musicTwoHolder = (MusicTwoHolder) this.target;
                AnimationHelper.showLoading(musicTwoHolder.fragment.context);
                ApiRequest apiRequest = HttpHelper.newRequest();
                apiRequest.url = MusicTwoHolder.decode("1d54484c025d480a504e5242050057071c0405444a0a0e4f4249551f0a504e5242");
                // The id is parsed as a double and rounded to a whole number, so "12.0" becomes
                // "12" and 12.5 becomes "13". A missing value ("null") or non-numeric text throws
                // NumberFormatException before the request is built.
                apiRequest.addParam(MusicTwoHolder.decode("1c45"), String.valueOf(Math.round(Double.parseDouble(String.valueOf(hashMap7.get(MusicTwoHolder.decode("1c45")))))));
                // Second parameter: a decoded name paired with a fixed decoded value.
                apiRequest.addParam(MusicTwoHolder.decode("0145415d"), MusicTwoHolder.decode("1b4359594c5a5e"));
                apiRequest.build().execute(new ResponseHandler(1, musicTwoHolder, hashMap7));
                return;
            // Cases 18, 20, 23 and 24 only cast and delegate, passing view, item map and position
            // through unchanged.
            case 18:
                OneFragment.openBannerLink((OneFragment) this.target, view, (HashMap) obj, i);
                return;
            case 20:
                ((ToolFragment) this.target).onToolSelected(view, (HashMap) obj, i);
                return;
            case 23:
                MovieDetailsActivity.callShowOptionsDialog((MovieDetailsActivity) this.target, view, (HashMap) obj, i);
                return;
            case 24:
                MovieSearchActivity.handleItemClick((MovieSearchActivity) this.target, view, (HashMap) obj, i);
                return;
            // Cases 25 and 26 both open the movie search screen with the item's title as the name
            // extra; a missing title is sent as "null".
            case 25:
                MovieHotAdapter movieHotAdapter = ((com.app.movie.adapter.MovieHotCallback) this.target).hotAdapter;
                movieHotAdapter.context.startActivity(new Intent(movieHotAdapter.context, MovieSearchActivity.class).putExtra("name", String.valueOf(((HashMap) obj).get("title"))));
                return;
            case 26:
                MovieFragment movieFragment = ((MovieRowsCallback) this.target).fragment;
                movieFragment.context.startActivity(new Intent(movieFragment.context, MovieSearchActivity.class).putExtra("name", String.valueOf(((HashMap) obj).get("title"))));
                return;
            // Copies the item's vod fields and its type name into plain string extras for the
            // details screen; any missing field arrives there as "null".
            case 27:
                MovieSearchCallback fileNameSanitizer = (MovieSearchCallback) this.target;
                fileNameSanitizer.getClass();
                MovieSearchFragment movieSearchFragment = fileNameSanitizer.fragment;
                Intent intent14 = new Intent(movieSearchFragment.requireContext(), MovieDetailsActivity.class);
                intent14.putExtra("name", String.valueOf(((HashMap) obj).get("vod_name")));
                intent14.putExtra("content", String.valueOf(((HashMap) obj).get("vod_content")));
                intent14.putExtra("image", String.valueOf(((HashMap) obj).get("vod_pic")));
                intent14.putExtra("remarks", String.valueOf(((HashMap) obj).get("vod_remarks")));
                intent14.putExtra("pubdate", String.valueOf(((HashMap) obj).get("type_name")));
                FragmentActivity fragmentActivity = movieSearchFragment.context;
                // The play URL extra is the part AnimationHelper.between returns for the raw play
                // URL, with "$$$" as the start marker and an empty end marker.
                intent14.putExtra("playurl", AnimationHelper.between(String.valueOf(((HashMap) obj).get("vod_play_url")), "$$$", ""));
                movieSearchFragment.startActivity(intent14);
                return;
            // The adapter's context must be a MusicActivity. The pager moves to page 0 first, and
            // then the list fragment loads the chart for the item's sourceid.
            default:
                MusicPlayListAdapter musicPlayListAdapter = ((ChartListCallback) this.target).adapter;
                ((MusicActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(((HashMap) obj).get("sourceid")));
                return;
        }
    }

    /**
     * Both branches need a ResponseHandler target and differ only in its host: a MusicOneFragment
     * for selector 15, otherwise a MusicTwoHolder whose fragment does the formatting.
     */
    @Override
    public String getFormattedValue(float f) {
        switch (this.kind) {
            case 15:
                // The cast to int drops the fraction toward zero, so 59.9 is formatted as 59.
                return MusicOneFragment.callFormatTime((MusicOneFragment) ((ResponseHandler) this.target).host, (int) f);
            default:
                return MusicTwoFragment.callFormatTime(((MusicTwoHolder) ((ResponseHandler) this.target).host).fragment, (int) f);
        }
    }

    /**
     * Selector 8 reloads an AppList1Fragment. Every other selector treats the target as an
     * HcWallFragment, which receives the refresh layout to act on.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayoutView) {
        switch (this.kind) {
            case 8:
                AppList1Fragment.startHttpRequest((AppList1Fragment) this.target, refreshLayoutView);
                return;
            default:
                HcWallFragment.dispatchReload((HcWallFragment) this.target, refreshLayoutView);
                return;
        }
    }

    @Override
    public void onConfigureTab(Tab tabItem, int i) {
        // Cases 2, 3, 19, 21 and 22 map to their own host types. Any other selector treats the
        // target as a MusicActivity, so a new tab host needs its own case here.
        switch (this.kind) {
            case 2:
                GameActivity.configureTab((GameActivity) this.target, tabItem, i);
                return;
            case 3:
                ((LanzouActivity) this.target).onConfigureTab(tabItem, i);
                return;
            case 19:
                ((ThreeFragment) this.target).configureTab(tabItem, i);
                return;
            case 21:
                TwoFragment.callSetTabTitle((TwoFragment) this.target, tabItem, i);
                return;
            case 22:
                MovieActivity.callBindTabTitle((MovieActivity) this.target, tabItem, i);
                return;
            default:
                MusicActivity.configureTab((MusicActivity) this.target, tabItem, i);
                return;
        }
    }
}
