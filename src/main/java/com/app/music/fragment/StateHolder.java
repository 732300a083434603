package com.app.music.fragment;

/** Holds a parse state. */
public final class StateHolder {
    public Object state;
}
