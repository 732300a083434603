/*
 * Checks runtime permissions and, when needed, asks for them through a headless fragment added to
 * the hosting activity. setOnResult snapshots the permissions list and answers at once when
 * everything is already granted or no activity can ask. Otherwise it hands the request to
 * RequestFragment, whose answer comes back through deliver. deliver splits the outcome into
 * granted and denied lists and records in granted whether nothing was denied.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查单个权限，或申请 {@link #permissions} 中的权限并把结果交给 {@link OnResult}。
 */
public class PermissionChecker {
    public final Context context;
    public List<String> permissions = new ArrayList<>();
    /**
     * 上一次申请的权限是否全部被授予
     */
    public boolean granted;

    public interface OnResult {
        void onResult(int[] grantResults, String[] permissions, boolean anyDenied, boolean allDenied,
                      List<String> grantedPermissions, List<String> deniedPermissions);
    }

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 设置结果回调并开始申请；已全部授予时直接回调
     */
    public void setOnResult(OnResult onResult) {
        // A snapshot taken at call time, so later edits to permissions do not change a request
        // already in progress.
        String[] requested = permissions.toArray(new String[0]);
        int[] results = new int[requested.length];
        boolean allGranted = true;
        for (int i = 0; i < requested.length; i++) {
            results[i] = isPermissionGranted(context, requested[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        // A plain context cannot show the system prompt, so the current check results are
        // delivered as they are. An empty list also lands here as all granted: granted becomes
        // true and anyDenied and allDenied are both false.
        if (allGranted || !(context instanceof FragmentActivity)) {
            deliver(onResult, requested, results);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.checker = this;
        fragment.onResult = onResult;
        fragment.requested = requested;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * A missing result entry counts as denied. Example: for two permissions with results {GRANTED,
     * DENIED}, anyDenied is true, allDenied is false and granted becomes false.
     */
    void deliver(OnResult onResult, String[] requested, int[] results) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED)
                grantedList.add(requested[i]);
            else
                deniedList.add(requested[i]);
        }
        granted = deniedList.isEmpty();
        onResult.onResult(results, requested, !deniedList.isEmpty(), grantedList.isEmpty() && !deniedList.isEmpty(), grantedList, deniedList);
    }

    /**
     * 不显示界面的Fragment，代为申请权限并接收结果
     */
    public static class RequestFragment extends Fragment {
        PermissionChecker checker;
        OnResult onResult;
        String[] requested;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the fragment manager recreates comes back without these plain
            // fields, so with no checker it removes itself without asking.
            if (checker == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(requested, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment is removed on every answer, whatever the request code, because it sends
            // only one request.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (checker != null)
                checker.deliver(onResult, requested, grantResults);
        }
    }
}
