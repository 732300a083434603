package com.app.sansui;

/** Models of the parse-result dialogs. */
public final class DialogAdapterHolder {
    private DialogAdapterHolder() {
    }

    /** A parsed video address. */
    public static final class ParseResult extends model.ParseResult {
        public ParseResult(String url) {
            super(url);
        }
    }
}
