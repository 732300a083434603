/*
 * Holds one shared instance in INSTANCE; both constructors do nothing.
 */
package app.cache;

public final class Marker {
  public static final Marker INSTANCE = new Marker(0);

  public Marker() {
  }

  public Marker(int unused) {
  }
}
