package com.google.android.material.navigation;

public interface u16f1u16f1u16f1u16f1u191d_2 {
}
