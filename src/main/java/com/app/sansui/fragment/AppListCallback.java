/*
 * Handles the responses of two kinds of HTTP request, chosen by kind. Kind 0 parses a JSON body
 * and hands a nested map to MusicOneFragment.callPlayMusic for the fragment held by a
 * MusicListLoadCallback. Any other kind pulls values out of a text body for an AppList1Fragment,
 * using marker strings decoded by decodeHexXorAlt and AnimationHelper.between, and stores them
 * through the fragment's static setters. It then appends parsed folder rows to the fragment's list
 * and enqueues a second request built from the stored values, with a FailureCallback wrapping this
 * object. Failures either dismiss the shared loading dialog or end the fragment's refresh as
 * failed and move strposition to the next entry of its str list.
 */
package com.app.sansui.fragment;

import android.view.View;
import android.webkit.WebSettings;

import androidx.constraintlayout.helper.widget.SharedTask;

import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;
import HttpClientHolder.HttpRequest;
import RequestHelper.HttpRequestFactory;

/**
 * 应用列表与音乐数据的响应回调
 */
public final class AppListCallback extends AbstractCallback {
    /** 为 0 时 target 是 MusicListLoadCallback，否则是 AppList1Fragment */
    public final int kind;
    /**
     * Cast in every callback with no type check, so its type must match kind; in onSuccess the
     * cast sits outside the try block.
     */
    public final Object target;

    public AppListCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns a lowercase hex string into UTF-8 text: each pair of digits becomes one byte, and then
     * the bytes are unchained with XOR.
     */
    public static String decodeHexXor(String str) {
        try {
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // Only lowercase digits are found by indexOf. For the pair "ab", 'a' gives 10 << 4
                // = 160 and 'b' gives 11, so the byte is 171; an odd trailing digit is ignored.
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            int key = 10;
            // The first byte is XORed with a fixed seed; every later byte is XORed with the byte
            // already decoded before it and with key.
            byte prev = (byte) (bytes[0] ^ 0x3b);
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                // prev is the decoded value, not the raw one, so each byte depends on all earlier
                // ones; for example prev 0x41, raw 0x05 and key 0x0a give 0x4e.
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Empty input makes bytes[0] throw an index exception, so the result is the empty
            // string.
            return "";
        }
    }

    /**
     * Same scheme as decodeHexXor but with seed 0x26; the non-zero kind uses only this variant,
     * and kind 0 uses the other.
     */
    public static String decodeHexXorAlt(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                byteArray[i] = (byte) (high | low);
            }
            int key = 10;
            byte prev = (byte) (byteArray[0] ^ 0x26);
            byteArray[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) (prev ^ byteArray[i] ^ key);
                byteArray[i] = prev;
            }
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            default:
                AppList1Fragment fragment = (AppList1Fragment) target;
                // The failure is not handled here; it is handed to a SharedTask posted with
                // runOnUiThread on the fragment's activity.
                fragment.context.runOnUiThread(new SharedTask(7, this));
                break;
            case 0:
                // Kind 0 only closes the shared loading dialog and leaves the list untouched.
                AnimationHelper.loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public final void onSuccess(Object responseBody) {
        switch (kind) {
            default: {
                String responseStr = (String) responseBody;
                AppList1Fragment fragment = (AppList1Fragment) target;
                try {
                    // requireContext throws IllegalStateException when the fragment is no longer
                    // attached, so each step below is checked first, and a detached fragment lands
                    // in the catch block.
                    fragment.requireContext();
                    // decodedUrl is the slice of the response between two markers; most of the
                    // fields below are searched only inside this slice.
                    String decodedUrl = AnimationHelper.between(responseStr, decodeHexXorAlt("401911071d170c0b444c050f03470b58"), decodeHexXorAlt("cf7900727512"));

                    fragment.requireContext();
                    AppList1Fragment.setLx(fragment, AnimationHelper.between(decodedUrl, decodeHexXorAlt("01411e5517"), decodeHexXorAlt("0a")));

                    fragment.requireContext();
                    AppList1Fragment.setFid(fragment, AnimationHelper.between(decodedUrl, decodeHexXorAlt("014b05074917"), decodeHexXorAlt("0a")));

                    fragment.requireContext();
                    AppList1Fragment.setUid(fragment, AnimationHelper.between(decodedUrl, decodeHexXorAlt("01581607491717"), decodeHexXorAlt("0101")));

                    fragment.requireContext();
                    fragment.requireContext();
                    // pg is found in two steps: a name taken from decodedUrl, plus a fixed suffix,
                    // becomes the start marker searched in the whole response.
                    String pgEncrypted = AnimationHelper.between(decodedUrl, decodeHexXorAlt("015d1d4a17"), decodeHexXorAlt("0a"));
                    String paramKey = pgEncrypted + decodeHexXorAlt("0617");
                    String pgDecrypted = AnimationHelper.between(responseStr, paramKey, decodeHexXorAlt("1d"));
                    AppList1Fragment.setPg(fragment, pgDecrypted);

                    fragment.requireContext();
                    String repEncrypted = AnimationHelper.between(decodedUrl, decodeHexXorAlt("015f1d1f5d1717"), decodeHexXorAlt("0101"));
                    AppList1Fragment.setRep(fragment, repEncrypted);

                    fragment.requireContext();
                    fragment.requireContext();
                    // t follows the same two-step lookup as pg, with a different suffix and end
                    // marker.
                    String tEncrypted = AnimationHelper.between(decodedUrl, decodeHexXorAlt("01595917"), decodeHexXorAlt("0a"));
                    String tKey = tEncrypted + decodeHexXorAlt("0617170d");
                    String tDecrypted = AnimationHelper.between(responseStr, tKey, decodeHexXorAlt("01"));
                    AppList1Fragment.setT(fragment, tDecrypted);

                    fragment.requireContext();
                    fragment.requireContext();
                    // k uses the same suffix and end marker as t, but its own name taken from
                    // decodedUrl.
                    String kEncrypted = AnimationHelper.between(decodedUrl, decodeHexXorAlt("01464617"), decodeHexXorAlt("0a"));
                    String kKey = kEncrypted + decodeHexXorAlt("0617170d");
                    String kDecrypted = AnimationHelper.between(responseStr, kKey, decodeHexXorAlt("01"));
                    AppList1Fragment.setK(fragment, kDecrypted);

                    fragment.requireContext();
                    String upEncrypted = AnimationHelper.between(decodedUrl, decodeHexXorAlt("01580f5d17"), decodeHexXorAlt("0a"));
                    AppList1Fragment.setUp(fragment, upEncrypted);

                    // The folder rows are parsed in their own try block, so a failure there is
                    // only logged and the request below is still sent.
                    try {
                        if (responseStr.contains(decodeHexXorAlt("1a5207155c490507180a441545051052470510140309020b1d5a16"))) {
                            // Splitting on the same marker that starts the search yields one
                            // string per folder entry.
                            String[] folders = AnimationHelper.between(responseStr, decodeHexXorAlt("1a5207155c490507180a441545051052470510140309020b1d5a16"), "")
                                    .split(decodeHexXorAlt("1a5207155c490507180a441545051052470510140309020b1d5a16"));
                            if (folders.length != 0) {
                                for (String folderStr : folders) {
                                    // Each row holds four entries: three taken from the entry's
                                    // text and one fixed decoded value.
                                    HashMap folderItem = new HashMap();
                                    String firstKey = decodeHexXorAlt("4f0006");
                                    folderItem.put(firstKey, AnimationHelper.between(folderStr, decodeHexXorAlt("44090802061f1710110054450d144e"), decodeHexXorAlt("0f")));
                                    String secondKey = decodeHexXorAlt("480506023034070a");
                                    folderItem.put(secondKey, AnimationHelper.between(folderStr, decodeHexXorAlt("1a5207155c490507180a44154e050f03010506024d16"), decodeHexXorAlt("1a520715")));
                                    String thirdKey = decodeHexXorAlt("4f07");
                                    folderItem.put(thirdKey, AnimationHelper.between(folderStr, decodeHexXorAlt("1a574b42101d095115"), decodeHexXorAlt("04")));
                                    folderItem.put(decodeHexXorAlt("52170e02"), decodeHexXorAlt("c16f3156683657733048711d677a1b695507594b175b4d034a6f0c"));
                                    // Rows accumulate in the fragment's folder list, and that
                                    // whole list is then appended to listmap.
                                    AppList1Fragment.getFolder(fragment).add(folderItem);
                                }
                                ArrayList listData = AppList1Fragment.getListmap(fragment);
                                ArrayList folderData2 = AppList1Fragment.getFolder(fragment);
                                listData.addAll(folderData2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HttpRequest apiRequest = HttpRequestFactory.createRequest();
                    String apiUrl = decodeHexXorAlt("4e160a0e");
                    // The host part comes from the str entry at strposition; an out-of-range index
                    // throws into the outer catch, which also advances strposition.
                    String hostPart = AnimationHelper.between(AppList1Fragment.getStr(fragment).get(AppList1Fragment.getStrposition(fragment)), decodeHexXorAlt("4e160a0e"), decodeHexXorAlt("0847060848"));
                    String urlInfix = decodeHexXorAlt("08470608");
                    // The URL is a fixed prefix, the host part, a fixed infix and a path taken
                    // from decodedUrl.
                    apiRequest.url = apiUrl + hostPart + urlInfix + AnimationHelper.between(decodedUrl, decodeHexXorAlt("530d144610100d"), decodeHexXorAlt("01"));
                    // The User-Agent is WebView's default one for this device.
                    apiRequest.addHeader(decodeHexXorAlt("732c1c1d55662c080110"), WebSettings.getDefaultUserAgent(fragment.context));
                    apiRequest.addParam(decodeHexXorAlt("4a1e"), AppList1Fragment.getLx(fragment));
                    apiRequest.addParam(decodeHexXorAlt("400507"), AppList1Fragment.getFid(fragment));
                    apiRequest.addParam(decodeHexXorAlt("531607"), AppList1Fragment.getUid(fragment));
                    apiRequest.addParam(decodeHexXorAlt("561d"), AppList1Fragment.getPg(fragment));
                    apiRequest.addParam(decodeHexXorAlt("541d1f"), AppList1Fragment.getRep(fragment));
                    apiRequest.addParam(decodeHexXorAlt("52"), AppList1Fragment.getT(fragment));
                    apiRequest.addParam(decodeHexXorAlt("4d"), AppList1Fragment.getK(fragment));
                    apiRequest.addParam(decodeHexXorAlt("530f"), AppList1Fragment.getUp(fragment));
                    // Sent asynchronously; its response goes to a FailureCallback that holds this
                    // object.
                    apiRequest.build().enqueue(new FailureCallback(this));
                } catch (Exception e) {
                    // Any failure above lands here: the refresh ends as failed, layout becomes
                    // VISIBLE and rv INVISIBLE.
                    e.printStackTrace();
                    fragment.binding.srl.finishRefresh(false);
                    fragment.binding.layout.setVisibility(View.VISIBLE);
                    fragment.binding.rv.setVisibility(View.INVISIBLE);
                    // Each failure moves to the next str entry and wraps to 0 at the end; with 3
                    // entries, position 2 becomes 3 and is reset to 0.
                    AppList1Fragment.setStrposition(fragment, AppList1Fragment.getStrposition(fragment) + 1);
                    if (AppList1Fragment.getStrposition(fragment) >= AppList1Fragment.getStr(fragment).size()) {
                        AppList1Fragment.setStrposition(fragment, 0);
                    }
                }
                return;
            }

            case 0: {
                String responseStr = (String) responseBody;
                try {
                    Gson gson = new Gson();
                    Type rootType = new TypeToken<HashMap<String, Object>>() {}.getType();
                    // Gson parses nested objects into generic maps.
                    HashMap root = (HashMap) gson.fromJson(responseStr, rootType);
                    // Re-serializing each nested value and parsing it again turns it into a
                    // HashMap. If the key is missing, toJson gives "null", fromJson returns null,
                    // and the next get throws the NullPointerException caught below.
                    HashMap folders = (HashMap) new Gson().fromJson(new Gson().toJson(root.get(decodeHexXor("5f0f1f1f"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                    HashMap items = (HashMap) new Gson().fromJson(new Gson().toJson(folders.get(decodeHexXor("48160b03040d0203"))), new TypeToken<HashMap<String, Object>>() {}.getType());
                    // target is assumed to be a MusicListLoadCallback here, and its fragment is
                    // the one the music plays for.
                    MusicOneFragment.callPlayMusic(((MusicListLoadCallback) target).musicFragment, items);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // On a parse failure the dialog is dismissed here; on success it is not
                    // touched in this method.
                    AnimationHelper.loadingDialog.dismiss();
                }
                return;
            }
        }
    }
}
