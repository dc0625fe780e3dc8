/*
 * Wraps each ModelTimeSlotData in a selectable item, binds the items to TimeSlotViewHolder rows
 * and acts as the holders' click listener. A tap first updates the selection flags here, then
 * redraws every row, then reports the tapped item to the host. The host can therefore call
 * getSelectedItems and see the new state.
 */
package com.selveno.callacourier_u.adapter.TimeSlot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.FastSave;
import com.selveno.callacourier_u.model.ModelTimeSlotData;
import com.selveno.callacourier_u.model.ModelTimeSlotSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The time slots; a tap selects one (several when isMultiSelectionEnabled) and is passed on to
 * mContext, which must be a TimeSlotViewHolder.OnItemSelectedListener.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotViewHolder> implements TimeSlotViewHolder.OnItemSelectedListener {

    private final Context mContext;
    /**
     * The wrappers are built once in the constructor. The caller's list is not kept, so later
     * changes to it do not show.
     */
    private final List<ModelTimeSlotSelectItem> items = new ArrayList<>();
    private final boolean isMultiSelectionEnabled;

    public TimeSlotAdapter(Context mContext, List<ModelTimeSlotData> modelTimeSlotData, boolean isMultiSelectionEnabled, FastSave fastSave) {
        this.mContext = mContext;
        this.isMultiSelectionEnabled = isMultiSelectionEnabled;
        for (ModelTimeSlotData data : modelTimeSlotData) {
            items.add(new ModelTimeSlotSelectItem(data));
        }
    }

    @NonNull
    @Override
    public TimeSlotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeSlotViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.raw_layout_time_slot, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeSlotViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemSelected(ModelTimeSlotSelectItem item) {
        if (isMultiSelectionEnabled) {
            item.setSelected(!item.isSelected());
        } else {
            for (ModelTimeSlotSelectItem other : items) {
                // This is an identity comparison. Exactly the tapped item ends up selected, and
                // tapping it again leaves it selected rather than clearing it.
                other.setSelected(other == item);
            }
        }
        // Rebinds every row so each holder's selected state matches its item, including the row
        // that just lost the selection.
        notifyDataSetChanged();
        ((TimeSlotViewHolder.OnItemSelectedListener) mContext).onItemSelected(item);
    }

    public List<ModelTimeSlotSelectItem> getSelectedItems() {
        // Scans in display order. In single mode the result holds at most one item, and it is
        // empty before any tap.
        List<ModelTimeSlotSelectItem> selectedItems = new ArrayList<>();
        for (ModelTimeSlotSelectItem item : items) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }
}
