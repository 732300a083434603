package video;

/** Vsync timing of the display that video frames are released to, in nanoseconds. */
public final class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
