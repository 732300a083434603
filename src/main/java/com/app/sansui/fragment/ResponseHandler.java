/*
 * Handles the reply to an HTTP request for one of three screens. In modes 0 and 1, onSuccess
 * parses the JSON reply into a map and shows a music play bottom sheet filled from the payload
 * map. It then sets a value from the reply as the host's media player source, with show, dismiss,
 * prepared and completion listeners built around this handler. In the other mode it pulls values
 * out of the reply text, builds a follow-up request from the host fragment's stored fields and
 * sends it with a FileListMoreCallback. Three static decoders turn the hex constants used as keys,
 * markers and parameter names into text.
 */
package com.app.sansui.fragment;

import android.view.LayoutInflater;
import android.webkit.WebSettings;

import com.app.sansui.BottomSheetClickListener;
import com.app.sansui.DialogShowDispatcher;
import com.app.sansui.DismissHandler;
import com.app.sansui.PreparedListener;
import com.app.sansui.R;
import com.app.sansui.databinding.DialogMusicPlayBinding;
import com.app.sansui.databinding.FragmentAppListBinding;
import com.app.sansui.utils.AbstractCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import httpclient.RequestHelper;
import httprequest.HttpRequestFactory;
import com.app.sansui.AnimationHelper;

/**
 * One callback type serves three requests, chosen by mode. Mode 0 expects a MusicOneFragment host
 * and a HashMap payload. Mode 1 expects a MusicTwoHolder host and a HashMap payload. Any other
 * mode expects an AppList1Fragment host and a FragmentAppListBinding payload.
 */
public final class ResponseHandler extends AbstractCallback {
    /**
     * Picks the branch in onError and onSuccess; every value other than 0 and 1 falls to the
     * file-list branch.
     */
    public final int mode;
    public final Object payload;
    public final Object host;

    public ResponseHandler(int i, Object obj, Object obj2) {
        super(1);
        this.mode = i;
        this.host = obj;
        this.payload = obj2;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeHexXorA(String hex) {
        try {
            // An odd trailing hex digit is dropped because the division rounds down. An empty
            // input makes bytes[0] throw, which the catch turns into an empty result.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // Only lowercase digits map to 0–15. For the pair "a3", high is 10 << 4 = 160 and
                // the OR gives 163, stored as byte -93. Any other character gives -1 from indexOf,
                // whose set bits make that byte 0xFF without an error.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 26;
            // The first byte is XORed with a fixed seed. Each later byte is XORed with the
            // previous decoded byte and the key. For example, previous 0x10, raw 0x35 and key 0x1a
            // give 0x3f. Because of this chaining, decoding a hex prefix yields a prefix of the
            // full output.
            byte result = (byte) (bytes[0] ^ 0x42);
            bytes[0] = result;
            for (int i = 1; i < len; i++) {
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            // The decoded bytes are read as UTF-8. Any failure returns "" instead of throwing, so
            // a lookup with it gets a null value that String.valueOf prints as "null".
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps as decodeHexXorA but with a different seed and key, so the same hex decodes to
     * different text under each decoder.
     */
    public static String decodeHexXorB(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 25;
            byte result = (byte) (bytes[0] ^ 0x65);
            bytes[0] = result;
            for (int i = 1; i < len; i++) {
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same steps again with its own seed and key; only the file-list branch of onSuccess uses it.
     */
    public static String decodeHexXorC(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 18;
            byte result = (byte) (bytes[0] ^ 0x3d);
            bytes[0] = result;
            for (int i = 1; i < len; i++) {
                result = (byte) (result ^ bytes[i] ^ key);
                bytes[i] = result;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Modes 0 and 1 only close the shared loading dialog. The other mode posts
        // LoadMoreFailedTask, with the list binding, to the host activity's UI thread.
        switch (this.mode) {
            case 0:
                AnimationHelper.loadingDialog.dismiss();
                return;
            case 1:
                AnimationHelper.loadingDialog.dismiss();
                return;
            default:
                ((AppList1Fragment) this.host).context.runOnUiThread(new LoadMoreFailedTask((FragmentAppListBinding) this.payload, 0));
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                String json = (String) result;
                HashMap hashMap = (HashMap) payload;
                MusicOneFragment musicOneFragment = (MusicOneFragment) host;
                // The loading dialog is closed before parsing, so it goes away even when the reply
                // is malformed.
                AnimationHelper.loadingDialog.dismiss();
                try {
                    // Gson reads the reply into a String-keyed map, where JSON numbers become
                    // Double. A syntax error is caught at the end of this case, and then no sheet
                    // is shown.
                    HashMap hashMap2 = (HashMap) new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                    DialogMusicPlayBinding inflate = DialogMusicPlayBinding.inflate(LayoutInflater.from(musicOneFragment.context));
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(musicOneFragment.context, R.style.BottomSheetDialogTheme);
                    bottomSheetDialog.setContentView(inflate.getRoot());
                    // Both listeners receive this handler, which is how they reach the host and
                    // payload. They are set before show() so the show listener runs for this
                    // display.
                    bottomSheetDialog.setOnShowListener(new DialogShowDispatcher(this, bottomSheetDialog, inflate, 4));
                    bottomSheetDialog.setOnDismissListener(new DismissHandler(3, this));
                    bottomSheetDialog.show();
                    bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
                    AnimationHelper.applyCorners(musicOneFragment.context, inflate.getRoot(), 24, 24, 0, 0);
                    // Title and subtitle come from the payload map given at construction, not from
                    // the reply. String.valueOf turns a missing key into the text "null".
                    inflate.title.setText(String.valueOf(hashMap.get(decodeHexXorA("31061b1333351612"))));
                    inflate.subTitle.setText(String.valueOf(hashMap.get(decodeHexXorA("23091c07001d"))));
                    MusicOneFragment.setSeekBar(musicOneFragment, inflate.seekbar);
                    try {
                        // Reset puts the player back in its idle state, so setDataSource is
                        // accepted even if a source was set before. prepareAsync returns at once
                        // and preparation finishes later.
                        MusicOneFragment.getMediaPlayer(musicOneFragment).reset();
                        MusicOneFragment.getMediaPlayer(musicOneFragment).setDataSource(String.valueOf(hashMap2.get(decodeHexXorA("371d04"))));
                        MusicOneFragment.getMediaPlayer(musicOneFragment).prepareAsync();
                        MusicOneFragment.getMediaPlayer(musicOneFragment).setOnPreparedListener(new PreparedListener(3, this));
                        MusicOneFragment.getMediaPlayer(musicOneFragment).setOnCompletionListener(new PlaybackCompletionListener(bottomSheetDialog, 0));
                    } catch (IOException e) {
                        e.printStackTrace();
                        bottomSheetDialog.dismiss();
                    }
                    inflate.button1.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 4));
                } catch (JsonSyntaxException | NullPointerException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            case 1: {
                String json = (String) result;
                HashMap hashMap = (HashMap) payload;
                MusicTwoHolder musicTwoHolder = (MusicTwoHolder) host;
                AnimationHelper.loadingDialog.dismiss();
                try {
                    HashMap hashMap2 = (HashMap) new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
                    // Unlike mode 0, the host is a holder; its fragment field supplies the context
                    // and the media player.
                    MusicTwoFragment musicTwoFragment = musicTwoHolder.fragment;
                    DialogMusicPlayBinding inflate = DialogMusicPlayBinding.inflate(LayoutInflater.from(musicTwoFragment.context));
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(musicTwoFragment.context, R.style.BottomSheetDialogTheme);
                    bottomSheetDialog.setContentView(inflate.getRoot());
                    bottomSheetDialog.setOnShowListener(new DialogShowDispatcher(this, bottomSheetDialog, inflate, 5));
                    bottomSheetDialog.setOnDismissListener(new DismissHandler(4, this));
                    bottomSheetDialog.show();
                    bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
                    AnimationHelper.applyCorners(musicTwoFragment.context, inflate.getRoot(), 24, 24, 0, 0);
                    inflate.title.setText(String.valueOf(hashMap.get(decodeHexXorB("0b161511"))));
                    // Round-tripping through JSON turns whatever the payload holds under that key
                    // into an ArrayList<String>. A missing key serializes as JSON null, fromJson
                    // returns null, and toArray then throws a NullPointerException that is caught
                    // below.
                    ArrayList<String> arrayList = (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(decodeHexXorB("040a1f04031e"))), new TypeToken<ArrayList<String>>() {}.getType());
                    // Arrays.toString gives bracketed, comma-separated text, so items a and b show
                    // as "[a, b]".
                    inflate.subTitle.setText(Arrays.toString(arrayList.toArray(new String[0])));
                    MusicTwoFragment.setSeekBar(musicTwoFragment, inflate.seekbar);
                    try {
                        MusicTwoFragment.getMediaPlayer(musicTwoFragment).reset();
                        MusicTwoFragment.getMediaPlayer(musicTwoFragment).setDataSource(String.valueOf(hashMap2.get(decodeHexXorB("08011f0313"))));
                        MusicTwoFragment.getMediaPlayer(musicTwoFragment).prepareAsync();
                        MusicTwoFragment.getMediaPlayer(musicTwoFragment).setOnPreparedListener(new PreparedListener(4, this));
                        MusicTwoFragment.getMediaPlayer(musicTwoFragment).setOnCompletionListener(new PlaybackCompletionListener(bottomSheetDialog, 1));
                    } catch (IOException e) {
                        e.printStackTrace();
                        bottomSheetDialog.dismiss();
                    }
                    inflate.button1.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 5));
                } catch (JsonSyntaxException | NullPointerException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            default: {
                String json = (String) result;
                AppList1Fragment appList1Fragment = (AppList1Fragment) host;
                try {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, and the catch below turns that into a failed load-more.
                    appList1Fragment.requireContext();
                    // The piece cut from the reply here supplies the last segment of the next URL.
                    String extracted = AnimationHelper.between(json, decodeHexXorC("5b01091f050f14135c541d171b5f1340"), decodeHexXorC("d461186a6d0a"));
                    HttpRequestFactory builder = RequestHelper.newRequest();
                    // The URL starts with a decoded prefix, followed by a piece cut from the
                    // host's string list at its current position. The same hex serves as both the
                    // literal prefix and the start marker, so the prefix is kept in front of the
                    // cut piece.
                    StringBuilder append = new StringBuilder(decodeHexXorC("550e1216")).append(AnimationHelper.between(AppList1Fragment.getStr(appList1Fragment).get(AppList1Fragment.getStrposition(appList1Fragment)), decodeHexXorC("550e1216"), decodeHexXorC("135f1e1050")));
                    // This hex is the end marker's hex minus its last byte, so by the chaining it
                    // decodes to that marker without its last character. The local variable shares
                    // the method's name but does not hide it, since Java keeps variable and method
                    // names apart.
                    String decodeHexXorC = decodeHexXorC("135f1e10");
                    builder.url = append.append(decodeHexXorC).append(AnimationHelper.between(extracted, decodeHexXorC("48150c5e080815"), decodeHexXorC("1a"))).toString();
                    // The header value is the system's default WebView user agent, read through
                    // the host's context.
                    builder.addHeader(decodeHexXorC("683404054d7e34101908"), WebSettings.getDefaultUserAgent(appList1Fragment.context));
                    // Eight parameters are copied from the host fragment's current fields, so
                    // those must be set before this reply arrives.
                    builder.addParam(decodeHexXorC("5106"), AppList1Fragment.getLx(appList1Fragment));
                    builder.addParam(decodeHexXorC("5b1d1f"), AppList1Fragment.getFid(appList1Fragment));
                    builder.addParam(decodeHexXorC("480e1f"), AppList1Fragment.getUid(appList1Fragment));
                    builder.addParam(decodeHexXorC("4d05"), AppList1Fragment.getPg(appList1Fragment));
                    builder.addParam(decodeHexXorC("4f0507"), AppList1Fragment.getRep(appList1Fragment));
                    builder.addParam(decodeHexXorC("49"), AppList1Fragment.getT(appList1Fragment));
                    builder.addParam(decodeHexXorC("56"), AppList1Fragment.getK(appList1Fragment));
                    builder.addParam(decodeHexXorC("4817"), AppList1Fragment.getUp(appList1Fragment));
                    // FileListMoreCallback receives the next response, with this handler passed to
                    // it.
                    builder.build().execute(new FileListMoreCallback(this));
                } catch (Exception exc) {
                    // Any exception while building or sending ends the load-more as failed on the
                    // list's refresh layout.
                    exc.printStackTrace();
                    ((FragmentAppListBinding) payload).srl.finishLoadMore(false);
                }
                return;
            }
        }
    }
}
