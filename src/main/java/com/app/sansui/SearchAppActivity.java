/*
 * Implements a search screen with one text field. A search action with non-empty text hides the
 * keyboard and then takes one of two paths. If the text equals a value from FirstActivity.config,
 * a background thread sends a request to a URL taken from that config, and NativeStringCallback
 * handles the reply. Otherwise a single-choice dialog lists the FirstActivity.lanzou entries, and
 * confirming it requests the first URL of the chosen entry through SearchRequestCallback. Static
 * accessors read and replace every instance field from outside an instance.
 */
package com.app.sansui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivitySearchAppBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
	private String key;
	private String page;
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	private String upload;
	private String url;
	private String reply;
	private String fileId;
	private String title;
	private String userId;
	private String label;
	/**
	 * Registers the search-field listener. It is called from initActivity, after the binding
	 * exists, so it must not run earlier.
	 */
	private void initData () {

		// 设置搜索事件
		((ActivitySearchAppBinding) binding).searchText.setOnEditorActionListener(
		this::onSearchEditorAction);
	}

	


	// 自定义方法onBackClicked，参数：view
	void onBackClicked(View view) {
		onBackPressed();
	}

	/**
	 * Runs on a worker thread. Clearing listmap first keeps rows from the previous search out of
	 * the new results. The request is sent with enqueue and returns at once, so the reply arrives
	 * later in NativeStringCallback.
	 */
	private void loadSearchResults() {
		
		listmap.clear();
		
		HttpClientHolder.FolderRequest out = new HttpClientHolder.FolderRequest();
		out.url = String.valueOf(FirstActivity.config.get(stringDecrypt("", 68)));
		// Sends the device's default WebView user agent as a header value.
		out.addHeader(stringDecrypt("", 68), WebSettings.getDefaultUserAgent(context));
		out.newCall().enqueue(new NativeStringCallback(3, this));
}



	


	/**
	 * Handles the dialog's positive button. It ignores the index argument and reads the checked
	 * row from the dialog's ListView. That row index matches the FirstActivity.lanzou index,
	 * because the labels were built in the same order.
	 */
	void onItemSelected(DialogInterface out, int index) {
		// 找到ListView控件
		ListView listView = ((AlertDialog) out).getListView();
		// 获取选中项的位置
		int position = listView.getCheckedItemPosition();
		// 检查位置是否有效
		if (position != ListView.INVALID_POSITION) {
			// Serializes the entry's value to JSON and parses it back as a list of strings, then
			// keeps element 0 as the request URL. An empty list makes get(0) throw.
			url = (String) ((ArrayList) new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get((int)position).get(stringDecrypt("", 68))), new TypeToken<ArrayList<String>>(){}.getType())).get((int)(0));
			
			AnimationHelper.showLoading(context);
			HttpClientHolder.FolderRequest out2 = new HttpClientHolder.FolderRequest();
			out2.url = url;
			out2.addHeader(stringDecrypt("", 68), WebSettings.getDefaultUserAgent(context));
			// Passes the chosen position along so the reply can be matched to its source entry.
			out2.newCall().enqueue(new SearchRequestCallback(this, position));
			
		}
		
	}

 
 
 	


	@ Override
	 public void initActivity(Bundle savedInstanceState){
// Pads the result list by the window insets.
ViewCompat.setOnApplyWindowInsetsListener(((ActivitySearchAppBinding)binding).rv, new InsetsPaddingListener(this));
	((ActivitySearchAppBinding)binding).back.setOnClickListener(this::onBackClicked);
	// cardOne gets 18 for its first two corner values and 0 for the last two. cardTwo gets 24 for
	// all four.
	AnimationHelper.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
	AnimationHelper.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
	initData();
	
	
}
		/**
		 * Returns true for every search action, even when the text is empty, so the action is
		 * consumed. It returns false for other actions.
		 */
		private boolean onSearchEditorAction(TextView out, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			
			if (!TextUtils.isEmpty(String.valueOf(((ActivitySearchAppBinding) binding).searchText.getText()))) {
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) out.getContext().getSystemService(stringDecrypt("", 68));
				// The keyboard is hidden only while the input method is active.
				if (imm.isActive()) imm.hideSoftInputFromWindow(out.getApplicationWindowToken(), 0);
				// 执行搜索逻辑
				if (String.valueOf(((ActivitySearchAppBinding) binding).searchText.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 68))))) {
					     AnimationHelper.showLoading(context) ;
					// Starts a new single-thread executor for each matching search, so the network
					// call stays off the main thread.
					Executors.newSingleThreadExecutor().execute(this::loadSearchResults);
				} else {
					// Builds one label per lanzou entry, in list order.
					String[] printer = new String[FirstActivity.lanzou.size()];
							for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
								printer[i] = String.valueOf(FirstActivity.lanzou.get((int)i).get(stringDecrypt("", 68)));
							}
					// Row 0 is preselected, so the positive button finds a valid position unless
					// the check is cleared.
					AlertDialog manager = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 68), this::onItemSelected)
						.setNegativeButton(stringDecrypt("", 68), null)
						.setSingleChoiceItems(printer, 0, null)
								.create();
					
					manager.setTitle(stringDecrypt("", 68));
							manager.show();
					WindowManager.LayoutParams offset = manager.getWindow().getAttributes();
							// Divides before multiplying, so the result truncates. For a width of
							// 1085, 1085/10 is 108, and 108*9 gives 972.
							offset.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
							manager.getWindow().setAttributes(offset);
							// Width and animation are applied after show, once the dialog window
							// exists.
							manager.getWindow().setWindowAnimations(R.style.dialog_animation);
							
				}
			} 
			return true;
		}
		return false;
	}
	/**
	 * Turns a string of character pairs into bytes and then unchains them. Any exception is
	 * printed and yields an empty string.
	 */
	public static String stringDecrypt ( String out , int n){
String fmt = "";
		try {
	// Each two characters give one byte, and an odd trailing character is dropped. Input shorter
	// than two characters leaves the array empty, so the first-byte step throws and the method
	// returns empty.
	int length = out.length ( ) / 2 ;
			  char [ ] hexChar = out.toCharArray ( ) ;
			  byte [ ] res = new byte[length] ;

			  for ( int i = 0 ; i < length ; i ++ ) {
				 // The high nibble is the first character's position in the lookup string. The low
				 // nibble comes from the second character.
				 int high = "".indexOf(hexChar [ i * 2 ]) << 4 ;
							res[i] = (byte)(high | "".indexOf(hexChar[i * 2 + 1]));
			}
			  // For n = 68, the key is 68 ^ 39, which is 99.
			  byte key = (byte)(n ^ 39);
			  byte baseinectionStage = (byte)(res [ 0 ] ^ 18);
			  res [ 0 ] = baseinectionStage ;
				for ( int i = 1 ; i < length ; i ++ ) {
					// Each byte is XORed with the previous output byte and the key, so every
					// output depends on all bytes before it.
					baseinectionStage = (byte)(baseinectionStage ^ res[i] ^ key);
			res [ i ] = baseinectionStage ;
		}
	// Decodes with the named charset. An unknown name throws and falls into the catch.
	fmt = new String ( res , "" ) ;
		  } catch (Exception e) {
			e.printStackTrace ( ) ;
		return "" ;
		}
	  return fmt ;
	}
		/**
		 * Static accessors that give direct access to each private field of the given instance.
		 */
		public static String getKey (SearchAppActivity out ){
return out.key;
	}
		public static String getPage (SearchAppActivity out ){
return out.page;
	}
		public static HashMap getMap (SearchAppActivity out ){
return out.map;
	}
			public static ArrayList getListmap (SearchAppActivity out ){
return out.listmap;
	}
			public static ArrayList getList (SearchAppActivity out ){
return out.list;
	}
		public static String getUpload (SearchAppActivity out ){
return out.upload;
	}
		public static String getUrl (SearchAppActivity out ){
return out.url;
	}
		public static String getReply (SearchAppActivity out ){
return out.reply;
	}
		public static String getFileId (SearchAppActivity out ){
return out.fileId;
	}
		public static String getTitle (SearchAppActivity out ){
return out.title;
	}
			public static String getUserId (SearchAppActivity out ){
return out.userId;
	}
			public static String getLabel (SearchAppActivity out ){
return out.label;
	}
			public static void setFileId ( SearchAppActivity a , String v ){
		a.fileId = v ;
	}
			public static void setList ( SearchAppActivity a , ArrayList v ){
		a.list = v ;
	}
			public static void setUpload ( SearchAppActivity a , String v ){
		a.upload = v ;
	}
			public static void setListmap ( SearchAppActivity a , ArrayList v ){
		a.listmap = v ;
	}
			public static void setKey ( SearchAppActivity a , String v ){
		a.key = v ;
	}
			public static void setMap ( SearchAppActivity a , HashMap v ){
		a.map = v ;
	}
			public static void setUserId ( SearchAppActivity a , String v ){
		a.userId = v ;
	}
			public static void setPage ( SearchAppActivity a , String v ){
		a.page = v ;
	}
			public static void setLabel ( SearchAppActivity a , String v ){
		a.label = v ;
	}
			public static void setReply ( SearchAppActivity a , String v ){
		a.reply = v ;
	}
			public static void setTitle ( SearchAppActivity a , String v ){
		a.title = v ;
	}

	/**
	 * These tokens capture generic map and list types so Gson can keep them at runtime.
	 */
	static class KeywordResultToken extends TypeToken<HashMap<String, Object>> {
	}

	static class KeywordListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
	}

	static class SourceResultToken extends TypeToken<HashMap<String, Object>> {
	}

	static class SourceListToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
	}
}
