package com.app.sansui;

import com.just.agentweb.WebChromeClient;

/**
 * The chrome client of the in-app browsers and the sniffing page (AgentWeb's, showing the load progress).
 */
public class NextPageCallback extends WebChromeClient {
}
