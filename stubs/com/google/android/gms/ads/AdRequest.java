// Stand-in for the Google Mobile Ads SDK's ad request. The stand-in ad server answers every
// request alike, so the request keeps nothing that is put into it.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The code that a load with no ad unit id fails with. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
