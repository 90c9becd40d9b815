/*
 * Static helpers shared by the screen tests. press and pressDialog idle the main looper after
 * clicking, so posted work runs before the next assertion.
 */
package com.app.ebatvokul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: starting a screen, pressing, and reading what it shows. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name, value pairs, all strings; an odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup takes the activity through create, start and resume, so launch dialogs and toasts
        // already exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Activity screen) {
        // Takes the next started intent off the queue, or gives null when none is left, so each
        // start can be read only once.
        return shadowOf(screen).getNextStartedActivity();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static AlertDialog dialog() {
        // Gives the latest dialog of any kind, cast to the androidx AlertDialog, or null if none
        // has been shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void pressDialog(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
