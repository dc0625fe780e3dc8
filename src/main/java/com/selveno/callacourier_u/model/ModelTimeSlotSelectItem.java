/*
 * Adds a mutable flag to a copied slot so a list can mark the chosen row.
 */
package com.selveno.callacourier_u.model;

/** A time slot in the slot list, with whether the user has chosen it. */
public class ModelTimeSlotSelectItem extends ModelTimeSlotData {
    private boolean selected;

    /**
     * Copies id and value into a new object, so toggling selected never touches the parsed reply;
     * the flag starts false.
     */
    public ModelTimeSlotSelectItem(ModelTimeSlotData data) {
        super(data.getTime_id(), data.getTime_slot_value());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
