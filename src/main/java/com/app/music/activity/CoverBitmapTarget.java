/*
 * Receives a cover bitmap loaded by Glide and routes it by kind. Kind 0 comes from a
 * LyricLoadCallback and puts the cover on the player screen. Any other kind expects its owner to
 * be a Holder and refreshes the media notification. The owner is stored untyped and cast in
 * onResourceReady, so the kind passed to the constructor must match the owner's real type or a
 * ClassCastException follows.
 */
package com.app.music.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.app.music.notification.MediaService;
import com.app.sansui.BuyerWelfareImageTarget;
import com.app.sansui.utils.AbstractCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import medianotifications.Holder;
import medianotifications.Updater;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

public final class CoverBitmapTarget extends CustomTarget {
    /**
     * Selects the branch in onResourceReady: 0 means the player screen, every other value means
     * the notification.
     */
    public final int kind;
    public final AbstractCallback owner;

    private void showPlaceholder(Drawable drawable) {

    }

    private void showError(Drawable drawable) {

    }

    public CoverBitmapTarget(AbstractCallback owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onLoadStarted(Drawable placeholder) {
        if (kind == 0) {

        } else {

        }
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                LyricLoadCallback callback = (LyricLoadCallback) this.owner;
                // The sheet icon shows the raw bitmap at once, before the backdrop load below has
                // finished.
                callback.playerCallback.activity.binding.sheetIcon.setImageBitmap(bitmap);
                // The already-decoded bitmap is fed back through Glide so the background gets a
                // cross-fade transition at immediate priority.
                RequestBuilder<Bitmap> request = Glide.with(callback.playerCallback.activity.context).asBitmap().load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).transition(BitmapTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true))).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
                // Loads the cover into the background image view
                request.into(new BuyerWelfareImageTarget(this, callback.playerCallback.activity.binding.imageBack, 2));
                // The image fragment may not exist yet; a NullPointerException there is printed
                // and the views updated above keep the new cover.
                try {
                    callback.playerCallback.activity.imageFragment.setImage(bitmap);
                } catch (NullPointerException ignore) {
                    ignore.printStackTrace();
                }
                break;
            } default: {
                Bitmap bitmap = (Bitmap) resource;
                Holder holder = (Holder) this.owner;
                // The service stores the new cover first, so the notification rebuild that reads
                // it back through getCoverBitmap sees this bitmap and not the previous one.
                MediaService.updateCover(holder.service, bitmap);
                Updater.getInstance().updateNotification(holder.service, holder.item, MediaService.getCoverBitmap(holder.service), MediaService.getNotificationState(holder.service).state);
                break;
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
