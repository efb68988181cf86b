// Stand-in for the Unity Ads 3 SDK, against an ad server that has an ad for every placement: a
// game id makes the game's two placements, "video" and "rewardedVideo", ready as SHOW_AD content,
// and the SDK caches the next ad by itself, so a placement stays ready after a show. Every answer
// is posted to the main looper.
package com.unity3d.services.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityMonetization {
    public enum PlacementContentState {READY}

    private static final Map<String, PlacementContent> placements = new HashMap<>();

    public static void initialize(Activity activity, final String gameId, final IUnityMonetizationListener listener) {
        placements.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onUnityServicesError(UnityServices.UnityServicesError.INVALID_ARGUMENT, "No game id given");
                    return;
                }
                for (String placementId : new String[]{"video", "rewardedVideo"}) {
                    PlacementContent content = new ShowAdPlacementContent(placementId);
                    placements.put(placementId, content);
                    listener.onPlacementContentReady(placementId, content);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return placements.containsKey(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return placements.get(placementId);
    }
}
