package com.quasavio.kanaha.datacentermodel.util;

import java.util.ArrayList;

/**
 * The rows of a limited select, and whether more rows were left out.
 */
public class TruncatedCollection extends ArrayList {

	private boolean truncated;

	public boolean isTruncated() {
		return truncated;
	}

	void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}
}
