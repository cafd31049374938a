/*
 * Runs FacebookShare2 under Robolectric and checks which activity each share starts and which
 * ShareCallback method it reports. Each test starts a share, then answer() feeds a protocol result
 * for the started activity back through onActivityResult and reads outcome. The link test runs
 * without the com.facebook.katana package and expects the SDK's own FacebookActivity. The photo
 * and video tests install FacebookAppStandIn first and inspect the arguments sent to that package.
 */
package com.rentetor.sdk.thrid.facebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import com.facebook.*;
import com.facebook.internal.*;
import com.facebook.katana.FacebookAppStandIn;
import com.rentetor.sdk.callback.ShareCallback;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

// The SDK caches the Facebook app's versions: links (web dialog) go first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class FacebookShare2Test {
    Activity activity;
    /**
     * Set by callback to the last reported outcome, and null until a share reports one.
     */
    String outcome;
    final ShareCallback callback = new ShareCallback() {
        public void shareSuccess() { outcome = "success"; }
        public void shareCancel() { outcome = "cancel"; }
        public void shareFailed() { outcome = "failed"; }
    };

    @Before
    public void startApp() {
        // The SDK's init provider and the INTERNET permission are set up before
        // FacebookShare2.init runs on a freshly created activity.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        activity = Robolectric.buildActivity(Activity.class).create().get();
        FacebookShare2.init(activity);
    }

    /**
     * Takes the next activity started for a result and builds a result carrying the given
     * completionGesture, plus the error when one is given. It passes that back under the same
     * request code and returns the started request so the caller can inspect it.
     */
    IntentForResult answer(String gesture, FacebookException error) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Bundle results = new Bundle();
        results.putString("completionGesture", gesture);
        FacebookShare2.getInstance().onActivityResult(started.requestCode, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(started.intent, results, error));
        return started;
    }

    /**
     * Fails unless the share targeted com.facebook.katana, then unpacks the method arguments put
     * into the intent.
     */
    Bundle argsToFacebookApp(IntentForResult started) {
        assertEquals("com.facebook.katana", started.intent.getPackage());
        return NativeProtocol.getMethodArgumentsFromIntent(started.intent);
    }

    @Test
    public void linkShareShowsFeedDialogAndReportsSuccessOrError() {
        FacebookShare2.getInstance().shareUrl("https://example.com", callback);
        // A "post" gesture must be reported as success.
        assertEquals(FacebookActivity.class.getName(), answer("post", null).intent.getComponent().getClassName());
        assertEquals("success", outcome);
        FacebookShare2.getInstance().shareUrl("https://example.com", callback);
        // An error with no gesture must reach shareFailed.
        answer(null, new FacebookException("broken"));
        assertEquals("failed", outcome);
    }

    @Test
    public void photoShareSendsTheImageToTheFacebookApp() throws IOException {
        FacebookAppStandIn.install(FacebookSdk.getApplicationContext());
        File file = new File(activity.getFilesDir(), "shot.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path is passed with its extension in upper case.
        FacebookShare2.getInstance().shareImage(file.getPath().replace(".jpg", ".JPG"), callback);
        assertEquals(1, argsToFacebookApp(answer("post", null)).getStringArrayList("PHOTOS").size());
        assertEquals("success", outcome);
        // No answer is given, so the failure must be reported during the shareImage call itself.
        FacebookShare2.getInstance().shareImage("gone.jpg", callback);
        assertEquals("failed", outcome);
    }

    @Test
    public void videoShareSendsTheVideoToTheFacebookApp() throws IOException {
        FacebookAppStandIn.install(FacebookSdk.getApplicationContext());
        File file = new File(activity.getFilesDir(), "clip.mp4");
        // The file is left empty, because only the presence of a VIDEO argument and the "cancel"
        // gesture are checked.
        new FileOutputStream(file).close();
        FacebookShare2.getInstance().shareVideo(Uri.fromFile(file).toString(), callback);
        assertNotNull(argsToFacebookApp(answer("cancel", null)).getString("VIDEO"));
        assertEquals("cancel", outcome);
    }
}
