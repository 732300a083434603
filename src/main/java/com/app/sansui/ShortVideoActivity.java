/*
 * Lets the user type or paste text containing a link, sends it to a short-video service entry
 * taken from FirstActivity.shortvideo_api, and plays the "url" value of the response in an
 * embedded player. The chosen entry is tracked by two fields, api and position: both start at
 * entry 0 and are changed together through the options-menu dialog. searchClick reads request
 * pieces from the entry at position and passes them to getVideoUrl. Network callbacks post back to
 * the main looper before touching the video view. The lifecycle callbacks pause, resume and
 * release that same player.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.Shortcuts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityShortVideoBinding;
import com.bumptech.glide.Links;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Set;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.StandardVideoController;
import http.HttpFinishListener;
import http.HttpRequestFactory;
import http.HttpRequest;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {

    private StandardVideoController controller;
	/**
	 * api holds a value read from the chosen shortvideo_api entry and is used as the request
	 * address, while position is that entry's index; forwardApiSelected writes both so they stay
	 * on the same entry.
	 */
	private String api;
	private int position = 0;

	@Override
	@SuppressLint("RestrictedApi")
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// Dark icons and font are used unless uiMode equals exactly
		// UI_MODE_NIGHT_YES|UI_MODE_TYPE_NORMAL (0x20|0x01 = 0x21); day mode (0x11) or any other
		// type bit gives dark icons.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (android.content.res.Configuration.UI_MODE_NIGHT_YES | android.content.res.Configuration.UI_MODE_TYPE_NORMAL));
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 62));
		binding.toolbar.setSubtitle(stringDecrypt("", 62));
		binding.toolbar.setNavigationOnClickListener(v -> {
			onBackPressed();
		});
		// The player and its controller are built before any search can run, so getVideoUrl can
		// always call release and setUrl on a configured view.
		_SetupPlayer();
		// If shortvideo_api is empty, get(0) throws and the exception is caught, so api stays null
		// and position stays 0.
		try {
			api = String.valueOf(FirstActivity.shortvideo_api.get((int)(0)).get(stringDecrypt("", 62)));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		binding.textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Any edit clears the error shown by an earlier empty search.
				binding.textInputLayout1.setError("");
			}
			@Override
			public void afterTextChanged(Editable _text) {
				
			}
		});
		binding.fab.setOnClickListener(v -> searchClick(v));
		binding.textInputLayout1.setEndIconOnClickListener(v -> pasteClick(v));
	}

    /**
     * Uses the ExoPlayer-backed factory and one controller for the activity's life; the components
     * are added in this order to the same controller before it is attached to the view.
     */
    private void _SetupPlayer() {
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new VodControlView(this));
		controller.addControlComponent(new GestureView(this));
		binding.videoview.setVideoController(controller);
	}

    private void searchClick(View _view) {
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			// Reads the entry at position three times: one field gives the method, one JSON string
			// becomes the header map, and another JSON string has a marker replaced by the first
			// link that Links.firstUrl finds in the input before it becomes the parameter map. The
			// raw input text is passed as well.
			getVideoUrl(api, String.valueOf(FirstActivity.shortvideo_api.get((int)(position)).get(stringDecrypt("", 62))), GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get((int)(position)).get(stringDecrypt("", 62))), new TypeToken<HashMap<String, String>>() {}.getType()), GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get((int)(position)).get(stringDecrypt("", 62))).replace(stringDecrypt("", 62), Links.firstUrl(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {}.getType()), String.valueOf(binding.textInputEditText.getText()));
		}
		else {
			// Error mode is switched on before the message is set, so the empty-input message is
			// displayed.
			binding.textInputLayout1.setErrorEnabled(true);
			binding.textInputLayout1.setError(stringDecrypt("", 62));
		}
	}

    private void pasteClick(View _view) {
		// Replaces the whole field with the clipboard text instead of inserting at the cursor.
		binding.textInputEditText.setText(AnimationHelper.getClipboardText(context));
	}

    private void getVideoUrl(String _url, String _method, HashMap<String, String> _header, HashMap<String, String> _value, String _value1) {
		// Releasing first stops any video still playing, so a failed or slow request leaves no old
		// video running.
		binding.videoview.release();
		AnimationHelper.hideKeyboard(context);
		if (_method.equals(stringDecrypt("", 62))) {
			String fullUrl = Shortcuts.builder(_url).append(Links.firstUrl(_value1)).toString();
			if (_value != null && fullUrl != null && !_value.isEmpty()) {
				// Each map entry is appended as an encoded query parameter after those already in
				// the URL; for example, {k: v} added to "?a=1" gives "?a=1&k=v".
				Uri.Builder builder = Uri.parse(fullUrl).buildUpon();
				Set<String> keySet = _value.keySet();
				for (String key : keySet) {
					builder.appendQueryParameter(key, _value.get(key));
				}
				fullUrl = builder.build().toString();
			}

            Shortcuts.get(fullUrl, _value, _header).execute(new HttpFinishListener() {
                @Override
                public void onFinish(HashMap<String, Object> _param1) {
                    try {
                        // The HTTP callback is not assumed to run on the UI thread, so the view
                        // work is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                Gson gson = GsonFactory.getSingletonGson();
                                String json = gson.toJson(_param1);
                                Type TT = new ResultToken().getType();
                                // Round-tripping through Gson turns the response map into a plain
                                // HashMap<String, Object>; the presence check reads _param1, but
                                // the played value comes from the converted copy.
                                HashMap<String, Object> data = gson.fromJson(json, TT);
                                if (_param1.get("url") != null) {
                                    String videoUrl = String.valueOf(data.get("url"));

                                    binding.videoview.setUrl(videoUrl);
                                    binding.videoview.start();
                                }
                            }
						});
					}
					catch (Exception e) {
                    }
				}
				public void onFailed(HashMap<String, Object> _param1, String _param2) {
                }
			});
		}
		if (_method.equals(stringDecrypt("", 62))) {
			// This branch does not build a query string: the header map, parameter map and address
			// are set as fields, and the request is then built and sent.
			HttpRequest request = HttpRequestFactory.newRequest();
			request.headers = _header;
			request.params = _value;
			request.url = _url;
			request.build().execute(new HttpFinishListener() {
				@Override
				public void onFinish(HashMap<String, Object> _param1) {
					try {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								Gson gson = GsonFactory.getSingletonGson();
								String json = gson.toJson(_param1);
								// Same target type as ResultToken, written here as an anonymous
								// TypeToken.
								Type TT = new TypeToken<HashMap<String, Object>>(){}.getType();
								HashMap<String, Object> data = gson.fromJson(json, TT);
								if (_param1.get("url") != null) {
									String url = String.valueOf(data.get("url"));
                                    binding.videoview.setUrl(url);
									binding.videoview.start();
								}
							}
						});
					}
					catch (Exception e) {
                    }
				}
				
				@Override
				public void onFailed(HashMap<String, Object> _param1, String _param2) {
				}
			});
		}
	}

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the player is not full screen; otherwise the first
        // press forces portrait and exits full screen.
        if (!binding.videoview.isFullScreen()) {
            super.onBackPressed();
            supportFinishAfterTransition();
        } else {
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Item ids 0 and 1 are the values that onOptionsItemSelected checks.
		_menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 62)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		_menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 62)).setIcon(R.drawable.arrow__drop__down_grey).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(_menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		int _id = _item.getItemId();
		if (_id == 0) {
			String[] items = new String[FirstActivity.shortvideo_api.size()];
			// The loop variable shadows the field, so the dialog's checked row below uses the
			// field position, which is the entry currently in use.
			for (int position = 0; position < FirstActivity.shortvideo_api.size(); position++) {
				items[position] = String.valueOf(FirstActivity.shortvideo_api.get((int)(position)).get(stringDecrypt("", 62)));
			}
			AlertDialog dialog = new MaterialAlertDialogBuilder(context)
		      .setPositiveButton(stringDecrypt("", 62), new DialogClickDispatcher(5, this))
		      .setNegativeButton(stringDecrypt("", 62), null)
		      .setSingleChoiceItems(items, position, null)
		      .create();
		    dialog.setTitle(stringDecrypt("", 62));
		    dialog.show();
		}
		if (_id == 1) {
			// Opens DownActivity with no extras.
			startActivity(new Intent(context, DownActivity.class));
		}
		return super.onOptionsItemSelected(_item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is released after super.onDestroy so its resources are freed when the
		// activity goes away.
		binding.videoview.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with resume in onResume, so playback stops while the activity is in the
		// background.
		binding.videoview.pause();
	}

	/**
	 * Takes the row checked in the single-choice list, not the button index _which; when nothing
	 * is checked, api and position stay unchanged.
	 */
	static void forwardApiSelected(ShortVideoActivity activity, DialogInterface _dialog, int _which) {
		int pos = ((AlertDialog) _dialog).getListView().getCheckedItemPosition();
		if (pos != ListView.INVALID_POSITION) {
			activity.api = String.valueOf(FirstActivity.shortvideo_api.get(pos).get(stringDecrypt("", 62)));
			activity.position = pos;
			Toast.makeText(activity, stringDecrypt("", 62), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * These static forwarders let code outside the instance reach the private click handlers by
	 * passing the activity explicitly.
	 */
	static void forwardBackClick(ShortVideoActivity activity, View view) {
		activity.onBackPressed();
	}

	static void forwardSearchClick(ShortVideoActivity activity, View view) {
		activity.searchClick(view);
	}

	static void forwardPasteClick(ShortVideoActivity activity, View view) {
		activity.pasteClick(view);
	}

/**
 * Reads the input as character pairs and maps each character to a nibble by its index in a lookup
 * string, giving one byte per pair. It then undoes a chained XOR: each byte is XORed with the
 * previous decoded byte and a key derived from seed. Any exception is printed and "" is returned.
 */
public static String stringDecrypt(String input, int seed) {
		try {
			int len = input.length() / 2;
			char[] tmp = input.toCharArray();
			byte[] out = new byte[len];
			for (int i = 0; i < len; i++) {
				int high = "".indexOf(tmp[i * 2]) << 4;
				int low = "".indexOf(tmp[i * 2 + 1]);
				out[i] = (byte) (high | low);
			}
			byte key = (byte) (seed ^ 0x65);
			byte prev = (byte) (0x70 ^ out[0]);
			out[0] = prev;
			for (int i = 1; i < len; i++) {
				byte enc = out[i];
				byte dec = (byte) (prev ^ enc ^ key);
				out[i] = dec;
				prev = dec;
			}
			return new String(out, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Named subclass of TypeToken so getType() returns the parameterized HashMap<String, Object>
	 * type that Gson needs.
	 */
	static class ResultToken extends TypeToken<HashMap<String, Object>> {
	}
}
