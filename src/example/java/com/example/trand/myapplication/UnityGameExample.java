package com.example.trand.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Unity game's part with the plug-in, on Robolectric's Activity as the Unity
 * player's, and prints every message that the game receives (tag UnitySendMessage) and every log
 * line of the controller (tag TAG-IMO), in order. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void playTheGame() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyAdsController ads = new MyAdsController();

        ads.initIMOAds(activity, "admob-inter", "admob-video", "fb-inter", "fb-video", "unity-game");
        idle();
        ads.initBanner("admob-banner", activity, false);
        ads.showBanner(activity);
        idle();
        ads.callShowInterstitial();
        idle();
        ads.callShowVideoRewarded();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
