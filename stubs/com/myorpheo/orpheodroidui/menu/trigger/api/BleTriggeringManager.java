// Stand-in for the base framework (com.myorpheo). BLE is a device: no scan runs
// here, and the stand-in only reports what a scan found (nothing, until one is set).
package com.myorpheo.orpheodroidui.menu.trigger.api;

public class BleTriggeringManager {
	private static final BleTriggeringManager INSTANCE = new BleTriggeringManager();
	private BleScan bleScan;
	private String currentTourId;

	public static BleTriggeringManager getInstance() {
		return INSTANCE;
	}

	public BleScan getBleScan() {
		return bleScan;
	}

	public void setBleScan(BleScan bleScan) {
		this.bleScan = bleScan;
	}

	public void setCurrentTourId(String currentTourId) {
		this.currentTourId = currentTourId;
	}

	/** The result of one scan: whether the site's beacons were seen. */
	public static class BleScan {
		private final boolean inSite;

		public BleScan(boolean inSite) {
			this.inSite = inSite;
		}

		public boolean isInSite() {
			return inSite;
		}
	}
}
