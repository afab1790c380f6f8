/*
 * Runs SplashActivity under Robolectric and checks where it sends control once its splash delay is
 * over. runSplash builds and resumes the activity, then lets the paused main looper run five
 * seconds of posted work. The first test registers a game activity answering
 * SplashActivity.MAIN_ACTION and expects the splash to start it in the app's package and finish. A
 * relaunch flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT is expected to finish with nothing started. With
 * nothing registered, the second test expects a toast and a splash that stays open.
 */
package com.bririnix.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bririnix.gamesdk.channel.quicksdk.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity runSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Five seconds of paused looper time covers the 1000 ms delay that GameSplashActivity
        // posts in onCreate before onSplashStop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    @Test
    public void opensTheGamesMainActivityAndADuplicateFinishesAtOnce() throws Exception {
        // What a game's manifest declares: its own Activity with the action MCH.MAIN.
        Application application = RuntimeEnvironment.getApplication();
        ComponentName game = new ComponentName(application.getPackageName(), "com.bririnix.gamesdk.GameActivity");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter filter = new IntentFilter(SplashActivity.MAIN_ACTION);
        // Added because an implicit startActivity intent carries CATEGORY_DEFAULT, and only
        // filters that list it resolve such an intent.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(game, filter);

        SplashActivity splash = runSplash(new Intent());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.MAIN_ACTION, started.getAction());
        assertEquals(application.getPackageName(), started.getPackage());
        assertTrue(splash.isFinishing());

        SplashActivity duplicate = runSplash(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(duplicate.isFinishing());
        assertNull(shadowOf(duplicate).getNextStartedActivity());
    }

    @Test
    public void withoutAMainActivityItToastsAndStays() {
        SplashActivity splash = runSplash(new Intent());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(splash.isFinishing());
    }
}
