// Stand-in for the Facebook app, which these machines lack: installs its platform activity under
// Robolectric, and this provider, which tells the SDK the protocol versions that the app speaks.
package com.facebook.katana;

import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import org.robolectric.shadows.*;

/**
 * Registers, in Robolectric's package manager, a package whose provider points at this class and
 * an activity answering the platform intent; query ignores its arguments and returns the same
 * fixed five-row version column.
 */
public class FacebookAppStandIn extends ContentProvider {
    public static void install(Context app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.providers = new ProviderInfo[] {new ProviderInfo()};
        facebook.providers[0].authority = "com.facebook.katana.provider.PlatformProvider";
        facebook.providers[0].name = FacebookAppStandIn.class.getName();
        pm.installPackage(facebook);
        ComponentName activity = new ComponentName(facebook.packageName, "com.facebook.katana.Platform");
        IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addActivityIfNotPresent(activity);
        pm.addIntentFilterForActivity(activity, filter);
        // The SDK trusts it unsigned on an emulator running a debuggable app
        ShadowBuild.setBrand("generic");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor versions = new MatrixCursor(new String[] {"version"});
        for (int version : new int[] {20130618, 20140204, 20141028, 20170417, 20210906}) {
            versions.addRow(new Object[] {version});
        }
        return versions;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
