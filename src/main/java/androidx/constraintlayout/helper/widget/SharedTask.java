package androidx.constraintlayout.helper.widget;

import android.view.View;

import androidx.constraintlayout.core.state.SharedListener;

import com.app.sansui.ActivityDataCallback;
import com.app.sansui.BuyerWelfareActivity;
import com.app.sansui.FirstActivity;
import com.app.sansui.FirstActivityTimerTask;
import com.app.sansui.SearchAppActivity;
import com.app.sansui.adapter.AppListAdapter;
import com.app.sansui.databinding.ActivitySearchAppBinding;
import com.app.sansui.fragment.AppList1Fragment;
import com.app.sansui.fragment.AppListCallback;

/**
 * Shared Runnable; the int passed to the constructor selects which job runs against the stored target.
 */
public final class SharedTask implements Runnable {
    public final int kind;
    public final Object target;

    public SharedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                BuyerWelfareActivity.callSaveImage((BuyerWelfareActivity) target);
                break;
            case 3:
                FirstActivity.onTick(((FirstActivityTimerTask) target).activity);
                break;
            case 6: {
                // The configured keyword's result set: its rows, each routed by the item handler of kind 6.
                ActivityDataCallback callback = (ActivityDataCallback) target;
                SearchAppActivity activity = (SearchAppActivity) callback.nativeCallback.payload;
                AppListAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(activity));
                adapter.setOnItemClickListener(new SharedListener(6, callback));
                ((ActivitySearchAppBinding) activity.binding).rv.setAdapter(adapter);
                break;
            }
            case 7: {
                // A failed share page or file list: the refresh ends as failed, the error view
                // shows and the next mirror is selected, wrapping to the first.
                AppList1Fragment fragment = (AppList1Fragment) ((AppListCallback) target).target;
                fragment.binding.srl.finishRefresh(false);
                fragment.binding.layout.setVisibility(View.VISIBLE);
                fragment.binding.rv.setVisibility(View.INVISIBLE);
                int next = AppList1Fragment.getStrposition(fragment) + 1;
                AppList1Fragment.setStrposition(fragment, next >= AppList1Fragment.getStr(fragment).size() ? 0 : next);
                break;
            }
            default:
                break;
        }
    }
}
