/*
 * Interface with a single no-argument, no-result method for implementers to define.
 */
package com.google.android.material.internal;

public interface IconRefresher {
    void refreshLongClick();
}
