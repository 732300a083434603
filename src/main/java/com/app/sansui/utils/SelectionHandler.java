/*
 * Handles the result of an asynchronous request in one of three modes, picked by the constructor
 * used and stored in kind. In mode 0 the JSON reply becomes a single-choice dialog whose confirm
 * button hands over to SelectionClickListener. Mode 1 slices fields out of a text reply and sends
 * a follow-up request answered by MediaUrlTask. Any other mode turns the reply into a file name
 * and starts an Aria download, then shows a Snackbar. Modes 0 and 2 close the shared
 * AnimationHelper.loadingDialog, while mode 1 reports to a BatchCollector instead.
 */
package com.app.sansui.utils;

import android.content.Context;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.sansui.ClickDispatcher;
import com.app.sansui.R;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import HttpClientHolder.RequestConfig;
import RequestHelper.RequestFactory;
import com.app.sansui.AnimationHelper;
import com.google.android.material.snackbar.Snackbar;
import storage.DownloadPaths;

public final class SelectionHandler extends AbstractCallback{
	/**
	 * Chooses the branch in onSuccess and onFailure. Each constructor sets a different value, and
	 * the meaning of extra, payload and holder depends on it.
	 */
	public final int kind;
	public final Object extra;
	public final Serializable payload;
	public final Object holder;

	/**
	 * Mode 0: extra is the Context for the dialog, payload the string later given to
	 * SelectionClickListener, and holder the layout.
	 */
	public SelectionHandler(Context context, String value, CoordinatorLayout layout) {
		super(1);
		kind = 0;
		extra = context;
		payload = value;
		holder = layout;
	}

	// Decodes a hex string whose bytes are XOR-chained with a fixed key
	public static String decodeHexA(String str)
	{
		// Every two characters become one byte, so a trailing odd character is ignored. An empty
		// input fails on result[0], and the catch then returns "".
		try {
			byte[] result = new byte[str.length() / 2];
			char[] enc = str.toCharArray();

			// Only lowercase hex digits are found. Any other character gives indexOf -1, which
			// fills the whole byte with set bits.
			for (int i = 0; i < result.length; i++)
				result[i] = (byte) ((("0123456789abcdef".indexOf(enc[i * 2]) << 4) | "0123456789abcdef".indexOf(enc[i * 2 + 1])));

			byte prev = (byte) (40 ^ result[0]);
			result[0] = prev;

			// Each byte is XORed with the previous decoded byte and 117. For example "2800" gives
			// bytes 0x28 and 0x00. The first becomes 40^0x28 = 0, and the second becomes 0^(0^117)
			// = 117.
			for (int i = 1; i < result.length; i++)
				prev = result[i] ^= prev ^ 117;

			return new String(result, "UTF-8");
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	// The decoder of this hidden text is not in the tree: the text is returned unchanged.
	public static String decrypt(String str)
	{
		return str;
	}

	/**
	 * Same scheme as decodeHexA, with 1 for the first byte and 63 for the chain.
	 */
	public static String decodeHexB(String str)
	{
		try {
			byte[] result = new byte[str.length() / 2];
			char[] enc = str.toCharArray();

			for (int i = 0; i < result.length; i++)
				result[i] = (byte) ((("0123456789abcdef".indexOf(enc[i * 2]) << 4) | "0123456789abcdef".indexOf(enc[i * 2 + 1])));

			byte prev = (byte) (1 ^ result[0]);
			result[0] = prev;

			for (int i = 1; i < result.length; i++)
				prev = result[i] ^= prev ^ 63;

			return new String(result, "UTF-8");
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Same scheme as decodeHexA, with 63 for the first byte and 43 for the chain.
	 */
	public static String decodeHexC(String str)
	{
		try {
			byte[] result = new byte[str.length() / 2];
			char[] enc = str.toCharArray();

			for (int i = 0; i < result.length; i++)
				result[i] = (byte) ((("0123456789abcdef".indexOf(enc[i * 2]) << 4) | "0123456789abcdef".indexOf(enc[i * 2 + 1])));

			byte prev = (byte) (63 ^ result[0]);
			result[0] = prev;

			for (int i = 1; i < result.length; i++)
				prev = result[i] ^= prev ^ 43;

			return new String(result, "UTF-8");
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Mode 1: holder supplies the Context, extra is the collector told about the outcome, and
	 * payload is the URL the version segment is cut from.
	 */
	public SelectionHandler(ServiceContainer contextHolder, BatchCollector hook, String url)
	{
		super(1);
		kind = 1;
		holder = contextHolder;
		extra = hook;
		payload = url;
	}

	/**
	 * Mode 2: payload is a list whose first element must be a HashMap, because the file name is
	 * read from it.
	 */
	public SelectionHandler(ArrayList list, Context context, CoordinatorLayout layout)
	{
		super(1);
		kind = 2;
		payload = list;
		extra = context;
		holder = layout;
	}

	@Override
	public final void onFailure(Exception e)
	{
		switch (kind) {
			case 0:
				AnimationHelper.loadingDialog.dismiss();
				break;
			case 1:
				((BatchCollector) extra).notifyIfComplete();
				break;
			default:
				AnimationHelper.loadingDialog.dismiss();
				break;
		}
	}

	@Override
	public final void onSuccess(Object result)
    {
		final Object owner = holder;
		final Serializable value = payload;
		final Object tag = extra;
		switch (kind) {
			case 0:
				String str = (String) result;
				final AlertDialog choicedialog;
				final String[] services;
				// The loading dialog is closed before parsing, so it also closes when parsing
				// throws and no dialog appears.
				AnimationHelper.loadingDialog.dismiss();
				try {
					Gson gson = GsonFactory.getSingletonGson();
					HashMap data = gson.fromJson(str, new TypeToken<HashMap<String, Object>>() {}.getType());
					// The chosen entry is serialised back to JSON and parsed again as a list of
					// maps, which gives typed HashMap elements. If the key is missing, the list
					// comes back null and the NullPointerException catch handles it.
					final ArrayList urls = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(decodeHexA("5b69747c61"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
					String urlsjson = String.valueOf((((HashMap<Object,Object>) urls.get(0)).get(decodeHexA("6571727d7c"))));
					ArrayList list1 = new ArrayList();
					// Each matching check below adds one label to list1 and one key to urltmp, so
					// choice i in the dialog lines up with urltmp[i]. If no check matches, the
					// dialog has no items.
					final ArrayList urltmp = new ArrayList();
					if (urlsjson.contains(decodeHexA("4a7e68736660642a7d777575"))) {
						list1.add(decodeHexA("ce0442331e67c2") + AnimationHelper.between(urlsjson, decodeHexA("4a7e68736660642a7d777575693f7c686a79603b297f78773a2a6f666a2a"), decodeHexA("4a")) + decodeHexA("4a3e"));
						urltmp.add(decodeHexA("1a7775752e787f7877"));
					}
					if (urlsjson.contains(decodeHexA("4a7e68736660642a7c7477"))) {
						list1.add(decodeHexA("c13746080367dc") + AnimationHelper.between(urlsjson, decodeHexA("4a7e68736660642a7c7477693f7c686a79603b2268366a2a6f666a2a"), decodeHexA("4a")) + decodeHexA("4a3e"));
						urltmp.add(decodeHexA("1b74772e736836"));
					}
					if (urlsjson.contains(decodeHexA("4a7e68736660642a7e767f"))) {
						list1.add(decodeHexA("ce3352171774db") + AnimationHelper.between(urlsjson, decodeHexA("4a7e68736660642a7e767f613f7c686a79603b2268366a2a6f666a2a"), decodeHexA("4a")) + decodeHexA("4a3e"));
						urltmp.add(decodeHexA("19767f267f7577"));
					}
					if (urlsjson.contains(decodeHexA("4a7e68736660642a7b79"))) {
						list1.add(decodeHexA("ce2641130765d8") + AnimationHelper.between(urlsjson, decodeHexA("4a7e68736660642a7b79613f7c686a79603b2e75773a2a6f666a2a"), decodeHexA("4a")) + decodeHexA("4a3e"));
						urltmp.add(decodeHexA("1c79267f7577"));
					}
					services = (String[]) list1.toArray(new String[0]);
					// Item 0 is preselected, and the positive button's listener receives the key
					// list, the parsed list, payload and layout. The negative button only closes
					// the dialog.
					choicedialog = new MaterialAlertDialogBuilder((Context) extra).setPositiveButton(decodeHexA("cc2946162075"), new SelectionClickListener(this, (Context) tag, urltmp, (String) value, urls, (CoordinatorLayout) owner)).setNegativeButton(decodeHexA("cd1f6c05254b"), null).setSingleChoiceItems(services, 0, null).create();
					choicedialog.setTitle(decodeHexA("c103592e2969341c7c1a1857"));
					choicedialog.show();
					WindowManager.LayoutParams layoutParams = choicedialog.getWindow().getAttributes();
					// The integer division runs first. A 1085 px screen gives 1085/10 = 108, times
					// 9 = 972 px.
					layoutParams.width = ((Context) tag).getResources().getDisplayMetrics().widthPixels / 10 * 9;
					choicedialog.getWindow().setAttributes(layoutParams);
				}
				catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				catch (NumberFormatException | IndexOutOfBoundsException | NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				String string = (String) result;
				ServiceContainer ctxHolder = (ServiceContainer) owner;
				try {
					Context context = ctxHolder.context;
					// from is the region the other fields are sliced from.
					String from = AnimationHelper.between(string, decodeHexB("672c24322822393e7179303a36723e6d"), decodeHexB("e84c35474027"));
					String songname = AnimationHelper.between(from, decodeHexB("26742b6022"), decodeHexB("2d"));
					String singer = AnimationHelper.between(from, decodeHexB("267e30327c22"), decodeHexB("2d"));
					String album = AnimationHelper.between(from, decodeHexB("266d23327c2222"), decodeHexB("2634"));
					String coverstring = AnimationHelper.between(from, decodeHexB("2668287f22"), decodeHexB("2d"));
					// The cover and both lyric values are found in two steps: a key is cut from
					// from, and then the key plus a suffix is located in the whole reply.
					String cover = AnimationHelper.between(string, coverstring + decodeHexB("2122"), decodeHexB("3a"));
					String time = AnimationHelper.between(from, decodeHexB("266a282a682222"), decodeHexB("2634"));
					String lrcsstring = AnimationHelper.between(from, decodeHexB("266c6c22"), decodeHexB("2d"));
					String lrcs = AnimationHelper.between(string, lrcsstring + decodeHexB("21222238"), decodeHexB("26"));
					String tlyric = AnimationHelper.between(from, decodeHexB("26737322"), decodeHexB("2d"));
					String tlycstring = AnimationHelper.between(string, tlyric + decodeHexB("21222238"), decodeHexB("26"));
					String lrcstring = AnimationHelper.between(from, decodeHexB("266d3a6822"), decodeHexB("2d"));
					String ver = AnimationHelper.between((String) value, decodeHexB("69233f3b"), decodeHexB("2f72333d7d"));
					String quality = AnimationHelper.between(from, decodeHexB("74382173252538"), decodeHexB("26"));
					// The follow-up URL joins the version cut from payload with the quality cut
					// from the reply.
					String url = decodeHexB("69233f3b") + ver + decodeHexB("2f72333d") + quality;
					final RequestConfig requestConfig = RequestFactory.create();
					requestConfig.url = url;
					requestConfig.setHeader(decodeHexB("541929286053193d3425"), WebSettings.getDefaultUserAgent(context));
					requestConfig.addParam(decodeHexB("6d2b"), songname);
					requestConfig.addParam(decodeHexB("673032"), singer);
					requestConfig.addParam(decodeHexB("742332"), album);
					requestConfig.addParam(decodeHexB("7128"), cover);
					requestConfig.addParam(decodeHexB("73282a"), time);
					requestConfig.addParam(decodeHexB("75"), lrcs);
					requestConfig.addParam(decodeHexB("6a"), tlycstring);
					requestConfig.addParam(decodeHexB("743a"), lrcstring);
					// The reply to this request goes to MediaUrlTask. Failures before this point
					// are caught below and only notify the collector.
					requestConfig.build().enqueue(new MediaUrlTask(0, this));
				}
				catch (Exception e) {
					((BatchCollector) tag).notifyIfComplete();
				}
				break;
			default:
				String capture = (String) result;
				AnimationHelper.loadingDialog.dismiss();
				ArrayList list = (ArrayList) value;
				// The name is built from two fields of the list's first map, with the extension
				// taken from the file name Android guesses for the captured URL.
				String downloadName = String.valueOf((((HashMap) list.get(0)).get(decodeHexC("51242723")))) + decodeHexC("1f2626") + String.valueOf((((HashMap) list.get(0)).get(decodeHexC("5e382d36312c")))) + decodeHexC("11") + AnimationHelper.between(URLUtil.guessFileName(AnimationHelper.between(capture, decodeHexC("1d7c2c35653333"), decodeHexC("1d")), null, null), decodeHexC("11"), "");
				if (downloadName != null && !downloadName.isEmpty()) {
					// Characters matched by FileNameSanitizer.pattern are replaced so the name is
					// valid on the file system.
					downloadName = FileNameSanitizer.pattern.matcher(downloadName).replaceAll(FileNameSanitizer.unscramble("7d"));
					final int maxLength = 200;
					if (downloadName.length() > maxLength) {
						String extension = "";
						int dotIndex = downloadName.lastIndexOf('.');
						if (dotIndex != -1) {
							extension = downloadName.substring(dotIndex);
							downloadName = downloadName.substring(0, dotIndex);
						}
						// The name is cut to 200 characters while the extension is kept. A
						// 250-character name ending in ".mp3" keeps 196 characters of its base
						// plus ".mp3".
						downloadName = downloadName.substring(0, maxLength - extension.length()) + extension;
					}
				} else {
					downloadName = FileNameSanitizer.unscramble("57213f3f3b22230b03353f33");
				}
				try
				{
					Context context = ((Context) tag);
					String urlv = AnimationHelper.between(capture, decodeHexC("1d7c2c35653333"), decodeHexC("1d"));
					// The download skips Aria's permission and occupied-path checks. It is stored
					// under the download path, in a folder named after the app.
					Aria.download(context).load(urlv).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(decodeHexC("d65d07716018")).setFilePath(DownloadPaths.getDownloadPath() + decodeHexC("10") + context.getString(R.string.app_name) + decodeHexC("10ed5d0771601895") + downloadName).create();
                    Snackbar downloadTask = Snackbar.make((CoordinatorLayout) owner, decodeHexC("da792e7f7a277544016e46137f7718487e2b734634546222"), Snackbar.LENGTH_LONG);
					// The Snackbar action passes code 17 and the context to ClickDispatcher.
					downloadTask.setAction(decodeHexC("da472f437015"), new ClickDispatcher(17, context));
					downloadTask.show();

				}
				catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
		}
    }
}
