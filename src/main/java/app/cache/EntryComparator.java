/*
 * Orders cache spans for sorting, earliest last-touch timestamp first.
 */
package app.cache;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import java.util.Comparator;

/** Orders entries by last access time, falling back to their keys on ties. */
public final class EntryComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    CacheSpan a = (CacheSpan) first;
    CacheSpan b = (CacheSpan) second;
    long lastAccess1 = a.lastTouchTimestamp;
    long lastAccess2 = b.lastTouchTimestamp;
    long diff = lastAccess1 - lastAccess2;
    // Equal timestamps fall back to CacheSpan's own ordering, since a sorted set treats a zero
    // result as a duplicate.
    if (diff == 0) {
      return a.compareTo(b);
    } else if (lastAccess1 < lastAccess2) {
      return -1;
    } else {
      return 1;
    }
  }

  public EntryComparator() {
  }

  public EntryComparator(int unused) {
  }
}
