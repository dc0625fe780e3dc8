/*
 * Carries the nearest-vendor reply: the shared status and message, and a vendor list that is null
 * when the key is absent.
 */
package com.selveno.callacourier_u.model;

import java.util.List;

public class ModelNearestVendor extends ModelStatus {
    private List<ModelNearestVendorData> data;

    public List<ModelNearestVendorData> getData() {
        return data;
    }
}
