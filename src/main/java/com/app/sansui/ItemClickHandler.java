/*
 * One class serves three callback interfaces, and the owner's type differs by use: a MediaItem for
 * player listener events, a SideSheetBehavior for the accessibility command, and an
 * AppListCallback for list item clicks. Each method casts owner to the type it expects, so the
 * handler must be built with the owner that matches how it is registered. A click opens either a
 * folder activity or AppDetailsActivity, with extras built from the clicked map and the activity's
 * URL.
 */
package com.app.sansui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.app.sansui.base.ItemClickListener;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.HashMap;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ItemClickHandler implements ItemClickListener, AccessibilityViewCommand, ListenerSet.Event {
    public final Object owner;
    /**
     * Its meaning depends on use: the media item index, the sheet state, or the search position
     * passed on as an extra.
     */
    public final int position;

    public ItemClickHandler(int position, Object owner) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onMediaItemTransition((MediaItem) owner, position);
    }

    /**
     * Sets the sheet to the state held in position and reports the command as handled.
     */
    @Override
    public boolean perform(View view, CommandArguments arguments) {
        ((SideSheetBehavior) owner).setState(position);
        return true;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        HashMap<String, Object> map = (HashMap<String, Object>) item;
        AppListCallback callback = (AppListCallback) owner;
        // If a field of the clicked item contains a decoded marker, the user goes to the folder
        // activity instead of the details screen.
        if (String.valueOf(map.get(AppListCallback.decode("0819000c"))).contains(AppListCallback.decode("9a7415675b09574519"))) {
            Intent intent = new Intent(callback.request.activity.context, LanzouFolderActivity.class);
            // The link is rebuilt from the part of the activity's URL between two decoded
            // delimiters. The first delimiter is put back in front and the second after it,
            // followed by one field of the item.
            intent.putExtra(AppListCallback.decode("09031a"), AppListCallback.decode("14180400") + AnimationHelper.between(SearchAppActivity.getUrl(callback.request.activity), AppListCallback.decode("14180400"), AppListCallback.decode("5249080646")) + AppListCallback.decode("5249080646") + map.get(AppListCallback.decode("1509")));
            intent.putExtra(AppListCallback.decode("0c1b181e19190205"), this.position);
            callback.request.activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(callback.request.activity.context, AppDetailsActivity.class);
        // Passes a field of the item with a decoded substring removed by replace.
        intent.putExtra(AppListCallback.decode("0819191c0d"), String.valueOf(map.get(AppListCallback.decode("120b080c3e3a0904"))).replace(AppListCallback.decode("524b151f"), ""));
        intent.putExtra(AppListCallback.decode("0f1e171b"), String.valueOf(map.get(AppListCallback.decode("0f1e171b"))));
        intent.putExtra(AppListCallback.decode("0819000c"), String.valueOf(map.get(AppListCallback.decode("0819000c"))));
        intent.putExtra(AppListCallback.decode("1500080206"), AppListCallback.decode("14180400074d110442000802064f5d1c0411110404454908064642000802064e420e0844") + map.get(AppListCallback.decode("150e08")));
        // Unlike the folder branch, the last part of the link is read from the activity's list at
        // the clicked adapter position rather than from the clicked map, so the list and the
        // adapter must stay in the same order.
        intent.putExtra(AppListCallback.decode("09031a"), AppListCallback.decode("14180400") + AnimationHelper.between(SearchAppActivity.getUrl(callback.request.activity), AppListCallback.decode("14180400"), AppListCallback.decode("5249080646")) + AppListCallback.decode("5249080646") + ((HashMap) SearchAppActivity.getListmap(callback.request.activity).get(position)).get(AppListCallback.decode("1509")));
        // this.position is the search request's position, which is separate from the adapter
        // position parameter.
        intent.putExtra(AppListCallback.decode("0c1b181e19190205"), this.position);
        callback.request.activity.startActivity(intent);
    }
}
