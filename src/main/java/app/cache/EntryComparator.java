package app.cache;

import java.util.Comparator;

/** Orders entries by last access time, falling back to their keys on ties. */
public final class EntryComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    PageEntry a = (PageEntry) first;
    PageEntry b = (PageEntry) second;
    long lastAccess1 = a.lastAccess;
    long lastAccess2 = b.lastAccess;
    long diff = lastAccess1 - lastAccess2;
    // Ties fall back to keys so TreeSet keeps distinct entries.
    if (diff == 0) {
      return a.compareKeys(b);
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
