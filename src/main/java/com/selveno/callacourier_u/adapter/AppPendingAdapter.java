/*
 * Shows pending bookings in the shared history row layout, one row per Pending item, with its
 * booking date, status, provider name and service. Rows are display-only with no click handling,
 * and clearData empties the caller's list, which the adapter holds by reference, with one range
 * notification.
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
import com.selveno.callacourier_u.model.ModelGetHistory.Pending;

import java.util.List;

public class AppPendingAdapter extends RecyclerView.Adapter<AppPendingAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Pending> pendingList;

    public AppPendingAdapter(Context mContext, List<Pending> pendingList) {
        this.mContext = mContext;
        this.pendingList = pendingList;
    }

    @NonNull
    @Override
    public AppPendingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.raw_layout_history, parent, false);
        return new AppPendingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Unlike the other three fields, the date is passed without string concatenation, so
        // getBookingDate must return text that setText accepts.
        holder.txtDate.setText(pendingList.get(position).getBookingDate());
        // Concatenation converts the status to text, and the status fills the view named for
        // payment type.
        holder.txtPaymentType.setText("" + pendingList.get(position).getBookingStatus());
        holder.txtProviderName.setText("" + pendingList.get(position).getVendorName());
        holder.txtServices.setText("" + pendingList.get(position).getService());
    }

    @Override
    public int getItemCount() {
        return pendingList.size();
    }

    /**
     * With 2 items, index 0 is removed twice and positions 0 to 1 are reported as removed; an
     * empty list triggers no notification.
     */
    public void clearData() {
        int size = this.pendingList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.pendingList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Caches the four text views of a history row so binding does no lookups.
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
