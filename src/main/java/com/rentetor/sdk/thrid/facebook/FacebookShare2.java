/*
 * Shares links, local images and local videos to Facebook through one static ShareDialog bound to
 * the activity given to init. init must run first: it creates the CallbackManager and the dialog
 * and registers a listener that sends success, cancel and error to whichever ShareCallback the
 * latest share call stored. The host activity must forward its results to onActivityResult so the
 * CallbackManager can reach that listener.
 */
package com.rentetor.sdk.thrid.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.rentetor.multisdklibrary.sdk.utils.PhotoUtils;
import com.rentetor.multisdklibrary.sdk.utils.UniuSDkLoger;
import com.rentetor.sdk.callback.ShareCallback;

import java.io.File;

public class FacebookShare2 {
    public static final String TAG = "FacebookShare";
    private static Activity mAct;
    private static FacebookShare2 mInstance;
    private static CallbackManager mCallbackManager;
    private static ShareDialog shareDialog;
    /**
     * Each share method overwrites this, so an outcome that arrives after a newer share call goes
     * to the newer callback.
     */
    private static ShareCallback mCallback;
    String imageurl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Ftupian.qqjay.com%2Fu%2F2018%2F0222%2F2_163119_13.jpg&refer=http%3A%2F%2Ftupian.qqjay.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1638077970&t=8de407f73ec783f80e79e072b09b0877";

    private FacebookShare2() {

    }

    public static void init(Activity mAct) {
        FacebookShare2.mAct = mAct;
        mInstance = new FacebookShare2();
        mCallbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(mAct);
        // One listener serves every share; it reads mCallback when the outcome arrives, not when
        // the dialog was shown.
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                UniuSDkLoger.e("facebookshare", "onSuccess");
                mCallback.shareSuccess();
            }

            @Override
            public void onCancel() {
                UniuSDkLoger.e("facebookshare", "onCancel");
                mCallback.shareCancel();
            }

            @Override
            public void onError(FacebookException error) {
                UniuSDkLoger.e("facebookshare", "onError:" + error.toString());
                mCallback.shareFailed();
            }
        });
    }

    public static FacebookShare2 getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookShare2();
        }
        return mInstance;
    }

    /**
     * Relies on init having created shareDialog. AUTOMATIC lets the SDK choose how the dialog is
     * presented.
     */
    public void shareUrl(String url, ShareCallback callback) {
        mCallback = callback;
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    public void shareImage(String filepath, ShareCallback callback) {
        mCallback = callback;
        // A failure while building the URI or loading the bitmap goes straight to the given
        // callback's shareFailed, not through the dialog listener.
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(mAct);
            }
            Uri uri = Uri.parse(filepath);
            // From Android 7 on, local files are read through the app's FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Only the path of the parsed URI is kept, with every ".JPG" turned into ".jpg",
                // so "/sdcard/a.JPG" becomes "/sdcard/a.jpg". The authority is the package name
                // plus ".fileprovider". If no configured provider path covers the file,
                // getUriForFile throws, and the catch below reports the failure.
                uri = FileProvider.getUriForFile(mAct, mAct.getPackageName() + ".fileprovider", new File(uri.getPath().replace(".JPG", ".jpg")));
            }
            // The whole image is loaded into memory as a Bitmap before sharing.
            Bitmap image = PhotoUtils.getBitmapFromUri(uri, mAct);
            SharePhoto sharePhoto = new SharePhoto.Builder()
                    .setBitmap(image)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(sharePhoto)
                    .build();
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } catch (Exception e) {
            e.printStackTrace();
            callback.shareFailed();
        }
    }

    /**
     * The path is used as the local URL without the FileProvider step used for images, and there
     * is no try block, so exceptions reach the caller.
     */
    public void shareVideo(String filepath, ShareCallback callback) {
        mCallback = callback;
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(Uri.parse(filepath))
                .build();
        ShareVideoContent content = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .build();
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Needs init to have run, since the CallbackManager is only created there.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
