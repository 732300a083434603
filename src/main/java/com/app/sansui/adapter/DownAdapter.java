/*
 * Binds Aria download entities, both single downloads and download groups, into list rows showing
 * a state label, percent progress, an icon, a name, the completion time and sizes. Progress ticks
 * come in through setProgress and state changes through updateState. Both find the row through
 * mPositions, which is keyed by URL for single downloads and by group hash for groups. A long
 * press on a row's card opens a two-button dialog whose choices remove the row and cancel the
 * task, keeping or deleting its file. The static access methods expose the private dialog, delete
 * and task-control handlers, which dispatch start, resume, stop and cancel to Aria by task type.
 */
package com.app.sansui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.sansui.DialogShowDispatcher;
import com.app.sansui.R;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.material.color.MaterialColors;

import static com.app.sansui.AnimationHelper.dpToPx;

public class DownAdapter extends BaseAdapter<AbsEntity> {
    /**
     * Maps each entity key, as built by getKey, to its index in data. It is filled in the
     * constructor and rebuilt from scratch only when updateState receives a cancelled entity.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public DownAdapter(List<AbsEntity> dataSet) {
        // The list is cast rather than copied, so the caller must pass an ArrayList; any other
        // List type throws ClassCastException here.
        super((ArrayList<AbsEntity>) dataSet);
        int pos = 0;
        // Indexes entities in list order. With duplicate keys the later position wins: two
        // entities with the same URL at indices 0 and 3 both resolve to 3.
        for (AbsEntity item : dataSet) {
            mPositions.put(getKey(item), pos);
            pos++;
        }
    }

    /**
     * Replaces the entity at its recorded row and refreshes only that row. The lookup uses the
     * entity's own getKey() rather than the adapter's getKey, so it hits only when that value
     * equals the URL or group hash stored in mPositions.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int pos = indexItem(entity.getKey());
        // An unknown key gives -1. The size check guards against a recorded index that no longer
        // fits the list after rows were removed.
        if (pos == -1 || pos >= data.size()) return;
        data.set(pos, entity);
        // Passing the entity as a payload notifies a partial change of this row instead of a full
        // rebind request.
        notifyItemChanged(pos, entity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        if (entity.getState() == IEntity.STATE_CANCEL) {
            // remove(Object) drops the first element that is equal to the entity. If none matches,
            // nothing is removed, but the map is still rebuilt and the list refreshed.
            data.remove(entity);
            mPositions.clear();
            int pos = 0;
            for (AbsEntity item : data) {
                mPositions.put(getKey(item), pos);
                pos++;
            }
            notifyDataSetChanged();
        } else {
            int pos = indexItem(getKey(entity));
            if (pos == -1 || pos >= data.size()) return;
            data.set(pos, entity);
            notifyItemChanged(pos);
        }
    }

    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding viewBinding, AbsEntity entity) {
        ItemDownBinding binding = (ItemDownBinding) viewBinding;
        String label = "";
        int state = entity.getState();
        // States are grouped into five labels: waiting; other or failed; stopped; preparing or
        // running; complete. Any state outside these groups keeps the initial label.
        if (state == IEntity.STATE_WAIT) {
            label = stringDecrypt("", 105);
        } else if ((state == IEntity.STATE_OTHER) || (state == IEntity.STATE_FAIL)) {
            label = stringDecrypt("", 105);
        } else if (state == IEntity.STATE_STOP) {
            label = stringDecrypt("", 105);
        } else if (((state == IEntity.STATE_PRE) || (state == IEntity.STATE_POST_PRE)) || (state == IEntity.STATE_RUNNING)) {
            label = stringDecrypt("", 105);
        } else if (state == IEntity.STATE_COMPLETE) {
            label = stringDecrypt("", 105);
            // Completed rows pin the bar at 100 and hide it. The later setProgress with the
            // computed percentage still runs, but the bar stays invisible.
            binding.progressBar.setProgress(100);
            binding.progressBar.setVisibility(View.INVISIBLE);
            String path;
            // Single downloads scan their file path, while groups pass their alias, the same field
            // shown as their name.
            if (isSimpleDownload(entity)) {
                path = ((DownloadEntity) entity).getFilePath();
            } else {
                path = ((DownloadGroupEntity) entity).getAlias();
            }
            // The context is cast to Activity, so this adapter must run with an Activity context
            // or the cast throws. When the scan finishes, the callback broadcasts an intent
            // carrying the scanned URI.
            MediaScannerConnection.scanFile((Activity) context, new String[]{path}, null, (p, uri) -> {
                Intent media_scanner = new Intent(stringDecrypt("", 105));
                media_scanner.setData(uri);
                context.sendBroadcast(media_scanner);
            });
        }
        final long fileSize = entity.getFileSize();
        final long currentSize = entity.getCurrentProgress();
        // Integer percentage, multiplying before dividing so the fraction is not truncated to 0.
        // For example, 512 of 2048 bytes gives 512*100/2048 = 25. A total size of 0 yields 0
        // instead of dividing by zero.
        final int progress = fileSize == 0 ? 0 : (int) (currentSize * 100 / fileSize);
        binding.button.setText(label);
        binding.progressBar.setProgress(progress);
        try {
            // Two specific values of getStr() get a built-in icon, padded 14dp and tinted, on a
            // primary-colour card. Any other value is handed to Glide as the image source. A null
            // getStr() throws before anything is set; the catch swallows it, leaving whatever icon
            // the recycled view already showed.
            if (entity.getStr().equals(stringDecrypt("", 105))) {
                binding.imageview1.setPadding(dpToPx(context, 14), dpToPx(context, 14), dpToPx(context, 14), dpToPx(context, 14));
                binding.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, R.color.colorPrimary));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_white)));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_down_apk).into(binding.imageview1);
            } else if (entity.getStr().equals(stringDecrypt("", 105))) {
                binding.imageview1.setPadding(dpToPx(context, 14), dpToPx(context, 14), dpToPx(context, 14), dpToPx(context, 14));
                binding.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, R.color.colorPrimary));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_white)));
                com.bumptech.glide.Glide.with(context).load(R.drawable.ic_down_video).into(binding.imageview1);
            } else {
                // Padding, card colour and tint are reset explicitly, because a recycled view may
                // still carry the padded, tinted look of an icon row.
                binding.imageview1.setPadding(dpToPx(context, 0), dpToPx(context, 0), dpToPx(context, 0), dpToPx(context, 0));
                binding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.icon_white));
                binding.imageview1.setImageTintList(null);
                com.bumptech.glide.Glide.with(context).load(entity.getStr()).into(binding.imageview1);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // A new listener is created on every bind, so a recycled row's button acts on its current
        // entity rather than the previous one.
        ButtonClickListener listener = new ButtonClickListener(this, entity);
        binding.button.setOnClickListener(listener);
        // Groups have no file name, so their alias is shown instead.
        String name = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFileName() : ((DownloadGroupEntity) entity).getAlias();
        binding.name.setText(name);
        // The completion time is read as epoch milliseconds and written into the speed view. That
        // view is only made visible in the branch below.
        Date date = new java.util.Date(entity.getCompleteTime());
        java.text.DateFormat format1 = new java.text.SimpleDateFormat(stringDecrypt("", 105));
        binding.speed.setText(format1.format(date));
        // One label shows the total size with the time visible. Every other label shows current
        // size, a separator and total size, and hides the time.
        if (label.equals(stringDecrypt("", 105))) {
            binding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
            binding.speed.setVisibility(View.VISIBLE);
        } else {
            binding.fileSize.setText(covertCurrentSize(currentSize) + stringDecrypt("", 105) + CommonUtil.formatFileSize(fileSize));
            binding.speed.setVisibility(View.INVISIBLE);
        }
        binding.cardview.setOnLongClickListener(new CardLongClickListener(this, entity, 0));
    }

    /**
     * Linear scan over the keys using equals; it returns the stored index, or -1 when the key is
     * absent. A null key throws.
     */
    private synchronized int indexItem(String key) {
        for (String k : mPositions.keySet()) {
            if (k.equals(key)) {
                return mPositions.get(k);
            }
        }
        return -1;
    }

    /**
     * Single downloads are keyed by URL and groups by group hash. Any other entity type returns
     * one fixed fallback, so all such entities share a single map entry.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }
        return "";
    }

    /**
     * Negative progress is shown as a fixed placeholder instead of being formatted as a negative
     * size.
     */
    private String covertCurrentSize(long currentProgress) {
        return currentProgress < 0 ? stringDecrypt("", 105) : CommonUtil.formatFileSize(currentProgress);
    }

    private boolean isSimpleDownload(AbsEntity absEntity) {
        return absEntity instanceof DownloadEntity;
    }

    /**
     * AlertDialog buttons exist only after the dialog is shown, so this must run once it is
     * visible. Setting the buttons' own click listeners replaces the builder's auto-dismiss
     * behaviour, which leaves dismissal to the handlers. The positive button gets tag 0 and the
     * negative button tag 1.
     */
    private void showDialogButtons(AlertDialog parent, AbsEntity absEntity, DialogInterface dialog) {
        parent.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(this, parent, absEntity, 0));
        parent.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(this, parent, absEntity, 1)
        );
    }

    /**
     * Builds the dialog with null button handlers, which are replaced after showing. It returns
     * false, so the long press is reported to the view as not consumed.
     */
    private boolean onCardLongClick(AbsEntity absEntity, View p1) {
        AlertDialog.Builder adb = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 105), null)
                .setNegativeButton(stringDecrypt("", 105), null);
        AlertDialog parent = adb.create();
        parent.setTitle(stringDecrypt("", 105));
        parent.setMessage(stringDecrypt("", 105));
        DialogShowDispatcher dialogShowDispatcher = new DialogShowDispatcher(this, parent, absEntity, 3);
        // The show listener has to be attached before show() for it to fire on this showing.
        parent.setOnShowListener(dialogShowDispatcher);
        parent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        parent.show();
        return false;
    }

    /**
     * Order matters: dismiss, drop the row, refresh, then cancel the Aria task while keeping the
     * downloaded file. mPositions is left as is here; it is rebuilt only when updateState receives
     * a cancelled entity.
     */
    private void confirmDeleteKeepFile(AlertDialog parent, AbsEntity absEntity, View p3) {
        parent.dismiss();
        data.remove(absEntity);
        notifyDataSetChanged();
        cancel(absEntity, false);
    }

    /**
     * Same steps as confirmDeleteKeepFile, except that cancelling the task also deletes its file.
     */
    private void confirmDeleteWithFile(AlertDialog parent, AbsEntity absEntity, View p3) {
        parent.dismiss();
        data.remove(absEntity);
        notifyDataSetChanged();
        cancel(absEntity, true);
    }

    /**
     * Reloads the task by its stored id through the loader matching its type and resumes it. HTTP
     * and M3U8 VOD share the plain loader, and unlisted types do nothing.
     */
    private void resume(AbsEntity absEntity) {
        int type = absEntity.getTaskType();
        if (type == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (type == ITaskWrapper.D_FTP_DIR) {
            Aria.download(context)
                    .loadFtpDir(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if ((type == ITaskWrapper.D_HTTP) || (type == ITaskWrapper.M3U8_VOD)) {
            Aria.download(context)
                    .load(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (type == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(absEntity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        }
    }

    /**
     * Creates a new task from the entity's key rather than its id. Groups are created from their
     * URL list, cast from DownloadGroupEntity, so a DG_HTTP entity of another class would throw.
     */
    private void start(AbsEntity absEntity) {
        int type = absEntity.getTaskType();
        if (type == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(absEntity.getKey())
                    .ignoreCheckPermissions()
                    .create();
        } else if (type == ITaskWrapper.D_FTP_DIR) {
        } else if ((type == ITaskWrapper.D_HTTP) || (type == ITaskWrapper.M3U8_VOD)) {
            Aria.download(context)
                    .load(absEntity.getKey())
                    .ignoreCheckPermissions()
                    .create();
        } else if (type == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(((DownloadGroupEntity) absEntity).getUrls())
                    .ignoreCheckPermissions()
                    .create();
        }
    }

    /**
     * A null entity or an id of -1 returns before any Aria call. Otherwise the task is stopped by
     * id, dispatched by type as in resume.
     */
    private void stop(AbsEntity absEntity) {
        int type;
        if ((absEntity != null) && (absEntity.getId() != -1)) {
            type = absEntity.getTaskType();
        } else {
            return;
        }
        if (type == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if (type == ITaskWrapper.D_FTP_DIR) {
            Aria.download(context)
                    .loadFtpDir(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if ((type == ITaskWrapper.D_HTTP) || (type == ITaskWrapper.M3U8_VOD)) {
            Aria.download(context)
                    .load(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if (type == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(absEntity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        }
    }

    /**
     * Same guard and type dispatch as stop. deleteFile is passed through to Aria's cancel to
     * remove or keep the downloaded file.
     */
    private void cancel(AbsEntity absEntity, boolean deleteFile) {
        int type;
        if ((absEntity != null) && (absEntity.getId() != -1)) {
            type = absEntity.getTaskType();
        } else {
            return;
        }
        if (type == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
        } else if (type == ITaskWrapper.D_FTP_DIR) {
            Aria.download(context)
                    .loadFtpDir(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
        } else if ((type == ITaskWrapper.D_HTTP) || (type == ITaskWrapper.M3U8_VOD)) {
            Aria.download(context)
                    .load(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
        } else if (type == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(absEntity.getId())
                    .ignoreCheckPermissions()
                    .cancel(deleteFile);
        }
    }

    /**
     * Decodes a hex string and reverses the XOR chaining applied to it.
     *
     * @param srcFileName the hex-encoded data
     * @param key the key
     */
    public static String stringDecrypt(String srcFileName, int key) {
        try {
            // Two characters make one byte, so a trailing odd character is ignored. An empty input
            // leaves len at 0, and b[0] below then throws, ending in the catch.
            int len = srcFileName.length() / 2;
            char[] chars = srcFileName.toCharArray();
            byte b[] = new byte[len];
            String hexDigital = "";
            for (int i = 0; i < len; i++) {
                // Each character's position in the hexDigital table gives a nibble, high nibble
                // first.
                b[i] = (byte) (((hexDigital.indexOf(chars[i * 2])) << 4) | (hexDigital.indexOf(chars[i * 2 + 1])));
            }
            byte key_temp = (byte) (key ^ 0x33);
            b[0] = (byte) (b[0] ^ 0x3b);
            for (int i = 1; i < len; i++) {
                // Runs left to right in place, so b[i-1] is already restored. With stored bytes s0
                // and s1 and k = key_temp, the result is b0 = s0^0x3b and b1 = s1^b0^k.
                b[i] = (byte) (b[i] ^ b[i - 1] ^ key_temp);
            }
            return new String(b, "");
        } catch (Exception e) {
            // Any failure is printed and turned into an empty result rather than thrown.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Static bridges that forward their arguments unchanged to the matching private handlers, so
     * code outside this class can invoke them.
     */
    public static void accessShowDialogButtons(DownAdapter adapter, AlertDialog dialog, AbsEntity absEntity, DialogInterface dialogInterface) {
        adapter.showDialogButtons(dialog, absEntity, dialogInterface);
    }

    public static boolean accessCardLongClick(DownAdapter adapter, AbsEntity absEntity, View view) {
        return adapter.onCardLongClick(absEntity, view);
    }

    public static void accessDeleteKeepFile(DownAdapter adapter, AlertDialog dialog, AbsEntity absEntity, View view) {
        adapter.confirmDeleteKeepFile(dialog, absEntity, view);
    }

    public static void accessDeleteWithFile(DownAdapter adapter, AlertDialog dialog, AbsEntity absEntity, View view) {
        adapter.confirmDeleteWithFile(dialog, absEntity, view);
    }

    public static boolean accessIsSimpleDownload(DownAdapter adapter, AbsEntity absEntity) {
        return adapter.isSimpleDownload(absEntity);
    }

    public static void accessResume(DownAdapter adapter, AbsEntity absEntity) {
        adapter.resume(absEntity);
    }

    public static void accessStart(DownAdapter adapter, AbsEntity absEntity) {
        adapter.start(absEntity);
    }

    public static void accessStop(DownAdapter adapter, AbsEntity absEntity) {
        adapter.stop(absEntity);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup p1, int p2) {
        return ItemDownBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, AbsEntity absEntity, int position, int viewType, ArrayList<AbsEntity> data) {
        // The whole row is rendered by handleProgress on each bind.
        handleProgress(viewBinding, absEntity);
    }

    @Override
    public int getItemViewType(int position, AbsEntity item) {
        // All rows share one view type, so any row view can be recycled for any entity.
        return 0;
    }
}
