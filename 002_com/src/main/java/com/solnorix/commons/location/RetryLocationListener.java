/*
 * Sends listener outcomes back to its LocationRequester: a stored fix reports success and stops
 * the client, and each error adds a retry, stops after the fourth and reports failure.
 */
package com.solnorix.commons.location;

class RetryLocationListener extends AddressLocationListener {

    final LocationRequester requester;

    RetryLocationListener(LocationRequester requester) {
        this.requester = requester;
    }

    @Override
    protected void onLocationStored() {
        super.onLocationStored();
        requester.onRequestSuccess();
        requester.stopLocation();
    }

    @Override
    protected void onLocationFailed() {
        super.onLocationFailed();
        requester.retryCount++;
        // Errors one to three leave the client running. The fourth makes retryCount 4, which is
        // greater than 3, so the client stops and stopLocation sets the count back to 0.
        if (requester.retryCount > 3) {
            requester.stopLocation();
        }
        requester.onRequestFailed();
    }

}
