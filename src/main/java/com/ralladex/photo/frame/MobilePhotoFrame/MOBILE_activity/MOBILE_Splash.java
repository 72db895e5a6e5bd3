/*
 * Entry screen that runs full screen, starts the StartApp SDK, shows the bottom banner only when a
 * network is up, and records the screen size in static fields. Its start, my-creation and rate
 * buttons are wired to listener objects that each receive this activity. handleStartClick forwards
 * to checkPermissionsThenOpen, which either asks for storage and camera permission or goes on to
 * showPendingAd. A grant that arrives in onRequestPermissionsResult also goes on to showPendingAd.
 * showPendingAd shows an ad whose listener depends on nextScreen being 1 or 2, and does nothing
 * for any other value.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralladex.photo.frame.MobilePhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import unnamed.SplashMyCreationClickListener;
import unnamed.SplashStartClickListener;
import unnamed.SplashRateClickListener;
import unnamed.SplashAdToMainListener;
import unnamed.SplashAdToCreationListener;

public class MOBILE_Splash extends AppCompatActivity {
    /**
     * Static, so the display size can be read without an instance once a splash has been created;
     * each onCreate overwrites both values with the current pixel size.
     */
    public static int screenHeight;
    public static int screenWidth;
    public ImageView startButton,myCreationButton,rateButton;
    public StartAppAd adController = new StartAppAd(this);
    /**
     * While this is left at 0, showPendingAd does nothing.
     */
    public int nextScreen = 0;
    /**
     * Set on the first back press and never reset in this class, so any later press exits.
     */
    public boolean doubleBackToExitPressedOnce;
    public LinearLayout bannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mobile_activity_splash);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        bannerLayout = (LinearLayout) findViewById(R.id.baannnerbottom);

        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        bindViews();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void bindViews() {
        startButton = (ImageView) findViewById(R.id.start);
        myCreationButton = (ImageView) findViewById(R.id.mycreation);
        rateButton = (ImageView) findViewById(R.id.rate);
        myCreationButton.setOnClickListener(new SplashMyCreationClickListener(this));
        startButton.setOnClickListener(new SplashStartClickListener(this));
        rateButton.setOnClickListener(new SplashRateClickListener(this));
    }

    public static void handleStartClick(MOBILE_Splash splash) {
        splash.checkPermissionsThenOpen();
    }

    public final void checkPermissionsThenOpen() {
        // Runtime permission checks happen only above Lollipop (API 21); at API 21 or lower,
        // showPendingAd runs at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions()) {
                askForPermissions();
            } else {
                showPendingAd();
           }
        } else {
            showPendingAd();
       }
    }

    public final boolean hasPermissions() {
        int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Storage write and camera must both be granted; if either is missing, the caller asks for
        // permissions.
        return storage == PackageManager.PERMISSION_GRANTED &&
                camera == PackageManager.PERMISSION_GRANTED;
   }

    public final void showPendingAd() {
        if (nextScreen == 1) {
            adController.showAd(new SplashAdToMainListener(this));
        } else if (nextScreen == 2) {
            adController.showAd(new SplashAdToCreationListener(this));

        }
    }

    private final static int PERMISSIONS_REQUEST_CODE = 1;

    public final void askForPermissions() {
        // Storage is listed first and camera second, which matches indices 0 and 1 as checked in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // An empty result array, as when the request is cancelled, counts as a denial;
                // otherwise both entries must be granted. After a denial nothing more happens
                // until start is tapped again.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();

                    showPendingAd();
               }
                return;
            default:
                return;
       }
    }

    /**
     * Static bridge that takes the activity as an argument and forwards to openMarketPage, in the
     * same way handleStartClick serves the start path.
     */
    public static void handleRateClick(MOBILE_Splash splash) {
        splash.openMarketPage();
    }

    public final void openMarketPage() {
        // Opens this package's store listing through the market: scheme, or as a web page where
        // no app takes that scheme.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
   }

    @Override
    public void onBackPressed() {
        if (!doubleBackToExitPressedOnce) {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            return;
       }
        // On the second press the default back handling runs first, and then the ad controller is
        // told.
        super.onBackPressed();
        adController.onBackPressed();
   }

    @Override
    public void onResume() {
        super.onResume();
        // The ad controller follows this activity's resume and pause, after the framework calls.
        adController.onResume();
   }

    @Override
    public void onPause() {
        super.onPause();
        adController.onPause();
   }
}
