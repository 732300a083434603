package com.app.sansui;

public final class R$style {}
