/*
 * Displays a saved picture and shares it with a credit line, a store link and the user's typed
 * text. On creation the views are bound and the image location is read from CropState.savedPath.
 * That location is handed to the media scanner, then exposed through a FileProvider Uri that the
 * preview and every share intent use. Each share button rebuilds the text just before sending, so
 * whatever is in the text box at the tap is included. The chooser sends to any app, while the
 * Facebook, Instagram and WhatsApp buttons each target one package and show a toast when it is
 * missing; ad lifecycle calls go to the StartAppAd controller.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ralladex.photo.frame.MobilePhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import unnamed.FinishClickListener;
import unnamed.ScanCompletedListener;
import unnamed.CropState;

/**
 * Shows the image at CropState.savedPath and sends it, with a credit line and the user's text, either
 * through a chooser or straight to one app.
 */
public class MOBILE_ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sent as the subject extra by shareViaChooser; initShareContent sets it to the app name.
     */
    public String shareSubject;
    /**
     * Rebuilt by buildShareText on every share tap, so it stays empty until the first tap.
     */
    public String shareText ="";
    public int counter = 0;
    public LinearLayout bannerLayout;
    public StartAppAd adController = new StartAppAd(this);
    public Activity activity = this;
    public ImageView shareButton,facebookButton,instagramButton,whatsappButton,shareImageView,blurImageView;
    public LinearLayout bannerBackLayout, homeLayout;
    public TextView pathText;
    /**
     * Briefly holds the parsed file path in initShareContent, then the FileProvider Uri that is
     * shown in the preview and sent as EXTRA_STREAM.
     */
    public Uri imageUri;
    public EditText textInput;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_activity_share);
        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
        // The banner's visibility is decided once here from the connection state at creation and
        // is not checked again when the network changes.
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // Order matters: initShareContent writes to pathText and shareImageView, so the views must
        // be bound first, and setupBackButton needs bannerBackLayout to be bound.
        bindViews();
        initShareContent();
        setupBackButton();
    }

    public final void bindViews() {

        shareButton = (ImageView) findViewById(R.id.sharebtn);
        instagramButton = (ImageView) findViewById(R.id.instagram_btn);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp_btn);
        facebookButton = (ImageView) findViewById(R.id.fb_btn);
        shareImageView = (ImageView) findViewById(R.id.shareImg);
        blurImageView = (ImageView) findViewById(R.id.blurImg);
        bannerBackLayout = (LinearLayout) findViewById(R.id.imgBack);
        homeLayout = (LinearLayout) findViewById(R.id.imgHome);
        pathText = (TextView) findViewById(R.id.txtPath);
        textInput = (EditText) findViewById(R.id.edtText);
        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        // The four share buttons and the home layout all go to onClick, which tells them apart by
        // view id; the back layout gets its own listener.
        homeLayout.setOnClickListener(this);
    }

    public final void setupBackButton() {
        bannerBackLayout.setOnClickListener(new  FinishClickListener(this));
    }

    public void buildShareText() {
        String share;
        share = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Builds three lines: the credit with the app name, the store link for this package, then
        // the current text box content. With an empty box, the text ends in a newline after the
        // link.
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + share + "\n" +textInput.getText().toString();
    }

    public final void initShareContent() {
        // CropState.savedPath must already hold the saved image's location when this activity starts.
        imageUri = Uri.parse(CropState.savedPath);
        scanImageFile();
        // Until the scan answers with the media store's Uri, apps read the picture through the
        // file provider.
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider",
                new File(CropState.savedPath));
        pathText.setText(CropState.savedPath);
        shareSubject = getString(R.string.app_name);
        shareImageView.setImageURI(imageUri);
    }


    public void scanImageFile() {
        // Nothing is scanned when imageUri is null; otherwise a single path is scanned, and the
        // null MIME type list lets the scanner infer the type from the file extension.
        if (imageUri != null) {

            String[] pathName = {new File(getPathFromUri(imageUri)).toString()};
            MediaScannerConnection.scanFile(this, pathName, null, new ScanCompletedListener(this));
        }
    }

    public final String getPathFromUri(Uri uri) {
        // The Uri is queried as content. When the resolver gives no cursor, the Uri's own path is
        // returned, so a Uri parsed from /x/y.jpg yields /x/y.jpg. Otherwise the DATA column of
        // the first row is read and the cursor is closed.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sharebtn:
                // Each share case builds the text first, because the share methods read shareText
                // as it stands.
                buildShareText();
                shareViaChooser();
                break;

            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                break;

            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                break;

            case R.id.whatsapp_btn :
                buildShareText();
                shareToWhatsApp();
                break;

            case R.id.imgHome:
                Intent intent = new Intent(getApplicationContext(), MOBILE_Splash.class);
                // If a splash instance already exists in the task, CLEAR_TOP removes the
                // activities above it instead of stacking another one; finish then closes this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            
        }
    }


    public final void shareViaChooser() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (shareSubject != null) {
            // The subject goes out both under the sms_body key and as EXTRA_SUBJECT.
            shareIntent.putExtra("sms_body", shareSubject);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        }
        shareIntent.setType("image/mobile_text");
        // The read grant lets the receiving app read imageUri.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Wrapping the intent in a chooser shows the app picker every time instead of going to a
        // default app.
        startActivity(Intent.createChooser(shareIntent, "Share image by..."));
    }

    public final void shareToFacebook(){

        // Facebook and Instagram are looked up before sending. WhatsApp is sent at once, and its
        // absence is caught as ActivityNotFoundException. In all three cases a missing app gives a
        // toast.
        boolean facebookAppFound = isFacebookInstalled();
        if(facebookAppFound){

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/mobile_text");
            // setPackage limits the send to that one app, so no chooser appears.
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
            startActivity(shareIntent);

        }else{
            Toast.makeText(getApplicationContext(),"Facebook is not installed in device.",Toast.LENGTH_LONG).show();
        }

    }
    public final void shareToWhatsApp(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/mobile_text");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),"WhatsApp is not installed in device.",Toast.LENGTH_LONG).show();
        }
    }
    public final void shareToInstagram(){
        boolean instagramAppFound = isInstagramInstalled();
        if(!instagramAppFound){
            Toast.makeText(getApplicationContext(),"Instagram is not installed in device.",Toast.LENGTH_LONG).show();
        }else{
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/mobile_text");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
            shareIntent.setPackage("com.instagram.android");
            startActivity(shareIntent);
        }
    }
    public final boolean isInstagramInstalled(){
        try
        {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which turns into false; flag 0 asks for no extra information.
            getPackageManager().getApplicationInfo(
                    "com.instagram.android", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    public final boolean isFacebookInstalled(){
        try
        {
            getPackageManager().getApplicationInfo(
                    "com.facebook.katana", 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and therefore false; a connection that is still being set
        // up counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {

        // The ad controller sees the back press before the default handling finishes this
        // activity.
        adController.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pass the event to the ad controller after the framework call, so
        // its state follows this screen's lifecycle.
        adController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        adController.onPause();
    }
}
