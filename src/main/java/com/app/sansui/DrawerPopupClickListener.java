/*
 * Sends a click on one of five speed options to the matching static handler on
 * VideoParseActivity.CustomDrawerPopupView. Each instance holds the popup, the same five option
 * TextViews and an action index fixed at construction. onClick picks the handler by that index and
 * passes it the popup, all five views and the clicked view, so one handler can update every option
 * and not only the tapped one. Options that should act differently each need their own instance
 * with their own index.
 */
package com.app.sansui;

import android.view.View;
import android.widget.TextView;

public final class DrawerPopupClickListener implements View.OnClickListener {

    /**
     * Selects the handler in onClick. Values 0 to 3 go to onSpeedOption0Click through
     * onSpeedOption3Click, and any other value, such as 4 or -1, goes to onSpeedOption4Click.
     */
    public final int action;

    public final TextView optionView1;

    public final TextView optionView2;

    public final TextView optionView3;

    public final TextView optionView4;

    public final TextView optionView5;

    /**
     * The handlers are static, so they reach the popup only through this field, which is passed as
     * their first argument.
     */
    public final VideoParseActivity.CustomDrawerPopupView popupView;

    public DrawerPopupClickListener(VideoParseActivity.CustomDrawerPopupView customDrawerPopupView, TextView optionView1, TextView optionView2, TextView optionView3, TextView optionView4, TextView optionView5, int i) {
        this.action = i;
        this.popupView = customDrawerPopupView;
        this.optionView1 = optionView1;
        this.optionView2 = optionView2;
        this.optionView3 = optionView3;
        this.optionView4 = optionView4;
        this.optionView5 = optionView5;
    }

    @Override
    public final void onClick(View v) {
        // Every branch passes all five option views in the order the constructor received them, so
        // the handlers can rely on the position of each view.
        switch (this.action) {
            case 0: {
                TextView option1 = this.optionView1, option2 = this.optionView2, option3 = this.optionView3, option4 = this.optionView4, option5 = this.optionView5;
                VideoParseActivity.CustomDrawerPopupView.onSpeedOption0Click(this.popupView, option1, option2, option3, option4, option5, v);
                return;
            }
            case 1: {
                TextView option1 = this.optionView1, option2 = this.optionView2, option3 = this.optionView3, option4 = this.optionView4, option5 = this.optionView5;
                VideoParseActivity.CustomDrawerPopupView.onSpeedOption1Click(this.popupView, option1, option2, option3, option4, option5, v);
                return;
            }
            case 2: {
                TextView option1 = this.optionView1, option2 = this.optionView2, option3 = this.optionView3, option4 = this.optionView4, option5 = this.optionView5;
                VideoParseActivity.CustomDrawerPopupView.onSpeedOption2Click(this.popupView, option1, option2, option3, option4, option5, v);
                return;
            }
            case 3: {
                TextView option1 = this.optionView1, option2 = this.optionView2, option3 = this.optionView3, option4 = this.optionView4, option5 = this.optionView5;
                VideoParseActivity.CustomDrawerPopupView.onSpeedOption3Click(this.popupView, option1, option2, option3, option4, option5, v);
                return;
            }
            // Any index outside 0 to 3 lands here, so an unexpected value still runs the option-4
            // handler instead of being ignored.
            default: {
                TextView option1 = this.optionView1, option2 = this.optionView2, option3 = this.optionView3, option4 = this.optionView4, option5 = this.optionView5;
                VideoParseActivity.CustomDrawerPopupView.onSpeedOption4Click(this.popupView, option1, option2, option3, option4, option5, v);
                return;
            }
        }
    }
}
