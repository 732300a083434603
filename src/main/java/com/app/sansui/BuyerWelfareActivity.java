/*
 * Shows one image fetched from a user-selectable endpoint and lets the user refresh it, switch
 * endpoint or save it as a PNG. initActivity reads the first entry of FirstActivity.atlas_api into
 * api and calls getImage, which shows the loading dialog and enqueues a request whose result goes
 * to BuyerWelfareResultCallback. The api and position fields are shared state: the options-menu
 * dialog preselects position, and onApiChosen rewrites both before fetching again. Saving starts
 * on a worker thread, writes the bitmap, has the media scanner index it, then dismisses the
 * loading dialog and posts a DispatchTask to the UI thread. The static call* methods forward to
 * the private handlers so the separate listener and callback classes can reach them.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityBuyerWeifareBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import storage.DownloadPaths;

public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {
    /**
     * Endpoint of the current image; null until initActivity or onApiChosen assigns it.
     */
    private String api;
    /**
     * Index into atlas_api of the chosen endpoint; the chooser dialog opens with this item
     * checked.
     */
    private int position = 0;

    private void getImage() {
        AnimationHelper.showLoading(this.context);
        // The loading dialog shown here is dismissed elsewhere, not in this method.
        Shortcuts.get(api, null, null).enqueue(new BuyerWelfareResultCallback(this, 0));
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is Configuration.UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES, so dark icons
        // and fonts are chosen unless the whole uiMode equals exactly that value; a night mode
        // with any other type bits still counts as day here.
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        ViewCompat.setOnApplyWindowInsetsListener(((ActivityBuyerWeifareBinding) binding).linear, new BuyerWelfareInsetsListener(this));
        ((ActivityBuyerWeifareBinding) binding).toolbar.setTitle(stringDecrypt("", 99));
        setSupportActionBar(((ActivityBuyerWeifareBinding) binding).toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ((ActivityBuyerWeifareBinding) binding).toolbar.setNavigationOnClickListener(new BuyerWelfareClickListener(this, 0));
        try {
            // If atlas_api is empty the exception is only logged, api stays null and getImage
            // below still runs with it.
            api = String.valueOf(FirstActivity.atlas_api.get(0).get(stringDecrypt("", 99)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        getImage();
        ((ActivityBuyerWeifareBinding) binding).button1.setOnClickListener(new BuyerWelfareClickListener(this, 1));
        ((ActivityBuyerWeifareBinding) binding).button2.setOnClickListener(new BuyerWelfareClickListener(this, 2));
    }

    private void closeActivity(View v) {
        finish();
    }

    private void refreshImage(View v) {
        getImage();
    }

    private void startDownload(View v) {
        AnimationHelper.showLoading(this.context);
        new Thread(new androidx.constraintlayout.helper.widget.SharedTask(2, this)).start();
    }

    private void showMessage(String message) {
        Toast.makeText(this.context, stringDecrypt("", 99) + AnimationHelper.between(message, DownloadPaths.getDownloadPath(), ""), Toast.LENGTH_SHORT).show();
    }

    private void saveImage() {
        String filePath = null;
        // Needs img to currently hold a BitmapDrawable, that is, an image must already have been
        // loaded into the view.
        Bitmap bitmap = ((BitmapDrawable) ((ActivityBuyerWeifareBinding) binding).img.getDrawable()).getBitmap();
        String saveDir = stringDecrypt("", 99) + getString(R.string.download_image) + stringDecrypt("", 99);
        // The current time goes into the file name, so saves made at different times get different
        // names, down to the resolution of the format pattern.
        String imageName = stringDecrypt("", 99) + new SimpleDateFormat(stringDecrypt("", 99)).format(new Date()) + stringDecrypt("", 99);
        if (bitmap != null) {
            // Creates the target directory under the download path on first use so the
            // FileOutputStream below can open a file in it.
            if (!new File(DownloadPaths.getDownloadPath().concat(saveDir)).exists()) {
                DownloadPaths.createDir(DownloadPaths.getDownloadPath().concat(saveDir));
            }
            File imageDir = new File(DownloadPaths.getDownloadPath().concat(saveDir));
            File imageFile = new File(imageDir, imageName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                // PNG is lossless and Bitmap.compress ignores the quality value of 100 for it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                // filePath is set only after a successful write, so any exception above leaves it
                // null and the else branch below runs.
                filePath = imageFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream whether or not the write failed; a failing close is only
                // logged.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
        }
        if (filePath != null) {
            // The lambda needs an effectively final copy, because filePath is assigned more than
            // once.
            String finalFilePath = filePath;
            // The scan-completed listener is not run on the main thread, which is why the
            // follow-up DispatchTask is posted with runOnUiThread.
            MediaScannerConnection.scanFile(this.context, new String[]{filePath}, null, (path, uri) -> {
                this.context.sendBroadcast(new Intent(stringDecrypt("", 99), uri));
                AnimationHelper.loadingDialog.dismiss();
                this.runOnUiThread(new DispatchTask(2, this, finalFilePath));
            });
        } else {
            // Without this the loading dialog would stay on screen after a failed save or a null
            // bitmap.
            AnimationHelper.loadingDialog.dismiss();
        }
    }

    private void onApiChosen(DialogInterface dialogInterface, int i) {
        // Reads the choice from the list view, because the single-choice list has no listener of
        // its own; -1 means no item is checked, and then nothing changes.
        int rbPos = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (rbPos != -1) {
            // rbPos indexes atlas_api directly, which works because the dialog labels are built in
            // the same order as atlas_api.
            api = String.valueOf(FirstActivity.atlas_api.get(rbPos).get(stringDecrypt("", 99)));
            position = rbPos;
            Toast.makeText(this, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
            getImage();
        }
    }

    // Decodes a hex-encoded string with a rolling XOR key.
    public static String stringDecrypt(String encoded, int seed) {
        // Each pair of characters becomes one byte, so a trailing odd character is ignored; any
        // exception while decoding is logged and an empty string is returned.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // Every call in this file passes seed 99, so the key byte is the same for all of them.
            byte key = (byte) (seed ^ 0x5b);
            // The first byte is unmasked with a fixed constant; every later byte is XORed with the
            // previous output and the key, so decoding must run left to right. With outputs o and
            // inputs b: o0 = b0 ^ 0x2d, then o1 = o0 ^ b1 ^ key.
            byte current = (byte) (bytes[0] ^ 0x2d);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            // The charset comes from another string; an unsupported name throws and ends up in the
            // catch below.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener and callback classes.
    public static void callCloseActivity(BuyerWelfareActivity activity, View view) {
        activity.closeActivity(view);
    }

    public static void callStartDownload(BuyerWelfareActivity activity, View view) {
        activity.startDownload(view);
    }

    public static void callSaveImage(BuyerWelfareActivity activity) {
        activity.saveImage();
    }

    public static void callShowMessage(BuyerWelfareActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void callRefreshImage(BuyerWelfareActivity activity, View view) {
        activity.refreshImage(view);
    }

    public static void callOnApiChosen(BuyerWelfareActivity activity, DialogInterface dialogInterface, int i) {
        activity.onApiChosen(dialogInterface, i);
    }

    /**
     * Returns the current endpoint, which is null until one is set.
     */
    public static String getApi(BuyerWelfareActivity activity) {
        return activity.api;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS; item ids 0 and 1 are the ones onOptionsItemSelected
        // checks.
        menu.add(0, 0, 0, stringDecrypt("", 99)).setShowAsAction(2);
        menu.add(0, 1, 0, stringDecrypt("", 99)).setIcon(R.drawable.ic_about).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Builds one label per atlas_api entry, in the same order, so a checked list position
            // maps straight back to an atlas_api index.
            String[] apis = new String[FirstActivity.atlas_api.size()];
            for (int i = 0; i < FirstActivity.atlas_api.size(); i++) {
                apis[i] = String.valueOf(FirstActivity.atlas_api.get(i).get(stringDecrypt("", 99)));
            }
            // The single-choice listener is null, so tapping an item only checks it; onApiChosen
            // later reads the checked position from the list view. The negative button only closes
            // the dialog.
            AlertDialog dialog = new MaterialAlertDialogBuilder(this.context).setPositiveButton(stringDecrypt("", 99), new DialogClickDispatcher(0, this)).setNegativeButton(stringDecrypt("", 99), (DialogInterface.OnClickListener) null).setSingleChoiceItems(apis, position, (DialogInterface.OnClickListener) null).create();
            dialog.setTitle(stringDecrypt("", 99));
            dialog.show();
        }
        if (item.getItemId() == 1) {
            Toast.makeText(this.context, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
        }
        // Always passes the item on to super, which leaves the home/up button to the base
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
