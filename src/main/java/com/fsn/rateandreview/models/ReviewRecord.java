/*
 * An empty Serializable class; Product parcels its list of these through Java serialization.
 */
package com.fsn.rateandreview.models;

import java.io.Serializable;

public final class ReviewRecord implements Serializable {
}
