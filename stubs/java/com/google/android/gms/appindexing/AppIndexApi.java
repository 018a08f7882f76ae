// Stand-in for Google app indexing's AppIndexApi (com.google.android.gms).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/** Reports the start and end of an action; the stand-in reports to no service. */
public interface AppIndexApi {
    /**
     * Returns nothing in this stub, while the library's start and end return a PendingResult of
     * the report's Status.
     */
    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
