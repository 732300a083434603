/*
 * Dialog click handler for a single-choice list. It reads which row is checked and, if one is,
 * shows a loading indicator and starts a request. The request address joins decoded string
 * constants, the chosen item and the stored query. Its result is handed to a new SelectionHandler
 * built from the callbacks, context and layout given at construction. When no row is checked, the
 * click does nothing.
 */
package com.app.sansui.utils;

import com.app.sansui.AnimationHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.media.ListenerAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final SelectionHandler owner;
    public final Context context;
    public final ArrayList items;
    public final String query;
    public final ArrayList callbacks;
    public final CoordinatorLayout layout;

    public SelectionClickListener(SelectionHandler owner, Context context, ArrayList items, String query, ArrayList callbacks, CoordinatorLayout layout) {
        this.owner = owner;
        this.context = context;
        this.items = items;
        this.query = query;
        this.callbacks = callbacks;
        this.layout = layout;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The row is read from the dialog's list view rather than from the which argument. The
        // items list is indexed by this position, so it must follow the same order as the list's
        // rows.
        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();

        if (checkedItemPosition != ListView.INVALID_POSITION) {
            AnimationHelper.showLoading(context);
            String prefix = SelectionHandler.decrypt("406975713f60753777787e32306b776d343878343777787e3228392c2e236b776d3c2239");
            // Request built for the checked item; the result is delivered to a new SelectionHandler
            SessionHelper.SessionResult request = ListenerAdapter.request(prefix + QueryEncoder.encode(SelectionHandler.decrypt("5c787c602d2b79746d6662735e5f726b465d6b686942596f7b7c3d20696f7264732d23697269786d6962584b66581e6f6f6f69696c1d6868446e6f6d677978704b5c6b333a646e38267363623a786331653a") + ((String) items.get(checkedItemPosition)) + SelectionHandler.decrypt("0e357c686a79603c25683660216e782c") + query), null, null);
            request.execute(new SelectionHandler(callbacks, context, layout));
        }
    }
}
