/*
 * Handles the results of asynchronous string requests for the app-details screen, and index
 * chooses which branch runs. With index 0, the result text is rewritten and appended to a name
 * taken from an intent extra. That address is requested again with the WebView's default user
 * agent, and the answer comes back through a NativeStringCallback that holds this instance. Any
 * other index treats the result as detail text: it strips the first link, shows the rest as HTML
 * in the info view, and loads an image either from that link or from a lanzou entry. The hex
 * literals are decoded at call time, either by the two static decoders or by AnimationHelper.
 */
package com.app.sansui;

import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.databinding.ActivityAppDetailsBinding;
import com.app.sansui.utils.AbstractCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContextHolder extends AbstractCallback {

    /**
     * Chooses the onSuccess and onError branch: 0 for the first request, any other value for the
     * detail text.
     */
    public final int index;
    /**
     * Screen whose intent, binding and context the branches read for as long as this callback
     * lives.
     */
    public final AppDetailsActivity activity;

    public ContextHolder(AppDetailsActivity activity, int i) {
        super(1);
        this.index = i;
        this.activity = activity;
    }

    private final void logError(Exception exc) {
    }

    /**
     * Turns each pair of lowercase hex digits into one byte, e.g. "a5" gives (10 << 4) | 5 = 0xa5,
     * then undoes the chained XOR with this method's key pair and reads the bytes as UTF-8. A
     * trailing odd digit is ignored because len is length / 2. An empty argument fails at bytes[0]
     * and a null one at length(); the catch turns these, and any other failure, into an empty
     * string.
     */
    public static String decodeHexXorFirst(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (hi | lo);
            }

            // 链式 XOR：首字节与 key[0] 异或，其后每字节与前一个已解码字节及 key[1] 异或
            byte[] key = { (byte) 0x46, (byte) 0x26 };
            // Because each decoded byte feeds the next step, a change to one input byte alters
            // every output byte after it.
            bytes[0] = (byte) (bytes[0] ^ key[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key[1]);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Same parsing and chained XOR as decodeHexXorFirst with a different key pair, so a literal
     * has to be passed to the decoder whose keys it was made with.
     */
    public static String decodeHexXorSecond(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (hi | lo);
            }

            // 链式 XOR：首字节与 key[0] 异或，其后每字节与前一个已解码字节及 key[1] 异或
            byte[] key = { (byte) 0x05, (byte) 0x2d };
            bytes[0] = (byte) (bytes[0] ^ key[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key[1]);
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Both branches cast the result to String outside any try, so a non-string result throws
     * ClassCastException before any work is done.
     */
    @Override
    public final void onSuccess(Object obj) {
        StringBuilder builder;
        String name;
        switch (index) {
            case 0:
                String str = (String) obj;
                HttpClientHolder.FolderRequest get = new HttpClientHolder.FolderRequest();
                StringBuilder sb = new StringBuilder();
                String extra = activity.getIntent().getStringExtra(decodeHexXorFirst("332138"));
                if (extra == null) {
                    name = null;
                } else {
                    // When the decoded pattern finds a match in the extra, its first group becomes
                    // the name; otherwise the whole extra is used unchanged.
                    String regex = AnimationHelper.decodeValue("6c2f2a5c282b2e5c2d5c282b2e5c2d5c282b2e5a");
                    Matcher matcher = Pattern.compile(regex).matcher(extra);
                    name = matcher.find() ? matcher.group(1) : extra;
                }
                // The request address is the name followed by the response after two replaceAll
                // passes; the inner pass runs first, so the outer pass also sees any text the
                // inner one inserted.
                builder = sb.append(name)
                        .append(AnimationHelper.replaceAll(
                                AnimationHelper.replaceAll(str, 
                                        decodeHexXorFirst("7a7e2b39706f2b7f396537263a2321236f"),
                                        decodeHexXorFirst("7a356d2b396e")),
                                decodeHexXorFirst("7a7b676e3c31257d39"),
                                decodeHexXorFirst("64")));
                get.url = builder.toString();
                // Sends the same user-agent string that the device's WebView reports.
                get.addHeader(decodeHexXorFirst("13003031794a00242d3c"), 
                        WebSettings.getDefaultUserAgent(activity));
                // Passing this lets the follow-up result reach the same activity.
                get.newCall()
                        .enqueue(new NativeStringCallback(2, this));
                return;
            default:
                String str2 = (String) obj;
                AppDetailsActivity appDetailsActivity = activity;
                // Starting the transition before the text and image change lets the layout updates
                // made later in this branch animate on the root view.
                TransitionManager.beginDelayedTransition(((ActivityAppDetailsBinding) appDetailsActivity.binding).getRoot(),
                        new AutoTransition());
                boolean contains;
                // This check has its own try, so a null result returns before the info text or
                // image is changed.
                try {
                    contains = str2.contains(decodeHexXorSecond("397520327b6e22203f2d63326e3c2d392c3b7c31"));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    if (contains) {
                        // Only text containing the first marker gets here; that marker is swapped
                        // for a second one before the link is removed.
                        String body = AnimationHelper.replaceAll(str2,
                                decodeHexXorSecond("397520327b6e22203f2d63326e3c2d392c3b7c31"),
                                decodeHexXorSecond("397520327b6e22203f2d63326e3c2d3f20367b31"));
                        TextView t1 = ((ActivityAppDetailsBinding) appDetailsActivity.binding).info;
                        // The value returned by firstUrl(body) is stripped from the text, and below
                        // it is reused as the image source.
                        String desc = body.replace(com.bumptech.glide.Links.firstUrl(body), "").trim();
                        String new2 = AnimationHelper.replaceAll(desc,
                                decodeHexXorSecond("79"), "");
                        t1.setText(HtmlCompat.fromHtml(new2, HtmlCompat.FROM_HTML_MODE_COMPACT));
                        // firstUrl(body) is computed again here and once more inside the load
                        // call, always on the same body.
                        String url = com.bumptech.glide.Links.firstUrl(body);
                        Priority priority = Priority.IMMEDIATE;
                        // A link containing the decoded marker is used as the image source;
                        // otherwise the image comes from the lanzou entry.
                        if (url.contains(decodeHexXorSecond("6d312d29"))) {
                            RequestManager glide = Glide.get(appDetailsActivity).getRequestManagerRetriever().get(appDetailsActivity);
                            // The link goes through replaceAll with an empty string as its second
                            // argument before Glide loads it. Priority.IMMEDIATE places this load
                            // ahead of lower-priority Glide requests.
                            glide.load(AnimationHelper.replaceAll(com.bumptech.glide.Links.firstUrl(body),
                                    "",
                                    decodeHexXorSecond("39"))).centerInside().priority(priority)
                                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                                    .into(((ActivityAppDetailsBinding) appDetailsActivity.binding).infoImage);
                        } else {
                            RequestManager glide2 = Glide.get(appDetailsActivity).getRequestManagerRetriever().get(appDetailsActivity);
                            // The intent's integer extra selects the lanzou entry, defaulting to 0
                            // when absent, and the decoded key selects the value loaded as a
                            // Drawable. Any exception here is only printed by the outer catch.
                            Object next = FirstActivity.lanzou.get(appDetailsActivity.getIntent().getIntExtra(
                                    decodeHexXorSecond("7532313730302b2c"), 0))
                                    .get(decodeHexXorSecond("e1721d41711b455308"));
                            glide2.as(Drawable.class).load(next).centerInside().priority(priority)
                                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                                    .into(((ActivityAppDetailsBinding) appDetailsActivity.binding).infoImage);
                        }
                    } else {
                        // Without the marker the info text is left as it was, and only the
                        // fallback image from the lanzou entry is loaded.
                        RequestManager glide3 = Glide.get(appDetailsActivity).getRequestManagerRetriever().get(appDetailsActivity);
                        Object next2 = FirstActivity.lanzou.get(appDetailsActivity.getIntent().getIntExtra(
                                decodeHexXorSecond("7532313730302b2c"), 0))
                                .get(decodeHexXorSecond("e1721d41711b455308"));
                        glide3.as(Drawable.class).load(next2).centerInside().priority(Priority.IMMEDIATE)
                                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                                .into(((ActivityAppDetailsBinding) appDetailsActivity.binding).infoImage);
                    }
                } catch (Exception e) {
                    // A failure is printed, and changes already made, such as the info text, stay
                    // in place.
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * The answer to the follow-up request of index 0 (NativeStringCallback kind 2): its link ("url" of a JSON
     * answer, or the plain text) goes into the hidden web view, whose download listener starts the download.
     */
    public static void loadDownloadLink(ContextHolder holder, Object result) {
        // String.valueOf keeps a null result from throwing, and trim removes surrounding
        // whitespace before the JSON attempt.
        String link = String.valueOf(result).trim();
        try {
            // For an empty link Gson returns null, so the check below leaves the link unchanged. A
            // JSON object without a url key also keeps the raw text.
            java.util.Map<?, ?> map = new com.google.gson.Gson().fromJson(link, java.util.Map.class);
            if (map != null && map.get("url") != null) link = String.valueOf(map.get("url"));
        } catch (RuntimeException notJson) {
            // a plain-text answer is the link itself
        }
        ((ActivityAppDetailsBinding) holder.activity.binding).webview.loadUrl(link);
    }

    /**
     * Only a failure of the first request dismisses the shared loading dialog; failures at other
     * indices are ignored.
     */
    @Override
    public final void onError(Exception exc) {
        switch (index) {
            case 0:
                AnimationHelper.loadingDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
