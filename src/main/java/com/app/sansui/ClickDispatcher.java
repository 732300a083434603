/*
 * Dispatches a click to one of many handlers, picked by the integer action fixed at construction,
 * and casts target to the type that code expects. Many codes pass the target and view to a method
 * on an activity, fragment or adapter, and several start DownActivity, some with a shared-element
 * transition. Others toggle password visibility, clear a text field, press views inside a Material
 * date picker or side sheet, move a music pager, or queue downloads with Aria. Because target is
 * an Object, a code paired with the wrong target type fails with ClassCastException only when the
 * view is clicked.
 */
package com.app.sansui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.app.movie.activity.MovieDetailsActivity;
import com.app.movie.activity.MovieSearchActivity;
import com.app.music.activity.PlayerCallback;
import com.app.music.adapter.MusicPlayListAdapter;
import com.app.sansui.adapter.BannerAdapter;
import com.app.sansui.databinding.ActivityMusicBinding;
import com.app.sansui.fragment.AppList1Fragment;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import banner.BannerItem;
import textfield.ClearTextHandler;
import textfield.EditHolder;
import textfield.PasswordToggle;
import storage.DownloadPaths;

/**
 * Shared click listener; {@code action} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Held as a plain Object; its real type depends on action and is recovered only by the cast in
     * the matching case.
     */
    public final Object target;
    public final int action;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Java matches cases by value, not position, so the default branch placed among the cases
        // still runs only for codes with no case of their own, such as 26 or -1, and those codes
        // need a PasswordToggle target.
        switch (action) {
            case 8:
                // Several codes hand both target and view to a static helper on the target's class
                // instead of calling an instance method.
                MainActivity.handleMainClick((MainActivity) target, view);
                break;
            case 5:
                ((IconActivity) target).goBack(view);
                break;
            case 11:
                // The target is a NativeStringCallback whose payload is a MusicWyyListCallback;
                // that callback's activity both starts DownActivity and supplies the context for
                // the Intent.
                MusicWyyListCallback callback1 = ((MusicWyyListCallback) ((NativeStringCallback) target).payload);
                callback1.activity.startActivity(new Intent(callback1.activity.context, DownActivity.class));
                break;
            case 7:
                LoveActivity.onBackClick((LoveActivity) target, view);
                break;
            case 15:
                BannerAdapter.onItemClick((BannerItem) target, view);
                break;
            case 0:
                AaaActivity.bridgeBackClick((AaaActivity) target, view);
                break;
            case 25:
                ((EditHolder) target).refresh();
                break;
            case 9:
                // Same pattern as code 11, but the KgPlaylistCallback is reached through the host
                // field of a SongDownloadCallback.
                KgPlaylistCallback callback0 = (KgPlaylistCallback) ((SongDownloadCallback) target).host;
                callback0.activity.startActivity(new Intent(callback0.activity.context, DownActivity.class));
                break;
            // requireView throws IllegalStateException if the picker has no view yet.
            case 22:
                // The picker's own header toggle switches between calendar and text input.
                ((MaterialDatePicker) target).requireView()
                        .findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;
            case 13:
                ShortVideoResultCallback callback2 = (ShortVideoResultCallback) ((DialogHolder) target).holder;
                // The clicked view becomes the shared element, with its transition name from
                // DialogHolder.decode; the activity's context must be an Activity or the cast
                // throws ClassCastException.
                ActivityOptions options2 = ActivityOptions.makeSceneTransitionAnimation(
                        ((Activity) callback2.activity.context),
                        view,
                        DialogHolder.decode("55786d7163646363787f"));
                // The transition only plays because the options bundle is passed along with the
                // Intent.
                callback2.activity.startActivity(new Intent(callback2.activity.context, DownActivity.class), options2.toBundle());
                break;
            case 23:
                // A touch outside the sheet cancels the dialog when it is cancelable.
                ((com.google.android.material.sidesheet.SideSheetDialog) target)
                        .findViewById(com.google.android.material.R.id.touch_outside).performClick();
                break;
            case 17:
                // Here the target is itself the Context, so DownActivity starts with no
                // transition.
                Context ctx0 = (Context) target;
                ctx0.startActivity(new Intent(ctx0, DownActivity.class));
                break;
            case 12:
                ((SearchAppActivity) target).onBackClicked(view);
                break;
            default:
                // Toggles between hidden and visible password text, keeping the cursor position
                PasswordToggle toggle = (PasswordToggle) target;
                // With no EditText attached the click does nothing, not even refreshState.
                if (toggle.editText != null) {
                    // The cursor end is read before the transformation changes so it can be
                    // restored afterward; getSelectionEnd gives -1 when there is no selection, and
                    // the check below skips that case.
                    int selectionEnd = toggle.editText.getSelectionEnd();
                    if (toggle.editText != null
                            && toggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.editText.setTransformationMethod(null);
                    } else {
                        toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.editText.setSelection(selectionEnd);
                    }
                    // Runs after the switch so the toggle's own state matches the new
                    // transformation.
                    toggle.refreshState();
                }
                break;
            case 1:
                AtlasActivity.bridgeBackClick((AtlasActivity) target, view);
                break;
            case 2: {
                // Queues every image of the atlas for download, then opens the download list
                ResponseListener atlasListener = ((ResponseListener) target);
                // getListmap is read again on every pass, so the loop runs once per entry in the
                // list; with an empty list nothing is queued but DownActivity still opens.
                int i = 0;
                while (i < AtlasActivity.getListmap(atlasListener.activity).size()) {
                    // The entry's value under the decoded key goes through String.valueOf, so a
                    // missing value becomes the text null; the same text is both the download URL
                    // and the extend field.
                    HttpBuilderTarget builder = Aria.download(atlasListener.activity.context)
                            .load(String.valueOf(AtlasActivity.getListmap(atlasListener.activity).get(i).get(ResponseListener.decodeA("68435a"))))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(AtlasActivity.getListmap(atlasListener.activity).get(i).get(ResponseListener.decodeA("68435a"))));
                    // The path joins the download folder, the app name, the current time in the
                    // decoded pattern, the index i and a fixed ending, so entries 0 and 1 created
                    // within the same formatted time still get distinct names ending in 0 and 1
                    // before the ending; create() then adds the task.
                    builder.setFilePath(DownloadPaths.getDownloadPath()
                                    + ResponseListener.decodeA("32")
                                    + atlasListener.activity.getString(R.string.app_name)
                                    + ResponseListener.decodeA("328e3a611d2a4aec22604842460c")
                                    + new SimpleDateFormat(ResponseListener.decodeA("5544210444041a44")).format(new Date())
                                    + i
                                    + ResponseListener.decodeA("331a5a4d"))
                            .create();
                    i++;
                }
                atlasListener.activity.startActivity(new Intent(atlasListener.activity.context, DownActivity.class));
                break;
            }
            case 3: {
                // Same download loop as code 2, except that each key, path piece and time pattern
                // comes from decodeB instead of decodeA.
                ResponseListener atlasListener = ((ResponseListener) target);
                int i = 0;
                while (i < AtlasActivity.getListmap(atlasListener.activity).size()) {
                    HttpBuilderTarget builder = Aria.download(atlasListener.activity.context)
                            .load(String.valueOf(AtlasActivity.getListmap(atlasListener.activity).get(i).get(ResponseListener.decodeB("6b1009"))))
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(String.valueOf(AtlasActivity.getListmap(atlasListener.activity).get(i).get(ResponseListener.decodeB("6b1009"))));
                    builder.setFilePath(DownloadPaths.getDownloadPath()
                                    + ResponseListener.decodeB("31")
                                    + atlasListener.activity.getString(R.string.app_name)
                                    + ResponseListener.decodeB("31dd69324e7919bf71331b11155f")
                                    + new SimpleDateFormat(ResponseListener.decodeB("5617725717574917")).format(new Date())
                                    + i
                                    + ResponseListener.decodeB("3049091e"))
                            .create();
                    i++;
                }
                atlasListener.activity.startActivity(new Intent(atlasListener.activity.context, DownActivity.class));
                break;
            }
            case 4:
                GameActivity.handleGameClick((GameActivity) target, view);
                break;
            case 19:
                MovieSearchActivity.handleSearchClick((MovieSearchActivity) target, view);
                break;
            case 6:
                ((LanzouActivity) target).goBack(view);
                break;
            case 10:
                // Same as code 9, with a MusicQqListCallback as the host.
                MusicQqListCallback callback3 = (MusicQqListCallback) ((SongDownloadCallback) target).host;
                callback3.activity.startActivity(new Intent(callback3.activity.context, DownActivity.class));
                break;
            case 24:
                ClearTextHandler handler0 = ((ClearTextHandler) target);
                // A null EditText skips everything; a null Editable only skips the clear, and
                // afterClear still runs.
                if (handler0.editText != null) {
                    Editable text0 = handler0.editText.getText();
                    if (text0 != null) {
                        text0.clear();
                    }
                    handler0.afterClear();
                }
                break;
            case 21:
                MusicPlayListAdapter.onPlayListClick((MusicPlayListAdapter) target, view);
                break;
            case 14:
                // Same transition launch as code 13, with the transition name taken from
                // DialogHolder.decodeAlt.
                ShortVideoResultCallback callback4 = (ShortVideoResultCallback) ((DialogHolder) target).holder;
                ActivityOptions options4 = ActivityOptions.makeSceneTransitionAnimation(
                        ((Activity) callback4.activity.context),
                        view,
                        DialogHolder.decodeAlt("077f6a76646364647f78"));
                callback4.activity.startActivity(new Intent(callback4.activity.context, DownActivity.class), options4.toBundle());
                break;
            case 18:
                MovieDetailsActivity.callOnBackClick((MovieDetailsActivity) target, view);
                break;
            case 20:
                PlayerCallback callback5 = ((PlayerCallback) target);
                ((ActivityMusicBinding) callback5.activity.binding).sheetViewpager.setCurrentItem(1);
                break;
            case 16:
                AppList1Fragment.onSelectClick((AppList1Fragment) target, view);
                break;
        }
    }
}
