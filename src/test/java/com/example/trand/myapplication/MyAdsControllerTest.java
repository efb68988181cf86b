/*
 * Robolectric tests that drive MyAdsController against ad SDK classes whose answers are posted to
 * the main looper, checking in order which methods of the game object it calls. Each test sets
 * networks up through init, where an empty id leaves that network with no ad, then hands
 * controller calls to run. run clears the log, idles the looper so every posted answer runs, and
 * returns the method names logged under UnitySendMessage. The activity and controller are rebuilt
 * before each test, so ad state is shared only within one test. A later init in the same test sets
 * the networks up again with its own ids.
 */
package com.example.trand.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class MyAdsControllerTest {
    /**
     * Expected message lists, compared with assertEquals, so order and repeats count. UNITY_LOADED
     * holds each Unity loaded message twice, the sequence the tests expect each time Unity is set
     * up.
     */
    private static final List<String> NOTHING = List.of();
    private static final List<String> UNITY_LOADED = List.of("OnUnityInterLoaded", "OnUnityVideoLoaded",
            "OnUnityInterLoaded", "OnUnityVideoLoaded");
    private static final List<String> FB_INTER = List.of("OnFBInterClosed", "OnFBInterLoaded");
    private static final List<String> ADMOB_INTER = List.of("HandleIntersOpened", "OnAdMobInterClosed", "OnAdModInterLoaded");
    /**
     * FB_VIDEO alone has no load message after its close, so a Facebook video stays unloaded after
     * one show until something loads it again; the other show lists end in the reload that follows
     * the close.
     */
    private static final List<String> FB_VIDEO = List.of("OnFBVideoRewarded", "OnFBVideoClosed");
    private static final List<String> ADMOB_VIDEO = List.of("OnVideoRewarded", "OnVideoClosed", "OnVideoLoaded");

    private Activity activity;
    private MyAdsController ads;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has the content view
        // that banner() searches.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new MyAdsController();
    }

    /** Sets every network up; an empty id leaves that network with no ad. */
    private List<String> init(String admobInter, String admobVideo, String fbInter, String fbVideo, String unityGame) {
        return run(() -> ads.initIMOAds(activity, admobInter, admobVideo, fbInter, fbVideo, unityGame));
    }

    private void initAll() {
        init("admob-inter", "admob-video", "fb-inter", "fb-video", "unity-game");
    }

    /** What reaches the game from the call and from all that the stand-ins answer to it. */
    private static List<String> run(Runnable call) {
        // The log is cleared first so the result holds only what this call causes.
        ShadowLog.clear();
        call.run();
        // Idling runs the answers posted to the main looper and those they post in turn, so a
        // show's open, close and the reload after it all land in one result.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> methods = new ArrayList<>();
        // Each message reads Singletons.Method(message); cutting after the 11 characters of
        // "Singletons." and before the first parenthesis leaves the method, e.g.
        // Singletons.OnVideoLoaded(x) gives OnVideoLoaded, so run assumes every message goes to
        // Singletons.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnitySendMessage"))
            methods.add(item.msg.substring("Singletons.".length(), item.msg.indexOf('(')));
        return methods;
    }

    private static List<String> concat(List<String> first, List<String> second) {
        List<String> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    /** Runs a Unity show whose ad ends in the given state, as the Unity SDK would report it. */
    private static List<String> unityAdEnds(FinishState state, Runnable show) {
        // The mock content answers inside show itself rather than through the looper, by handing
        // the given state to the IShowAdListener passed as its second argument.
        ShowAdPlacementContent content = mock(ShowAdPlacementContent.class);
        when(content.getType()).thenReturn("SHOW_AD");
        doAnswer(call -> {
            call.<IShowAdListener>getArgument(1).onAdFinished("placement", state);
            return null;
        }).when(content).show(any(), any());
        // CALLS_REAL_METHODS keeps initialize and isReady working as before, and only
        // getPlacementContent returns the mock; closing the static mock at the end of the try
        // restores the real lookup for later calls in the test.
        try (MockedStatic<UnityMonetization> unity = mockStatic(UnityMonetization.class, CALLS_REAL_METHODS)) {
            unity.when(() -> UnityMonetization.getPlacementContent(anyString())).thenReturn(content);
            return run(show);
        }
    }

    @Test
    public void initLoadsEveryNetwork() {
        // Expected order: Facebook, then the four Unity messages, then AdMob, the order in which
        // the answers reach the looper.
        assertEquals(concat(List.of("OnFBInterLoaded", "OnFBVideoLoaded"),
                        concat(UNITY_LOADED, List.of("OnAdModInterLoaded", "OnVideoLoaded"))),
                init("admob-inter", "admob-video", "fb-inter", "fb-video", "unity-game"));
    }

    @Test
    public void eachNetworkReportsAFailedLoad() {
        // With every id empty each network reports failure; the single Unity services error is
        // expected to give two messages, video before interstitial.
        assertEquals(List.of("OnFBInterFalseToLoad", "OnFBFailedToLoad", "OnUnityVideoLoadFailed",
                        "OnUnityInterLoadFailed", "OnAdMobInterFalseToLoad", "OnFailedToLoad"),
                init("", "", "", "", ""));
    }

    @Test
    public void callShowInterstitialTakesFacebookThenUnityThenAdMob() {
        initAll();
        assertEquals(FB_INTER, run(ads::callShowInterstitial));
        // Each init empties one more network to step down the priority order: with no Facebook
        // interstitial Unity's is shown, with neither Facebook nor Unity AdMob's, and with none
        // nothing reaches the game.
        init("admob-inter", "admob-video", "", "fb-video", "unity-game");
        // A Unity interstitial sends only its close; no load message follows, since the Unity
        // placement stays ready after a show.
        assertEquals(List.of("OnUnityInterClosed"), run(ads::callShowInterstitial));
        init("admob-inter", "admob-video", "", "fb-video", "");
        assertEquals(ADMOB_INTER, run(ads::callShowInterstitial));
        init("", "admob-video", "", "fb-video", "");
        assertEquals(NOTHING, run(ads::callShowInterstitial));
    }

    @Test
    public void callShowVideoRewardedTakesFacebookThenUnityThenAdMob() {
        initAll();
        assertEquals(FB_VIDEO, run(ads::callShowVideoRewarded));
        init("admob-inter", "admob-video", "fb-inter", "", "unity-game");
        // A completed Unity video sends only its reward message, with no close message.
        assertEquals(List.of("OnUnityVideoRewarded"), run(ads::callShowVideoRewarded));
        init("admob-inter", "admob-video", "fb-inter", "", "");
        assertEquals(ADMOB_VIDEO, run(ads::callShowVideoRewarded));
        init("admob-inter", "", "fb-inter", "", "");
        assertEquals(NOTHING, run(ads::callShowVideoRewarded));
    }

    @Test
    public void unityAdsLoadAndPlayToTheEnd() {
        initAll();
        // Setting Unity up again on its own repeats the four loaded messages.
        assertEquals(UNITY_LOADED, run(ads::initUnityAds));
        assertEquals(List.of("OnUnityInterClosed"), run(ads::showUnityInterstitial));
        assertEquals(List.of("OnUnityVideoRewarded"), run(ads::showUnityReward));
    }

    @Test
    public void unitySkipClosesAnInterstitialAndRewardsNoVideo() {
        initAll();
        // A skip still counts as a close for an interstitial, but a skipped video sends
        // OnUnityVideoSkipped instead of a reward.
        assertEquals(List.of("OnUnityInterClosed"), unityAdEnds(FinishState.SKIPPED, ads::showUnityInterstitial));
        assertEquals(List.of("OnUnityVideoSkipped"), unityAdEnds(FinishState.SKIPPED, ads::showUnityReward));
    }

    @Test
    public void unityPlayErrorFallsBackToAdMob() {
        initAll();
        // ERROR makes the controller show the AdMob ad of the same kind, so the whole AdMob
        // sequence, reload included, follows.
        assertEquals(ADMOB_INTER, unityAdEnds(FinishState.ERROR, ads::showUnityInterstitial));
        assertEquals(ADMOB_VIDEO, unityAdEnds(FinishState.ERROR, ads::showUnityReward));
    }

    @Test
    public void unityPlayErrorReloadsEveryNetworkWhenAdMobHasNoAd() {
        // With the AdMob ids empty the Unity error leads to reloading instead: the Facebook ad of
        // the same kind loads, Unity sets up again, and the AdMob load fails.
        init("", "", "fb-inter", "fb-video", "unity-game");
        assertEquals(concat(List.of("OnFBInterLoaded"), concat(UNITY_LOADED, List.of("OnAdMobInterFalseToLoad"))),
                unityAdEnds(FinishState.ERROR, ads::showUnityInterstitial));
        assertEquals(concat(List.of("OnFBVideoLoaded"), concat(UNITY_LOADED, List.of("OnFailedToLoad"))),
                unityAdEnds(FinishState.ERROR, ads::showUnityReward));
    }

    @Test
    public void fixedOrderInterstitialsTakeTheirFirstChoice() {
        initAll();
        // showAdsInter, showAdsInterstitial and showInterstitial try AdMob first,
        // showInterFanFirst and showFbInterstitial Facebook; each show here ends in a reload, so
        // the next call still finds an ad.
        assertEquals(ADMOB_INTER, run(ads::showAdsInter));
        assertEquals(FB_INTER, run(ads::showInterFanFirst));
        assertEquals(ADMOB_INTER, run(ads::showAdsInterstitial));
        assertEquals(ADMOB_INTER, run(() -> ads.showInterstitial(activity)));
        assertEquals(FB_INTER, run(ads::showFbInterstitial));
    }

    @Test
    public void fixedOrderInterstitialsFallToTheirSecondChoiceOrNothing() {
        init("", "admob-video", "fb-inter", "fb-video", "unity-game");
        // With no AdMob interstitial, showAdsInter and showAdsInterstitial fall to Facebook, whose
        // interstitial reloads between them, while showInterstitial sends nothing.
        assertEquals(FB_INTER, run(ads::showAdsInter));
        assertEquals(FB_INTER, run(ads::showAdsInterstitial));
        assertEquals(NOTHING, run(() -> ads.showInterstitial(activity)));
        init("admob-inter", "admob-video", "", "fb-video", "unity-game");
        // Without the Facebook interstitial, showInterFanFirst falls to AdMob and
        // showFbInterstitial sends nothing.
        assertEquals(ADMOB_INTER, run(ads::showInterFanFirst));
        assertEquals(NOTHING, run(ads::showFbInterstitial));
    }

    @Test
    public void fixedOrderVideosTakeTheirFirstChoice() {
        initAll();
        assertEquals(FB_VIDEO, run(ads::showVideoFANFirst));
        // showAdsVideo and showAdsVideoRewarded take AdMob first; AdMob's video reloads after each
        // show.
        assertEquals(ADMOB_VIDEO, run(ads::showAdsVideo));
        assertEquals(ADMOB_VIDEO, run(ads::showAdsVideoRewarded));
        // The Facebook video shown first is not reloaded, so init loads it again before
        // showFbVideoRewarded.
        initAll();
        assertEquals(FB_VIDEO, run(ads::showFbVideoRewarded));
    }

    @Test
    public void fixedOrderVideosFallToTheirSecondChoiceOrNothing() {
        init("admob-inter", "", "fb-inter", "fb-video", "unity-game");
        // showAdsVideo falls to Facebook; showAdsVideoRewarded has no fallback;
        // showFbVideoRewarded then finds nothing because the one Facebook video was used and not
        // reloaded.
        assertEquals(FB_VIDEO, run(ads::showAdsVideo));
        assertEquals(NOTHING, run(ads::showAdsVideoRewarded));
        assertEquals(NOTHING, run(ads::showFbVideoRewarded));
        init("admob-inter", "admob-video", "fb-inter", "", "unity-game");
        assertEquals(ADMOB_VIDEO, run(ads::showVideoFANFirst));
    }

    @Test
    public void typedRewardSendsItsOwnMessageAfterOnVideoRewarded() {
        initAll();
        // Types 1 to 4 each add one message between OnVideoRewarded and OnVideoClosed, namely
        // AddGold, Respawn, UnlockCar and HandleVideoRewarded; type 0 adds none. Both overloads
        // pass the type on.
        assertEquals(List.of("OnVideoRewarded", "AddGold", "OnVideoClosed", "OnVideoLoaded"),
                run(() -> ads.showVideoReward(activity, 1)));
        assertEquals(List.of("OnVideoRewarded", "Respawn", "OnVideoClosed", "OnVideoLoaded"),
                run(() -> ads.showVideoReward(2)));
        assertEquals(List.of("OnVideoRewarded", "UnlockCar", "OnVideoClosed", "OnVideoLoaded"),
                run(() -> ads.showVideoReward(3)));
        assertEquals(List.of("OnVideoRewarded", "HandleVideoRewarded", "OnVideoClosed", "OnVideoLoaded"),
                run(() -> ads.showVideoReward(activity, 4)));
        assertEquals(ADMOB_VIDEO, run(() -> ads.showVideoReward(0)));
    }

    @Test
    public void typedRewardIsClearedOnClose() {
        initAll();
        // The type is cleared when that video closes, so the next plain show adds no extra
        // message.
        run(() -> ads.showVideoReward(1));
        assertEquals(ADMOB_VIDEO, run(ads::showAdsVideoRewarded));
    }

    @Test
    public void typedRewardWithNoVideoLoadedIsNotKept() {
        init("admob-inter", "", "fb-inter", "fb-video", "unity-game");
        // With no AdMob video loaded a typed show sends nothing and its type is not kept: after a
        // load, the plain show adds no extra message, and the reload after its close is expected
        // to fail.
        assertEquals(NOTHING, run(() -> ads.showVideoReward(activity, 1)));
        assertEquals(NOTHING, run(() -> ads.showVideoReward(2)));
        run(() -> ads.myReloadRewardVideo("admob-video"));
        assertEquals(List.of("OnVideoRewarded", "OnVideoClosed", "OnFailedToLoad"), run(ads::showAdsVideoRewarded));
    }

    @Test
    public void flagsFollowTheAdMobVideo() {
        // getVideoLoaded follows the AdMob rewarded video's load, getWatchFull turns true after an
        // AdMob rewarded video is shown, and a reload with an empty id clears getVideoLoaded.
        initAll();
        assertTrue(ads.getVideoLoaded());
        assertFalse(ads.getWatchFull());
        run(ads::showAdsVideoRewarded);
        assertTrue(ads.getWatchFull());
        run(() -> ads.myReloadRewardVideo(""));
        assertFalse(ads.getVideoLoaded());
    }

    @Test
    public void reloadsLoadAgain() {
        initAll();
        // reloadInterstitial and reloadVideoRewarded reload all three networks for that kind:
        // Facebook, then Unity, then AdMob.
        assertEquals(concat(List.of("OnFBInterLoaded"), concat(UNITY_LOADED, List.of("OnAdModInterLoaded"))),
                run(ads::reloadInterstitial));
        assertEquals(concat(List.of("OnFBVideoLoaded"), concat(UNITY_LOADED, List.of("OnVideoLoaded"))),
                run(ads::reloadVideoRewarded));
        // This uses the Facebook video up, so reloadFbVideo has something to load.
        run(ads::showFbVideoRewarded);
        assertEquals(List.of("OnFBVideoLoaded"), run(ads::reloadFbVideo));
        assertEquals(List.of("OnVideoLoaded"), run(() -> ads.myReloadRewardVideo("admob-video")));
    }

    @Test
    public void facebookAdObjectsLoad() {
        initAll();
        assertEquals(List.of("OnFBInterLoaded"), run(() -> ads.initFBInterstitial("fb-inter")));
        assertEquals(List.of("OnFBVideoLoaded"), run(() -> ads.initFBVideoRewarded("fb-video")));
    }

    @Test
    public void destroyedFacebookAdsAreNeitherShownNorHeard() {
        initAll();
        // destroyFbAds runs before idling, so the Facebook load answer is dropped and no message
        // arrives; the destroyed interstitial no longer counts as loaded, so callShowInterstitial
        // goes on to Unity.
        assertEquals(NOTHING, run(() -> {
            ads.initFBInterstitial("fb-inter");
            ads.destroyFbAds();
        }));
        assertEquals(List.of("OnUnityInterClosed"), run(ads::callShowInterstitial));
        assertThrows(NullPointerException.class, ads::reloadFbVideo);
    }

    @Test
    public void adMobAdObjectsLoad() {
        initAll();
        assertEquals(List.of("OnAdModInterLoaded"), run(() -> ads.initAds("admob-inter")));
        assertEquals(List.of("OnVideoLoaded"), run(() -> ads.initVideoReward("admob-video")));
    }

    private AdView banner() {
        // The banner is taken from the last view added to the content view, a layout whose first
        // child is the AdView; this holds only while initBanner adds its layout last.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void bannerShowsAtTheTopOrBottomAndHides() {
        initAll();
        run(() -> ads.initBanner("admob-banner", activity, true));
        // getRules is indexed by verb; RelativeLayout.TRUE marks a rule that is set and 0 one that
        // is not.
        int[] rules = ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        run(() -> ads.hideBanner(activity));
        assertEquals(View.GONE, banner().getVisibility());
        run(() -> ads.showBanner(activity));
        assertEquals(View.VISIBLE, banner().getVisibility());

        // A second initBanner adds another layout, and banner() picks the newest.
        run(() -> ads.initBanner("admob-banner", activity, false));
        rules = ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void sendUnityMessageReachesTheGame() {
        ShadowLog.clear();
        ads.sendUnityMessage("Player", "Jump");
        // No idle is needed: the message is expected within the call, formatted as
        // gameObject.method(message).
        assertEquals("Player.Jump(message output)", ShadowLog.getLogsForTag("UnitySendMessage").get(0).msg);
    }

    /**
     * SecurityManager is deprecated for removal, hence the suppression.
     */
    @SuppressWarnings("removal")
    @Test
    public void checkPackageEndsTheProcessOnlyForAnotherPackage() {
        TimerTask[] tasks = new TimerTask[2];
        // While the construction mock is open every Timer created is a mock, so schedule records
        // the task without running it; constructed() lists them in creation order, so index 0
        // belongs to the own package and 1 to the other.
        try (MockedConstruction<Timer> timers = mockConstruction(Timer.class)) {
            ads.checkPackage(activity, activity.getPackageName());
            ads.checkPackage(activity, "com.other.game");
            for (int i = 0; i < 2; i++) {
                ArgumentCaptor<TimerTask> task = ArgumentCaptor.forClass(TimerTask.class);
                ArgumentCaptor<Long> delay = ArgumentCaptor.forClass(Long.class);
                ArgumentCaptor<Long> period = ArgumentCaptor.forClass(Long.class);
                verify(timers.constructed().get(i)).schedule(task.capture(), delay.capture(), period.capture());
                // Delays are in milliseconds, one or two minutes, with the period equal to the
                // delay so the check repeats at that pace.
                assertTrue(delay.getValue() == 60_000 || delay.getValue() == 120_000);
                assertEquals(delay.getValue(), period.getValue());
                tasks[i] = task.getValue();
            }
        }
        // The manager turns System.exit into a SecurityException carrying the status, so an exit
        // is seen without ending the JVM; the empty checkPermission lets every other action,
        // including removing the manager, go through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The own-package task must run without exiting; the other package's task must exit
            // with status 0.
            tasks[0].run();
            assertEquals("exit 0", assertThrows(SecurityException.class, tasks[1]::run).getMessage());
        } finally {
            // The manager is removed even when an assertion fails, so later tests run without it.
            System.setSecurityManager(null);
        }
    }
}
