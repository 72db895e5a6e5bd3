/*
 * Home screen that shows frame thumbnails in a two-column grid and a bottom banner that is visible
 * only when a network is up. It forwards pause, resume and back events to a StartApp ad object.
 * onCreate sets the layout, decides banner visibility, wires the back button and then builds the
 * grid, so the views exist before they are used.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import unnamed.ImageRecyclerAdapter;
import unnamed.MainBackClickListener;
import unnamed.FrameIds;

public class MOBILE_MainActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageRecyclerAdapter albumAdapter;
/**
 * Created when the activity object is built and tied to it; the lifecycle and back methods below
 * forward to it.
 */
public StartAppAd startAppAd = new StartAppAd(this);
    public ArrayList<String> albums ;
    public LinearLayout bannerLayout;
    public final void setupRecyclerView()
    {
        recyclerView= (RecyclerView) findViewById(R.id.recycleview);
        // The adapter is given the static FrameIds.thumbIds array together with the albums list.
        albumAdapter= new ImageRecyclerAdapter(this, FrameIds.thumbIds,albums);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(albumAdapter);
    }

    @Override
    public void onBackPressed() {
        // The ad hook runs before super, because super may finish the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_activity_main);
        bannerLayout = findViewById(R.id.baannnerbottom);

        // Connectivity is checked only once per creation, so the banner does not change if the
        // network comes or goes later.
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);

        }

        findViewById(R.id.iv_back).setOnClickListener(new MainBackClickListener(this));

        setupRecyclerView();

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

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
