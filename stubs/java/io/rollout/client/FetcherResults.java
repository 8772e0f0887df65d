/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.client;

import java.util.Date;

public class FetcherResults {

    private final FetcherStatus fetcherStatus;
    private final Date creationDate;
    private final boolean fromCache;
    private final FetcherError errorDetails;

    public FetcherResults(FetcherStatus fetcherStatus, Date creationDate, boolean fromCache, FetcherError errorDetails) {
        this.fetcherStatus = fetcherStatus;
        this.creationDate = creationDate;
        this.fromCache = fromCache;
        this.errorDetails = errorDetails;
    }

    public FetcherStatus getFetcherStatus() {
        return fetcherStatus;
    }

    public FetcherError getErrorDetails() {
        return errorDetails;
    }
}
