package lrc;

import me.wcy.lrcview.LrcView;

/** Loads LRC text into a lyric view (on the thread that runs it: the view's). */
public final class LrcTextUpdater implements Runnable {
    public final LrcView lrcView;
    public final String text;
    public final int kind;

    public LrcTextUpdater(LrcView lrcView, String text, int kind) {
        this.lrcView = lrcView;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        lrcView.loadLrc(text);
    }
}
