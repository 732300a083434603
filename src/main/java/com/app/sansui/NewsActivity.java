/*
 * Shows a news screen with a collapsing toolbar, a header image and a two-button toggle that
 * switches between two panels. A toolbar menu item opens a dialog whose title and message come
 * from a map in FirstActivity.config, read each time the item is tapped. The dialog's three
 * buttons start an Aria download, open a URI through an intent, or copy text to the clipboard.
 * Every displayed text, key, action, URL and path piece is produced by stringDecrypt at its call
 * site, so changing any of them means changing the encoded argument.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityNewsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import permission.PermissionChecker;
import com.google.android.material.snackbar.Snackbar;
import storage.DownloadPaths;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {
	
	private HashMap<String, Object> map = new HashMap<>();

	/**
	 * 字符串解密
	 *
	 * 解密过程：
	 * 1. 每两个字符按查找表转为一个 byte
	 * 2. 首字节特殊处理：
	 *    首字节 XOR 0x6e = 首个明文 byte
	 * 3. 其余字节：
	 *    明文 byte = 上一个明文 byte XOR 本个密文 byte XOR key
	 */
	public static String stringDecrypt(String encoded, int key) {
		// Any exception in decoding, including an unsupported charset name in the final String
		// constructor, is printed and turned into the fallback return value.
		try {
			// 1. 字符串 → 字节数组
			int len = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] result = new byte[len];

			// The first character of each pair gives the high four bits (shifted left by 4) and
			// the second gives the low four bits, OR'd into one byte.
			for (int i = 0; i < len; i++) {
				// 每两个字符转换为一个字节
				result[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));
			}

			// 2. 异或反解
			byte byteKey = (byte) (key ^ 0x52);
			// The first byte uses a fixed constant instead of the key so the chain has a starting
			// value; each later byte depends on the one before it, so the loop below must run in
			// order.
			byte preOrigin = (byte) (result[0] ^ 0x6e);    // 首字节特殊处理
			result[0] = preOrigin;

			// 3. 逐字节反解异或
			for (int i = 1; i < len; i++) {
				preOrigin = (byte) (preOrigin ^ result[i] ^ byteKey); // 恢复明文
				result[i] = preOrigin;
			}

			// 4. 字节数组 → 字符串
			return new String(result, "");
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}
	}
    @Override
    public void initActivity(Bundle savedInstanceState){
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Compares the whole uiMode value, so only that one exact value turns the dark icons and
        // font off; any other combination of mode bits keeps them on.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // 设置标题栏
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 0x78));
        binding.toolbar.setSubtitle(stringDecrypt("", 0x78));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // A failure while building the image request is only printed; the rest of the screen setup
        // still runs.
        try{
            Glide.with(context)
            .load(stringDecrypt("", 0x78))
            .centerInside()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .priority(Priority.IMMEDIATE)
            .apply(RequestOptions.bitmapTransform(new CenterCrop()))
            .into(binding.image);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Only check events are handled, so unchecking a button leaves the panels unchanged.
        binding.toggle.addOnButtonCheckedListener((group,checkedId,isChecked)->{
            if(checkedId == R.id.ReleaseNotes && isChecked){
                // The transition must start before the visibility changes so it records the old
                // layout and animates the swap.
                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                binding.linear1.setVisibility(View.VISIBLE);
                binding.linear2.setVisibility(View.GONE);
            }
            if(checkedId == R.id.Link && isChecked){
                TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition());
                binding.linear1.setVisibility(View.GONE);
                binding.linear2.setVisibility(View.VISIBLE);
            }
        });
    }
    
    @Override
	public boolean onCreateOptionsMenu (Menu menu) {
		// 添加标题栏菜单项
		menu.add (0, 0, 0, stringDecrypt("", 0x78)).setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu (menu);
	}
	
	@Override
	@SuppressLint ("SimpleDateFormat")
	public boolean onOptionsItemSelected (MenuItem item) {
		// Id 0 matches the single item added in onCreateOptionsMenu; every other item goes
		// straight to the superclass.
		if (item.getItemId () == 0) {
			// 读取配置信息
			String configJson = new Gson ().toJson (FirstActivity.config.get (stringDecrypt("", 0x78)));
			HashMap<String, Object> map = GsonFactory.getSingletonGson ().fromJson (configJson, new NewsActivityMapTypeToken().getType ());
			// 创建对话框
			AlertDialog infoDialog = new MaterialAlertDialogBuilder(this.context)
					.setPositiveButton(stringDecrypt("", 0x78), null)
					.setNegativeButton(stringDecrypt("", 0x78), null)
					.setNeutralButton(stringDecrypt("", 0x78), null)
					.create();
			infoDialog.setTitle (String.valueOf (map.get (stringDecrypt("", 0x78))));
			infoDialog.setMessage (String.valueOf (map.get (stringDecrypt("", 0x78))));
			// 对话框显示后设置按钮点击事件
			infoDialog.setOnShowListener (dialog -> {
				Button btnPositive = infoDialog.getButton (AlertDialog.BUTTON_POSITIVE);
				Button btnNegative = infoDialog.getButton (AlertDialog.BUTTON_NEGATIVE);
				Button btnNeutral = infoDialog.getButton (AlertDialog.BUTTON_NEUTRAL);
				btnPositive.setOnClickListener (v -> {
					infoDialog.dismiss ();
					// If the permission is missing, the download is skipped and permission is
					// requested; the user must tap the button again afterwards.
					if (!PermissionChecker.isPermissionGranted(this.context, stringDecrypt("", 0x78))) {
						MainActivity.getPermission (this.context);
						return;
					}
					// The file name includes a timestamp formatted when the button is tapped, so
					// repeated downloads get different paths.
					Aria.download (this.context).load (stringDecrypt("", 0x78)).ignoreCheckPermissions ().ignoreFilePathOccupy ().setExtendField (stringDecrypt("", 0x78)).setFilePath (DownloadPaths.getDownloadPath() + stringDecrypt("", 0x78) + getString (R.string.app_name) + stringDecrypt("", 0x78) + new SimpleDateFormat (stringDecrypt("", 0x78)).format (new Date ()) + stringDecrypt("", 0x78)).create ();
					Snackbar builder = Snackbar.make (this.binding.getRoot (), stringDecrypt("", 0x78), Snackbar.LENGTH_LONG);
					// The Snackbar action opens DownActivity.
					builder.setAction (stringDecrypt("", 0x78), showAction -> startActivity (new Intent (this.context, DownActivity.class))
					);
					builder.show ();
				});
				btnNegative.setOnClickListener (v -> {
					infoDialog.dismiss ();
					Uri uri = Uri.parse (stringDecrypt("", 0x78));
					Intent intent = new Intent ();
					intent.setAction (stringDecrypt("", 0x78));
					intent.setData (uri);
					// If no activity can handle the intent, startActivity throws
					// ActivityNotFoundException, which is not caught here.
					startActivity (intent);
				});
				btnNeutral.setOnClickListener (v -> {
					infoDialog.dismiss ();
					ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService (stringDecrypt("", 0x78));
					clipboardManager.setPrimaryClip (ClipData.newPlainText (stringDecrypt("", 0x78), stringDecrypt("", 0x78)));
					Toast.makeText (this.context, stringDecrypt("", 0x78), Toast.LENGTH_SHORT).show ();
				});
			});
			infoDialog.show ();
			// 设置对话框宽度
			WindowManager.LayoutParams layoutParams = infoDialog.getWindow ().getAttributes ();
			// Divides before multiplying, so the remainder is dropped: 1085 px gives 108 × 9 = 972
			// px. This is set after show() so the width is applied to the dialog's laid-out
			// window.
			layoutParams.width = (getResources ().getDisplayMetrics ().widthPixels / 10) * 9;
			infoDialog.getWindow ().setAttributes (layoutParams);
		}
		return super.onOptionsItemSelected (item);
	}
}
