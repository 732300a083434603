package com.lxj.xpopup.enums;

/** Stand-in for XPopup's PopupPosition (com.lxj.xpopup): the side a popup opens on. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
