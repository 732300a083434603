package com.google.android.material.internal;

public interface u16f1u16f1u16f1u16f1u16f2 {
    void ᛱᛱᛱᛱᛳ();
}
