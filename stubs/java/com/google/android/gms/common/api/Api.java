// Stand-in for Google Play services' common.api.Api (com.google.android.gms).
package com.google.android.gms.common.api;

/** A service a GoogleApiClient can be built with. */
public final class Api {
}
