/*
 * Posted to the UI thread to close the shared loading dialog. The index selects a branch, but both
 * branches dismiss it.
 */
package com.app.sansui;

public final class DismissDialogRunnable implements Runnable {
    public final int index;

    public DismissDialogRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                AnimationHelper.loadingDialog.dismiss();
                break;
            default:
                AnimationHelper.loadingDialog.dismiss();
                break;
        }
    }
}
