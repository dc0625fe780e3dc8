/*
 * Reply listing a date's time slots under data, beside the shared status and message.
 */
package com.selveno.callacourier_u.model;

import java.util.List;

public class ModelTimeSlot extends ModelStatus {
    private List<ModelTimeSlotData> data;

    public List<ModelTimeSlotData> getData() {
        return data;
    }
}
