/*
 * A runnable test that opens the app's launcher activity against the ApiServer and waits until the
 * screen has asked the server for some image. It then prints the screen's class and an indented
 * outline of its visible views.
 */
package io.consumerinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): launches the manifest's launcher activity against the stub
 * server and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage reads the launcher activity from the manifest; a package
        // without one gives null, and open then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        waitFor(() -> server.requests().stream().anyMatch(path -> path.startsWith("/images/")));
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (server " + server.address() + ")");
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        // Buttons and edit fields extend TextView, so they print as text here and never reach the
        // button branch.
        if (view instanceof TextView) {
            System.out.println(indent + id + "text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println(indent + id + "image" + (view.isClickable() ? ", tap opens a page" : ""));
        } else if (!id.isEmpty()) {
            System.out.println(indent + id + (view.isClickable() ? "button" : "group"));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children indent two more spaces only under a view that printed an id; children
                // of unnamed views print at their parent's indent.
                print(group.getChildAt(i), id.isEmpty() ? indent : indent + "  ");
            }
        }
    }
}
