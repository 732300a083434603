package com.google.android.material.internal;

public interface u16f1u16f1u16f1u16f3u16f6_2 {
}
