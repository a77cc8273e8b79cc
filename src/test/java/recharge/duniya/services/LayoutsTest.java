/*
 * Inflates every XML file in the layout resource directory under the app theme, one after another,
 * and fails naming the first layout whose inflation throws.
 */
package recharge.duniya.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the app ships inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() {
        // Wrapping the application in AppTheme lets attributes taken from the theme resolve as
        // they do in the running app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path resolves against the working directory; list() returns null when it is not a
        // directory, and the length check below then throws.
        String[] files = new File("src/main/res/layout").list();
        // More than 90 files are expected, so a directory that is wrong or nearly empty fails here
        // instead of passing with nothing checked.
        assertTrue(files.length > 90);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // getIdentifier returns 0 for a name with no layout resource; inflating id 0 throws,
            // and the catch reports it under that name.
            int id = inflater.getContext().getResources().getIdentifier(name, "layout", "recharge.duniya.services");
            try {
                // A parent with attachToRoot false makes the root's layout parameters apply
                // without adding the view anywhere.
                assertNotNull(inflater.inflate(id, new FrameLayout(inflater.getContext()), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
