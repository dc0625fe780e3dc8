/*
 * Address-list reply: the inherited status and message plus the user's addresses in data.
 */
package com.selveno.callacourier_u.model;

import java.util.List;

public class ModelGetAddress extends ModelStatus {
    private List<ModelGetAddressData> data;

    public List<ModelGetAddressData> getData() {
        return data;
    }
}
