/*
 * Starts the app as a launcher would: resolves the package's main launcher activity, launches it,
 * then launches whatever screen it started next. The second screen's simple class name and visible
 * text are printed to standard output.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;

/** The README's start command: launches the manifest's launcher activity and prints the screen it opens. */
public class StartApp extends Harness {
    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        // The first resolved launcher activity is used.
        ResolveInfo launcher = context().getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity first = launch(type, main.setClassName(context(), launcher.activityInfo.name));
        // The launcher activity must start another screen, or the test fails here.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        Activity shown = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        System.out.println("== " + shown.getClass().getSimpleName() + " ==");
        System.out.print(screenText(shown.getWindow().getDecorView()));
    }
}
