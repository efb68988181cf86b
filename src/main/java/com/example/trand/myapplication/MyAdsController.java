package com.example.trand.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Connects the Facebook, Unity and AdMob ad SDKs to the Unity game. Every outcome is reported
 * through UnitySendMessage to the GameObject "Singletons", by method name, so each name here must
 * match the C# receiver exactly, including spellings like "OnFBInterFalseToLoad".
 */
public class MyAdsController {

    private String uGameID;
    private String TAG = "TAG-IMO";
    private boolean isWatchFull, isVideoLoaded;
    private AdView bannerView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private int videoRewardType;
    private Activity mActivity;
    private InterstitialAd fbInterstitialAd;
    private RewardedVideoAd fbRewardedVideo;
    private IUnityMonetizationListener iUnitylistener;
    private IShowAdListener adUnityInterstitialListener;
    private IShowAdListener adUnityVideoListener;
    private static final String unityInterstitialID = "video";
    private static final String unityRewardedID = "rewardedVideo";
    private String _idAdmobInter, _idAdmobVideo, _idFbInter, _idFbVideo;

    /**
     * Must run before any show, reload or banner-free ad call. The show paths dereference
     * fbInterstitialAd, mInterstitialAd and mRewardedVideoAd with no null checks. The ids are
     * stored first so the reload methods can reuse them.
     */
    public void initIMOAds(Activity _mActivity,
                           String idAdmobInter, String idAdmobVideo,
                           String idFbInter, String idFbVideo,
                           String unityGameID) {
        this.mActivity = _mActivity;
        uGameID = unityGameID;
        _idAdmobInter = idAdmobInter;
        _idAdmobVideo = idAdmobVideo;
        _idFbInter = idFbInter;
        _idFbVideo = idFbVideo;

        initFBInterstitial(idFbInter);
        initFBVideoRewarded(idFbVideo);
        initUnityAds();
        initAds(idAdmobInter);
        initVideoReward(idAdmobVideo);

    }

    /**
     * Creates new ad objects rather than reloading the old ones, so listeners are registered
     * again. It also calls UnityMonetization.initialize again.
     */
    public void reloadInterstitial() {

        initFBInterstitial(_idFbInter);
        initUnityAds();
        initAds(_idAdmobInter);
    }

    public void reloadVideoRewarded() {
        initFBVideoRewarded(_idFbVideo);
        initUnityAds();
        initVideoReward(_idAdmobVideo);
    }

    //Start Unity
    public void initUnityAds() {
        // One listener covers every placement. A ready event for either placement sends both the
        // inter-loaded and the video-loaded message, whatever placementId names.
        iUnitylistener = new IUnityMonetizationListener() {
            @Override
            public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
                Log.e(TAG, "onPlacementContentReady: " + placementId + " vs " + placementContent.getState());
                sendUnityMessage("Singletons", "OnUnityInterLoaded");
                sendUnityMessage("Singletons", "OnUnityVideoLoaded");
            }

            @Override
            public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

            }

            @Override
            public void onUnityServicesError(UnityServices.UnityServicesError error, String message) {
                Log.e(TAG, "onUnityServicesError");
                //unity not loaded

                sendUnityMessage("Singletons", "OnUnityVideoLoadFailed");
                sendUnityMessage("Singletons", "OnUnityInterLoadFailed");

            }
        };
        UnityMonetization.initialize(mActivity, uGameID, iUnitylistener);

    }

    public void showUnityInterstitial() {
        //show unity interstitial ads
        if (UnityMonetization.isReady(unityInterstitialID)) {
            PlacementContent pcInterstitial = UnityMonetization.getPlacementContent(unityInterstitialID);
            // Only SHOW_AD content can be cast to ShowAdPlacementContent. Any other type is
            // skipped with no message to the game.
            if (pcInterstitial.getType().equalsIgnoreCase("SHOW_AD")) {
                ShowAdPlacementContent spcInter = (ShowAdPlacementContent) pcInterstitial;
                spcInter.show(mActivity, new IShowAdListener() {
                    @Override
                    public void onAdFinished(String placement, UnityAds.FinishState finishState) {
                        // For an interstitial, a skip counts as a normal close, the same as
                        // completion.
                        if (finishState == UnityAds.FinishState.COMPLETED
                                || finishState == UnityAds.FinishState.SKIPPED) {
                            Log.e(TAG, "Unity Interstitial COMPLETED");
                            sendUnityMessage("Singletons", "OnUnityInterClosed");
                        }
                        // The Unity callback may not be on the UI thread, so the AdMob fallback is
                        // posted there. If AdMob has nothing loaded, all three interstitial
                        // networks are re-created and reloaded.
                        if (finishState == UnityAds.FinishState.ERROR) {
                            Log.e(TAG, "Unity Interstitial ERROR--Show another interstitial ads");
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mInterstitialAd.isLoaded())
                                        mInterstitialAd.show();
                                    else
                                        reloadInterstitial();
                                }
                            });

                        }
                    }

                    @Override
                    public void onAdStarted(String placement) {
                        Log.e(TAG, "Unity Interstitial onAdStarted");
                    }
                });
            }
        }
    }

    public void showUnityReward() {
        //show unity video ads
        if (UnityMonetization.isReady(unityRewardedID)) {
            PlacementContent pcVideo = UnityMonetization.getPlacementContent(unityRewardedID);
            if (pcVideo.getType().equalsIgnoreCase("SHOW_AD")) {
                ShowAdPlacementContent spcVideo = (ShowAdPlacementContent) pcVideo;
                spcVideo.show(mActivity, new IShowAdListener() {
                    @Override
                    public void onAdFinished(String placement, UnityAds.FinishState finishState) {
                        // Only COMPLETED grants the reward. SKIPPED sends its own message, and
                        // ERROR falls back to AdMob.
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            Log.e(TAG, "Unity Video COMPLETED");
                            sendUnityMessage("Singletons", "OnUnityVideoRewarded");

                        }

                        if (finishState == UnityAds.FinishState.ERROR) {
                            Log.e(TAG, "Unity Video ERROR--Show another video ads");
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This show leaves videoRewardType unchanged, so onRewarded
                                    // uses whatever type was last stored; after a close that is 0.
                                    if (mRewardedVideoAd.isLoaded())
                                        mRewardedVideoAd.show();
                                    else
                                        reloadVideoRewarded();
                                }
                            });
                        }
                        if (finishState == UnityAds.FinishState.SKIPPED) {
                            sendUnityMessage("Singletons", "OnUnityVideoSkipped");
                            Log.e(TAG, "Unity Video SKIPPED");

                        }
                    }

                    @Override
                    public void onAdStarted(String placement) {
                        Log.e(TAG, "Unity Video onAdStarted");

                    }
                });
            }
        }

    }
    //End Unity

    public void callShowInterstitial() {
        //facebook first, then unity, then admob
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order is Facebook, then Unity, then AdMob. If none is ready, nothing is shown
                // and no message reaches the game.
                if (fbInterstitialAd.isAdLoaded())
                    fbInterstitialAd.show();
                else if (UnityMonetization.isReady(unityInterstitialID))
                    showUnityInterstitial();
                else if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();

            }
        });
    }

    public void callShowVideoRewarded() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fbRewardedVideo.isAdLoaded())
                    showFbVideoRewarded();
                else if (UnityMonetization.isReady(unityRewardedID))
                    showUnityReward();
                else if (mRewardedVideoAd.isLoaded())
                    mRewardedVideoAd.show();
            }
        });
    }

    /**
     * Same as showInterFanFirst but with AdMob first. Unity is not tried here.
     */
    public void showAdsInter() {
        //first priority admob
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else if (fbInterstitialAd.isAdLoaded())
                    fbInterstitialAd.show();

            }
        });
    }
    public void showInterFanFirst() {
        //first priority facebook
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fbInterstitialAd.isAdLoaded())
                    fbInterstitialAd.show();
                else if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
            }
        });
    }

    public void showAdsVideo() {
        //first priority admob
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedVideoAd.isLoaded())
                    mRewardedVideoAd.show();
                else if (fbRewardedVideo.isAdLoaded())
                    showFbVideoRewarded();

            }
        });

    }
    public void showVideoFANFirst() {
        //first priority facebook
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fbRewardedVideo.isAdLoaded())
                    showFbVideoRewarded();
                else if (mRewardedVideoAd.isLoaded())
                    mRewardedVideoAd.show();
            }
        });

    }

    /**
     * Replaces the previous rewarded-video object and starts loading it at once. Completion and
     * close arrive as separate messages, so the game must not treat a close as a reward.
     */
    public void initFBVideoRewarded(String id) {
        fbRewardedVideo = new RewardedVideoAd(mActivity, id);
        fbRewardedVideo.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Video ad failed to load.
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
                sendUnityMessage("Singletons", "OnFBFailedToLoad");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Video ad is loaded and ready to be displayed
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                sendUnityMessage("Singletons", "OnFBVideoLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Video ad impression - the event will fire when the
                // video starts playing
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                Log.d(TAG, "Rewarded video completed!");
                sendUnityMessage("Singletons", "OnFBVideoRewarded");
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
                Log.d(TAG, "Rewarded video ad closed!");
                sendUnityMessage("Singletons", "OnFBVideoClosed");
            }
        });

        fbRewardedVideo.loadAd();
    }

    /**
     * destroyFbAds sets fbRewardedVideo to null, so after it initFBVideoRewarded must run before
     * this.
     */
    public void reloadFbVideo() {
        fbRewardedVideo.loadAd();
    }

    public void showFbVideoRewarded() {
        if (fbRewardedVideo.isAdLoaded())
            fbRewardedVideo.show();
    }

    /**
     * Unlike showAdsInter, this does not post to the UI thread, so callers must already be on it.
     */
    public void showAdsInterstitial() {
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else if (fbInterstitialAd.isAdLoaded())
            fbInterstitialAd.show();

    }

    /**
     * AdMob only; the reward type is left as last stored.
     */
    public void showAdsVideoRewarded() {
        if (mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.show();

    }

    /**
     * Replaces the previous interstitial object. Load success and failure are both reported to the
     * game.
     */
    public void initFBInterstitial(String id) {

        fbInterstitialAd = new InterstitialAd(mActivity, id);

        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                sendUnityMessage("Singletons", "OnFBInterClosed");
                // Reloads the same object so the next call finds an ad ready.
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                sendUnityMessage("Singletons", "OnFBInterFalseToLoad");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                sendUnityMessage("Singletons", "OnFBInterLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        fbInterstitialAd.loadAd();
    }

    public void showFbInterstitial() {
        if (fbInterstitialAd.isAdLoaded())
            fbInterstitialAd.show();
    }

    /**
     * The video reference is cleared but the interstitial reference is kept after destroy.
     */
    public void destroyFbAds() {
        if (fbInterstitialAd != null) fbInterstitialAd.destroy();
        if (fbRewardedVideo != null) {
            fbRewardedVideo.destroy();
            fbRewardedVideo = null;
        }
    }

    /**
     * Read only in onRewarded to choose the extra game message.
     */
    private void setVideoRewardType(int _type) {
        videoRewardType = _type;
    }

    private int getVideoRewardType() {
        return videoRewardType;
    }

    public void sendUnityMessage(String _objectName, String _methodName) {
        // The third argument is the same fixed text for every message; receivers can rely only on
        // the method name.
        UnityPlayer.UnitySendMessage(_objectName, _methodName, "message output");
    }

    public void setWatchFull(boolean _isFull) {
        isWatchFull = _isFull;
    }

    public boolean getWatchFull() {
        return isWatchFull;
    }

    public void setVideoLoaded(boolean _isLoaded) {
        isVideoLoaded = _isLoaded;
    }

    public boolean getVideoLoaded() {
        return isVideoLoaded;
    }

    /**
     * Ends the process with System.exit(0) if the running package name differs from packageName.
     * The first check comes only after one full interval, not at once. The timer is never
     * cancelled, so it checks for the life of the process.
     */
    public void checkPackage(Activity _myActivity, String packageName) {
        final String _curPack = _myActivity.getPackageName();

        // interval of one or two minutes; Timer rejects a zero period
        int _timeInterval = new Random().nextInt(2) + 1;
        Timer __myTimer = new Timer();
        __myTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (!packageName.equals(_curPack))
                    System.exit(0);
            }
        }, _timeInterval * 1000 * 60, _timeInterval * 1000 * 60);
    }

    /**
     * Null until initVideoReward runs.
     */
    com.google.android.gms.ads.reward.RewardedVideoAd mRewardedVideoAd;

    public void myReloadRewardVideo(String _videoID) {
        mRewardedVideoAd.loadAd(_videoID, MyAdsRequest());
    }

    /**
     * Each call adds a new full-screen layout on top of the activity content. bannerView points
     * only at the latest banner.
     */
    public void initBanner(final String bannerID, final Activity _activity, final boolean isShowTop) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams paramsRL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout relativeLayout = new RelativeLayout(_activity);
                _activity.addContentView(relativeLayout, paramsRL);
                RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                paramsView.addRule(isShowTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                bannerView = new AdView(_activity);
                bannerView.setAdSize(AdSize.BANNER);
                bannerView.setAdUnitId(bannerID);
                relativeLayout.addView(bannerView, paramsView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerView.loadAd(adRequest);
            }
        });
    }

    /**
     * Needs initBanner first. Both run through the same UI thread queue, so calling this right
     * after initBanner still finds bannerView set.
     */
    public void showBanner(Activity _activity) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideBanner(Activity _activity) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    public void initVideoReward(final String videoID) {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Registered on the UI thread, so the first load below always has the listener in
                // place.
                mRewardedVideoAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        Log.e(TAG, "Admob Video Loaded");
                        setVideoLoaded(true);
                        sendUnityMessage("Singletons", "OnVideoLoaded");
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        Log.e(TAG, "Admob Video onRewardedVideoAdOpened");
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        Log.e(TAG, "Admob Video onRewardedVideoStarted");

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // Cleared on close, so each show has to set its type again.
                        setVideoRewardType(0);
                        Log.e(TAG, "Admob Video Close");
                        sendUnityMessage("Singletons", "OnVideoClosed");
                        // Reloads with the same id so a video is ready for the next request.
                        mRewardedVideoAd.loadAd(videoID, MyAdsRequest());

                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        Log.e(TAG, "Admob Handle Rewarded from server");
                        // Set here but never reset in this class; the game clears it through
                        // setWatchFull.
                        setWatchFull(true);
                        sendUnityMessage("Singletons", "OnVideoRewarded");
                        // OnVideoRewarded is always sent first. Then 1 sends AddGold, 2 Respawn, 3
                        // UnlockCar and 4 HandleVideoRewarded; 0 or any other value sends nothing
                        // more.
                        switch (getVideoRewardType()) {
                            case 1: //add gold
                                sendUnityMessage("Singletons", "AddGold");
                                break;
                            case 2: //add respawn
                                sendUnityMessage("Singletons", "Respawn");
                                break;
                            case 3: //unlock car
                                sendUnityMessage("Singletons", "UnlockCar");
                                break;
                            case 4:
                                sendUnityMessage("Singletons", "HandleVideoRewarded");
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "Admob Failed to load Ads with ErrorCode: " + errorCode);
                        // Keeps getVideoLoaded in step with the last load result.
                        setVideoLoaded(false);
                        sendUnityMessage("Singletons", "OnFailedToLoad");
                    }


                    public void onRewardedVideoCompleted() {
                        Log.e(TAG, "Admob onRewarded Video Complete");
                    }
                });

                Log.e(TAG, "initVideoReward withID: " + videoID + ", VideoLoaded: " + mRewardedVideoAd.isLoaded()
                        + ", mRewardedVideoAd: " + (mRewardedVideoAd == null ? "VideoNULL" : "VideoNOTNULL"));
                mRewardedVideoAd.loadAd(videoID, MyAdsRequest());

            }
        });

    }

    // non-personalized ads request
    private AdRequest MyAdsRequest() {
        Bundle extras = new Bundle();
        // The value is the string "1", not a boolean.
        extras.putString("npa", "1");
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

    }

    /**
     * The type is stored only when an ad is loaded. Otherwise the call does nothing and the game
     * gets no message.
     */
    public void showVideoReward(final Activity _activity, final int _type) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedVideoAd.isLoaded()) {
                    setVideoRewardType(_type);
                    mRewardedVideoAd.show();

                }
            }
        });

    }

    /**
     * Same as the Activity overload but without posting to the UI thread, so callers must already
     * be on it.
     */
    public void showVideoReward(final int _type) {
        if (mRewardedVideoAd.isLoaded()) {
            setVideoRewardType(_type);
            mRewardedVideoAd.show();

        }
    }

    public void initAds(final String idAds) {

        // A new object each time, because an AdMob interstitial takes its ad unit id only once.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(idAds);

        // The listener and the first load are posted to the UI thread, so mInterstitialAd exists
        // before it has started loading.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e(TAG, "Interstitial loaded");
                        sendUnityMessage("Singletons", "OnAdModInterLoaded");

                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e(TAG, "Interstitial failed to load with error: " + errorCode);

                        sendUnityMessage("Singletons", "OnAdMobInterFalseToLoad");

                    }
                    @Override
                    public void onAdClosed() {
                        Log.e(TAG, "Interstitial closed");
                        sendUnityMessage("Singletons", "OnAdMobInterClosed");
                        // Reloads after each close so the next show has an ad ready.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    @Override
                    public void onAdOpened() {
                        sendUnityMessage("Singletons", "HandleIntersOpened");
                    }

                });
                mInterstitialAd.loadAd(MyAdsRequest());
            }
        });

    }

    public void showInterstitial(Activity _activity) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
            }
        });

    }

}
