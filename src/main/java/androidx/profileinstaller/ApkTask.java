/*
 * Runs one of three jobs chosen by kind, always with the stored Context. Kind 0 starts a new
 * thread that runs a kind-1 ApkTask, so ProfileInstaller.writeProfile runs off the calling thread.
 * Kind 1 calls writeProfile directly. Any other kind copies the installed APK into the external
 * cache dir and starts a chooser with a Uri to that copy.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.app.sansui.AnimationHelper;
import com.app.sansui.R;

/**
 * Runnable whose field kind selects the job: 0 writes the profile in the background, 1 writes it, and any
 * other value runs the copy-and-share branch.
 */
public final class ApkTask implements Runnable {
    public final int kind;
    public final Context context;

    /**
     * The constructor does no work; nothing happens until run is called, on whatever thread calls
     * it.
     */
    public ApkTask(Context context, int mode) {
        this.kind = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The new task has kind 1, so the thread only writes the profile and never starts
                // a further thread.
                new Thread(new ApkTask(context, 1)).start();
                break;
            case 1:
                ProfileInstaller.writeProfile(context);
                break;
            default:
                // Copies the installed APK into the external cache and offers it through a share chooser.
                try {
                    // sourceDir is the path of the installed APK being copied.
                    File file = new File(context.getApplicationInfo().sourceDir);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    // The copy is named from the app_name string plus a decoded suffix. The same
                    // name is built again below for the Uri, so the two must stay in step.
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + AnimationHelper.decodeValue("1c164842"))));
                    // The copy runs in 1024-byte chunks until read no longer returns a positive
                    // count, which at end of stream is -1.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int count = bufferedInputStream.read(buffer);
                        if (count > 0) {
                            bufferedOutputStream.write(buffer, 0, count);
                        } else {
                            // Both streams are closed before the Uri is built, so the buffered
                            // bytes are written to the file before anything reads it.
                            bufferedOutputStream.close();
                            bufferedInputStream.close();
                            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + AnimationHelper.decodeValue("1c11565c504c5b44404654584e"), new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + AnimationHelper.decodeValue("1c164842"))) : Uri.fromFile(new File(context.getExternalCacheDir(), context.getString(R.string.app_name) + AnimationHelper.decodeValue("1c164842")));
                            Intent intent = new Intent(AnimationHelper.decodeValue("5356534f445f54131e5e4348524303165b4e445f5819244f5253"));
                            intent.putExtra(AnimationHelper.decodeValue("5356534f445f54131e5e43485243031244555f4a16245e5f4e5d55"), uri);
                            intent.setType(AnimationHelper.decodeValue("534859455c535b4c445f5818004153131656534f445f541307485b51535f5b11154a485258464a"));
                            // setFlags replaces every earlier flag, so the flag added on the next
                            // line has to come after it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Gives the receiving app read access to the content Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(Intent.createChooser(intent, AnimationHelper.decodeValue("d734573b07481429483a0654")));
                            // Leaving run here means the break below is reached only after an
                            // IOException.
                            return;
                        }
                    }
                } catch (IOException iOException) {
                    // On any read or write failure, nothing is shared.
                    iOException.printStackTrace();
                }
                break;
        }
    }
}
