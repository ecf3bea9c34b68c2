// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidmodel;

/** A tour's download state. */
public enum TourState {
	NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED, PAUSED, FAILURE, UPDATE_NEEDED, PARTIAL_UPDATE_NEEDED,
	PURCHASE_NEEDED, QRCODE_LOCKED
}
