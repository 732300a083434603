/*
 * Hosts the main screen: a four-page ViewPager2 with swiping turned off, driven by a bottom
 * navigation bar drawn as a white shape with rounded top corners. Setup checks a permission. If it
 * is missing, a dialog asks for it and download folders are created once it is granted; if it is
 * present, the folders are created at once. Next it may show a notice bottom sheet and then an
 * update bottom sheet; their texts, button visibility and link targets are read from the shared
 * FirstActivity.config map. A back press first steps back through the web view on the third page,
 * and otherwise needs a second press within two seconds to close the task. Keys and labels pass
 * through stringDecrypt before use.
 */
package com.app.sansui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.app.sansui.adapter.ViewPager2Adapter;
import com.app.sansui.base.BaseActivity;
import com.app.sansui.databinding.ActivityMainBinding;
import com.app.sansui.databinding.DialogInformBinding;
import com.app.sansui.databinding.DialogPermissionBinding;
import com.app.sansui.fragment.FourFragment;
import com.app.sansui.fragment.OneFragment;
import com.app.sansui.fragment.ThreeFragment;
import com.app.sansui.fragment.TwoFragment;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import permission.PermissionChecker;
import storage.DownloadPaths;
import utils.ListUtils;

/**
 * Uses the generated ActivityMainBinding through BaseActivity, whose binding and context fields
 * are read throughout; initActivity overrides the base setup hook.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Order matters: index 2 must hold the ThreeFragment that onBackPressed casts, and indices 0
     * to 3 match the navigation items one, two, three and four.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always exceed the two-second window, so it shows the toast rather than exiting.
     */
    private long firstTime = 0;

    /**
     * Static so the permission result callback can reopen the dialog with only a Context. A denied
     * request calls this method again, which stacks a fresh dialog.
     */
    public static void getPermission(Context context) {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setView(binding.getRoot())
                .create();

        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 80% of the screen, with integer division done first: 1085 px / 10 = 108,
        // times 8 = 864 px, so the remainder is dropped.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);

        binding.lottie.setAnimation(stringDecrypt("", 5));
        binding.title.setText(stringDecrypt("", 5));
        binding.subTitle.setText(stringDecrypt("", 5));

        binding.button1.setText(stringDecrypt("", 5));
        binding.button2.setText(stringDecrypt("", 5));
        binding.button1.setOnClickListener(new DialogDismissClickListener(dialog, 2));
        binding.button2.setOnClickListener(v -> {
            // Each click builds a new PermissionChecker. The permission is appended only when it
            // is not already in the list, so it is never requested twice in one check.
            PermissionChecker helper = new PermissionChecker(context);

            String str_permission = stringDecrypt("", 5);
            if (str_permission != null && !ListUtils.contains(str_permission, helper.permissions)) {
                helper.permissions.add(str_permission);
            }
            helper.granted = false;
            helper.setOnResult((grantResults, permissions, anyDenied, allDenied, grantedPermissions, deniedPermissions) -> {
                // On any denial, a new permission dialog opens and a toast explains the denial.
                // The current dialog is not dismissed in this branch, so it stays open beneath the
                // new one.
                if (anyDenied) {
                    getPermission(context);
                    Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_LONG).show();
                } else {
                    // When every permission is granted, the dialog closes and four folders are
                    // created under the download path. Each path is a prefix, the app title
                    // string, and a suffix, the same four that initActivity creates when the
                    // permission is already held.
                    dialog.dismiss();
                    DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) + context.getString(R.string.title) + stringDecrypt("", 5));

                    DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) +context.getString(R.string.title) + stringDecrypt("", 5));

                    DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) + context.getString(R.string.title) + stringDecrypt("", 5));

                    String str_permission2 = stringDecrypt("", 5) + context.getString(R.string.title) + stringDecrypt("", 5);
                    DownloadPaths.createDir(DownloadPaths.getDownloadPath() + str_permission2);
                }
            });
        });
    }

    /**
     * Dismisses the given dialog; the clicked view is not read.
     */
    public static void onAlertDialogClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses the sheet; the clicked view is not read.
     */
    public static void onSheetPrimaryClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses the sheet; the clicked view is not read.
     */
    public static void onSheetSecondaryClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Dismisses the sheet; the clicked view is not read.
     */
    public static void onSheetTertiaryClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Opens the URL stored in the config map. String.valueOf turns a missing entry into the text
     * "null" rather than throwing.
     */
    public static void handleMainClick(MainActivity activity, View v) {
        AnimationHelper.openUrl(activity.context, String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails. The update check
     * in initActivity compares a config string against this result, and equals(null) is false, so
     * a null here makes that sheet appear.
     */
    private String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // While the third page is current and its WebView has history, back navigates the page
        // instead of counting toward exit.
        if ((ThreeFragment) fragments.get(2) != null) {
            if (binding.viewpager.getCurrentItem() == 2 && (((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().canGoBack())) {
                ((ThreeFragment) fragments.get(2)).mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                // Double-press exit. A first press at t=10000 with firstTime 0 gives a difference
                // of 10000 > 2000, so it shows the toast and stores 10000. A press at 11500 gives
                // 1500 and finishAffinity closes this activity and those below it in the task. A
                // press at 12500 instead gives 2500 and shows the toast again.
                long secondTime = System.currentTimeMillis();
                if ((secondTime - firstTime) > 2000) {
                    Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    finishAffinity();
                }
            }
        } else {
            // Same two-second rule as above for the case without the web page check.
            long secondTime = System.currentTimeMillis();
            if ((secondTime - firstTime) > 2000) {
                Toast.makeText(context, stringDecrypt("", 5), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                finishAffinity();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // Window insets for the pager are handled by WindowInsetsListener, which is given this
        // activity.
        ViewCompat.setOnApplyWindowInsetsListener(((ActivityMainBinding) binding).viewpager, new WindowInsetsListener(this));

        Context context = this.context;
        BottomNavigationView bottomNavigation = ((ActivityMainBinding) binding).navigation;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();

        // A 12 dp elevation is paired with a fully transparent shadow colour, and
        // initializeElevationOverlay then applies the theme's elevation overlay based on that
        // elevation.
        materialShapeDrawable.setElevation(AnimationHelper.dpToPx(context, 12));
        // fully transparent white shadow
        materialShapeDrawable.setShadowColor(0x00FFFFFF);

        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setShadowCompatRotation(0);
        materialShapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
        materialShapeDrawable.initializeElevationOverlay(context);

        // rounded top corners, square bottom corners
        ShapeAppearanceModel.Builder newShapeBuilderModel = materialShapeDrawable.getShapeAppearanceModel().toBuilder();
        // The top corners get a 24 dp rounded radius. The bottom corners use radius 0, so although
        // their treatment is ROUNDED they draw square.
        float cornerRadius = AnimationHelper.dpToPx(context, 24);
        newShapeBuilderModel.setTopLeftCorner(AnimationHelper.createCornerTreatment(CornerFamily.ROUNDED));
        newShapeBuilderModel.setTopLeftCornerSize(new AbsoluteCornerSize(cornerRadius));
        float cornerRadius2 = AnimationHelper.dpToPx(context, 24);
        newShapeBuilderModel.setTopRightCorner(AnimationHelper.createCornerTreatment(CornerFamily.ROUNDED));
        newShapeBuilderModel.setTopRightCornerSize(new AbsoluteCornerSize(cornerRadius2));
        float cornerRadius3 = AnimationHelper.dpToPx(context, 0);
        newShapeBuilderModel.setBottomLeftCorner(AnimationHelper.createCornerTreatment(CornerFamily.ROUNDED));
        newShapeBuilderModel.setBottomLeftCornerSize(new AbsoluteCornerSize(cornerRadius3));
        float cornerRadius4 = AnimationHelper.dpToPx(context, 0);
        newShapeBuilderModel.setBottomRightCorner(AnimationHelper.createCornerTreatment(CornerFamily.ROUNDED));
        newShapeBuilderModel.setBottomRightCornerSize(new AbsoluteCornerSize(cornerRadius4));
        ShapeAppearanceModel newShapeAppearanceModel = newShapeBuilderModel.build();
        materialShapeDrawable.setShapeAppearanceModel(newShapeAppearanceModel);
        ViewCompat.setBackground(bottomNavigation, materialShapeDrawable);

        OneFragment frag_one = new OneFragment();
        TwoFragment frag_two = new TwoFragment();
        ThreeFragment frag_three = new ThreeFragment();
        FourFragment frag_four = new FourFragment();

        // Added in the order the navigation listener and onBackPressed index into.
        fragments.add(frag_one);
        fragments.add(frag_two);
        fragments.add(frag_three);
        fragments.add(frag_four);

        // The adapter serves the pages from this list, so the list must be filled before the
        // adapter is set.
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);

        ((ActivityMainBinding) binding).viewpager.setOffscreenPageLimit(fragments.size());
        ((ActivityMainBinding) binding).viewpager.setAdapter(viewPager2Adapter);
        ((ActivityMainBinding) binding).viewpager.setUserInputEnabled(false);

        ((ActivityMainBinding) binding).navigation.setOnItemSelectedListener(item -> {
            // Maps each menu id to its page index. Returning true tells the bar to show the item
            // as selected, even for an id that matches none of the four.
            if (item.getItemId() == R.id.one) {
                ((ActivityMainBinding) binding).viewpager.setCurrentItem(0);
            }

            if (item.getItemId() == R.id.two) {
                ((ActivityMainBinding) binding).viewpager.setCurrentItem(1);
            }

            if (item.getItemId() == R.id.three) {
                ((ActivityMainBinding) binding).viewpager.setCurrentItem(2);
            }

            if (item.getItemId() == R.id.four) {
                ((ActivityMainBinding) binding).viewpager.setCurrentItem(3);
            }
            return true;
        });

        // When the permission is missing, the request dialog is shown and folder creation waits
        // for its result. Otherwise the same four folders are created right away; createDir is
        // called each launch.
        if (!PermissionChecker.isPermissionGranted(this, stringDecrypt("", 5))) {
            getPermission(this.context);
        } else {
            DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) + getString(R.string.title) + stringDecrypt("", 5));

            DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) +getString(R.string.title) + stringDecrypt("", 5));

            DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) + getString(R.string.title) + stringDecrypt("", 5));

            DownloadPaths.createDir(DownloadPaths.getDownloadPath() + stringDecrypt("", 5) + getString(R.string.title) + stringDecrypt("", 5));
        }

        // The notice sheet is skipped only when the config value is empty. A missing key becomes
        // "null" through String.valueOf, which is not empty, so the sheet still shows.
        if (!TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
            DialogInformBinding updateBinding = DialogInformBinding.inflate(LayoutInflater.from(this.context));
            BottomSheetDialog dialog = new BottomSheetDialog(this.context, com.google.android.material.R.style.ThemeOverlay_Material3_BottomSheetDialog);
            dialog.setContentView(updateBinding.getRoot());
            // Expansion and the state callback are set up on show, because the design_bottom_sheet
            // view is looked up from the shown dialog.
            dialog.setOnShowListener(dialogInterface -> {
                setupSheetCallback(dialog, updateBinding, dialogInterface);
            });
            dialog.show();
            // Window animations are set after show(), once getWindow() is backed by the shown
            // dialog.
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            // Rounds the sheet's top corners by 24 and leaves the bottom square, matching the
            // navigation bar shape.
            AnimationHelper.applyCorners(this.context, updateBinding.getRoot(), 24, 24, 0, 0);
            updateBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button1.setOnClickListener(new BottomSheetClickListener(dialog, 1));

            updateBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button2.setOnClickListener(new BottomSheetClickListener(dialog, 2));
            updateBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button3.setOnClickListener(new BottomSheetClickListener(dialog, 3));

            // A button is hidden when its config value is empty. Here too a missing key yields
            // "null" and keeps the button visible.
            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                updateBinding.button1.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                updateBinding.button2.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                updateBinding.button3.setVisibility(View.GONE);
            }

            // Replaces the BottomSheetClickListener set above, since a view keeps one click
            // listener. It fires an intent with a config action and URI. If startActivity throws,
            // for example when no app can handle the intent, the error is logged and the sheet
            // closes.
            updateBinding.button1.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 5));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5)))));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    dialog.dismiss();
                }
            });

            // Same launch-and-dismiss-on-failure behaviour as button1, using its own config keys.
            updateBinding.button2.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 5));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5)))));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    dialog.dismiss();
                }
            });

            // Also replaces the earlier listener; button3 now goes through ClickDispatcher with
            // code 8 and this activity.
            updateBinding.button3.setOnClickListener(new ClickDispatcher(8, this));

            // Loads the config image URL at its original size, fitted with centerInside and
            // requested at IMMEDIATE priority.
            GlideApp.with(this.context).asDrawable().load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5)))).centerInside().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).into(updateBinding.image);
        }

        // The update sheet appears whenever the config version text differs from the installed
        // one. For example, config "2.0" against installed "1.0" shows it, and a null installed
        // version always shows it.
        if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))).equals(getVersionName(this.context))) {
            DialogInformBinding updateBinding = DialogInformBinding.inflate(LayoutInflater.from(this.context));
            BottomSheetDialog dialog = new BottomSheetDialog(this.context, com.google.android.material.R.style.ThemeOverlay_Material3_BottomSheetDialog);
            dialog.setContentView(updateBinding.getRoot());
            // The sheet can't be cancelled when the config entry equals the compared string, so
            // back presses and outside taps won't close it.
            dialog.setCancelable(!String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5)));
            dialog.setOnShowListener(dialogInterface -> {
                setupLateSheetCallback(dialog, updateBinding, dialogInterface);
            });
            dialog.show();
            dialog.getWindow().setWindowAnimations(R.style.BottomSheetDialogAnimation);
            AnimationHelper.applyCorners(this.context, updateBinding.getRoot(), 24, 24, 0, 0);
            // The update sheet hides the image card that the notice sheet fills through Glide.
            updateBinding.imageCard.setVisibility(View.GONE);
            updateBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));
            updateBinding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))));

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                updateBinding.button1.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                updateBinding.button2.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                updateBinding.button3.setVisibility(View.GONE);
            }

            // Each button launches its configured intent. On failure, the sheet is dismissed only
            // when that same config entry does not match the compared string, so a sheet that
            // can't be cancelled stays up.
            updateBinding.button1.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 5));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5)))));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                        dialog.dismiss();
                    }
                }

            });

            updateBinding.button2.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 5));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5)))));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                        dialog.dismiss();
                    }
                }

            });

            updateBinding.button3.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(stringDecrypt("", 5));
                    intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5)))));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    if (!String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))).equals(stringDecrypt("", 5))) {
                        dialog.dismiss();
                    }
                }

            });
        }
    }

    // Hex-decodes the input through a custom alphabet, then undoes a chained XOR.
    public static String stringDecrypt(String orgStr, int xorValue) {
        // Each pair of input characters becomes one byte: the first character's index in the
        // alphabet gives the high nibble and the second gives the low. An odd length drops the
        // last character, since 7 / 2 = 3 bytes.
        try {
            String fixedKey = "";
            byte[] hexDecoded = new byte[orgStr.length() / 2];
            char[] inCh = orgStr.toCharArray();
            for (int i = 0; i < hexDecoded.length; i++) {
                hexDecoded[i] = (byte) ((fixedKey.indexOf(inCh[i * 2]) << 4) | fixedKey.indexOf(inCh[i * 2 + 1]));
            }
            // With xorValue 5 the running key is 5 ^ 0x50 = 0x55. The first byte is XORed only
            // with 126.
            byte localXorValue = (byte) (xorValue ^ 0x50);
            hexDecoded[0] ^= (byte) (126);
            byte previousByte = hexDecoded[0];
            // Every later byte is XORed with the previous already-decoded byte and then with the
            // running key, so the bytes must be processed in order from index 1 upward.
            for (int i = 1; i < hexDecoded.length; i++) {
                hexDecoded[i] ^= previousByte;
                hexDecoded[i] ^= localXorValue;
                previousByte = hexDecoded[i];
            }
            return new String(hexDecoded, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Expands the notice sheet once it is shown and attaches a callback that re-applies the button
     * hiding each time the sheet reaches the expanded state.
     */
    private void setupSheetCallback(BottomSheetDialog dialog, DialogInformBinding updateBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetCallback() {
            // Per-callback flag that records the first expansion; both branches hide the same
            // empty-label buttons.
            boolean btn_show = false;

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (!btn_show) {
                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button1.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button2.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button3.setVisibility(View.GONE);
                        }
                        btn_show = true;
                    }else{
                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button1.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button2.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button3.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Elevation follows the drag: slideOffset 1 gives 12 dp and 0.5 gives 6 dp. The
                // int cast truncates, so 0.49 gives 12 × 0.49 = 5.88, which becomes 5 dp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bottomSheet.setElevation(AnimationHelper.dpToPx(bottomSheet.getContext(), (int) (12 * slideOffset)));
                }
            }


        });
    }


    /**
     * Same expansion and elevation handling for the update sheet, but the buttons are hidden only
     * on the first expansion; later expansions change nothing.
     */
    private void setupLateSheetCallback(BottomSheetDialog dialog, DialogInformBinding updateBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetCallback() {
            // Set true after the first expanded state, so the hiding block runs once per sheet.
            boolean btn_show = false;

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (!btn_show) {
                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button1.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button2.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 5))))) {
                            updateBinding.button3.setVisibility(View.GONE);
                        }
                        btn_show = true;
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The elevation scales with the slide the same way as in the notice sheet
                // callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bottomSheet.setElevation(AnimationHelper.dpToPx(bottomSheet.getContext(), (int) (12 * slideOffset)));
                }
            }
        });
    }

}
