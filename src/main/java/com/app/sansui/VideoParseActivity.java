/*
 * Runs a screen where the user pastes or types a link, picks a parse source and sends the combined
 * request to a shared LoadingHelper, while an embedded video view plays in a
 * StandardVideoController with title, prepare, gesture, error, completion and overlay components.
 * The current source string lives in api: it is taken from the first FirstActivity.movies_api
 * entry at start-up and replaced through the options-menu dialog, which also stores the chosen
 * index in position. Two right-side drawer popups opened from the overlay change playback speed
 * and screen scale, and each keeps its current choice in an activity field so that a newly built
 * popup can highlight it again. The activity's pause, resume and destroy callbacks drive the
 * player's matching pause, resume and release. Tapping an item in the FirstActivity.movies list
 * opens VideoParseBrowserActivity for that item.
 */
package com.app.sansui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.Shortcuts;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import callback.VideoParseHost;
import com.app.sansui.adapter.VideoParseAdapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.base.BaseAdapter;
import com.app.sansui.databinding.ActivityVideoParsseBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import loader.GrowingLoadingView;
import loader.LoadingHelper;
import overlay.ControlOverlay;
import xyz.doikki.videocontroller.StandardVideoController;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {
	
	/**
	 * Source prefix that getVideoUrl puts in front of the user's link. It is set once in
	 * initActivity and afterwards only by onMovieSelected.
	 */
	private String api;
	/**
	 * Kept as a field because the overlay and the player both attach to this one controller
	 * instance.
	 */
	private StandardVideoController controller;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/**
	 * Index of the source chosen in the dialog. It preselects that row the next time the dialog
	 * opens, so it must stay in step with api.
	 */
	private int position = 0;
	
	/**
	 * Sets up bars and toolbar, then builds the player and its controls, then the default source,
	 * input handlers and list. The api assignment reads movies_api.get(0), so an empty source list
	 * throws here, before the screen is usable.
	 */
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// A uiMode of 33 is the normal UI type combined with night mode. Only that exact value
		// turns off dark bar icons and text, so other type bits count as day mode.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
		immersionBar.init();
		// Installed as the action bar so that onCreateOptionsMenu and onOptionsItemSelected below
		// attach their item to this toolbar.
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 37));
		binding.toolbar.setSubtitle(stringDecrypt("", 37));
		binding.toolbar.setNavigationOnClickListener(v -> onBackButtonClick(v));
		
		// The factory is set before the controller is attached, so playback goes through the
		// ExoPlayer-backed media player.
		binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
		controller = new StandardVideoController(this);
		controller.addControlComponent(new TitleView(this));
		controller.addControlComponent(new PrepareView(this));
		controller.addControlComponent(new GestureView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new CompleteView(this));
		
		// Overlay buttons open the speed and scale drawers. The overlay is added last, after the
		// stock components.
		ControlOverlay overlay = new ControlOverlay(this);
		overlay.findViewById(R.id.choose_api).setOnClickListener(v -> onSpeedButtonClick(v));
		overlay.findViewById(R.id.button_scale).setOnClickListener(v -> onScaleButtonClick(v));
		controller.addControlComponent(overlay);
		
		// The controller takes effect only after all components are added to it, so new components
		// belong above this call.
		binding.videoview.setVideoController(controller);
		
		// The default source is the first configured entry, which matches the initial position of
		// 0.
		api = String.valueOf(FirstActivity.movies_api.get((int)(0)).get(stringDecrypt("", 37)));
		
		binding.textInputEditText.addTextChangedListener(new InputErrorWatcher(this, 6));
		binding.fab.setOnClickListener(v -> onParseButtonClick(v));
		binding.textInputLayout1.setEndIconOnClickListener(v -> onPasteButtonClick(v));
		
		// Starting a delayed transition on the list before its adapter is set lets the list's
		// first layout change animate.
		TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
		BaseAdapter<HashMap<String, Object>> adapter = new VideoParseAdapter(FirstActivity.movies);
		adapter.setOnItemClickListener((v, data, position) -> onMovieItemClick(v, data, position));
		binding.moviesRv.setAdapter(adapter);
	}
	
	/**
	 * Adds a single action with item id 0, which onOptionsItemSelected matches to open the source
	 * picker.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, stringDecrypt("", 37)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The source picker is built fresh on each tap from the current movies_api contents, so the
	 * list of names follows changes to that list.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int _id = item.getItemId();
		switch (_id) {
			case 0:
				// Collects one display name per source, in the same order as movies_api, so a list
				// index in the dialog maps straight back to a movies_api index.
				String[] names = new String[FirstActivity.movies_api.size()];
				for (int i = 0; i < FirstActivity.movies_api.size(); i++) {
					names[i] = String.valueOf(FirstActivity.movies_api.get(i).get(stringDecrypt("", 37)));
				}
				{
					// The single-choice list has no listener and is preselected with position. The
					// choice is read only when the positive button fires, and the negative button
					// just dismisses.
					AlertDialog dialog = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 37), (dialogInterface, i) -> onMovieSelected(dialogInterface, i))
					.setNegativeButton(stringDecrypt("", 37), null).setSingleChoiceItems(names, position, null).create();
					dialog.setTitle(stringDecrypt("", 37));
					dialog.show();
				}
				break;
		}
		// The base class still handles the item, including ids other than 0.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Opens the speed drawer from the right. Because isDestroyOnDismiss is set, every open builds
	 * a new popup and runs its onCreate again.
	 */
	private void onSpeedButtonClick(View view) {
		PopupInfo pop = new PopupInfo();
		pop.popupPosition = PopupPosition.Right;
		pop.hasStatusBarShadow = true;
		pop.isDestroyOnDismiss = true;
		// The inner popup class reads and writes the activity's speed field and video view through
		// VideoParseActivity.this.
		BasePopupView popu = new CustomDrawerPopupView(context);
		popu.popupInfo = pop;
		popu.show();
	}
	
	/**
	 * Same as the speed drawer, but builds the scale popup, which works on proportion and the
	 * screen scale type.
	 */
	private void onScaleButtonClick(View view) {
		PopupInfo pop = new PopupInfo();
		pop.popupPosition = PopupPosition.Right;
		pop.hasStatusBarShadow = true;
		pop.isDestroyOnDismiss = true;
		BasePopupView popu = new CustomDrawerPopupView1(context);
		popu.popupInfo = pop;
		popu.show();
	}
	
	/**
	 * Label of the current speed choice. The speed popup compares it with each option's label to
	 * pick which row to highlight.
	 */
	private String speed = stringDecrypt("", 37);
	
	/**
	 * Right drawer with five speed rows, tx1 to tx5, bound to buttons bt1 to bt5. A choice sets
	 * the player speed, stores its label in the activity and recolours the rows.
	 */
	public class CustomDrawerPopupView extends DrawerPopupView {
		
		public CustomDrawerPopupView(Context context) {
			super(context);
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.drawer_popup_speed;
		}
		
		/**
		 * The highlight is set again from the stored speed label each time, because the popup is
		 * destroyed on dismiss and loses its previous colours.
		 */
		@Override
		public void onCreate() {
			super.onCreate();
			TextView tx1 = findViewById(R.id.tx1);
			TextView tx2 = findViewById(R.id.tx2);
			TextView tx3 = findViewById(R.id.tx3);
			TextView tx4 = findViewById(R.id.tx4);
			TextView tx5 = findViewById(R.id.tx5);
			
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 67))) {
				tx1.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			}
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 67))) {
				tx2.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			}
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 67))) {
				tx3.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			}
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 67))) {
				tx4.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			}
			if (VideoParseActivity.this.speed.equals(stringDecrypt("", 67))) {
				tx5.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			}
			
			// Each option hands over its own label first, followed by the other labels.
			findViewById(R.id.bt1).setOnClickListener(v -> onSpeedOption0Click(tx1, tx2, tx3, tx4, tx5, v));
			findViewById(R.id.bt2).setOnClickListener(v -> onSpeedOption1Click(tx2, tx1, tx3, tx4, tx5, v));
			findViewById(R.id.bt3).setOnClickListener(v -> onSpeedOption2Click(tx3, tx2, tx1, tx4, tx5, v));
			findViewById(R.id.bt4).setOnClickListener(v -> onSpeedOption3Click(tx4, tx2, tx3, tx1, tx5, v));
			findViewById(R.id.bt5).setOnClickListener(v -> onSpeedOption4Click(tx5, tx2, tx3, tx4, tx1, v));
		}
		
		/**
		 * Sets 0.75x playback. The first argument always receives the first colour and the
		 * remaining four the second colour, so the tapped row stands out.
		 */
		private void onSpeedOption0Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			
			VideoParseActivity.this.binding.videoview.setSpeed(0.75f);
			VideoParseActivity.this.speed = stringDecrypt("", 67);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 67)));
		}
		
		/**
		 * Sets 1.0x playback. The rows are handed in with tx2 first, so the tapped row gets the
		 * first colour.
		 */
		private void onSpeedOption1Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			
			VideoParseActivity.this.binding.videoview.setSpeed(1.0f);
			VideoParseActivity.this.speed = stringDecrypt("", 67);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 67)));
		}
		
		/**
		 * Sets 1.25x playback, using the same recolouring rule with the tapped row passed first.
		 */
		private void onSpeedOption2Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			
			VideoParseActivity.this.binding.videoview.setSpeed(1.25f);
			VideoParseActivity.this.speed = stringDecrypt("", 67);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 67)));
		}
		
		/**
		 * Sets 1.5x playback, using the same recolouring rule with the tapped row passed first.
		 */
		private void onSpeedOption3Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			
			VideoParseActivity.this.binding.videoview.setSpeed(1.5f);
			VideoParseActivity.this.speed = stringDecrypt("", 67);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 67)));
		}
		
		/**
		 * Sets 2.0x playback, the fastest of the five options.
		 */
		private void onSpeedOption4Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			
			VideoParseActivity.this.binding.videoview.setSpeed(2.0f);
			VideoParseActivity.this.speed = stringDecrypt("", 67);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 67)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 67)));
		}
		
		/**
		 * Static forms that forward to the matching instance method on self with the same label
		 * order.
		 */
		static void onSpeedOption0Click(CustomDrawerPopupView self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onSpeedOption0Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onSpeedOption1Click(CustomDrawerPopupView self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onSpeedOption1Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onSpeedOption2Click(CustomDrawerPopupView self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onSpeedOption2Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onSpeedOption3Click(CustomDrawerPopupView self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onSpeedOption3Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onSpeedOption4Click(CustomDrawerPopupView self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onSpeedOption4Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		/**
		 * Turns each pair of input characters into one byte, taking the high four bits from the
		 * first character's position in a lookup string and the low four bits from the second's.
		 * It then undoes a running XOR chain and builds a string with the named charset. Any
		 * exception is printed and yields an empty string.
		 */
		public static String stringDecrypt(String input, int key) {
			try {
				byte[] bytes = new byte[input.length() / 2];
				char[] chars = input.toCharArray();
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) ((("").indexOf(chars[2 * i]) << 4) | ("").indexOf(chars[2 * i + 1]));
				}
				// The mask mixes the key with a class-specific constant. For example, key 67 gives
				// 0x43 ^ 0x69 = 0x2A.
				byte mask = (byte) (key ^ 0x69);
				byte previous = (byte) (bytes[0] ^ 0x60);
				bytes[0] = previous;
				// Each output byte is the previous output XORed with the current raw byte and the
				// mask, so one bad byte changes every byte after it.
				for (int i = 1; i < bytes.length; i++) {
					previous = (byte) (previous ^ bytes[i] ^ mask);
					bytes[i] = previous;
				}
				return new String(bytes, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
	}
	
	/**
	 * Pauses playback along with the activity, and onResume restarts it, so the player does not
	 * run while the screen is hidden.
	 */
	@Override
	public void onPause() {
		super.onPause();
		binding.videoview.pause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		binding.videoview.resume();
	}
	
	/**
	 * Releases the player after the activity is torn down. This frees the media player that
	 * getVideoUrl also releases before each new request.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		binding.videoview.release();
	}
	
	/**
	 * While not fullscreen, back leaves the screen with its exit transition. While fullscreen, it
	 * only resets orientation and leaves fullscreen, and the screen stays open.
	 */
	@Override
	public void onBackPressed() {
		if (!binding.videoview.isFullScreen()) {
			super.onBackPressed();
			supportFinishAfterTransition();
			return;
		}
		// Finds the host activity from the context so that the orientation request reaches the
		// window that entered fullscreen.
		Activity activity = PlayerUtils.scanForActivity(context);
		if (activity != null && binding.videoview.isFullScreen()) {
			// Unspecified orientation hands rotation back to the system after the player may have
			// locked landscape for fullscreen.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			binding.videoview.stopFullScreen();
		}
	}
	
	/**
	 * Shows loading, drops any current playback, then configures and starts the shared
	 * LoadingHelper with the source prefix and the user's link.
	 */
	private void getVideoUrl(String api, String url) {
		AnimationHelper.showLoading(context);
		binding.videoview.release();
		Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		// Reuses the static helper only when it belongs to this activity, so an instance left over
		// from another screen is replaced.
		if (LoadingHelper.instance == null || LoadingHelper.instance.activity != activity) {
			LoadingHelper.instance = new LoadingHelper(activity);
		}
		LoadingHelper helper = LoadingHelper.instance;
		// Request timeout in milliseconds: 15000 ms gives 15 seconds.
		helper.timeout = 15000L;
		// The WebView default user agent is stored on the class, so it applies to every
		// LoadingHelper, not just this one.
		LoadingHelper.userAgent = WebSettings.getDefaultUserAgent(context);
		// Results go to a VideoParseHost built around this activity. All fields are set before
		// start(), which uses them.
		helper.host = new VideoParseHost(this);
		helper.progressView = new GrowingLoadingView(0);
		// The request URL is built by Shortcuts.concat from api first and the user's link second.
		helper.requestUrl = Shortcuts.concat(api, url);
		helper.start();
	}
	
	/**
	 * Opens the browser screen and passes it one string extra taken from the tapped item's map.
	 * The position argument is not used.
	 */
	public void onMovieItemClick(View view, HashMap<String, Object> listmap, final int position) {
		startActivity(new Intent().setClass(context, VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 37), String.valueOf(listmap.get(stringDecrypt("", 37)))));
	}
	
	/**
	 * Parses only non-empty input. An empty field instead shows an error on the input layout and
	 * sends no request.
	 */
	private void onParseButtonClick(View view) {
		if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
			getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
		} else {
			// The error is turned on before the message is set, so the layout has room for the
			// message line.
			binding.textInputLayout1.setErrorEnabled(true);
			binding.textInputLayout1.setError(stringDecrypt("", 37));
		}
	}
	
	/**
	 * Replaces the field's text with whatever AnimationHelper returns for the clipboard, which the
	 * text watcher on the field then sees.
	 */
	private void onPasteButtonClick(View view) {
		binding.textInputEditText.setText(AnimationHelper.getClipboardText(context));
	}
	
	/**
	 * Toolbar navigation goes through onBackPressed, so the toolbar arrow also leaves fullscreen
	 * first.
	 */
	private void onBackButtonClick(View view) {
		onBackPressed();
	}
	
	/**
	 * Label of the current scale choice, compared by the scale popup with each option to choose
	 * the highlighted row.
	 */
	private String proportion = stringDecrypt("", 37);
	
	/**
	 * Right drawer with five scale rows, built and recoloured the same way as the speed drawer,
	 * but setting the screen scale type and storing proportion.
	 */
	public class CustomDrawerPopupView1 extends DrawerPopupView {
		
		public CustomDrawerPopupView1(Context context) {
			super(context);
		}
		
		@Override
		public int getImplLayoutId() {
			return R.layout.drawer_popup_scale;
		}
		
		/**
		 * The highlight is reapplied from the stored proportion on every creation, because a
		 * dismissed popup is destroyed.
		 */
		@Override
		public void onCreate() {
			super.onCreate();
			TextView tx1 = findViewById(R.id.tx1);
			TextView tx2 = findViewById(R.id.tx2);
			TextView tx3 = findViewById(R.id.tx3);
			TextView tx4 = findViewById(R.id.tx4);
			TextView tx5 = findViewById(R.id.tx5);
			
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 18))) {
				tx1.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			}
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 18))) {
				tx2.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			}
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 18))) {
				tx3.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			}
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 18))) {
				tx4.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			}
			if (VideoParseActivity.this.proportion.equals(stringDecrypt("", 18))) {
				tx5.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			}
			
			// Each option hands over its own label first, followed by the other labels.
			findViewById(R.id.bt1).setOnClickListener(v -> onScaleOption0Click(tx1, tx2, tx3, tx4, tx5, v));
			findViewById(R.id.bt2).setOnClickListener(v -> onScaleOption1Click(tx2, tx1, tx3, tx4, tx5, v));
			findViewById(R.id.bt3).setOnClickListener(v -> onScaleOption2Click(tx3, tx2, tx1, tx4, tx5, v));
			findViewById(R.id.bt4).setOnClickListener(v -> onScaleOption3Click(tx4, tx2, tx3, tx1, tx5, v));
			findViewById(R.id.bt5).setOnClickListener(v -> onScaleOption4Click(tx5, tx2, tx3, tx4, tx1, v));
		}
		
		/**
		 * Passes scale type 0 to the video view. The tapped row comes first and gets the first
		 * colour, and the other four get the second.
		 */
		private void onScaleOption0Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			VideoParseActivity.this.binding.videoview.setScreenScaleType(0);
			VideoParseActivity.this.proportion = stringDecrypt("", 18);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 18)));
		}
		
		/**
		 * Passes scale type 1, using the same recolouring rule.
		 */
		private void onScaleOption1Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			VideoParseActivity.this.binding.videoview.setScreenScaleType(1);
			VideoParseActivity.this.proportion = stringDecrypt("", 18);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 18)));
		}
		
		/**
		 * Passes scale type 4. The option order on screen does not follow the numeric order of the
		 * scale types.
		 */
		private void onScaleOption2Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			VideoParseActivity.this.binding.videoview.setScreenScaleType(4);
			VideoParseActivity.this.proportion = stringDecrypt("", 18);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 18)));
		}
		
		/**
		 * Passes scale type 3, using the same recolouring rule.
		 */
		private void onScaleOption3Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			VideoParseActivity.this.binding.videoview.setScreenScaleType(3);
			VideoParseActivity.this.proportion = stringDecrypt("", 18);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 18)));
		}
		
		/**
		 * Passes scale type 5, the last of the five options.
		 */
		private void onScaleOption4Click(TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			VideoParseActivity.this.binding.videoview.setScreenScaleType(5);
			VideoParseActivity.this.proportion = stringDecrypt("", 18);
			tx1.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx2.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx3.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx4.setTextColor(Color.parseColor(stringDecrypt("", 18)));
			tx5.setTextColor(Color.parseColor(stringDecrypt("", 18)));
		}
		
		/**
		 * Static forms that forward to the matching instance scale handler on self.
		 */
		static void onScaleOption0Click(CustomDrawerPopupView1 self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onScaleOption0Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onScaleOption1Click(CustomDrawerPopupView1 self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onScaleOption1Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onScaleOption2Click(CustomDrawerPopupView1 self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onScaleOption2Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onScaleOption3Click(CustomDrawerPopupView1 self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onScaleOption3Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		static void onScaleOption4Click(CustomDrawerPopupView1 self, TextView tx1, TextView tx2, TextView tx3, TextView tx4, TextView tx5, View v) {
			self.onScaleOption4Click(tx1, tx2, tx3, tx4, tx5, v);
		}

		/**
		 * Same pair-to-byte decoding and running XOR as the speed popup's version, but with its
		 * own mask constant and first-byte constant. For example, key 18 gives a mask of 0x12 ^
		 * 0x56 = 0x44.
		 */
		public static String stringDecrypt(String input, int key) {
			try {
				byte[] bytes = new byte[input.length() / 2];
				char[] chars = input.toCharArray();
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) ((("").indexOf(chars[2 * i]) << 4) | ("").indexOf(chars[2 * i + 1]));
				}
				byte mask = (byte) (key ^ 0x56);
				byte previous = (byte) (bytes[0] ^ 0x7c);
				bytes[0] = previous;
				for (int i = 1; i < bytes.length; i++) {
					previous = (byte) (previous ^ bytes[i] ^ mask);
					bytes[i] = previous;
				}
				return new String(bytes, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
	}
	
	/**
	 * The positive button passes a button code as i, not a list index, so the chosen row is read
	 * from the dialog's list view instead.
	 */
	private void onMovieSelected(DialogInterface dialogInterface, int i) {
		int checkedItemPositions = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition(); 
		// -1 means no row is checked, and in that case api and position stay unchanged.
		if (checkedItemPositions != -1) { 
			api = String.valueOf(FirstActivity.movies_api.get((int)(checkedItemPositions)).get(stringDecrypt("", 37)));
			// position is updated together with api, so the next dialog preselects the source now
			// in use.
			position = checkedItemPositions;
			Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
		} 
	}
	
	/**
	 * Static forwarders that call the matching private handler on the given activity.
	 */
	static void onBackButtonClick(VideoParseActivity self, View view) {
		self.onBackButtonClick(view);
	}

	static void onSpeedButtonClick(VideoParseActivity self, View view) {
		self.onSpeedButtonClick(view);
	}

	static void onScaleButtonClick(VideoParseActivity self, View view) {
		self.onScaleButtonClick(view);
	}

	static void onParseButtonClick(VideoParseActivity self, View view) {
		self.onParseButtonClick(view);
	}

	static void onPasteButtonClick(VideoParseActivity self, View view) {
		self.onPasteButtonClick(view);
	}

	static void onMovieSelected(VideoParseActivity self, DialogInterface dialogInterface, int i) {
		self.onMovieSelected(dialogInterface, i);
	}

	/**
	 * Activity-level decoder using the same scheme as the two popups, with mask key ^ 0x63 and
	 * first byte XORed with 0x2C. For example, key 37 gives a mask of 0x25 ^ 0x63 = 0x46.
	 */
	public static String stringDecrypt(String input, int key) {
		try {
			byte[] bytes = new byte[input.length() / 2];
			char[] chars = input.toCharArray();
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) ((("").indexOf(chars[2 * i]) << 4) | ("").indexOf(chars[2 * i + 1]));
			}
			byte mask = (byte) (key ^ 0x63);
			byte previous = (byte) (bytes[0] ^ 0x2c);
			bytes[0] = previous;
			// Chain step: each decoded byte depends on the one before it, so bytes must be
			// processed in order from index 1 upward.
			for (int i = 1; i < bytes.length; i++) {
				previous = (byte) (previous ^ bytes[i] ^ mask);
				bytes[i] = previous;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
