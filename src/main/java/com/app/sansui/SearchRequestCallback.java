/*
 * First step of a two-request chain. onSuccess cuts a section of the response body out from
 * between two markers. It then builds a form request to a URL derived from the activity's URL,
 * with fixed headers and two parameters: one taken from that section and one from the search box.
 * The second request is enqueued with an AppListCallback, which fills the result list. Any failure
 * closes the loading dialog.
 */
package com.app.sansui;

import android.webkit.WebSettings;

import com.app.sansui.databinding.ActivitySearchAppBinding;
import com.app.sansui.utils.AbstractCallback;

import httpclient.HttpRequests;
import httprequest.FormRequestBuilder;

public final class SearchRequestCallback extends AbstractCallback {
    /**
     * Its URL, context, binding and search text feed the second request, and AppListCallback reads
     * the activity through this field.
     */
    public final SearchAppActivity activity;
    /**
     * Passed through to AppListCallback and from there to item clicks.
     */
    public final int position;

    public SearchRequestCallback(SearchAppActivity activity, int position) {
        super(1);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object responseObject) {
        String responseBody = (String) responseObject;
        try {
            // The response body is decrypted first, and that result supplies a request parameter
            // below. An exception is logged and closes the loading dialog.
            String decrypted = AnimationHelper.between(responseBody, decode("3a7870667c766d6a2538474474776c376a39"), decode("b92a7e32377a"));
            FormRequestBuilder request = HttpRequests.createRequest();
            // The URL is the decoded prefix, then the part of the activity's URL between that
            // prefix and a second delimiter, then a fixed path that starts with that delimiter.
            // The host therefore comes from whatever page URL the activity holds.
            request.url = decode("34776b6f") + AnimationHelper.between(SearchAppActivity.getUrl(activity), decode("34776b6f"), decode("7226676929")) + decode("7226676929377d6f787a602c3736357373");
            // The user agent is the device's default WebView user agent.
            request.addHeader(decode("094d7d7c34074d696071"), WebSettings.getDefaultUserAgent(activity.context));
            // Sends the activity's current URL as a header value.
            request.addHeader(decode("0e5c68687c7c7c"), SearchAppActivity.getUrl(activity));
            request.addHeader(decode("1d496b6d7e6f320340666760666c62"), decode("3b76787237672f6a6861667e7a2267297b356731626c7b"));
            request.addHeader(decode("1f476a717a6071321246627e"), decode("3d7a6b776e61697e766d6a2a3c3e316b6b31206276742b336c7562606667606a6a"));
            // This parameter is cut from the extracted section between two more markers, so it
            // depends on the layout of the first response.
            request.addParam(decode("2f716562"), AnimationHelper.between(decrypted, decode("7b3f716562227676"), decode("7b60")));
            // The search text is read when the response arrives, not when the search began.
            request.addParam(decode("2b78"), String.valueOf(((ActivitySearchAppBinding) activity.binding).searchText.getText()));
            // The response is handled asynchronously by an AppListCallback that holds this
            // callback.
            request.execute().enqueue(new AppListCallback(this));
        } catch (Exception e) {
            // Any exception while building the request is logged, and the dialog is closed so the
            // screen is not left waiting.
            e.printStackTrace();
            AnimationHelper.loadingDialog.dismiss();
        }
    }

    /**
     * A failure of this request closes the loading dialog.
     */
    @Override
    public final void onError(Exception exception) {
        AnimationHelper.loadingDialog.dismiss();
    }

    // Decodes a hex string obfuscated with a running XOR.
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hexChars[pos]);
                int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            // This key and the 0x5c mask differ from those of the other decode methods, so the
            // literals in this class decode only through this method.
            byte key = (byte) 107;
            bytes[0] = (byte) (bytes[0] ^ (byte) 0x5c);
            byte prev = bytes[0];
            for (int i = 1; i < len; i++) {
                byte curr = bytes[i];
                curr = (byte) (curr ^ prev ^ key);
                bytes[i] = curr;
                prev = curr;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
