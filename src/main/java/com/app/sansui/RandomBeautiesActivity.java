/*
 * Plays videos from whichever API entry in FirstActivity.mvsp_api is currently selected and offers
 * to download, open or copy the current video address. getVideo releases the player, shows a
 * loading indicator and, depending on the selected entry, either runs VideoUrlTask or enqueues a
 * Shortcuts.get request with a BuyerWelfareResultCallback. The api, position and url fields are
 * the shared state: api and position are changed by selectApi when the user confirms the menu's
 * single-choice dialog, and url is written through the static setUrl. Lifecycle callbacks pause,
 * resume and release the same video view.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityRandomBeautiesBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.StandardVideoController;
import storage.DownloadPaths;
import permission.PermissionChecker;
import com.google.android.material.snackbar.Snackbar;
import xyz.doikki.videocontroller.component.VodControlView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

  /**
   * Built once in initActivity and attached to the video view along with its six control
   * components.
   */
  private StandardVideoController controller;
  /**
   * Address passed to the fetch in getVideo; it stays null if mvsp_api has no first entry, and
   * getVideo then does nothing.
   */
  private String api;
  /**
   * Index into mvsp_api of the selected entry; it preselects the item in the API dialog and picks
   * the branch in getVideo.
   */
  private int position = 0;
  /**
   * Current video address, written only through setUrl and read by every button of the info
   * dialog.
   */
  private String url;

  /** 释放播放器并显示加载框，再按当前接口获取视频地址。 */
  private void getVideo() {
    if (api == null) return;
    // Releasing first stops the previous video before the next address is fetched.
    binding.videoview.release();
    AnimationHelper.showLoading(context);
    // The branch depends on whether a field of the selected entry contains a given text; the entry
    // is looked up by position, so position must stay in step with api.
    if (String.valueOf(FirstActivity.mvsp_api.get(position).get(stringDecrypt("", 76)))
        .contains(stringDecrypt("", 76))) {
      new VideoUrlTask(this).execute(api);
    } else {
      Shortcuts.get(api, null, null)
          .enqueue(new BuyerWelfareResultCallback(this, 1));
    }
  }

  /** 初始化Activity。自定义SystemBar，填充控件。设置OnClick事件。 */
  @Override
  @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
  public void initActivity(Bundle savedInstanceState) {
    var immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.titleBar(binding.toolbar);
    // The whole uiMode value is compared, so dark icons and font are used for every value other
    // than exactly 33.
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    ViewCompat.setOnApplyWindowInsetsListener(binding.linear, new WindowInsetsListener(this));
    binding.toolbar.setTitle(stringDecrypt("", 76));
    setSupportActionBar(binding.toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    binding.toolbar.setNavigationOnClickListener(v -> finish());
    binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
    controller = new StandardVideoController(this);
    controller.addControlComponent(new TitleView(this));
    controller.addControlComponent(new ErrorView(this));
    controller.addControlComponent(new PrepareView(this));
    controller.addControlComponent(new CompleteView(this));
    controller.addControlComponent(new GestureView(this));
    controller.addControlComponent(new VodControlView(this));
    binding.videoview.setVideoController(controller);
    try {
      // If the list is empty the exception is only printed, api stays null, and the getVideo call
      // below returns at once.
      api = String.valueOf(FirstActivity.mvsp_api.get(0).get(stringDecrypt("", 76)));
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
    getVideo();
    // Each tap on button1 fetches a new video from the same api.
    binding.button1.setOnClickListener(v -> getVideo());
    binding.button2.setOnClickListener(this::showInfoDialog);
  }

  /** Activity返回事件。 */
  @Override
  public void onBackPressed() {
    // When the player handles back itself, the activity stays open.
    if (!binding.videoview.onBackPressed()) {
      super.onBackPressed();
    }
  }

  /** 创建OptionsMenu。 */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item ids 0 and 1 are the values that onOptionsItemSelected checks.
    menu.add(0, 0, 0, stringDecrypt("", 76)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.add(0, 1, 0, stringDecrypt("", 76))
        .setIcon(R.drawable.ic_file_download_white)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  /** Activity销毁。 */
  @Override
  public void onDestroy() {
    super.onDestroy();
    binding.videoview.release();
  }

  /** OptionsMenu点击事件。 */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    var id = item.getItemId();
    if (id == 0) {
      // Builds one label per mvsp_api entry, in list order, so a dialog index equals an mvsp_api
      // index.
      var items = new String[FirstActivity.mvsp_api.size()];
      for (int i = 0; i < FirstActivity.mvsp_api.size(); i++) {
        items[i] =
            String.valueOf(FirstActivity.mvsp_api.get(i).get(stringDecrypt("", 76)));
      }
      var dialog =
          new MaterialAlertDialogBuilder(context)
              .setPositiveButton(stringDecrypt("", 76), new DialogClickDispatcher(3, this))
              .setNegativeButton(stringDecrypt("", 76), null)
              .setSingleChoiceItems(items, position, null)
              .create();
      dialog.setTitle(stringDecrypt("", 76));
      dialog.show();
    }
    if (id == 1) {
      Intent intent = new Intent(context, DownActivity.class);
      startActivity(intent);
    }
    return super.onOptionsItemSelected(item);
  }

  /** 暂停播放器。 */
  @Override
  public void onPause() {
    super.onPause();
    binding.videoview.pause();
  }

  /** 恢复播放器播放。 */
  @Override
  public void onResume() {
    super.onResume();
    binding.videoview.resume();
  }

  /** 将十六进制串还原为字节，再按异或链逐字节解密。 */
  public static String stringDecrypt(String str, int extraKey) {

    try {
      // Two input characters make one byte, so a trailing odd character is ignored.
      int len = str.length() / 2;

      char[] chars = str.toCharArray();

      byte[] bytes = new byte[len];

      for (int i = 0; i < len; i++) {
        // The first character's index gives the high four bits and the second's the low four bits.
        bytes[i] =
            (byte)
                ((("").indexOf(chars[i * 2]) << 4) | ("").indexOf(chars[i * 2 + 1]));
      }

      // With extraKey 76 (0x4C) the key is 0x4C ^ 0x60 = 0x2C.
      byte key = (byte) (extraKey ^ 0x60);
      bytes[0] = (byte) (bytes[0] ^ 0x32);
      // Each byte is XORed with the byte before it, already decoded, and the key, so the loop must
      // run forward; for input bytes 0x10, 0x20 the result is 0x22, then 0x20 ^ 0x22 ^ 0x2C =
      // 0x2E.
      for (int i = 1; i < len; i++) {
        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
      }

      // A charset name the platform rejects throws here and, like any other exception, is printed
      // and yields an empty string.
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  static void selectApi(RandomBeautiesActivity activity, DialogInterface dialog1, int which) {
    var listView = ((AlertDialog) dialog1).getListView();
    // The position is -1 when no item is checked; then api, position and the video stay unchanged.
    var pos = listView.getCheckedItemPosition();
    if (pos != -1) {
      activity.api = String.valueOf(FirstActivity.mvsp_api.get(pos).get(stringDecrypt("", 76)));
      activity.position = pos;
      Toast.makeText(activity, stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
      activity.getVideo();
    }
  }

  static void setUrl(RandomBeautiesActivity activity, String url) {
    activity.url = url;
  }

  static String getUrl(RandomBeautiesActivity activity) {
    return activity.url;
  }

  /** 显示视频信息对话框，可下载、打开或复制视频地址。 */
  private void showInfoDialog(View v) {
    // Serializing the config entry to JSON and parsing it back turns whatever object it holds into
    // a plain string-keyed map.
    HashMap<String, Object> map =
        GsonFactory.getSingletonGson()
            .fromJson(
                new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 76))),
                new TypeToken<HashMap<String, Object>>() {}.getType());
    AlertDialog dialog;

    dialog =
        new MaterialAlertDialogBuilder(context)
            .setPositiveButton(stringDecrypt("", 76), null)
            .setNegativeButton(stringDecrypt("", 76), null)
            .setNeutralButton(stringDecrypt("", 76), null)
            .create();
    dialog.setTitle(String.valueOf(map.get(stringDecrypt("", 76))));
    dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 76))));
    // Buttons exist only once the dialog is shown, so their listeners are set here; these replace
    // the default handling, which is why each one calls dismiss itself.
    dialog.setOnShowListener(
        d -> {
          Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
          Button button2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
          Button button3 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
          button1.setOnClickListener(
              p1 -> {
                dialog.dismiss();
                // Without the permission the download is not started; the user is asked for it and
                // must tap again afterwards.
                if (!PermissionChecker.isPermissionGranted(
                    context, stringDecrypt("", 76))) {
                  MainActivity.getPermission(context);
                } else {
                  Aria.download(context)
                      .load(url)
                      .ignoreCheckPermissions()
                      .ignoreFilePathOccupy()
                      .setExtendField(stringDecrypt("", 76))
                      .setFilePath(
                          DownloadPaths.getDownloadPath()
                              + stringDecrypt("", 76)
                              + getString(R.string.random_beauties)
                              + stringDecrypt("", 76)
                              + new SimpleDateFormat(stringDecrypt("", 76))
                                  .format(new Date())
                              + stringDecrypt("", 76))
                      .create();
                  Snackbar snack =
                      Snackbar.make(
                          binding.getRoot(), stringDecrypt("", 76), 0);
                  // The snackbar action opens the same download screen as menu item 1.
                  snack.setAction(
                      stringDecrypt("", 76), view -> startActivity(new Intent(context, DownActivity.class)));
                  snack.show();
                }
              });
          button2.setOnClickListener(
              p1 -> {
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 76));
                intent.setData(uri);
                startActivity(intent);
              });
          button3.setOnClickListener(
              p1 -> {
                dialog.dismiss();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 76));
                cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 76), url));
                Toast.makeText(context, stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
              });
        });
    dialog.show();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // Integer division runs first, so a 1080-pixel screen gives 1080 / 10 * 9 = 972 and a
    // 1085-pixel one also gives 972.
    params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
    // The width is applied after show, once the dialog's window is set up.
    dialog.getWindow().setAttributes(params);
  }
}
