/*
 * Lists the images the app has saved, meaning media store entries whose bucket name equals the app
 * name, in a two-column grid, and can show one image full size with a date title and share
 * buttons. The screen has two modes: in album mode the bottom bar is gone and the title is the
 * Album string, and showImage switches to single-image mode. Delete and share actions go through
 * listener classes that call back into this activity or its inner adapter. Sharing turns a media
 * store URI into a file path and then into a FileProvider URI with read permission granted.
 * onCreate runs initViews, setupAlbum and setClickListeners in that order, because later steps use
 * the views found first.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_view.MOBILE_TouchImageView;
import com.ralladex.photo.frame.MobilePhotoFrame.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.DeleteAllConfirmListener;
import unnamed.DeleteButtonListener;
import unnamed.DeleteClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteMediaRunnable;
import unnamed.MediaItemClickListener;
import unnamed.MyCreationBackClickListener;
import unnamed.ShareMoreClickListener;
import unnamed.ShareTwitterClickListener;
import unnamed.MyCreationScanListener;
import unnamed.ScanFileCompletedListener;
import unnamed.ShareClickListener;
import unnamed.ShareFacebookClickListener;
import unnamed.ShareInstagramClickListener;
import unnamed.ShareWhatsappClickListener;

public class MOBILE_MyCreationActivity extends AppCompatActivity {

    /**
     * Holds this same activity and is used as the Context for queries, dialogs and media scans.
     */
    public Activity activity = this;

    public RecyclerView recyclerView;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Four columns are requested, but loadImages reads only DATA, the file path.
     */
    public String[] projection = new String[]{MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA};
    /**
     * One placeholder, which loadImages fills with the app name, so only that bucket is matched.
     */
    public String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";
    public MOBILE_MyCreationActivity creationActivity;
    public MOBILE_TouchImageView fullImageView;
    public LinearLayout backButton, deleteButton;
    public TextView titleText;
    public RelativeLayout bottomBar;
    /**
     * showImage sets both together; currentUri is the one that sharing and rescans resolve.
     */
    public Uri imageUri, currentUri;
    public ImageAdapter albumAdapter;
    public Intent shareIntent;
    public String imagePath;
    public int imagePosition;
    public LinearLayout noImageLayout;
    public String appName;
    public StartAppAd startAppAd = new StartAppAd(this);

    public LinearLayout bannerBottom;

    /**
     * The refreshMediaScan call here does nothing on first creation, because currentUri is still
     * null then.
     */
    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        noImageLayout = (LinearLayout) findViewById(R.id.noImage);
        bottomBar = (RelativeLayout) findViewById(R.id.layBottom);
        backButton = (LinearLayout) findViewById(R.id.layBack);
        deleteButton = (LinearLayout) findViewById(R.id.layDelete);
        titleText = (TextView) findViewById(R.id.txtTitle);
        this.fullImageView = (MOBILE_TouchImageView) findViewById(R.id.imgFull);
        refreshMediaScan();
        this.appName = getString(R.string.app_name);
    }

    public final void setClickListeners() {
        backButton.setOnClickListener(new MyCreationBackClickListener(this));
        deleteButton.setOnClickListener (new DeleteButtonListener(this)) ;
    }

    /**
     * Resolves currentUri to a file path and wraps it with FileProvider under the package name
     * plus a fixed suffix. getUriForFile throws if no provider matches that authority. The text
     * extra adds the app name and a store page address built from the package name.
     */
    public final void shareToApp(String packageName) {
        File imageFile = new File(getRealPath(this.currentUri));
        String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();
        final Uri photoURI = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".my.package.name.provider", imageFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        // An empty package name leaves the target open, so any app that accepts the intent can
        // handle it.
        if (!packageName.equals("")) {
            shareIntent.setPackage(packageName);
        }
        // Without this grant the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareMessage);
        startActivity(shareIntent);
    }

    // Called by the delete button listener
    public static void handleDeleteClick(MOBILE_MyCreationActivity creationActivity) {
        creationActivity.onDeleteClicked();
    }

    /**
     * A visible bottom bar means one image is open, so delete asks about that
     * image; otherwise it asks about all of them.
     */
    public final void onDeleteClicked() {
        if (this.bottomBar.getVisibility() == View.VISIBLE) {
            showDeleteDialog();
        } else {
            showDeleteAllDialog();
        }
    }

    public final void showDeleteAllDialog() {
        // The same listener object receives both the Yes and the No clicks.
        DeleteAllConfirmListener dialogClickListener = new DeleteAllConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete all images?");
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener);
        builder.show();
    }

    /**
     * Lists the folder named after the app at the root of external storage and deletes each entry
     * in it. onFileDeleted runs after every single file. If that path is not a directory, nothing
     * happens.
     */
    public void deleteAllImages() {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator
                + getResources().getString(R.string.app_name));
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                File fileToDelete = new File(file, children[i]);
                fileToDelete.delete();
                onFileDeleted(fileToDelete);
            }
        }
    }

    /**
     * Before KitKat it broadcasts media-mounted for the whole of external storage to start a
     * rescan; on later versions it scans only this file, with a completion listener. It then
     * empties the list, refreshes the grid, shows the empty-state layout and hides delete.
     */
    public void onFileDeleted(File imageFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(this.activity, new String[]{imageFile.toString()}, null, new ScanFileCompletedListener(this));
        }
        // albumAdapter holds this same list object, so clearing it here and notifying empties the
        // grid.
        this.imagePaths.clear();
        this.albumAdapter.notifyDataSetChanged();
        this.noImageLayout.setVisibility(View.VISIBLE);
        // A size of 0 makes setDeleteVisibility hide the delete button.
        setDeleteVisibility(0);
    }

    public final void showDeleteDialog() {
        DeleteConfirmListener dialogClickListener = new DeleteConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener);
        builder.show();
    }

    /**
     * Rescans the file behind currentUri so the media store picks up changes; does nothing while
     * no image has been opened.
     */
    public void refreshMediaScan() {
        if (this.currentUri != null) {
            File file = new File(getRealPath(this.currentUri));
            MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MyCreationScanListener(this));
        }
    }

    /**
     * Queries external images whose bucket name equals the app name and collects the DATA path of
     * each row, in the order the provider returns them, since no sort order is given. Clearing
     * first keeps repeated calls from adding duplicates. A null cursor leaves the list empty.
     */
    public final void loadImages() {
        this.imagePaths.clear();
        Cursor cursor = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, this.projection, this.selection, new String[]{getResources().getString(R.string.app_name)}, null);

        if (cursor != null) {
            // With zero rows the loop body never runs, so the failed moveToFirst does no harm.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++)
            {
                String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
                this.imagePaths.add(path);
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Called from the item click listener with the date text built in onBindViewHolder. Setting
     * the title to that text takes it off the Album string, so the next back press returns to
     * album view instead of leaving. The five share buttons get new listeners on each call.
     */
    public void showImage(Uri uri, String dateText, int position, String path) {
        this.titleText.setText(dateText);
        this.bottomBar.setVisibility(View.VISIBLE);
        this.imageUri = uri;
        this.imagePosition = position;
        this.imagePath = path;
        this.fullImageView.setImageURI(this.imageUri);
        this.currentUri = uri;
        refreshMediaScan();
        // The intent carries the original URI and is kept in a field.
        this.shareIntent = new Intent(Intent.ACTION_SEND);
        this.shareIntent.setType("image/*");
        this.shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        findViewById(R.id.lyWhatsapp).setOnClickListener(new ShareWhatsappClickListener(this));
        findViewById(R.id.lyInsta).setOnClickListener(new ShareInstagramClickListener(this));
        findViewById(R.id.lyFb).setOnClickListener(new ShareFacebookClickListener(this));
        findViewById(R.id.lyTwitter).setOnClickListener(new ShareTwitterClickListener(this));
        findViewById(R.id.lyMore).setOnClickListener(new ShareMoreClickListener(this));
    }

    /**
     * Setting the title to the Album string is what marks album view for
     * onBackPressed.
     */
    public void showAlbumView() {
        this.bottomBar.setVisibility(View.GONE);
        this.titleText.setText(getString(R.string.Album));

    }

    @Override
    public void onBackPressed() {
        // In album mode, back leaves the screen; in image mode, it only returns to album view. The
        // ad's back hook runs afterwards in both cases.
        if (this.titleText.getText().equals(getString(R.string.Album))) {
            super.onBackPressed();
        } else {
            showAlbumView();
        }
        startAppAd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_activity_creation);
        bannerBottom = findViewById(R.id.baannnerbottom);


        // Check network and set visibility
        if (isNetworkConnected()) {
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        initViews();
        setupAlbum();
        setClickListeners();
    }

    /**
     * Paths are loaded before the adapter is created, so the first layout already has them. The
     * adapter keeps a reference to imagePaths, so later changes to that list show up after a
     * notify.
     */
    public final void setupAlbum() {
        loadImages();
        this.creationActivity = new MOBILE_MyCreationActivity();
        this.albumAdapter = new ImageAdapter(activity, this.imagePaths);
        this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        this.recyclerView.setAdapter(this.albumAdapter);
        // An empty result shows the no-image layout instead of an empty grid.
        if (this.imagePaths.size() == 0) {
            this.noImageLayout.setVisibility(View.VISIBLE);
        } else {
            this.noImageLayout.setVisibility(View.GONE);
        }
        showAlbumView();
        setDeleteVisibility(this.imagePaths.size());
        this.titleText.setText(getString(R.string.Album));
    }



    /**
     * The hidden button is INVISIBLE, so it still keeps its space in the layout.
     */
    public void setDeleteVisibility(int size) {
        if (size == 0) {
            this.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            this.deleteButton.setVisibility(View.VISIBLE);
        }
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
     * Reads the DATA column of the first row that the query returns for the URI. When the query
     * gives a null cursor, it falls back to the URI's path part.
     */
    public final String getRealPath(Uri contentUri) {
        Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * Binds each saved path to a thumbnail that has share and delete buttons. Clicks are handed to
     * listener classes that get this adapter.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public ArrayList<String> paths;
        public Activity context;

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout deleteButton;
            public ImageView imageView;
            public LinearLayout shareButton;

            public ImageViewHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
                this.deleteButton = (LinearLayout) itemView.findViewById(R.id.imgDelete);
                this.shareButton = (LinearLayout) itemView.findViewById(R.id.imgShare);
            }
        }

        /**
         * Keeps the caller's list object itself, so the caller's clear and refill calls change
         * what the grid shows.
         */
        public ImageAdapter(Activity context, ArrayList<String> imagePaths) {
            this.context = context;
            this.paths = imagePaths;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_adapter_album, parent, false);
            return new ImageViewHolder(view);
        }


        @Override
        public void onBindViewHolder( ImageViewHolder holder, int position) {
            // The stored value is a plain file path parsed as a URI, and the same value is used
            // for the thumbnail and for the listeners.
            final Uri uri = Uri.parse(this.paths.get(position));
            holder.imageView.setImageURI(uri);
            String imagePath = this.paths.get(position);
            // File names are expected as yyyyMMdd_HHmmss; a part that does not parse shows the
            // file's own time instead.
            String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            // The name without its extension is split on underscores; for example, "X_143005"
            // gives ["X","143005"].
            String[] str = (fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName).split("_");
            Date date = null;
            Date time;
            try {
                // With no second part, parsing "" throws ParseException, so the file's
                // modification time is used. For "143005" the time becomes 14:30:05.
                time = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(str.length > 1 ? str[1] : "");
            } catch (ParseException e) {
                e.printStackTrace();
                time = new Date(new File(imagePath).lastModified());
            }
            // A 12-hour clock with a marker in the default locale, so 14:30:05 shows as "02:30 PM"
            // in an English locale.
            String timeText = new SimpleDateFormat("hh:mm a").format(time);
            try {
                // In the example, "X" does not parse as yyyyMMdd, so the date falls back to the
                // file's modification time.
                date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(str[0]);
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date(new File(imagePath).lastModified());
            }
            // This text becomes the title when the item is opened, through the click listener and
            // showImage.
            String dateText = new SimpleDateFormat("dd/MM/yyyy").format(date) + " " + timeText;

            holder.imageView.setOnClickListener(new MediaItemClickListener(this, uri, dateText,position,imagePath));

            holder.shareButton.setOnClickListener(new ShareClickListener(this, uri));

            holder.deleteButton.setOnClickListener (new DeleteClickListener(this, uri, position));
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        /**
         * Posts the delete runnable 100 ms later on the Looper of the calling thread, which is the
         * main thread when a click triggers it.
         */
        public void deleteAfterDelay(String imageFilePath, int position) {
            new Handler().postDelayed(new DeleteMediaRunnable(this, imageFilePath, position), 100);
        }

        public final void shareFile(Uri uri) {
            // The path is resolved through the outer activity's getRealPath. The FileProvider
            // wrapping and the text extra below match shareToApp, but with no target package.
            File file = new File(MOBILE_MyCreationActivity.resolvePath(MOBILE_MyCreationActivity.this, uri));

            String shareMessage = "https://play.google.com/store/apps/details?id=" + this.context.getPackageName();
            final Uri contentUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".my.package.name.provider",
                    file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + this.context.getResources().getString(R.string.app_name) + "\n" + shareMessage);
            this.context.startActivity(shareIntent);
        }


    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    public void showNoImage()
    {
        noImageLayout.setVisibility(View.VISIBLE);
    }


    /**
     * A static bridge that lets the inner and listener classes reach getRealPath.
     */
    public static String resolvePath (MOBILE_MyCreationActivity activity, Uri uri) {
        return activity.getRealPath(uri);
    }

    /**
     * This does more than check: when the package is found, it immediately shares the current
     * image to that package, so true means sharing has already started. When the package is not
     * found, it returns false and shares nothing.
     */
    public boolean isAppInstalled(String packageName)
    {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            shareToApp(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cases 1 to 5 and 7 each map to one package; if that package is missing, a toast is shown.
     * Case 6 shares without a target package. Any other number does nothing. The cases that only
     * break need no further step, because isAppInstalled already shared.
     */
    public void onShareOptionSelected(int caseNumber) {
        switch (caseNumber) {
            case 1:
                if (!isAppInstalled("com.whatsapp")) {
                    Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 2:
                if (!isAppInstalled("com.instagram.android")) {
                    Toast.makeText(this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 3:
                if (!isAppInstalled("com.facebook.katana")) {
                    Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 4:
                if (!isAppInstalled("com.facebook.orca")) {
                    Toast.makeText(this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 5:
                if (!isAppInstalled("com.bsb.hike")) {
                    Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case 6:
                shareToApp("");
                break;

            case 7:
                if (!isAppInstalled("com.twitter.android")) {
                    Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

        }
    }



}
