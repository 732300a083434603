/*
 * Keeps cache spans sorted oldest-touched first with a running total of their lengths, and evicts
 * from the front through the backing SimpleCache when the budget would be exceeded. put records a
 * span, then checks the budget with no extra size.
 */
package app.cache;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import java.util.TreeSet;

public final class PageCache {
  public long totalSize;
  public final TreeSet<CacheSpan> entries = new TreeSet<>(new EntryComparator(0));

  /** Removes the oldest entries until the extra size fits into 512 MiB. */
  public final void evict(Cache store, long pageSize) {
    while (totalSize + pageSize > 536870912L && !entries.isEmpty()) {
      // The earliest-touched span is removed first.
      CacheSpan layoutFile = entries.first();
      SimpleCache cacheStore = (SimpleCache) store;
      synchronized (cacheStore) {
        cacheStore.removeSpan(layoutFile);
      }
    }
  }

  public final void put(SimpleCache cacheStore, CacheSpan page) {
    entries.add(page);
    totalSize += page.length;
    evict(cacheStore, 0L);
  }
}
