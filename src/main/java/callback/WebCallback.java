/*
 * Receives the sniffer's result. onFound shows a Material dialog with the found URL and two
 * buttons. It then gives each button a DialogMenuClickListener that shares one BrowserHelper, the
 * dialog and a ParseResult: action 0 for the positive button, 1 for the negative. onFailed shows a
 * short toast.
 */
package callback;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.sansui.DialogAdapterHolder;
import com.app.sansui.DialogCallbacks;
import com.app.sansui.DialogMenuClickListener;
import com.app.sansui.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import loader.LoadingHelper;

/** Gets the sniffer's result on the browse-and-parse screen (kind 1): a dialog to play the found stream or copy it. */
public class WebCallback implements LoadingHelper.Host {
    public final int kind;
    public final Activity activity;

    public WebCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFound(String mediaUrl) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.parse_result)
                .setMessage(mediaUrl)
                .setPositiveButton(R.string.parse_play, null)
                .setNegativeButton(R.string.parse_copy, null)
                .create();
        // show must come before getButton, because the buttons exist only once the dialog is
        // shown. The listeners set below replace the dialog's own handler, so a click closes the
        // dialog only if DialogMenuClickListener does so.
        dialog.show();
        DialogCallbacks.BrowserHelper helper = new DialogCallbacks.BrowserHelper(activity);
        DialogAdapterHolder.ParseResult result = new DialogAdapterHolder.ParseResult(mediaUrl);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogMenuClickListener(helper, dialog, result, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogMenuClickListener(helper, dialog, result, 1));
    }

    @Override
    public void onFailed() {
        Toast.makeText(activity, R.string.parse_failed, Toast.LENGTH_SHORT).show();
    }
}
