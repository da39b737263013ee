/*
 * Starts an external setup wizard, unless a container copy of the contacts package is already
 * installed, then closes itself. onCreate uses the static helper for that check and confirms the
 * wizard package exists before launching it.
 */
package com.sec.knox.setupwizardstub;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class SetupWizardStubActivity extends Activity {
    private final String logTag;

    public SetupWizardStubActivity() {
        this.logTag = "SetupwizardMainActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        if (!isContainerContactsInstalled(this)) {
            try {
                // This lookup is only an existence check: a missing wizard package throws
                // NameNotFoundException, which skips the launch.
                getPackageManager().getPackageInfo("com.sec.knox.knoxsetupwizardclient", 5);
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.sec.knox.knoxsetupwizardclient", "com.sec.knox.knoxsetupwizardclient.SetupWizardRootActivity"));
                intent.putExtra("package", "com.sec.knox.setupwizardstub");
                // The new-task flag lets the wizard run in its own task after this activity
                // finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Log.i(logTag, "setup wizard started successfully");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, so the stub never stays on screen.
        finish();
    }

    /**
     * Returns true only when the package lookup succeeds; the fetched signatures go unused.
     */
    public static boolean isContainerContactsInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = false;
        try {
            packageManager.getPackageInfo("sec_container_1.com.android.contacts", PackageManager.GET_SIGNATURES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // package not installed
        }
        return isInstalled;
    }
}
