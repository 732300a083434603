package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for LrcView (me.wcy.lrcview), with the members the app calls: parses LRC text
 * ("[mm:ss.xx]line" per line) and draws the lines centred, the current one highlighted.
 */
public class LrcView extends View {
    private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?](.*)");
    private final List<Long> times = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 15 * getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(size);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.set(normalPaint);
        currentPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /** Replaces the lyrics with those of this LRC text; lines without a time tag are skipped. */
    public void loadLrc(String lrcText) {
        times.clear();
        lines.clear();
        current = 0;
        if (lrcText != null) {
            for (String raw : lrcText.split("\\r?\\n")) {
                Matcher m = LINE.matcher(raw.trim());
                if (m.matches()) {
                    String fraction = m.group(3) == null ? "0" : m.group(3);
                    long millis = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000
                            + Math.round(Long.parseLong(fraction) * Math.pow(10, 3 - fraction.length()));
                    times.add(millis);
                    lines.add(m.group(4).trim());
                }
            }
        }
        invalidate();
    }

    /** Highlights the last line that starts at or before this play position (ms). */
    public void updateTime(long time) {
        int index = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= time) {
                index = i;
            }
        }
        if (index != current) {
            current = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = normalPaint.getFontSpacing() * 1.6f;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f - current * lineHeight;
        for (int i = 0; i < lines.size(); i++, y += lineHeight) {
            if (y > -lineHeight && y < getHeight() + lineHeight) {
                canvas.drawText(lines.get(i), x, y, i == current ? currentPaint : normalPaint);
            }
        }
    }
}
