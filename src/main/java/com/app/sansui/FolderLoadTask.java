/*
 * Loads a folder screen from fetched page HTML in one of two ways, chosen by mode. With mode 0,
 * onResult reads request fields, an optional description and sub-folder rows from the page. It
 * stores them on the activity through its static setters and posts a form request whose reply goes
 * to FolderCallback. Any other mode skips that parsing, posts the same request with the values
 * already stored, and sends the reply to RetryCallback. Every string constant is kept as hex and
 * turned into text at run time by decodeHex or decodeHexAlt. If parsing, building the request or
 * the fetch fails, srl's refresh or load-more ends as failed.
 */
package com.app.sansui;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.utils.AbstractCallback;

import java.util.HashMap;
import java.util.Objects;

/**
 * Callback for one fetched page; the mode fixed at construction picks both the parsing path and
 * which srl action is ended on failure.
 */
@SuppressWarnings("ALL")
public final class FolderLoadTask extends AbstractCallback {

    /**
     * 0 selects the full-parsing path; every other value selects the load-more path that reuses
     * stored values.
     */
    public final int mode;
    /**
     * Screen whose binding, intent and static field accessors are read and written by onResult and
     * onFailure.
     */
    public final LanzouFolderActivity activity;

    public FolderLoadTask(LanzouFolderActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    /** One sub-folder of a share page: a map with four keys, the last value a fixed string for every item. */
    public static HashMap<String, Object> folderRow(String item) {
        // Each of the first three values is cut from the item text by AnimationHelper.between,
        // using a start and an end marker; keys and markers are decoded again on every call.
        HashMap<String, Object> map = new HashMap<>();
        map.put(decodeHex("544442"), AnimationHelper.between(item, decodeHex("5f4d4c46425b53545544100149500a"), decodeHex("14")));
        map.put(decodeHex("534142467470434e"), AnimationHelper.between(item, decodeHex("01164351180d41435c4e00510a414b47454142460952"), decodeHex("01164351")));
        map.put(decodeHex("5443"), AnimationHelper.between(item, decodeHex("01130f0654594d1551"), decodeHex("1f")));
        map.put(decodeHex("49534a46"), decodeHex("da2b75122c721337740c3559233e5f2d11431d0f531f09470e2b48"));
        return map;
    }

    /**
     * Reads pairs of lowercase hex digits into bytes, then undoes a chained XOR: the first byte is
     * XORed with 61, and each later byte with key 78 and the byte before it, which by then is
     * already decoded. A wrong byte therefore also changes the one after it; the bytes are then
     * read as UTF-8.
     */
    public static String decodeHex(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            char[] charArray = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                // The digit value is its index in the lowercase alphabet, so "a7" gives high 10,
                // low 7 and byte 0xa7. An uppercase or non-hex character gives -1, and (-1 << 4) |
                // low is -1, so the byte becomes 0xff with no error. With odd length the last
                // character is ignored.
                int high = "0123456789abcdef".indexOf(charArray[2 * i]);
                int low = "0123456789abcdef".indexOf(charArray[2 * i + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
           byte key = 78;

            bytes[0] ^= 61;

            // each byte is chained with the previously decoded one
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ key;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }

    /**
     * Same steps as decodeHex, but with first-byte mask 114 and chain key 105, so the same hex
     * gives different text; the load-more path uses only this decoder.
     */
    public static String decodeHexAlt(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            char[] charArray = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(charArray[2 * i]);
                int low = "0123456789abcdef".indexOf(charArray[2 * i + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key = 105;

            bytes[0] ^= 114;

            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ key;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";


    }

    @Override
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast happens before the try block, so a result that is not a String throws
                // ClassCastException that this method does not catch.
                String htmlResult = (String) obj;
                LanzouFolderActivity act = this.activity;
                try {

                    String str = htmlResult;
                    String str2 = decodeHex("5b5d55435953484f0008414b47034f1c");
                    String str3 = decodeHex("d43d44363156");
                    // decodedLine is the page fragment between two fixed markers; most fields
                    // below come straight from it, while page, title and key use it only to find a
                    // name that is then looked up in the full HTML.
                    String decodedLine = AnimationHelper.between(str, str2, str3);
                   LanzouFolderActivity.setLinkType(act, AnimationHelper.between(decodedLine,decodeHex("1a055a1153"),decodeHex("11")));
                    LanzouFolderActivity.setFid(act, AnimationHelper.between(decodedLine, decodeHex("1a0f41430d53"), decodeHex("11")));

                    LanzouFolderActivity.setUid(act, AnimationHelper.between(decodedLine, decodeHex("1a1c52430d5353"), decodeHex("1a45")));

                    // Two-step lookup: the name found in decodedLine plus a fixed suffix becomes
                    // the start marker in htmlResult, and the value runs up to the end marker.
                    LanzouFolderActivity.setPage(act, AnimationHelper.between(htmlResult, AnimationHelper.between(decodedLine, decodeHex("1a19590e53"), decodeHex("11")) + decodeHex("1d53"), decodeHex("06")));
                    LanzouFolderActivity.setReplacement(act, AnimationHelper.between(decodedLine, decodeHex("1a1b595b195353"), decodeHex("1a45")));
               LanzouFolderActivity.setTitle(act, AnimationHelper.between(htmlResult, AnimationHelper.between(decodedLine, decodeHex("1a1d1d53"), decodeHex("11")) + decodeHex("1d535349"), decodeHex("1a")));
                    LanzouFolderActivity.setKey(act, AnimationHelper.between(htmlResult, AnimationHelper.between(decodedLine, decodeHex("1a020253"), decodeHex("11")) + decodeHex("1d535349"), decodeHex("1a")));
                           LanzouFolderActivity.setUpFolder(act, AnimationHelper.between(decodedLine, decodeHex("1a1c4b1953"), decodeHex("11")));
                    // The same marker both decides whether a description exists and serves as the
                    // start marker when extracting it.
                    String contentMarker = decodeHex("01164351180d41435c4e00511948585911115d4b434803524c164351180d41435c4e00511948585911115d4b43480c535c524c5d05435106");
                    if (htmlResult.contains(contentMarker)) {
                        // The delayed transition has to begin before the visibility change so that
                        // AutoTransition animates the card appearing over 400 ms.
                        TransitionManager.beginDelayedTransition(act.binding.getRoot(), new AutoTransition().setDuration(400));
                        act.binding.contentCard.setVisibility(View.VISIBLE);
                        TextView textView = act.binding.content;
                       textView.setText( AnimationHelper.between(htmlResult, contentMarker, decodeHex("015d05435106")));
                    }

                    else {
                       // Hiding the card when the marker is absent keeps a card shown by an
                       // earlier call from staying visible.
                       act.binding.contentCard.setVisibility(View.GONE);
                    }

                    // Row parsing has its own catch, so a malformed row list is only logged and
                    // the request below is still sent.
                    try {
                        if (htmlResult.contains(decodeHex("01164351180d41435c4e00510141541603415450474d464f591e52"))) {
                            // The text after the row marker is split on that same marker, and each
                            // piece is turned into one sub-folder map by folderRow.
                            String[] parts = AnimationHelper.between(htmlResult, decodeHex("01164351180d41435c4e00510141541603415450474d464f591e52"), "").split(decodeHex("01164351180d41435c4e00510141541603415450474d464f591e52"));
                            if (parts.length != 0) {
                                String[] strings = parts;
                                int length = strings.length;
                                for (int i = 0; i < length; i++) {
                                    String item = strings[i];
                                    LanzouFolderActivity.getFolder(act).add(folderRow(item));
                                }
                                // After the loop the whole folder list, including any rows it held
                                // before this call, is appended to listmap.
                                LanzouFolderActivity.getListmap(act).addAll(LanzouFolderActivity.getFolder(act));
                            }
                        }
                    } catch (Exception e) {
                          e.printStackTrace();
                    }

                    // The URL is a fixed prefix, the part of the intent extra between two markers,
                    // a fixed suffix and a path read from decodedLine.
                    HttpClientHolder.HttpRequest builder = RequestHelper.HttpRequestFactory.create();
                    StringBuilder append = new StringBuilder().append(decodeHex("55524e4a"));
                    String stringExtra = act.getIntent().getStringExtra(decodeHex("484950"));
                    // If the intent extra is missing, this throws into the outer catch: no request
                    // is sent and the refresh ends as failed.
                    Objects.requireNonNull(stringExtra);
                    StringBuilder append2 = append.append(AnimationHelper.between(stringExtra, decodeHex("55524e4a"), decodeHex("1303424c0c"))).append(decodeHex("1303424c"));
                    builder.url = append2.append(AnimationHelper.between(decodedLine, decodeHex("48495002545449"), decodeHex("1a"))).toString();
                    // The header value is the device's default WebView user agent.
                    builder.setHeader(decodeHex("686858591122684c4554"), WebSettings.getDefaultUserAgent(act.context));
                    // The form parameters carry the values the setters above just stored, so those
                    // setters must run first.
                    builder.addParam(decodeHex("515a"), LanzouFolderActivity.getLinkType(act));
                    builder.addParam(decodeHex("5b4143"), LanzouFolderActivity.getFid(act));
                    builder.addParam(decodeHex("485243"), LanzouFolderActivity.getUid(act));
                    builder.addParam(decodeHex("4d59"), LanzouFolderActivity.getPage(act));
                    builder.addParam(decodeHex("4f595b"), LanzouFolderActivity.getReplacement(act));
                    builder.addParam(decodeHex("49"), LanzouFolderActivity.getTitle(act));
                    builder.addParam(decodeHex("56"), LanzouFolderActivity.getKey(act));
                    builder.addParam(decodeHex("484b"), LanzouFolderActivity.getUpFolder(act));
                    // The reply is handled by FolderCallback, which receives this task; on success
                    // the refresh is not ended here.
                    builder.send().enqueue(new FolderCallback(this));

                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception in parsing or request building ends the refresh on srl as
                    // failed.
                    act.binding.srl.finishRefresh(false);
                }
            }
            return;

            // Load-more path: decodedLine is read only for the URL path, and the parameters resend
            // the fields the mode-0 path stored on the activity.
            default : {
                String htmlResult = (String) obj;
                LanzouFolderActivity act = this.activity;
                try {

                    String str = htmlResult;
                    String str2 = decodeHexAlt("147a72647e746f68272f666c6024683b");
                    String str3 = decodeHexAlt("9b1a63111671");
                    String decodedLine = AnimationHelper.between(str, str2, str3);

                    HttpClientHolder.HttpRequest builder = RequestHelper.HttpRequestFactory.create();
                    StringBuilder append = new StringBuilder().append(decodeHexAlt("1a75696d"));
                    String stringExtra = act.getIntent().getStringExtra(decodeHexAlt("076e77"));
                    // A missing intent extra throws here, so no request is sent and the load-more
                    // ends as failed.
                    Objects.requireNonNull(stringExtra);
                    StringBuilder append2 = append.append(AnimationHelper.between(stringExtra, decodeHexAlt("1a75696d"), decodeHexAlt("5c24656b2b"))).append(decodeHexAlt("5c24656b"));
                    builder.url = append2.append(AnimationHelper.between(decodedLine, decodeHexAlt("076e772573736e"), decodeHexAlt("55"))).toString();
                    builder.setHeader(decodeHexAlt("274f7f7e36054f6b6273"), WebSettings.getDefaultUserAgent(act.context));
                    builder.addParam(decodeHexAlt("1e7d"), LanzouFolderActivity.getLinkType(act));
                    builder.addParam(decodeHexAlt("146664"), LanzouFolderActivity.getFid(act));
                    builder.addParam(decodeHexAlt("077564"), LanzouFolderActivity.getUid(act));
                    builder.addParam(decodeHexAlt("027e"), LanzouFolderActivity.getPage(act));
                    builder.addParam(decodeHexAlt("007e7c"), LanzouFolderActivity.getReplacement(act));
                    builder.addParam(decodeHexAlt("06"), LanzouFolderActivity.getTitle(act));
                    builder.addParam(decodeHexAlt("19"), LanzouFolderActivity.getKey(act));
                    builder.addParam(decodeHexAlt("076c"), LanzouFolderActivity.getUpFolder(act));
                    // The reply goes to RetryCallback instead of FolderCallback.
                    builder.send().enqueue(new RetryCallback(this));

                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception while building the request ends the load-more on srl as
                    // failed.
                    act.binding.srl.finishLoadMore(false);
                }            }
            return;


        }
    }


    @Override
    public final void onFailure(Exception e) {
        // A failed page ends the refresh (mode 0) or the load-more as failed.
        switch (this.mode) {
            case 0: {
                activity.binding.srl.finishRefresh(false);
                return;
            }
            default: {
                activity.binding.srl.finishLoadMore(false);
                return;
            }
        }
    }

    private void onLoadError(Exception e) {
    }

    private void onSaveError(Exception e) {

    }

}
