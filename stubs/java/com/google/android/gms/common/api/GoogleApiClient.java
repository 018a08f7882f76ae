// Stand-in for Google Play services' common.api.GoogleApiClient (com.google.android.gms).
package com.google.android.gms.common.api;

import android.content.Context;

/** Plain stand-in: no Play services are reached, so connecting does nothing. */
public class GoogleApiClient {
    public void connect() {
    }

    public void disconnect() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
