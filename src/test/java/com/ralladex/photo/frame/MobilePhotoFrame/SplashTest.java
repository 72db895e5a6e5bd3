/*
 * Exercises the launcher screen: its full-screen window and double back to exit, the banner that
 * shows only on a connected network, the two entry buttons with and without storage and camera
 * permissions, and the rating link. Permission answers are fed straight into
 * onRequestPermissionsResult after askedFrom has clicked Start and drained the permission dialog
 * intent. Each check of started activities therefore sees only what the splash itself opened.
 */
package com.ralladex.photo.frame.MobilePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MainActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_MyCreationActivity;
import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Values of PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, used to build result
     * arrays.
     */
    private static final int G = 0, D = -1; // granted, denied

    private final Application app = RuntimeEnvironment.getApplication();

    private static MOBILE_Splash splash() {
        return Robolectric.buildActivity(MOBILE_Splash.class).setup().get();
    }

    /**
     * Checks that exactly one activity was started and that it is the given screen; the second
     * read must find the queue empty.
     */
    private static void assertOpened(Class<?> screen, MOBILE_Splash splash) {
        assertEquals(screen.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launcherOpensFullScreenSecondBackLeaves() {
        // The launch intent comes from the manifest, so this also proves the splash is the
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MOBILE_Splash splash = Robolectric.buildActivity(MOBILE_Splash.class, launch).setup().get();
        assertEquals(MOBILE_Splash.class.getName(), launch.getComponent().getClassName());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The first back only toasts and keeps the screen; the second one finishes it.
        splash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAndHomeBannersNeedNetwork() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected, so the banner shows; a disconnected
        // network, or no network info at all, hides it on both screens.
        assertBanners(View.VISIBLE);
        shadowOf(network.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertBanners(View.GONE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertBanners(View.GONE);
    }

    private static void assertBanners(int visibility) {
        for (Class<? extends Activity> screen : Arrays.asList(MOBILE_Splash.class, MOBILE_MainActivity.class)) {
            // Each screen is built fresh so it reads the network state set just before.
            View banner = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.baannnerbottom);
            assertEquals(visibility, banner.getVisibility());
        }
    }

    /** With permissions each button opens its screen (only it: after the ad step). */
    @Test
    public void startAndMyCreationOpenTheirScreens() {
        Host.grantAll();
        MOBILE_Splash splash = splash();
        splash.findViewById(R.id.start).performClick();
        assertOpened(MOBILE_MainActivity.class, splash);
        splash.findViewById(R.id.mycreation).performClick();
        assertOpened(MOBILE_MyCreationActivity.class, splash);
    }

    /** Start without permissions asks for both, and opens nothing yet. */
    private PermissionsRequest askedFrom(MOBILE_Splash splash) {
        splash.findViewById(R.id.start).performClick();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(request.requestedPermissions));
        // Drains every started intent, each expected to be the permission request, so later
        // assertions see only activities opened afterwards.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) { // the system's dialog
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", i.getAction());
        }
        return request;
    }

    @Test
    public void startWithoutPermissionsAsksBothThenGrantOpensHome() {
        MOBILE_Splash splash = splash();
        PermissionsRequest request = askedFrom(splash);
        // Permissions are granted before the result is delivered, so the granted answer matches
        // the app's actual state.
        Host.grantAll();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {G, G});
        assertOpened(MOBILE_MainActivity.class, splash);
    }

    /** Either permission refused, or the request cancelled (empty answer). */
    @Test
    public void refusalToastsAndGoesNowhere() {
        MOBILE_Splash splash = splash();
        PermissionsRequest request = askedFrom(splash);
        // Denied storage, denied camera, and an empty result as after a cancelled request all give
        // the same toast and open nothing.
        for (int[] answer : new int[][] {{D, G}, {G, D}, {}}) {
            // The toast record is cleared so each answer must raise its own toast.
            ShadowToast.reset();
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answer);
            assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void rateOpensStorePage() {
        MOBILE_Splash splash = splash();
        // Rating needs no permission: the button starts an ACTION_VIEW for this package's store
        // details.
        splash.findViewById(R.id.rate).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
