package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityQqBindingBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private String api;
    private int position = 0;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        ViewCompat.setOnApplyWindowInsetsListener(binding.linear, new WindowInsetsListener(this));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 102));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        try {
            api = String.valueOf(FirstActivity.qbcx.get(0).get(stringDecrypt("", 102)));

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        binding.fab.setOnClickListener(v -> submitQuery(v));
        binding.copy.setOnClickListener(v -> copyText(v));
    }

    private void queryApi() {
        AnimationHelper.showLoading(context);
        try {
            new ApiClient.Request(
                    api + binding.textInputEditText1.getText(),
                    null,
                    null
            )
                    .execute()
                    .enqueue(new ResponseCallback(this, 1));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AnimationHelper.loadingDialog.dismiss();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == 0) {
            String[] array = new String[FirstActivity.qbcx.size()];
            for (int i = 0; i < FirstActivity.qbcx.size(); i++) {
                array[i] = String.valueOf(FirstActivity.qbcx.get(i).get(stringDecrypt("", 102)));
            }
            MaterialAlertDialogBuilder d = new MaterialAlertDialogBuilder(context);
            d.setPositiveButton(stringDecrypt("", 102), new DialogClickDispatcher(2, this));
            d.setNegativeButton(stringDecrypt("", 102), null);
            d.setSingleChoiceItems(array, position, null);
            AlertDialog dd = d.create();
            dd.setTitle(stringDecrypt("", 102));
            dd.show();
        }

        return super.onOptionsItemSelected(item);
    }

    private void submitQuery(View v) {
        if (TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
            return;
        }
        AnimationHelper.showLoading(context);
        HttpClientHolder.FolderRequest request = new HttpClientHolder.FolderRequest();
        request.url = stringDecrypt("", 102) + binding.textInputEditText1.getText();
        request.addParam(stringDecrypt("", 102), stringDecrypt("", 102));
        request.post().enqueue(new ResponseCallback(this, 0));
    }

    private void copyText(View v) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(stringDecrypt("", 102));

        ClipData clip = ClipData.newPlainText(stringDecrypt("", 102), binding.textview.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
    }

    private void onApiSelected(DialogInterface which, int id) {
        ListView listView = ((AlertDialog) which).getListView();
        int checked = listView.getCheckedItemPosition();
        if (checked != -1) {
            api = String.valueOf(FirstActivity.qbcx.get(checked).get(stringDecrypt("", 102)));
            position = checked;
            Toast.makeText(this, stringDecrypt("", 102), Toast.LENGTH_SHORT).show();
            queryApi();
        }
    }

    private void navigateBack(View v) {
        onBackPressed();
    }

    // Static entry points used by the listener dispatcher classes
    public static void dispatchNavigateBack(QqBindingActivity activity, View view) {
        activity.navigateBack(view);
    }

    public static void dispatchSubmitQuery(QqBindingActivity activity, View view) {
        activity.submitQuery(view);
    }

    public static void dispatchCopyText(QqBindingActivity activity, View view) {
        activity.copyText(view);
    }

    public static void dispatchApiSelected(QqBindingActivity activity, DialogInterface dialog, int which) {
        activity.onApiSelected(dialog, which);
    }

    public static String stringDecrypt(String str, int xorConst) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            String hex = "";
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                result[i] = (byte) ((hex.indexOf(chars[i * 2]) << 4) | hex.indexOf(chars[i * 2 + 1]));
            }
            byte x = (byte) (xorConst ^ 0x5B);
            result[0] = (byte) (result[0] ^ 0x62);
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ x);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static class FormAnswerToken extends TypeToken<HashMap<String, Object>> {
    }

    static class ApiAnswerToken extends TypeToken<HashMap<String, Object>> {
    }
}
