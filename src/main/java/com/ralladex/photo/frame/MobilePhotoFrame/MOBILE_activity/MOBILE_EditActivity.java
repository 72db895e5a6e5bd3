/*
 * Runs the photo frame edit screen: it shows a frame chosen by the launching intent, lets the user
 * bring in a photo from the gallery or camera, crops it square, and layers text bubbles and image
 * stickers over it before saving a PNG snapshot. Pictures arrive through onActivityResult under
 * request codes 1 (gallery), 3 (camera), 2 (sticker screen) and 6 (image picked for a sticker),
 * and each of them ends up in startCrop or addImageSticker. The static CropState flags cropMode
 * and stickerFromCrop carry state from the pick to the crop result, so one crop handler can either
 * replace the background or add a sticker. The static activeSticker and activeImageSticker record
 * which sticker is being edited, and the tool buttons act on them. onCreate must run initViews
 * before any sticker is added, because initViews creates stickerViews and bubbleInputDialog.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other.MOBILE_HorizontalListView;
import com.ralladex.photo.frame.MobilePhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.EditAdListener;
import unnamed.EditScanListener;
import unnamed.ShareAdListener;
import unnamed.ThemeItem;
import unnamed.BubbleInputDialog;
import unnamed.BubbleItem;
import unnamed.ImageStickerView;
import unnamed.ThemeAdapter;
import unnamed.EffectAdapter;
import unnamed.FontStyleAdapter;
import unnamed.StickerAdapter;
import unnamed.ThemeColorAdapter;
import unnamed.AdCloseListener;
import unnamed.ImageEffectView;
import unnamed.TextStickerActionListener;
import unnamed.DismissClickListener;
import unnamed.BubbleItemClickListener;
import unnamed.ImageStickerActionListener;
import unnamed.FilterItemClickListener;
import unnamed.TextInputSetter;
import unnamed.CanvasTouchListener;
import unnamed.FrameIds;
import unnamed.BrightnessSeekListener;
import unnamed.CropState;
import unnamed.TextSizeSeekListener;
import unnamed.FrameItemClickListener;
import unnamed.ColorItemClickListener;
import unnamed.FontItemClickListener;
import unnamed.FallbackUri;
import unnamed.ChoiceDialogListener;

/**
 * Every button wired up in initViews uses this activity as its click listener, so onClick
 * dispatches all toolbar taps by view id.
 */
public class MOBILE_EditActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so the value outlives this activity instance. initViews reads activeSticker on
     * creation to decide whether the text footer starts visible.
     */
    public static ImageStickerView activeImageSticker;       // sticker currently focused
    public static BubbleItem activeSticker;            // text sticker currently focused

    public TextView gravityLabel;

    public StartAppAd startAppAd = new StartAppAd(this);

    public RelativeLayout saveLayout;
    /**
     * FontStyleAdapter is given this array directly, so an entry's index here is its position in
     * the font list.
     */
    public String[] fontFiles = {
            "font24.ttf", "font2.ttf", "font3.ttf", "font4.TTF",
            "font5.ttf", "font6.TTF", "font9.ttf", "font11.ttf",
            "font12.ttf", "font22.ttf", "font16.TTF", "font17.ttf", "font1.ttf"
    };
    public BubbleInputDialog bubbleInputDialog;        // dialog for adding/editing text stickers

    public LinearLayout brightnessLayout, effectLayout, sizeLayout;
    public LinearLayout colorLayout, fontLayout, frameLayout;
    public Typeface typeface;
    public EffectAdapter effectAdapter;
    public MOBILE_HorizontalListView fontList, colorList, effectList;
    /**
     * Null until a background crop decodes. Most tool buttons check it and show "Choose Image
     * First" while it is null.
     */
    public Bitmap currentBitmap;
    /**
     * Set in onCreate. Gallery picks are copied into this file, and the camera writes into it
     * through a FileProvider URI.
     */
    public File tempPhotoFile;
    public Bitmap bubbleBitmap;

    public ArrayList<View> stickerViews;
    public int textSize;
    public Uri cameraUri;
    /**
     * Index into FrameIds.imageIds, read from the intent's "data" extra in initViews.
     */
    public int frameIndex;
    public ImageEffectView imagePreview;
    /**
     * Holds 40 drawable ids, filled once by loadStickerIds. The sticker grid shows them in list
     * order.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Holds 18 copies of one icon id, added by initEffectList. Only the count matters for the
     * effect list.
     */
    public ArrayList<Integer> effectIds = new ArrayList<>();
    public SeekBar textSizeSeekBar, brightnessSeekBar;
    public LinearLayout footerLayout;

    /**
     * -1 is 0xFFFFFFFF, opaque white, as an ARGB int. The color list listener replaces it through
     * setSelectedColor.
     */
    public int selectedColor = -1;
    public String imagePath;
    public LinearLayout bannerLayout;

    public MOBILE_HorizontalListView frameList;
    public ArrayList<ThemeItem> frameItems;
    public ThemeAdapter frameAdapter;
    public Uri imageUri;
    public RelativeLayout mainLayout;
    public Bitmap croppedBitmap;
    /**
     * Cycles 0 → 1 → 2 → 0 on each gravity tap. Each value is paired with one alignment and one
     * button icon in onClick.
     */
    public int gravityState = 0;
    public ImageView backButton, saveButton, galleryButton, stickerButton, textButton, filterButton,
            frameButton, sizeButton, colorButton, styleButton, gravityButton, brightnessButton, imageStickerButton;
    public FrameLayout stickerContainer;
    public StickerAdapter stickerAdapter;
    public ImageView frameImage, filterImage;
    public String pendingChoice;

    /**
     * These static helpers take the activity as an argument and expose its fields and methods to
     * the separate listener classes. The two setters return the value they store.
     */
    public static LinearLayout getSizeLayout(MOBILE_EditActivity activity) {
        return activity.sizeLayout;
    }

    public static int getSelectedColor(MOBILE_EditActivity activity) {
        return activity.selectedColor;
    }

    public static EffectAdapter getEffectAdapter(MOBILE_EditActivity activity) {
        return activity.effectAdapter;
    }

    public static Typeface getTypeface(MOBILE_EditActivity activity) {
        return activity.typeface;
    }

    public static StartAppAd getStartAppAd(MOBILE_EditActivity activity) {
        return activity.startAppAd;
    }

    public static void callOpenCamera(MOBILE_EditActivity activity) {
        activity.openCamera();
    }

    public static void callStartCrop(MOBILE_EditActivity activity) {
        activity.startCrop();
    }

    public static ArrayList<View> getStickerViews(MOBILE_EditActivity activity) {
        return activity.stickerViews;
    }

    public static BubbleInputDialog getBubbleInputDialog(MOBILE_EditActivity activity) {
        return activity.bubbleInputDialog;
    }

    public static ArrayList<Integer> getStickerIds(MOBILE_EditActivity activity) {
        return activity.stickerIds;
    }

    public static void callAddStickerView(MOBILE_EditActivity activity) {
        activity.addStickerView();
    }

    public static int setSelectedColor(MOBILE_EditActivity activity, int color) {
        activity.selectedColor = color;
        return color;
    }

    public static Typeface setTypeface(MOBILE_EditActivity activity, Typeface typeface) {
        activity.typeface = typeface;
        return typeface;
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which gives false. A network
     * that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public final void initBrightnessListener() {
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    public final void initTextSizeListener() {
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
    }

    /**
     * The same options array is passed to the listener, so the tapped index can be matched to its
     * label.
     */
    public final void showImageSourceDialog() {
        final CharSequence[] imageSourceOptions = new CharSequence[]{
                "Take Photo",
                "Choose from Library",
                "Cancel"
        };

        AlertDialog.Builder imageSourceDialog = new AlertDialog.Builder(this);
        imageSourceDialog.setTitle("Add Photo!");
        imageSourceDialog.setItems(imageSourceOptions, new ChoiceDialogListener(this, imageSourceOptions));
        imageSourceDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // imageUri keeps the picked URI, and startCrop later crops from it. A null
                        // result intent or an unreadable URI lands in the catch and shows a toast.
                        imageUri = data.getData();
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);

                        copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();

                        inputStream.close();
                        // The ad is shown only after the copy succeeds. A failed copy shows the
                        // toast instead.
                        startAppAd.showAd(new EditAdListener(this));

                    } catch (Exception e) {
                        Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    // openCamera already set imageUri to the EXTRA_OUTPUT URI, so the crop opens
                    // the photo the camera just wrote.
                    startCrop();

                }
                break;

            case 2:

                if (resultCode == RESULT_OK) {
                    // stickerFromCrop is not 100 on this path, so addImageSticker takes
                    // MOBILE_AddStickerActivity.selectedBitmap.
                    addImageSticker();
                }
                break;

            case 6:
                // Marks the next crop result as a sticker crop, so the crop-result branch below adds
                // the image as a sticker instead of replacing the background.
                if (resultCode == RESULT_OK) {
                    CropState.cropMode = 100;
                    try {

                        imageUri = data.getData();

                        InputStream in = getContentResolver().openInputStream(data.getData());

                        FileOutputStream out = new FileOutputStream(tempPhotoFile);

                        copyStream(in, out);
                        out.close();

                        in.close();

                        startAppAd.showAd(new AdCloseListener(this));
                    } catch (Exception e) {
                        // No crop follows, so the next one is not a sticker crop.
                        CropState.cropMode = 0;
                        Toast.makeText(this, "Could not load the image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

        // The crop result is checked after the switch, not inside it, because no case matches its
        // request code. It arrives here for both background crops and sticker crops.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // getPathFromUri falls back to the URI's own path when the resolver gives no
                // cursor.
                imagePath = getPathFromUri(result.getUri());
                // cropMode is 100 only when the crop was started from request 6, so the cropped
                // image becomes a sticker.
                if (CropState.cropMode == 100) {

                    CropState.cropMode = 0;
                    croppedBitmap = BitmapFactory.decodeFile(imagePath);
                    // Tells addImageSticker to use croppedBitmap instead of the sticker screen's
                    // bitmap. addImageSticker resets it to 0.
                    CropState.stickerFromCrop = 100;

                    addImageSticker();
                } else {

                    // If decodeFile returns null, the previous preview and currentBitmap state are
                    // left unchanged, apart from currentBitmap now being null.
                    currentBitmap = BitmapFactory.decodeFile(imagePath);

                    if (currentBitmap != null) {

                        // Clearing mainLayout first keeps a single ImageEffectView in it after
                        // repeated crops. filterImage gets the same bitmap.
                        mainLayout.removeAllViews();
                        imagePreview = new ImageEffectView(this, currentBitmap);
                        filterImage.setImageBitmap(currentBitmap);

                        mainLayout.addView(imagePreview);
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
            // A cancelled or failed crop ends a sticker crop too.
            CropState.cropMode = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // The ad object handles back first, then the activity finishes as usual.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each case hides the panels that would overlap the one it shows. Image tools refuse to
        // act until currentBitmap exists.
        switch (view.getId()) {
            case R.id.gallary:
                footerLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                showImageSourceDialog();
                break;

            case R.id.sticker:
                footerLayout.setVisibility(View.GONE);
                if (currentBitmap != null) {

                    brightnessLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);
                    // Request code 2. Its result adds the chosen sticker in onActivityResult.
                    startActivityForResult(new Intent(MOBILE_EditActivity.this, MOBILE_AddStickerActivity.class), 2);
                } else {

                    Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imgsticker:
                footerLayout.setVisibility(View.GONE);
                if (currentBitmap != null) {

                    pickImageForSticker();
                } else {

                    Toast.makeText(getApplicationContext(),
                            "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_save:
                footerLayout.setVisibility(View.GONE);
                if (currentBitmap != null) {
                    effectLayout.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    // From Android M on, write access is a runtime permission. If it is granted,
                    // the image is saved now. Otherwise the permission is requested under code 5
                    // and nothing is saved on this tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveImage();
                        }
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        }
                    } else {
                        saveImage();
                    }
                } else {

                    Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_brightness:
                footerLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                if (currentBitmap != null) {
                    brightnessLayout.setVisibility(View.VISIBLE);
                    effectLayout.setVisibility(View.GONE);
                } else {

                    Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_filter:
                footerLayout.setVisibility(View.GONE);
                if (currentBitmap != null) {

                    effectLayout.setVisibility(View.VISIBLE);
                    brightnessLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            // The size, style and color buttons switch between the text tool panels, leaving at
            // most one of the three visible.
            case R.id.size:
                sizeLayout.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                fontLayout.setVisibility(View.GONE);
                break;

            case R.id.style:
                colorLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                fontLayout.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.GONE);
                break;

            case R.id.frame:
                effectLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.color:
                colorLayout.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
                fontLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                break;

            case R.id.gravity:
                colorLayout.setVisibility(View.GONE);
                fontLayout.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
                // Applies the alignment for the next state to activeSticker and swaps the button
                // icon and label. For example, state 0 moves to 1, sets Paint.Align.LEFT and shows
                // the align-right icon.
                if (gravityState == 0) {
                    gravityState = 1;
                    gravityButton.setImageDrawable(getResources()
                            .getDrawable(R.drawable.mobile_ic_alignright));
                    activeSticker.setGravity(Paint.Align.LEFT);
                    gravityLabel.setText("Right");
                } else if (gravityState == 1) {
                    gravityButton.setImageDrawable(getResources()
                            .getDrawable(R.drawable.mobile_ic_alignleft));
                    activeSticker.setGravity(Paint.Align.RIGHT);

                    gravityLabel.setText("Left");
                    gravityState = 2;
                } else if (gravityState == 2) {
                    gravityState = 0;
                    gravityButton.setImageDrawable(getResources()
                            .getDrawable(R.drawable.mobile_ic_aligncenter));
                    activeSticker.setGravity(Paint.Align.CENTER);
                    gravityLabel.setText("Center");
                }

                break;

            case R.id.iv_text:
                footerLayout.setVisibility(View.GONE);
                if (currentBitmap != null) {

                    brightnessLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    // The text path first opens the bubble grid. A tap there leads on to the text
                    // sticker.
                    showStickerDialog();
                } else {
                    Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_edit_activity);


        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);

        if (isOnline()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        loadStickerIds();

        initViews();

        initColorList();

        initFontList();

        // Uses external storage when it is mounted, and the app's private files directory
        // otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        else
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    /**
     * Appends 40 ids without clearing the list first, so a second call would duplicate every
     * sticker. s29 and s30 are placed right after s11, which is also their position in the grid.
     */
    public final void loadStickerIds() {
        stickerIds.add(R.drawable.mobile_s1);
        stickerIds.add(R.drawable.mobile_s2);
        stickerIds.add(R.drawable.mobile_s3);
        stickerIds.add(R.drawable.mobile_s4);
        stickerIds.add(R.drawable.mobile_s5);
        stickerIds.add(R.drawable.mobile_s6);
        stickerIds.add(R.drawable.mobile_s7);
        stickerIds.add(R.drawable.mobile_s8);
        stickerIds.add(R.drawable.mobile_s9);
        stickerIds.add(R.drawable.mobile_s10);

        stickerIds.add(R.drawable.mobile_s11);
        stickerIds.add(R.drawable.mobile_s29);
        stickerIds.add(R.drawable.mobile_s30);
        stickerIds.add(R.drawable.mobile_s12);
        stickerIds.add(R.drawable.mobile_s13);
        stickerIds.add(R.drawable.mobile_s14);
        stickerIds.add(R.drawable.mobile_s15);
        stickerIds.add(R.drawable.mobile_s16);
        stickerIds.add(R.drawable.mobile_s17);
        stickerIds.add(R.drawable.mobile_s18);

        stickerIds.add(R.drawable.mobile_s19);
        stickerIds.add(R.drawable.mobile_s20);
        stickerIds.add(R.drawable.mobile_s21);
        stickerIds.add(R.drawable.mobile_s22);
        stickerIds.add(R.drawable.mobile_s23);
        stickerIds.add(R.drawable.mobile_s24);
        stickerIds.add(R.drawable.mobile_s25);
        stickerIds.add(R.drawable.mobile_s26);
        stickerIds.add(R.drawable.mobile_s27);
        stickerIds.add(R.drawable.mobile_s28);

        stickerIds.add(R.drawable.mobile_s31);
        stickerIds.add(R.drawable.mobile_s32);
        stickerIds.add(R.drawable.mobile_s33);
        stickerIds.add(R.drawable.mobile_s34);
        stickerIds.add(R.drawable.mobile_s35);
        stickerIds.add(R.drawable.mobile_s36);
        stickerIds.add(R.drawable.mobile_s37);

        stickerIds.add(R.drawable.mobile_s38);
        stickerIds.add(R.drawable.mobile_s39);
        stickerIds.add(R.drawable.mobile_s40);
    }

    /**
     * Appends 18 identical icon entries, which sets the number of effect items shown. The list is
     * not cleared first, so a second call would show 36.
     */
    public final void initEffectList() {
        for (int index = 0; index < 18; index++)
            effectIds.add(R.drawable.mobile_icon);

        effectAdapter = new EffectAdapter(this, effectIds);

        effectList.setAdapter(effectAdapter);

        effectList.setOnItemClickListener(new FilterItemClickListener(this));
    }

    /**
     * A new adapter is built on each call from the same stickerIds. The dialog is handed to both
     * listeners, so they can act on it.
     */
    public void showStickerDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mobile_sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        ImageView backButton = (ImageView) dialog.findViewById(R.id.back_dialog);
        backButton.setOnClickListener(new DismissClickListener(this, dialog));

        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds);
        GridView stickerGrid = (GridView) dialog.findViewById(R.id.gridStickerList);
        stickerGrid.setAdapter(stickerAdapter);
        stickerGrid.setOnItemClickListener(new BubbleItemClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The crop is fixed to a 1:1 aspect ratio with guidelines shown. The cropper returns under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE in onActivityResult.
     */
    public final void startCrop() {
        // Crops whatever imageUri points to, so a gallery, camera or sticker pick must have set it
        // first.
        CropImage.ActivityBuilder cropRequest = CropImage.activity(imageUri);
        cropRequest.setAspectRatio(1, 1);
        cropRequest.setGuidelines(CropImageView.Guidelines.ON);
        cropRequest.start(this);
    }

    /**
     * Builds a fresh list of 12 frame items on each call, replacing the previous one.
     */
    public final void loadFrameItems() {
        frameItems = new ArrayList<>();
        frameItems.add(new ThemeItem(R.drawable.mobile_fra1));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra2));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra3));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra4));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra5));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra6));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra7));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra8));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra9));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra10));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra11));
        frameItems.add(new ThemeItem(R.drawable.mobile_fra12));
    }


    /**
     * Without a bubbleBitmap, the bubble falls back to a default drawable. The new bubble is added
     * full-size to the container, tracked in stickerViews, and made the only sticker in edit.
     */
    public final void addStickerView() {
        final BubbleItem stickerView = new BubbleItem(this, -1, 0L);

        if (bubbleBitmap == null) {
            stickerView.setImageResource(R.drawable.mobile_bubble_7_rb);
        } else {
            stickerView.setBitmap(bubbleBitmap);
        }

        // The listener gets this exact view, so its callbacks can act on the sticker that raised
        // them.
        stickerView.setOperationListener(new TextStickerActionListener(this, stickerView));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // MATCH_PARENT makes each sticker view cover the whole container, and stickers stack in
        // the order they are added.
        stickerContainer.addView(stickerView, layoutParams);

        stickerViews.add(stickerView);

        setActiveSticker(stickerView);
    }

    /**
     * Adds an image sticker over the picture and makes it the sticker in edit. Its bitmap comes
     * from a crop or from the sticker screen, depending on CropState.stickerFromCrop.
     */
    public final void addImageSticker() {
        final ImageStickerView stickerView = new ImageStickerView(this);

        if (CropState.stickerFromCrop == 100) {
            stickerView.setBitmap(croppedBitmap);
            // Reset so the next sticker from the sticker screen uses selectedBitmap again.
            CropState.stickerFromCrop = 0;
        } else {
            stickerView.setBitmap(MOBILE_AddStickerActivity.selectedBitmap);
        }

        stickerView.setOperationListener(new ImageStickerActionListener(this, stickerView));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        stickerContainer.addView(stickerView, layoutParams);

        stickerViews.add(stickerView);

        setActiveImageSticker(stickerView);
    }

    /**
     * Finds the layout's views, registers this activity for the toolbar clicks, loads the frame
     * picked by the intent, and sets up the seek bars, effect list and frame gallery. It also
     * creates the sticker list and text input dialog.
     */
    public final void initViews() {
        stickerContainer = (FrameLayout) findViewById(R.id.farme_main);

        saveLayout = (RelativeLayout) findViewById(R.id.savelayout123);

        footerLayout = (LinearLayout) findViewById(R.id.footer1);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        saveButton = (ImageView) findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);

        galleryButton = (ImageView) findViewById(R.id.gallary);
        galleryButton.setOnClickListener(this);

        stickerButton = (ImageView) findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);

        textButton = (ImageView) findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);

        filterButton = (ImageView) findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);

        imageStickerButton = (ImageView) findViewById(R.id.imgsticker);
        imageStickerButton.setOnClickListener(this);

        sizeButton = (ImageView) findViewById(R.id.size);
        sizeButton.setOnClickListener(this);

        colorButton = (ImageView) findViewById(R.id.color);
        colorButton.setOnClickListener(this);

        styleButton = (ImageView) findViewById(R.id.style);
        styleButton.setOnClickListener(this);

        gravityButton = (ImageView) findViewById(R.id.gravity);
        gravityButton.setOnClickListener(this);

        frameButton = (ImageView) findViewById(R.id.frame);
        frameButton.setOnClickListener(this);

        gravityLabel = (TextView) findViewById(R.id.txtgrevity);

        brightnessButton = (ImageView) findViewById(R.id.iv_brightness);

        brightnessButton.setOnClickListener(this);

        brightnessLayout = (LinearLayout) findViewById(R.id.ll_brightness);

        sizeLayout = (LinearLayout) findViewById(R.id.ll_size);

        mainLayout = (RelativeLayout) findViewById(R.id.rlmain);

        frameImage = (ImageView) findViewById(R.id.frameimg);

        filterImage = (ImageView) findViewById(R.id.filterimg);

        brightnessSeekBar = (SeekBar) findViewById(R.id.seek_bright);

        textSizeSeekBar = (SeekBar) findViewById(R.id.seek_bright1);

        effectLayout = (LinearLayout) findViewById(R.id.ll_effect);

        effectList = (MOBILE_HorizontalListView) findViewById(R.id.hlv_effect);

        colorLayout = (LinearLayout) findViewById(R.id.lltemplete);
        fontLayout = (LinearLayout) findViewById(R.id.lltemplete1);
        frameLayout = (LinearLayout) findViewById(R.id.lltemplete3);

        // Defaults to 1 when the intent has no "data" extra. The value indexes FrameIds.imageIds
        // directly, so it must be inside that array's bounds.
        frameIndex = getIntent().getIntExtra("data", 1);

        Log.println(Log.ASSERT, "poss", frameIndex + "new");

        // An index outside FrameIds.imageIds throws here and stops onCreate.
        Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), FrameIds.imageIds[frameIndex]);

        frameImage.setImageBitmap(frameBitmap);

        initBrightnessListener();

        // stickerViews and bubbleInputDialog are created here. Every add-sticker path uses them, so
        // this must run before any sticker can be added.
        stickerViews = new ArrayList<>();
        bubbleInputDialog = new BubbleInputDialog(this);
        bubbleInputDialog.setConfirmListener(new TextInputSetter(this));
        footerLayout.setVisibility(View.GONE);

        initTextSizeListener();
        // Must come after effectList is found above, because initEffectList sets its adapter.
        initEffectList();

        // activeSticker is static, so a bubble left over from an earlier instance decides the
        // footer's starting state. The boolean that setBubbleInEdit(true) returns chooses between
        // showing the footer and hiding all the text panels.
        if (activeSticker != null) {
            if (activeSticker.setBubbleInEdit(true)) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                footerLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                fontLayout.setVisibility(View.GONE);
                sizeLayout.setVisibility(View.GONE);
            }
        } else {
            footerLayout.setVisibility(View.GONE);
        }

        initFrameGallery();

        // Touches on the frame image go to CanvasTouchListener, which is given this activity.
        frameImage.setOnTouchListener(new CanvasTouchListener(this));
    }

    /**
     * The camera writes into the URI passed as EXTRA_OUTPUT, and that same URI is stored in
     * imageUri for the crop. If no camera app exists, the exception is swallowed and nothing
     * happens.
     */
    public final void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            Uri photoUri;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // FileProvider needs an authority that matches the provider declared in the
                // manifest. Here it is built as the package name plus a fixed suffix.
                cameraUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".my.package.name.provider",tempPhotoFile);
                photoUri = cameraUri;
            } else {
                photoUri = FallbackUri.uri;
            }

            imageUri = photoUri;

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            cameraIntent.putExtra("return-data", true);

            // Request code 3. Its OK result starts the crop in onActivityResult.
            startActivityForResult(cameraIntent, 3);

        } catch (ActivityNotFoundException e) {
        }
    }

    public void initColorList() {
        // The palette is rebuilt on each call and handed to the adapter in order.
        final ArrayList<Integer> themeColors = buildColorPalette();
        colorList = (MOBILE_HorizontalListView) findViewById(R.id.templetelist);
        colorList.setAdapter(new ThemeColorAdapter(this, themeColors));
        colorList.setOnItemClickListener(new ColorItemClickListener(this));
    }

    public final void initFontList() {
        fontList = (MOBILE_HorizontalListView) findViewById(R.id.templetelist1);

        fontList.setAdapter(new FontStyleAdapter(this, fontFiles));

        fontList.setOnItemClickListener(new FontItemClickListener(this));
    }

    public void initFrameGallery() {
        loadFrameItems();

        frameList = (MOBILE_HorizontalListView) findViewById(R.id.templetelist3);
        frameAdapter = new ThemeAdapter(this, frameItems);
        Log.e("hey", String.valueOf(frameItems));
        frameList.setAdapter(frameAdapter);

        frameList.setOnItemClickListener(new FrameItemClickListener(this));
    }


    public final void pickImageForSticker() {
        Intent stickerPicker = new Intent(Intent.ACTION_PICK);
        stickerPicker.setType("image/*");
        // Request code 6. Its result marks the next crop as a sticker crop.
        startActivityForResult(stickerPicker, 6);
    }

    public void pickImageFromGallery() {
        Intent galleryPicker = new Intent(Intent.ACTION_PICK);
        galleryPicker.setType("image/*");
        // Request code 1. Its result copies the image into tempPhotoFile.
        startActivityForResult(galleryPicker, 1);
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. It closes neither stream, so the
     * caller closes both.
     */
    public static void copyStream(InputStream sourceStream, OutputStream outputStream) throws IOException {
        byte[] dataBuffer = new byte[1024];

        while (true) {
            int bytesRead = sourceStream.read(dataBuffer);
            if (bytesRead == -1)
                return;
            outputStream.write(dataBuffer, 0, bytesRead);
        }
    }

    /**
     * Hue runs 0 to 360 in steps of 20, which is 19 values. That gives 19 pure colors, 57 tints at
     * saturation 0.25, 0.5 and 0.75, and 38 shades at value 0.5 and 0.75. Greys with zero
     * saturation follow at the end.
     */
    public static ArrayList<Integer> buildColorPalette() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(toHsvColor(hue, 1.0F, 1.0F));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(toHsvColor(hue, 0.25F, 1.0F));
            colors.add(toHsvColor(hue, 0.5F, 1.0F));
            colors.add(toHsvColor(hue, 0.75F, 1.0F));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(toHsvColor(hue, 1.0F, 0.5F));
            colors.add(toHsvColor(hue, 1.0F, 0.75F));
        }
        // The loop steps a float by 0.1F, so rounding in the running sum decides whether the final
        // step near 1.0 is still included.
        for (float grey = 0.0F; grey <= 1.0F; grey += 0.1F) {
            colors.add(toHsvColor(0.0F, 0.0F, grey));
        }
        return colors;
    }

    /**
     * Reads the DATA column of the first row. When the resolver returns no cursor, the URI's own
     * path is used instead.
     */
    public String getPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null)
            return contentUri.getPath();
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return filePath;
    }

    public static int toHsvColor(float hue, float saturation, float value) {
        // Alpha is fixed at 255. For example, toHsvColor(120, 1, 1) gives opaque green,
        // 0xFF00FF00.
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    /**
     * Saves a bitmap off the main thread. onPreExecute shows a dialog that cannot be cancelled,
     * doInBackground writes a timestamped PNG into a folder named after the app, and onPostExecute
     * dismisses the dialog, scans the file and shows an ad.
     */
    public class SaveBitmapTask extends AsyncTask<File, String, File> {

        public Bitmap bitmap;
        public ProgressDialog progressDialog;
        public final MOBILE_EditActivity activity = MOBILE_EditActivity.this;

        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onPostExecute(File file) {
            progressDialog.dismiss();
            // Scanning the new file lets the media store list it. EditScanListener is given this
            // task.
            MediaScannerConnection.scanFile(MOBILE_EditActivity.this, new String[]{file.toString()}, null, new EditScanListener(this));
            startAppAd.showAd(new ShareAdListener(this));
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(MOBILE_EditActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public File doInBackground(File... params) {
            File storageDir = Environment.getExternalStorageDirectory();
            File imageFolder = new File(storageDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
            imageFolder.mkdirs();
            // The name has a resolution of one second, so two saves in the same second share a
            // name. FileOutputStream then overwrites the earlier file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date currentDate = new Date();
            String fileName = dateFormat.format(currentDate) + ".png";
            File imgFile = new File(imageFolder, fileName);

            imgFile.renameTo(imgFile);

            // Stores the same path as imgFile in the static CropState.savedPath for use outside
            // this task.
            CropState.savedPath = storageDir.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileName;

            try {
                FileOutputStream fos = new FileOutputStream(imgFile);
                // PNG is lossless, so the quality value of 100 does not affect the output. On any
                // exception the stack trace is printed and the file is still returned.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imgFile;
        }
    }

    /**
     * Turns off edit mode on the current image sticker and text sticker before marking the new
     * bubble. Between them, this method and setActiveImageSticker leave only the newest sticker in
     * edit.
     */
    public final void setActiveSticker(BubbleItem bubbleItem) {
        if (activeImageSticker != null) {
            activeImageSticker.setStickerInEdit(false);
        }

        if (activeSticker != null) {
            activeSticker.setBubbleInEdit(false);
        }

        activeSticker = bubbleItem;
        bubbleItem.setBubbleInEdit(true);
    }

    public final void setActiveImageSticker(ImageStickerView imageStickerView) {
        if (activeImageSticker != null) {
            activeImageSticker.setStickerInEdit(false);
        }

        if (activeSticker != null) {
            activeSticker.setBubbleInEdit(false);
        }

        activeImageSticker = imageStickerView;
        imageStickerView.setStickerInEdit(true);
    }

    public final void saveImage()

    {
        // Both active stickers leave edit mode before the snapshot, so the image shows them as
        // they look outside editing.
        if (activeImageSticker != null) {

            activeImageSticker.setStickerInEdit(false);
        }

        if (activeSticker != null) {

            activeSticker.setBubbleInEdit(false);
        }

        stickerContainer.setDrawingCacheEnabled(true);

        stickerContainer.buildDrawingCache();
        // Taken before setDrawingCacheEnabled(false) below, which drops the container's drawing
        // cache.
        Bitmap bitmap = Bitmap.createBitmap(stickerContainer.getDrawingCache());

        // The empty array only satisfies execute's varargs; doInBackground ignores its parameters.
        new SaveBitmapTask(bitmap).execute(new File[0]);

        stickerContainer.setDrawingCacheEnabled(false);
    }
}
