package com.google.android.material.shape;

public interface u16f1u16f1u16f1u16f2u16f2_2 {
}
