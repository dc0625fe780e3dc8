/*
 * Shows confirmed bookings in the shared history row layout, one row per Confirmed item, with its
 * booking date, status, provider name and service. The adapter only displays data: rows have no
 * click handling, and clearData empties the caller's list with one range notification.
 */
package com.selveno.callacourier_u.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomBoldTextView;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.selveno.callacourier_u.model.ModelGetHistory.Confirmed;

import java.util.List;

public class AppConfirmedAdapter extends RecyclerView.Adapter<AppConfirmedAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Confirmed> confirmedList;

    public AppConfirmedAdapter(Context mContext, List<Confirmed> confirmedList) {
        this.mContext = mContext;
        this.confirmedList = confirmedList;
    }

    @NonNull
    @Override
    public AppConfirmedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.raw_layout_history, parent, false);
        return new AppConfirmedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // String concatenation turns each value into text before setText, whatever type the getter
        // returns.
        holder.txtDate.setText("" + confirmedList.get(position).getBookingDate());
        // The booking status goes into the view named for payment type, which the history row
        // layout provides.
        holder.txtPaymentType.setText("" + confirmedList.get(position).getBookingStatus());
        holder.txtProviderName.setText("" + confirmedList.get(position).getVendorName());
        holder.txtServices.setText("" + confirmedList.get(position).getService());
    }

    @Override
    public int getItemCount() {
        return confirmedList.size();
    }

    /**
     * Each removal at index 0 shifts the rest down. With 4 items the loop runs four times and then
     * reports positions 0 to 3 as removed; an empty list reports nothing.
     */
    public void clearData() {
        int size = this.confirmedList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.confirmedList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Holds the four text views, found once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView txtDate = null;
        private CustomTextView txtServices = null;
        private CustomBoldTextView txtPaymentType = null;
        private CustomBoldTextView txtProviderName = null;

        private ViewHolder(View v) {
            super(v);
            txtDate = v.findViewById(R.id.txtDate);
            txtPaymentType = v.findViewById(R.id.txtPaymentType);
            txtProviderName = v.findViewById(R.id.txtProviderName);
            txtServices = v.findViewById(R.id.txtServices);
        }
    }
}
