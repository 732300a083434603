/*
 * Inflates the overlay layout into itself and joins the video player's controller as a component
 * that follows only the controller's show and hide.
 */
package overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.sansui.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/** A player control component with the speed ({@code choose_api}) and scale ({@code button_scale}) buttons. */
public class ControlOverlay extends FrameLayout implements IControlComponent {

    public ControlOverlay(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this frame and can be
        // looked up from it.
        LayoutInflater.from(context).inflate(R.layout.video_control_overlay, this, true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space and receives no
        // touches.
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
