// Stand-in for the Facebook Audience Network SDK: one ad placement, loaded from an ad server that
// has an ad for every placement id that is not empty. Every answer is posted to the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Ad {
    private final String placementId;
    private boolean loaded, destroyed;

    Ad(String placementId) {
        this.placementId = placementId;
    }

    abstract AdListener listener();

    /** Plays a loaded ad to the end through its listener. */
    abstract void play();

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (loaded)
                    listener().onAdLoaded(Ad.this);
                else
                    listener().onError(Ad.this, new AdError("No placement id given"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public void show() {
        if (!isAdLoaded())
            return;
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed)
                    answer.run();
            }
        });
    }
}
