/*
 * One time slot as the server sends it, an id and a display value; the constructor also lets the
 * selectable list item copy one.
 */
package com.selveno.callacourier_u.model;

public class ModelTimeSlotData {
    private String time_id;
    private String time_slot_value;

    public ModelTimeSlotData(String time_id, String time_slot_value) {
        this.time_id = time_id;
        this.time_slot_value = time_slot_value;
    }

    public String getTime_id() {
        return time_id;
    }

    public String getTime_slot_value() {
        return time_slot_value;
    }
}
