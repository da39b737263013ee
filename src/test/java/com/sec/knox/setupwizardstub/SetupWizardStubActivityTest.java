/*
 * Robolectric tests of SetupWizardStubActivity: each test registers fake packages with the shadow
 * package manager, starts the activity, which must finish at once, and checks which intent it
 * launched, if any.
 */
package com.sec.knox.setupwizardstub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetupWizardStubActivityTest {
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private Intent start() {
        var activity = Robolectric.setupActivity(SetupWizardStubActivity.class);
        assertTrue(activity.isFinishing());
        // Yields null when the activity started nothing, which the second test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchesClientInNewTask() {
        install("com.sec.knox.knoxsetupwizardclient");
        var intent = start();
        assertEquals("com.sec.knox.knoxsetupwizardclient/.SetupWizardRootActivity", intent.getComponent().flattenToShortString());
        assertEquals("com.sec.knox.setupwizardstub", intent.getStringExtra("package"));
        // Comparing the whole flag value means no flag besides FLAG_ACTIVITY_NEW_TASK may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void closesWithoutLaunch() {
        // With nothing installed, the activity closes without starting anything.
        assertNull(start());
        install("sec_container_1.com.android.contacts");
        install("com.sec.knox.knoxsetupwizardclient");
        // With the sec_container_1 contacts package present, the client being installed still
        // yields no launch.
        assertNull(start());
    }
}
