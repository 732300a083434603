package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): only the choice of how links to other apps open. */
public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
