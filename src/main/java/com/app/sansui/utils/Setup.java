/*
 * Exposes a constant INIT_STATE of 0 and decodes two strings during static initialization. The
 * results are discarded, so the only visible effect is a printed stack trace if decoding fails.
 */
package com.app.sansui.utils;

public abstract class Setup {
  public static final int INIT_STATE;

  static {
    INIT_STATE = 0;
    decodeString("5e4b7a5f5b677f");
    decodeString("5e69617264766173696d6075786d606e7466");
  }

  /**
   * Runs the same decoding as the other decoders, but the result is thrown away.
   */
  public static void decodeString(String str_h) {
    try {
      byte[] res = new byte[str_h.length() / 2];
      char[] chs = str_h.toCharArray();
      int i, iTmp;

      for (i = 0; i < res.length; i++) {
        res[i] = (byte) (("0123456789abcdef".indexOf(chs[2 * i]) << 4) | "0123456789abcdef".indexOf(chs[2 * i + 1]));
      }

      byte key = 0x7a;

      iTmp = res[0] ^ 0x1f;
      res[0] = (byte) iTmp;
      for (i = 1; i < res.length; i++) {
        iTmp = iTmp ^ res[i] ^ key;
        res[i] = (byte) iTmp;
      }
      new String(res, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


}
