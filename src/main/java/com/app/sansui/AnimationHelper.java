/*
 * Static helpers shared by the screens, with loadingDialog as the only state: showLoading replaces
 * the one loading dialog that callers later dismiss, dp2px rounds dp to pixels for the padding,
 * corner and image helpers, and the rest slice strings, format sizes and times, reach the
 * clipboard, keyboard and toasts, run a container transform between two panels, grab a frame from
 * a video address, and measure or clear the cache directories by walking them recursively.
 */
package com.app.sansui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * 界面和文本的通用工具：共用的加载对话框、dp换算、卡片圆角、截取字符串、大小和时间格式化、
 * 剪贴板、键盘、缓存大小与清理、面板切换动画。
 */
public final class AnimationHelper {
    /**
     * 共用的加载对话框，由 {@link #showLoading(Context)} 创建，请求结束后由调用方关闭
     */
    public static Dialog loadingDialog;

    /**
     * Private constructor: the class is only used through its static members.
     */
    private AnimationHelper() {
    }

    /**
     * 显示加载对话框（先关闭上一个）
     */
    public static void showLoading(Context context) {
        // Only a showing dialog is dismissed; the field then points to the new one, so dismissing
        // loadingDialog closes the latest.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        FrameLayout frame = new FrameLayout(context);
        // 24 dp of padding around the spinner, e.g. 72 px at density 3.
        int padding = dp2px(context, 24);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(new ProgressBar(context));
        Dialog dialog = new Dialog(context);
        dialog.setContentView(frame);
        // Outside touches do not close it, while the dialog stays cancelable otherwise.
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // Same result as dp2px under another name.
        return dp2px(context, dp);
    }

    /**
     * 设置视图四个角的圆角（dp）：卡片改形状，其他视图换成同色的圆角背景
     */
    public static void applyCorners(Context context, View view, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // Every corner is rounded and the arguments are in dp, converted here, so pass 8 for an 8
        // dp corner.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, dp2px(context, topLeft))
                .setTopRightCorner(CornerFamily.ROUNDED, dp2px(context, topRight))
                .setBottomLeftCorner(CornerFamily.ROUNDED, dp2px(context, bottomLeft))
                .setBottomRightCorner(CornerFamily.ROUNDED, dp2px(context, bottomRight))
                .build();
        // Cards take the shape directly and keep their own background.
        if (view instanceof MaterialCardView) {
            ((MaterialCardView) view).setShapeAppearanceModel(model);
            return;
        }
        Drawable background = view.getBackground();
        // A background that is already a shape drawable is reshaped in place and keeps its fill.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setShapeAppearanceModel(model);
            return;
        }
        MaterialShapeDrawable shape = new MaterialShapeDrawable(model);
        // A plain color background keeps its color; any other background, such as an image or
        // gradient, is replaced by a transparent fill.
        shape.setFillColor(android.content.res.ColorStateList.valueOf(
                background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT));
        view.setBackground(shape);
        // Clipping to the outline keeps the view's content inside the rounded shape.
        view.setClipToOutline(true);
    }

    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Any family other than CUT gives rounded corners.
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    /**
     * text中start之后、end之前的部分；start为空从头开始，end为空取到末尾；找不到时返回空串
     */
    public static String between(String text, String start, String end) {
        // Null text gives an empty string rather than an exception.
        if (text == null)
            return "";
        int from = 0;
        if (start != null && !start.isEmpty()) {
            // Only the first occurrence of start is used.
            int index = text.indexOf(start);
            if (index < 0)
                return "";
            // Skips past start itself: in "a[b]c" with start "[" the slice begins at index 2.
            from = index + start.length();
        }
        int to = text.length();
        if (end != null && !end.isEmpty()) {
            // end is searched only after start, so with end "]" the example above ends at index 3
            // and yields "b".
            to = text.indexOf(end, from);
            if (to < 0)
                return "";
        }
        return text.substring(from, to);
    }

    public static String replaceAll(String text, String target, String replacement) {
        // Replaces every literal occurrence; target is not read as a regular expression.
        return text.replace(target, replacement);
    }

    /**
     * 隐藏字符串的解码：此处原样返回
     */
    public static String decodeValue(String value) {
        return value;
    }

    /**
     * 把面板from变形为面板to（Material容器变换）
     */
    public static void morphViews(View root, View from, View to) {
        // The transform morphs from the from panel's bounds into the to panel, which is its only
        // target.
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(from);
        transform.setEndView(to);
        transform.addTarget(to);
        transform.setScrimColor(Color.TRANSPARENT);
        // The transition has to begin before the visibility changes so it can capture both
        // layouts; root must be a ViewGroup or the cast throws.
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service, an empty clip or a clip without text all give an empty
        // string.
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null)
            return "";
        return clip.getItemAt(0).getText().toString();
    }

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view whose window token can be used; other contexts
        // return without doing anything.
        if (!(context instanceof Activity))
            return;
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void openUrl(Context context, String url) {
        try {
            // With no app able to open the address, the exception is printed and nothing else
            // happens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String formatSize(long size) {
        // Below 1024 the size is shown in whole bytes, e.g. 512B.
        if (size < 1024)
            return size + "B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        // Starts at -1 so the first division lands on KB: 1536 gives 1.50KB and 5242880 gives
        // 5.00MB.
        int unit = -1;
        // Stops at TB, so larger sizes show as thousands of TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.ROOT keeps a dot as the decimal mark on every device.
        return String.format(Locale.ROOT, "%.2f%s", value, units[unit]);
    }

    /**
     * 毫秒格式化为 mm:ss
     */
    public static String formatTime(long millis) {
        // Minutes are not capped: 3725000 ms is 3725 s and prints 62:05.
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A toast shown for about the given time (short under 2.5 s, else long). */
    public static void ToastMessage(Activity activity, String text, int millis) {
        // Only two lengths exist: 2499 ms gives a short toast, 2500 ms or more a long one.
        android.widget.Toast.makeText(activity, text, millis < 2500 ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG).show();
    }

    /** Loads a picture into the view with rounded corners of the given radius (dp). */
    public static void roundImage(Context context, android.widget.ImageView view, Object url, int radius) {
        // Crops to the view first, then rounds the cropped picture's corners with the radius
        // converted from dp.
        com.bumptech.glide.Glide.with(context).load(url)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(dp2px(context, radius)))
                .into(view);
    }

    /** Sizes a dialog's window (pixels) and sets it at the bottom. */
    public static void setDialogSize(Context context, int width, int height, Dialog dialog, android.view.Window window) {
        if (window == null) return;
        // width and height are pixels or layout constants such as MATCH_PARENT.
        window.setLayout(width, height);
        window.setGravity(android.view.Gravity.BOTTOM);
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 取网络视频的第一帧，失败时返回null
     */
    public static Bitmap loadBitmap(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The map form of setDataSource takes network addresses; the empty map adds no request
            // headers.
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Errors from release are swallowed so they cannot replace the returned bitmap.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String readCacheSize(Context context) {
        // Internal and external caches are added; a missing external cache counts as 0.
        return formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        // Only the contents go, so both cache directories stay in place.
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录里的全部内容（保留目录本身）
     */
    public static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are not reported.
            if (file.isDirectory())
                clearDir(file);
            file.delete();
        }
    }

    private static long sizeOf(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists())
            return 0;
        if (file.isFile())
            return file.length();
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for an unreadable directory, which then adds nothing.
        if (files != null)
            for (File child : files)
                size += sizeOf(child);
        return size;
    }
}
