package androidx.constraintlayout.helper.widget;

import com.app.sansui.FirstActivity;
import com.app.sansui.FirstActivityTimerTask;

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
                com.app.sansui.BuyerWelfareActivity.callSaveImage((com.app.sansui.BuyerWelfareActivity) target);
                break;
            case 3:
                FirstActivity.onTick(((FirstActivityTimerTask) target).activity);
                break;
            case 6: {
                // The configured keyword's result set: its rows, each routed by the item handler of kind 6.
                com.app.sansui.ActivityDataCallback callback = (com.app.sansui.ActivityDataCallback) target;
                com.app.sansui.SearchAppActivity activity = (com.app.sansui.SearchAppActivity) callback.nativeCallback.payload;
                com.app.sansui.adapter.AppListAdapter adapter = new com.app.sansui.adapter.AppListAdapter(com.app.sansui.SearchAppActivity.getListmap(activity));
                adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.SharedListener(6, callback));
                ((com.app.sansui.databinding.ActivitySearchAppBinding) activity.binding).rv.setAdapter(adapter);
                break;
            }
            case 7: {
                // A failed share page or file list: the refresh ends as failed, the error view
                // shows and the next mirror is selected, wrapping to the first.
                com.app.sansui.fragment.AppList1Fragment fragment = (com.app.sansui.fragment.AppList1Fragment) ((com.app.sansui.fragment.AppListCallback) target).target;
                fragment.binding.srl.finishRefresh(false);
                fragment.binding.layout.setVisibility(android.view.View.VISIBLE);
                fragment.binding.rv.setVisibility(android.view.View.INVISIBLE);
                int next = com.app.sansui.fragment.AppList1Fragment.getStrposition(fragment) + 1;
                com.app.sansui.fragment.AppList1Fragment.setStrposition(fragment, next >= com.app.sansui.fragment.AppList1Fragment.getStr(fragment).size() ? 0 : next);
                break;
            }
            default:
                break;
        }
    }
}
