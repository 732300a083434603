/*
 * Handles the reply to a song download-link request for the KG screen (kind 0) or the QQ screen
 * (any other kind). Both paths dismiss the loading dialog, parse the JSON, and queue an Aria
 * download of the link. The file goes into a folder named after the app, and its name is built
 * from the song and singer in params. A long snackbar anchored to the bottom bar then offers an
 * action handled by a ClickDispatcher. The host must be a KgPlaylistCallback for kind 0 and a
 * MusicQqListCallback otherwise.
 */
package com.app.sansui;

import android.view.View;

import com.app.sansui.databinding.ActivityMusicKgBinding;
import com.app.sansui.databinding.ActivityMusicQqBinding;
import com.app.sansui.utils.AbstractCallback;
import com.arialyy.aria.core.Aria;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;

import java.util.HashMap;

import com.google.android.material.snackbar.Snackbar;
import storage.DownloadPaths;

public final class SongDownloadCallback extends AbstractCallback {
    public final int kind;
    public final AbstractCallback host;
    /**
     * The song entry that was requested, read here only for its name and singer.
     */
    public final HashMap params;

    public SongDownloadCallback(AbstractCallback callback, HashMap hashMap, int i) {
        super(1);
        this.kind = i;
        this.host = callback;
        this.params = hashMap;
    }

    static String fileNamePart(Object value) {
        // String.valueOf turns null into "null", and both slash kinds become underscores so a name
        // cannot add directories: "AC/DC" becomes "AC_DC".
        return String.valueOf(value).replace('/', '_').replace('\\', '_');
    }

    /** Queues a song (its URL, name and singer) into the song folder with Aria; the snackbar's action opens the list. */
    static void queueSong(MusicPlayerActivity<ActivityMusicQqBinding> activity, Object url, Object song, Object singer, View.OnClickListener action) {
        // Aria's own permission check is skipped, and a path already in use does not stop the task
        // from being created.
        Aria.download(activity.context)
                .load(String.valueOf(url))
                .ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(decryptQqText("dc3a6016077f"))
                .setFilePath(DownloadPaths.getDownloadPath() + decryptQqText("1a")
                        + activity.getString(R.string.app_name) + decryptQqText("1a8a3a6016077ff2")
                        + fileNamePart(song) + decryptQqText("154141")
                        + fileNamePart(singer) + decryptQqText("1b0f510f"))
                .create();
        // The anchor places the snackbar above the bottom bar instead of over it.
        Snackbar make = Snackbar.make(activity.binding.getRoot(), decryptQqText("d01e49181d4012236609217418107f2f194c142153330545"), Snackbar.LENGTH_LONG);
        make.setAnchorView(activity.binding.bottom);
        make.setAction(decryptQqText("d02048241772"), action);
        make.show();
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String decryptQqText(String text) {
        try {
            String HEX_DIGITS = "0123456789abcdef";
            int lengthOfSource = text.length() / 2;
            char[] charArray = text.toCharArray();
            byte[] byteArray = new byte[lengthOfSource];
            for (int i = 0; i < lengthOfSource; i ++) {
                byteArray[i] = (byte) (HEX_DIGITS.indexOf(charArray[i * 2]) << 4 | HEX_DIGITS.indexOf(charArray[(i * 2) + 1]));
            }
            // Same scheme as the other decoders but with different constants, so text encoded for
            // one decoder reads as different bytes in another.
            byte k = (byte) (byteArray[0] ^ 53);
            byteArray[0] = k;
            for (int i = 1; i < lengthOfSource; i ++) {
                // A change in one raw byte changes every decoded byte after it.
                k = (byte) (k ^ byteArray[i] ^ 76);
                byteArray[i] = k;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String decryptKgText(String text) {
        try {
            String HEX_DIGITS = "0123456789abcdef";
            int lengthOfSource = text.length() / 2;
            char[] charArray = text.toCharArray();
            byte[] byteArray = new byte[lengthOfSource];
            for (int i = 0; i < lengthOfSource; i ++) {
                byteArray[i] = (byte) (HEX_DIGITS.indexOf(charArray[i * 2]) << 4 | HEX_DIGITS.indexOf(charArray[(i * 2) + 1]));
            }
            // The constants 39 and 93 are specific to this decoder.
            byte k = (byte) (byteArray[0] ^ 39);
            byteArray[0] = k;
            for (int i = 1; i < lengthOfSource; i ++) {
                k = (byte) (k ^ byteArray[i] ^ 93);
                byteArray[i] = k;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 0:
                String response2 = (String) data;
                HashMap parameters2 = this.params;
                KgPlaylistCallback kgPlaylistCallback = (KgPlaylistCallback) this.host;
                // Dismissed before parsing, so the dialog closes even if the reply cannot be read.
                AnimationHelper.loadingDialog.dismiss();
                try {
                    // In the KG reply the download link sits at the top level of the map.
                    HashMap data2 = (HashMap) GsonFactory.getSingletonGson().fromJson(response2, new MusicKgActivity.DownloadAnswerToken().getType());
                    MusicKgActivity musicKgActivity = kgPlaylistCallback.activity;
                    Aria.download(musicKgActivity.context)
                            .load(String.valueOf(data2.get(decryptKgText("4a455b475761775a43"))))
                            .ignoreCheckPermissions().ignoreFilePathOccupy()
                            .setExtendField(decryptKgText("ce2b7107166e"))
                            .setFilePath(DownloadPaths.getDownloadPath() + decryptKgText("08")
                                    + musicKgActivity.getString(R.string.app_name) + decryptKgText("089b2b7107166ee3")
                                    + fileNamePart(parameters2.get(decryptKgText("5340404554"))) + decryptKgText("075050")
                                    + fileNamePart(parameters2.get(decryptKgText("54475a545f4a"))) + decryptKgText("09")
                                    + MusicKgActivity.getSuffixes(musicKgActivity)[MusicKgActivity.getSuffixIndex(musicKgActivity)])
                            .create();
                    Snackbar make2 = Snackbar.make(((ActivityMusicKgBinding) musicKgActivity.binding).getRoot(), decryptKgText("c20f58090c5103327718306509016e3e085d053042221454"), Snackbar.LENGTH_LONG);
                    make2.setAnchorView(((ActivityMusicKgBinding) musicKgActivity.binding).bottom);
                    // The action is a ClickDispatcher of kind 9 that holds this callback.
                    make2.setAction(decryptKgText("c23159350663"), new ClickDispatcher(9, this));
                    make2.show();
                    return;
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                String response = (String) data;
                HashMap parameters = this.params;
                MusicQqListCallback musicQqListCallback = (MusicQqListCallback) this.host;
                AnimationHelper.loadingDialog.dismiss();
                try {
                    HashMap data1 = (HashMap) GsonFactory.getSingletonGson().fromJson(response, new MusicQqActivity.DownloadAnswerToken().getType());
                    // In the QQ reply the link is nested in one field. That field is serialized
                    // back to JSON and parsed with its own token to get a typed map.
                    HashMap material = (HashMap) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data1.get(decryptQqText("51495959"))), new MusicQqActivity.DownloadDataToken().getType());
                    MusicQqActivity musicQqActivity = musicQqListCallback.activity;
                    // The QQ path shares queueSong, so its file gets the fixed extension built
                    // there, not a chosen suffix.
                    queueSong(musicQqActivity, material.get(decryptQqText("58544a564670664b52")),
                            parameters.get(decryptQqText("46504d45746751515445")), parameters.get(decryptQqText("46504d457460564b454e5b")),
                            new ClickDispatcher(10, this));
                    return;
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // For both kinds a failure only closes the dialog, with no retry or message.
        switch (kind) {
            case 0:
                AnimationHelper.loadingDialog.dismiss();
                return;
            default:
                AnimationHelper.loadingDialog.dismiss();
                return;
        }
    }
}
