/*
 * Shows the detail screen for one item whose fields arrive as intent extras, and lets the user
 * favorite, share, copy, open or download it. initActivity first fills the header through
 * initData, then builds a banner grid from FirstActivity.config and a grid of up to six random
 * picks from a JSON list passed in the intent. Tapping a pick reopens this same activity with that
 * item's fields and the full list, so each screen chooses its own picks. Downloads run in two
 * steps: the options dialog's confirm button sends a FolderRequest, and any download the WebView
 * reports goes through startDownload to Aria and then DownActivity.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.sansui.adapter.AppListAdapter;
import com.app.sansui.adapter.HomeTools1Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ActivityAppDetailsBinding;
import com.app.sansui.databinding.DialogLottie1Binding;
import com.app.sansui.utils.FavoriteStore;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import http.FolderRequest;
import permission.PermissionChecker;
import storage.DownloadPaths;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

	/**
	 * Banner entries read from config; the HomeTools1Adapter in rv1 holds this same list.
	 */
	private ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
	/**
	 * Full candidate list parsed from an intent extra; passed on unchanged to the next detail
	 * screen in openAppDetails.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * Last URL handed to startDownload by the WebView.
	 */
	private String url;
	/**
	 * The random picks shown in rv, in the order openAppDetails indexes them by position.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	@Override
	@SuppressLint("ResourceAsColor")
	public void initActivity(Bundle savedInstanceState) {
		// Applies window insets to the root layout so content clears the system bars.
		ViewCompat.setOnApplyWindowInsetsListener(binding.linear, new WindowInsetsListener(this));

		binding.back.setOnClickListener(this::goBack);
		AnimationHelper.applyCorners(context, binding.cardOne, 18,
				18, 0, 0);

		AnimationHelper.applyCorners(context, binding.cardTwo, (int) (24),
				(int) (24), (int) (24), (int) (24));
		AnimationHelper.applyCorners(context, binding.bottom, (int) (24),
				(int) (24), (int) (0), (int) (0));

		// Runs before the WebView listeners are set, so the request sent in initData may finish
		// before they exist.
		initData();
		// Each download the WebView reports becomes an Aria task through startDownload.
		binding.webview.setDownloadListener(this::startDownload);

		binding.webview.setWebViewClient(new FailureCallback());
		binding.rjjt.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 55))));

		// Round-trips the config value through Gson to turn the untyped object into a list of
		// maps.
		banner = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 55))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
		}.getType());
		BaseAdapter<HashMap<String, Object>> advert = new HomeTools1Adapter(
				banner);
		advert.setOnItemClickListener(this::openItemLink);
		binding.rv1.setAdapter(advert);
		binding.download.setOnClickListener(this::showOptionsDialog);
		// Gson returns null for a null string, so a missing extra leaves list null and the size
		// check below throws the NullPointerException caught at the end.
		list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 55)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
		}.getType());

		int[] rnd;
		int newRnd;

		// 生成最多6个随机索引
		try {
			// Under six candidates, every index slot is filled, one per candidate.
			if (list.size() < 6) {
				rnd = new int[list.size()];
				rnd[0] = 0;
				// Each slot takes a fresh random index; the inner loop writes it on its first pass
				// unless it equals rnd[0], in which case the slot keeps 0. Example: size 4, rnd[0]
				// = 2, draw 3 gives rnd[i] = 3; draw 2 leaves rnd[i] = 0.
				for (int i = 0; i < list.size(); i++) {
					newRnd = (int) (Math.random() * list.size());
					// 遇到相同值即停止，否则写入当前位置
					for (int j = 0; j <= i && rnd[j] != newRnd; j++) {
						rnd[i] = newRnd;
					}
				}
				// 从all数据集中获取对应随机数索引的数据
				for (int i = 0; i < list.size(); i++) {
					HashMap<String, Object> map = new HashMap<>();
					// Copies five fields of the chosen candidate into a fresh map, so listmap
					// holds only these keys.
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					listmap.add(map);
				}


			} else {
				// Six or more candidates: exactly six slots are drawn from the whole range.
				int max = 6;
				rnd = new int[max];
				rnd[0] = 0;
				for (int i = 0; i < rnd.length; i++) {
					newRnd = (int) (Math.random() * list.size());
					// 遇到相同值即停止，否则写入当前位置
					for (int j = 0; j <= i && rnd[j] != newRnd; j++) {
						rnd[i] = newRnd;
					}
				}
				// 从all数据集中获取对应随机数索引的数据
				for (int i = 0; i < max; i++) {
					HashMap<String, Object> map = new HashMap<>();
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					map.put(stringDecrypt("", 55), list.get(rnd[i]).get(stringDecrypt("", 55)));
					listmap.add(map);
				}
			}
		}catch (NullPointerException e){
			e.printStackTrace();
			binding.hot.setVisibility(View.GONE);
		}
		BaseAdapter<HashMap<String, Object>> appList = new AppListAdapter(
				listmap);
		appList.setOnItemClickListener(this::openAppDetails);
		// Two-column grid for the picks.
		binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
		binding.rv.setAdapter(appList);


	}

	/**
	 * Fills name, description, size and icon from intent extras and sets the star icon from
	 * whether FavoriteStore already holds this item's key. It then sends a FolderRequest for a URL
	 * extra with the WebView's default user agent as a header; ContextHolder with mode 1 receives
	 * the reply.
	 */
	private void initData() {
		binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 55)));
		binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 55)));
		binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 55)));
		// Loads at original size with immediate priority; centerInside keeps the whole image
		// visible.
		Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("",55))).centerInside().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(binding.image);
		FavoriteStore favoriteStore = FavoriteStore.getInstance(this.context);
		if (favoriteStore.contains(getIntent().getStringExtra(stringDecrypt("", 55)))) {
			binding.loveIcon.setImageResource(R.drawable.ic_star_red_24dp);
		} else {
			binding.loveIcon.setImageResource(R.drawable.ic_star_border_red_24dp);
		}
		binding.shareCard.setOnClickListener(this::shareText);

		// The same FavoriteStore instance is reused for every toggle.
		binding.loveCard.setOnClickListener(v -> toggleFavorite(favoriteStore, v));
		FolderRequest request = new FolderRequest();
		request.url =getIntent().getStringExtra(stringDecrypt("", 55));
		request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(this.context));
		request.send().enqueue(new ContextHolder(this,1));
	}
	/**
	 * Only the URL is used; user agent, disposition, MIME type and length are ignored. Any failure
	 * dismissing AnimationHelper.loadingDialog is caught and logged, so the Aria task is still
	 * created. The target path joins the download directory, the app tag string and the name
	 * currently shown on screen, and the task carries an intent extra as its extend field.
	 * DownActivity opens at once, without waiting for the task.
	 */
	private void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		this.url = url;
		try {

				AnimationHelper.loadingDialog.dismiss();

		}catch (Exception e){
			e.printStackTrace();
		}

			Aria.download(this.context)
					.load(url)     //读取下载地址
					.ignoreCheckPermissions()//取消Aria自身权限检测
					.ignoreFilePathOccupy()
					.setExtendField(getIntent().getStringExtra(stringDecrypt("",55)))
					.setFilePath(DownloadPaths.getDownloadPath() + stringDecrypt("", 55) + getString(R.string.app_tag) + stringDecrypt("", 55) + binding.name.getText())//下载路径
					.create();   //启动下载
			startActivity(new Intent(this.context, DownActivity.class));

	}
	void goBack(View v) {
		onBackPressed();
	}
	/**
	 * Builds the extras for a new detail screen from the clicked map. One extra joins a value that
	 * AnimationHelper.between takes from this screen's extra with a field of listmap at the same
	 * position. The whole list goes along as JSON so the new screen can draw its own picks.
	 */
	void openAppDetails(View v, HashMap image, int position){
		Intent intent = new Intent(context, AppDetailsActivity.class);
		intent.putExtra(stringDecrypt("", 55), String.valueOf(image.get(stringDecrypt("", 55))));
		intent.putExtra(stringDecrypt("", 55), String.valueOf(image.get(stringDecrypt("", 55))));
		intent.putExtra(stringDecrypt("", 55), String.valueOf(image.get(stringDecrypt("", 55))));
		intent.putExtra(stringDecrypt("", 55), stringDecrypt("", 55)+image.get(stringDecrypt("", 55)));
		intent.putExtra(stringDecrypt("", 55), stringDecrypt("", 55)+AnimationHelper.between(getIntent().getStringExtra(stringDecrypt("",55)),stringDecrypt("",55),stringDecrypt("",55))+stringDecrypt("",55)+listmap.get(position).get(stringDecrypt("",55)));
		intent.putExtra(stringDecrypt("", 55), new Gson().toJson(list));
		startActivity(intent);
	}

	/**
	 * Joins fixed text with two intent extras. Action, extra key and type all come from
	 * AnimationHelper.decodeValue, and the intent is started directly with no chooser.
	 */
	void shareText(View _v) {
		String s = stringDecrypt("", 55) + getIntent().getStringExtra(stringDecrypt("", 55)) + stringDecrypt("", 55) + getIntent().getStringExtra(stringDecrypt("",55));
		android.content.Context con = this.context;
		Intent send = new Intent();
		send.setAction(AnimationHelper.decodeValue(""));
		send.putExtra(AnimationHelper.decodeValue(""), s);
		send.setType(AnimationHelper.decodeValue(""));
		con.startActivity(send);
	}
	/**
	 * Each pair of characters becomes one byte: the first char's position in the lookup string
	 * gives the high four bits, the second gives the low four. The key is XORed with 122; with the
	 * 55 every caller passes it becomes 77. Byte 0 is XORed with 49, and each later byte with the
	 * already-transformed byte before it and the key. Bytes become a string in the named charset,
	 * and any exception yields an empty string.
	 */
	public static String stringDecrypt(String encryptedStr, int password) {
		try {
			int stringLengthInBytes = encryptedStr.length() / 2;
			char[] sourceCharArray = encryptedStr.toCharArray();
			byte[] encryptedStrBytes = new byte[stringLengthInBytes];
			for (int i = 0; i < stringLengthInBytes; i++) {
				int firstCharPositionInHex = "".indexOf(sourceCharArray[i << 1]) << 4;
				int secondCharPositionInHex = "".indexOf(sourceCharArray[(i << 1) + 1]);
				encryptedStrBytes[i] = (byte) (firstCharPositionInHex | secondCharPositionInHex);
			}

			password ^= 122; // 字符规律色加密密钥

			byte currentByte = 49;
			encryptedStrBytes[0] = (byte) (encryptedStrBytes[0] ^ currentByte);
			for (int i = 1; i < stringLengthInBytes; i++) {
				encryptedStrBytes[i] = (byte) (encryptedStrBytes[i] ^ encryptedStrBytes[i - 1] ^ password);
			}

			return new String(encryptedStrBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}
	/**
	 * Items whose type field matches a fixed value open in BrowserDownActivity. Others are parsed
	 * as a Uri and launched with a fixed action; a failure, such as no activity handling it, is
	 * caught and logged.
	 */
	void openItemLink (View v, HashMap itemData, int position){
		if (String.valueOf(itemData.get(stringDecrypt("", 55))).equals(stringDecrypt("", 55))) {
			Intent intent = new Intent(v.getContext(), BrowserDownActivity.class);
			intent.putExtra(stringDecrypt("", 55), String.valueOf(itemData.get(stringDecrypt("", 55))));
			intent.putExtra(stringDecrypt("", 55), String.valueOf(itemData.get(stringDecrypt("", 55))));
			startActivity(intent);
		}else {
			try {
				Uri intentMktUrl = Uri.parse(String.valueOf(itemData.get(stringDecrypt("", 55))));
				Intent intent = new Intent();
				intent.setAction(stringDecrypt("", 55));
				intent.setData(intentMktUrl);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Looks up the FirstActivity.lanzou entry at the index given by an int extra, defaulting to 0.
	 * For one specific field value a config-named file must exist in the app's files directory
	 * first, or TaskActivity opens instead of the dialog. Both branches build the same dialog:
	 * title and subtitle come from config, and each of its three buttons dismisses it before
	 * acting.
	 */
	void showOptionsDialog(View _v) {

		if (stringDecrypt("",55).equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 55),0)).get(stringDecrypt("",55)))) {

			String configPath = context.getFilesDir() + stringDecrypt("", 55) + FirstActivity.config.get(stringDecrypt("", 55));
			// True only for an existing regular file; a directory with that name also leads to
			// TaskActivity.
			if (!(new File(configPath).exists() ? new File(configPath).isFile() : false)) {
				Intent intent = new Intent(context, TaskActivity.class);
				startActivity(intent);
			}else {
				final HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 55))), new TypeToken<HashMap<String, Object>>() {
				}.getType());
				// This local binding hides the activity field, so the view references that follow
				// are the dialog's own.
				DialogLottie1Binding binding = DialogLottie1Binding.inflate(LayoutInflater.from(this.context));
				MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this.context).setView(binding.getRoot());
				AlertDialog materialDialog = materialAlertDialogBuilder.create();
				binding.title.setText(String.valueOf(data.get(stringDecrypt("", 55))));
				binding.subTitle.setText(String.valueOf(data.get(stringDecrypt("", 55))));
				binding.lottie.setAnimation(stringDecrypt("", 55));

				binding.button1.setOnClickListener(v -> copyToClipboard(materialDialog, v));

				binding.button3.setOnClickListener(v -> dismissAndOpenLink(materialDialog, v));

				binding.button2.setOnClickListener(v -> confirmDownload(materialDialog, v));

				materialDialog.show();
			}
		}else {
			final HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 55))), new TypeToken<HashMap<String, Object>>() {
			}.getType());
			DialogLottie1Binding binding = DialogLottie1Binding.inflate(LayoutInflater.from(this.context));
			MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this.context).setView(binding.getRoot());
			AlertDialog materialDialog = materialAlertDialogBuilder.create();
			binding.title.setText(String.valueOf(data.get(stringDecrypt("", 55))));
			binding.subTitle.setText(String.valueOf(data.get(stringDecrypt("", 55))));
			binding.lottie.setAnimation(stringDecrypt("", 55));

			binding.button1.setOnClickListener(v -> copyToClipboard(materialDialog, v));

			binding.button3.setOnClickListener(v -> dismissAndOpenLink(materialDialog, v));

			binding.button2.setOnClickListener(v -> confirmDownload(materialDialog, v));

			materialDialog.show();
		}
	}
	/**
	 * Opens an extra as a Uri with a fixed action after closing the dialog.
	 */
	private void dismissAndOpenLink(AlertDialog _materialDialog, View _v) {
		_materialDialog.dismiss();
		Intent intent = new Intent();

		Uri intentMktUrl = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 55)));

		intent.setAction(stringDecrypt("", 55));

		intent.setData(intentMktUrl);

		startActivity(intent);
	}
	/**
	 * Favorites are keyed by the URL extra. An existing key is removed, and the toast and empty
	 * star appear only if remove reports success. Otherwise a five-field map is appended to
	 * entries and saved, and the filled star appears only if save returns true.
	 */
	private void toggleFavorite(FavoriteStore favoriteStore, View _v) {
		String app = getIntent().getStringExtra(stringDecrypt("", 55));
		String size = getIntent().getStringExtra(stringDecrypt("", 55));
		String image = getIntent().getStringExtra(stringDecrypt("", 55));
		String title = getIntent().getStringExtra(stringDecrypt("", 55));
		String url = getIntent().getStringExtra(stringDecrypt("", 55));
		if (favoriteStore.contains(url)) {
			if (favoriteStore.remove(url)) {
				Toast.makeText(this.context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
				binding.loveIcon.setImageResource(R.drawable.ic_star_border_red_24dp);
			}
		} else {
			boolean added = false;
			if (!favoriteStore.contains(url)) {
				HashMap<String, Object> data = new HashMap<String, Object>();
				data.put(FavoriteStore.decodeString(""), app);
				data.put(FavoriteStore.decodeString(""), size);
				data.put(FavoriteStore.decodeString(""), image);
				data.put(FavoriteStore.decodeString(""), title);
				data.put(FavoriteStore.decodeString(""), url);
				favoriteStore.entries.add(data);
				added = favoriteStore.save();
			}
			if (added) {
				Toast.makeText(this.context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
				binding.loveIcon.setImageResource(R.drawable.ic_star_red_24dp);
			}
		}
	}
	private void copyToClipboard(AlertDialog _materialDialog, View _v) {
		_materialDialog.dismiss();
		// The system service is looked up by name and cast to ClipboardManager.
		ClipboardManager cm = (ClipboardManager) this.context.getSystemService(stringDecrypt("", 55));
		     android.content.ClipData clipData = android.content.ClipData.newPlainText(stringDecrypt("", 55), getIntent().getStringExtra(stringDecrypt("", 55)));
		     cm.setPrimaryClip(clipData);
		     Toast.makeText(context, stringDecrypt("", 55), Toast.LENGTH_SHORT).show();
	}
	/**
	 * With the permission granted, a loading dialog is shown and the same FolderRequest as in
	 * initData is sent, this time with ContextHolder mode 0. Without it,
	 * MainActivity.getPermission asks for it and nothing is retried, so the user taps again.
	 */
	private void confirmDownload(AlertDialog _materialDialog, View _v) {
		_materialDialog.dismiss();
		boolean hasPermission = PermissionChecker.isPermissionGranted(this.context, stringDecrypt("",55));
		if (hasPermission) {
			AnimationHelper.showLoading(this);
			FolderRequest request = new FolderRequest();
			request.url =getIntent().getStringExtra(stringDecrypt("", 55));
			request.addHeader(stringDecrypt("", 55), WebSettings.getDefaultUserAgent(this));
			request.send().enqueue(new ContextHolder(this,0));

		} else {
			MainActivity.getPermission(this.context);

		}
	}
}
