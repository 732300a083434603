// Stand-in for the outside scrolling-notice view (the `gdtz` views of fragment_one, fragment_app_list,
// activity_down), which no served library provides: a one-line TextView that scrolls its text as a marquee.
package marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** Shows the notice text; it scrolls, being selected from the start. */
    public void setContent(String content) {
        setText(content);
    }
}
