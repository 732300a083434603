/*
 * Looks up a type string for a file name from the text after the last separator in it. The
 * separator, the table and the default are all decoded once, when the class is initialized. The
 * lookup lowercases that suffix, scans every row of MIME_TABLE, and returns the value of the last
 * row whose key equals the suffix. It returns the default when nothing matches.
 */
package com.app.sansui.utils;

public abstract class MimeTypes {
  /**
   * Each row pairs a suffix key with a type. The suffix taken in getMimeType keeps its leading
   * separator and is lowercased, so a key must include the separator and be lowercase to ever
   * match. Many rows share the same type value. If a decode fails during class initialization,
   * that cell becomes "".
   */
  public static final String[][] MIME_TABLE = {
      {decodeString("18347d3e"), decodeString("403624282369357d3e29")},
      {decodeString("18663832"), decodeString("573829352c232b3c342f2868703123636626233f342f246377382b21232f2b61653a382228363a")},
      {decodeString("18663b3c"), decodeString("4036242823697e7c693777653b3c")},
      {decodeString("18663e36"), decodeString("4036242823697e7c69372c36242823")},
      {decodeString("1865222e"), decodeString("573829352c232b3c342f286869253e383870772e2f3e2d25")},
      {decodeString("18652634"), decodeString("5f2d252f2b63642634")},
      {decodeString("1864"), decodeString("4238342572763524212e")},
      {decodeString("186426243b29"), decodeString("573829352c232b3c342f286869253e383870772e2f3e2d25")},
      {decodeString("1864252821"), decodeString("4238342572763524212e")},
      {decodeString("18643a29"), decodeString("4238342572763524212e")},
      {decodeString("18632225"), decodeString("573829352c232b3c342f28686b372d31343f")},
      {decodeString("1863222532"), decodeString("573829352c232b3c342f28686b372d31343f")},
      {decodeString("18623434"), decodeString("573829352c232b3c342f286869253e383870772e2f3e2d25")},
      {decodeString("18602726"), decodeString("5f2d252f2b63612726")},
      {decodeString("18603a3c3a"), decodeString("573829352c232b3c342f28687e7c633a3c3a")},
      {decodeString("186034"), decodeString("573829352c232b3c342f28687e7c63343a30")},
      {decodeString("186f"), decodeString("4238342572763524212e")},
      {decodeString("186f3530"), decodeString("42383425726e353028")},
      {decodeString("186f353028"), decodeString("42383425726e353028")},
      {decodeString("186d223a"), decodeString("573829352c232b3c342f28686c223e3e65653a382228363a")},
      {decodeString("186d223e3e"), decodeString("4238342572763524212e")},
      {decodeString("186d333c2b"), decodeString("5f2d252f2b636c333c2b")},
      {decodeString("186d333e"), decodeString("5f2d252f2b636c333c2b")},
      {decodeString("186d30"), decodeString("573829352c232b3c342f28687e7c6e223e3e3b393832302d")},
      {decodeString("186b2a21"), decodeString("4238342572763524212e")},
      {decodeString("186a776f"), decodeString("573d38242f697e7c69343c2b3b2e37")},
      {decodeString("186a707c"), decodeString("573d38242f696b346d7c6568243c30")},
      {decodeString("186a707f"), decodeString("573d38242f696b346d7c6568243c30")},
      {decodeString("186a706d"), decodeString("573d38242f696b346d7c6568243c30")},
      {decodeString("186a7068"), decodeString("403624282369703123636a343c2b3b2e37")},
      {decodeString("186a706b"), decodeString("4036242823697e7c69706b")},
      {decodeString("186a2b30"), decodeString("403624282369772d35232136342d21")},
      {decodeString("186a346b"), decodeString("573d38242f697e7c69343c2b")},
      {decodeString("186a346a"), decodeString("573d38242f697e7c69343c2b")},
      {decodeString("186a346d"), decodeString("4036242823696b346d")},
      {decodeString("186a343a"), decodeString("573829352c232b3c342f2868703123636a34362e343269642f3e2f342626232b3c38")},
      {decodeString("186a343c"), decodeString("4036242823696b343c2b")},
      {decodeString("186a343c2b"), decodeString("4036242823696b343c2b")},
      {decodeString("186a343e"), decodeString("4036242823696b343c2b")},
      {decodeString("186a343e7a"), decodeString("4036242823696b346d")},
      {decodeString("186a343e2f"), decodeString("573d38242f696b343c2b")},
      {decodeString("186a373d"), decodeString("573829352c232b3c342f2868703123636a37776b3328312a292d")},
      {decodeString("18682129"), decodeString("573d38242f69692129")},
      {decodeString("18773d2b"), decodeString("573829352c232b3c342f2868763d2b")},
      {decodeString("18773720"), decodeString("5f2d252f2b63763720")},
      {decodeString("1877292a"), decodeString("573829352c232b3c342f2868703123636a37777436313b3e2b362f2e33")},
      {decodeString("1877292d"), decodeString("573829352c232b3c342f2868703123636a37777436313b3e2b362f2e33")},
      {decodeString("18772b3436"), decodeString("4238342572763524212e")},
      {decodeString("18753a3a"), decodeString("573829352c232b3c342f28687e7c763a3a7667252b342b3e3f293f28")},
      {decodeString("187538"), decodeString("4238342572763524212e")},
      {decodeString("187536323d"), decodeString("573d38242f697e7c74376a763e2d24243d38242f")},
      {decodeString("18752f3b"), decodeString("573829352c232b3c342f2868742f3b")},
      {decodeString("187432"), decodeString("4238342572763524212e")},
      {decodeString("18733c3a"), decodeString("573829352c232b3c342f28687e7c703c3a")},
      {decodeString("18733a34"), decodeString("573829352c232b3c342f28687e7c67252b342b3e3f293f28")},
      {decodeString("18732525"), decodeString("4238342572763524212e")},
      {decodeString("18703f3e"), decodeString("573d38242f697e7c733f3e")},
      {decodeString("18703325"), decodeString("573d38242f697e7c693777733325")},
      {decodeString("18703332"), decodeString("573d38242f697e7c693777733332")},
      {decodeString("18702e2a"), decodeString("573829352c232b3c342f2868703123636a37777331343031")},
      {decodeString("187f3c28"), decodeString("4238342572763524212e")},
      {decodeString("187f3d36"), decodeString("573829352c232b3c342f2868703123636a37776134322f20")},
      {decodeString("187f3d3622"), decodeString("573829352c232b3c342f2868703123636a37776134322f20")},
      {decodeString("187d"), decodeString("573829352c232b3c342f28687e7c67252b342b3e3f29")},
      {decodeString("187d3a30"), decodeString("573829352c232b3c342f28687c3a30")},
      {"", decodeString("1c2c2c")}
  };

  /**
   * Returns the default type when there is no separator or no table row matches. A null
   * fileUrl throws.
   */
  public static String getMimeType(String fileUrl) {
    // Decoded from the same hex as the final row's value, so the fallback and that row give the
    // same text.
    String type = decodeString("1c2c2c");

    // Only the last occurrence counts, so for a name with two separators only the part after the
    // second one is compared. A name in which the decoded separator never occurs returns the
    // default.
    int dotIndex = fileUrl.lastIndexOf(decodeString("18"));

    if (dotIndex < 0) {
      return type;
    }

    // The substring starts at the separator itself, so end holds at least that character.
    // Lowercasing makes the match case-insensitive for the input only.
    String end = fileUrl.substring(dotIndex, fileUrl.length()).toLowerCase();

    if (end == null || "".equals(end)) {
      return type;
    }

    // The loop has no break, so if two rows held the same key, the later row would win. Moving
    // rows around can therefore change results.
    for (int i = 0; i < MIME_TABLE.length; i++) {
      if (end.equals(MIME_TABLE[i][0])) {
        type = MIME_TABLE[i][1];
      }
    }

    return type;
  }


  /**
   * Uses the same decoding scheme as the other classes with different constants. getMimeType calls
   * it again each time for the separator and the default.
   */
  public static String decodeString(String str_h) {
    try {
      byte[] res = new byte[str_h.length() / 2];
      char[] chs = str_h.toCharArray();
      int i, iTmp;

      for (i = 0; i < res.length; i++) {
        res[i] = (byte) (("0123456789abcdef".indexOf(chs[2 * i]) << 4) | "0123456789abcdef".indexOf(chs[2 * i + 1]));
      }

      byte key = 0x29;

      iTmp = res[0] ^ 0x36;
      res[0] = (byte) iTmp;
      for (i = 1; i < res.length; i++) {
        iTmp = iTmp ^ res[i] ^ key;
        res[i] = (byte) iTmp;
      }
      return new String(res, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

}
