package app.cache;

import java.util.TreeSet;

public final class PageCache {
  public long totalSize;
  public final TreeSet<PageEntry> entries = new TreeSet<>(new EntryComparator(0));

  /** Removes the oldest entries until the extra size fits into 512 MiB. */
  public final void evict(Store store, long pageSize) {
    // Terminates only if remove shrinks entries or totalSize; first() is the oldest.
    while (totalSize + pageSize > 536870912L && !entries.isEmpty()) {
      PageEntry layoutFile = entries.first();
      CacheStore cacheStore = (CacheStore) store;
      synchronized (cacheStore) {
        cacheStore.remove(layoutFile);
      }
    }
  }

  public final void put(CacheStore cacheStore, Page page) {
    entries.add(page);
    totalSize += page.size;
    // Zero extra size trims until the current total fits.
    evict(cacheStore, 0L);
  }
}
