/*
 * Checks the activity the package declares as its launcher. The Live button starts LoginActivity
 * and finishes the launcher. The Demo button stores the demo preference as true and starts
 * LoadingScreenActivity.
 */
package com.veltania.digiralmenupad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.resto.menu.R;
import com.veltania.AppTestSupport;
import com.veltania.utility.UtilityMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J1: the launcher screen opens the vendor login ("Live") or the demo download ("Demo"). */
@RunWith(RobolectricTestRunner.class)
public class LiveDemoActivityTest extends AppTestSupport {

    /**
     * Resolves the launcher through the package manager instead of naming the class, so the test
     * fails unless the manifest declares exactly one launcher activity. The cast then requires
     * that activity to be LiveDemoActivity.
     */
    private LiveDemoActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        return (LiveDemoActivity) Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class)).setup().get();
    }

    @Test
    public void liveOpensLogin() throws Exception {
        LiveDemoActivity activity = launch();
        activity.findViewById(R.id.live_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void demoSavesDemoAndOpensDownload() throws Exception {
        LiveDemoActivity activity = launch();
        activity.findViewById(R.id.demo_button).performClick();
        assertTrue(UtilityMethods.GetPreferences("demo", activity));
        assertEquals(LoadingScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
