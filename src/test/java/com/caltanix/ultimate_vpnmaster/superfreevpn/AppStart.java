/*
 * Drives the app through its first screens under Robolectric. Each step takes the activity the
 * previous screen started, builds it, and prints its title, class and visible texts.
 * TestSupport.waitFor waits for the background work: first for the loader to finish after storing
 * the list, then for the first listed server to get a city.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn;

import static com.caltanix.ultimate_vpnmaster.superfreevpn.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltanix.ultimate_vpnmaster.superfreevpn.activity.AAActivity_Launcher;
import com.caltanix.ultimate_vpnmaster.superfreevpn.model.AllServerClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import webservice.StandInServer;

/**
 * The app's start under Robolectric, its host: the launcher, with the stand-in server of stubs/
 * serving the sample list, and each screen it opens printed. Not a test: the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally block even if a step throws.
        StandInServer server = TestSupport.startServer(TestSupport.SAMPLE_LIST);
        try {
            Activity screen = show(Robolectric.buildActivity(AAActivity_Launcher.class).setup().get());
            screen = show(Robolectric.buildActivity(next(), shadowOf(screen).getNextStartedActivity()).setup().get());
            // The loader calls finish only after storing the list, so once this holds the menu's
            // intent is queued.
            waitFor(screen::isFinishing);
            screen = show(Robolectric.buildActivity(next(), shadowOf(screen).getNextStartedActivity()).setup().get());
            // The click starts the all-servers screen, which the next line takes from the queue.
            screen.findViewById(R.id.buttonAllServers).performClick();
            screen = Robolectric.buildActivity(next(), shadowOf(screen).getNextStartedActivity()).setup().get();
            ListView servers = screen.findViewById(R.id.list);
            // Waits until the first row's server has a non-empty city before printing, so the
            // printed rows include the cities.
            waitFor(() -> !((AllServerClass) servers.getAdapter().getItem(0)).getCity().isEmpty());
            show(screen);
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> next() throws ClassNotFoundException {
        // Peeks at the next started activity without removing it. The getNextStartedActivity call
        // evaluated after it on the same line still gets that intent.
        return (Class<Activity>) Class.forName(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
    }

    private static Activity show(Activity screen) {
        System.out.println("== " + screen.getTitle() + ": " + screen.getClass().getSimpleName() + " ==");
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        return screen;
    }

    /** The texts a view shows, one line a view, or one line a row for a list. */
    private static void texts(View view, List<String> out) {
        // A hidden view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup because an AdapterView is a ViewGroup whose children are only
        // the rows laid out. Asking the adapter covers every row.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<String> row = new ArrayList<>();
                texts(list.getAdapter().getView(i, null, list), row);
                out.add(String.join(" | ", row));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons are TextViews, so their labels print here.
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
