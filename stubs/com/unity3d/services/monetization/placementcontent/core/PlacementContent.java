// Stand-in for the Unity Ads 3 SDK's content of one ready placement.
package com.unity3d.services.monetization.placementcontent.core;

import com.unity3d.services.monetization.UnityMonetization;

public abstract class PlacementContent {
    protected final String placementId;

    protected PlacementContent(String placementId) {
        this.placementId = placementId;
    }

    public abstract String getType();

    public UnityMonetization.PlacementContentState getState() {
        return UnityMonetization.PlacementContentState.READY;
    }
}
