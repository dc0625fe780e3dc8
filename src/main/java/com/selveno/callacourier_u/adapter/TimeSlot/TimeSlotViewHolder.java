/*
 * One time-slot row: bind stores the item and draws its text and selected state. A click hands the
 * currently bound item to the listener given at creation.
 */
package com.selveno.callacourier_u.adapter.TimeSlot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.selveno.callacourier_u.model.ModelTimeSlotSelectItem;

public class TimeSlotViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemSelectedListener {
        void onItemSelected(ModelTimeSlotSelectItem item);
    }

    private final CustomTextView txtTimeSlot;
    /**
     * Reassigned on every bind because RecyclerView reuses holders. The click listener reads it at
     * click time, so a tap always reports the row's current item.
     */
    private ModelTimeSlotSelectItem item;

    public TimeSlotViewHolder(View view, final OnItemSelectedListener listener) {
        super(view);
        txtTimeSlot = view.findViewById(R.id.txtTimeSlot);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });
    }

    public void bind(ModelTimeSlotSelectItem item) {
        this.item = item;
        txtTimeSlot.setText(item.getTime_slot_value());
        itemView.setSelected(item.isSelected());
    }
}
