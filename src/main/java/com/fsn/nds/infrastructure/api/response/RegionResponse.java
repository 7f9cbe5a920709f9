/*
 * Reads the list of regions under the "region" key and returns the holder itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Region;
import com.google.gson.annotations.SerializedName;

import java.util.List;

final public class RegionResponse implements ResponsePayload<RegionResponse> {

	@SerializedName("region")
	List<Region> regions;

	@Override
	public RegionResponse getData() {
		return this;
	}
}
