package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

/** Stand-in for XPopup's PopupInfo (com.lxj.xpopup): the options of one popup. */
public class PopupInfo {
    public PopupPosition popupPosition;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow;
    public boolean isDestroyOnDismiss;
}
