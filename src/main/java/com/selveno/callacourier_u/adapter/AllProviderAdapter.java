/*
 * Lists nearby providers with name, phone, distance and a rounded photo, and opens the booking
 * screen for the tapped one. onBindViewHolder sets each row's text, loads the photo with Picasso
 * and attaches a click listener that packs the provider's details into Intent extras for
 * BookNowActivity_. The row is disabled on tap so a quick second tap starts no second screen, and
 * it is enabled again on the next bind.
 */
package com.selveno.callacourier_u.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.activity.BookNowActivity_;
import com.selveno.callacourier_u.custom.CustomBoldTextView;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.selveno.callacourier_u.model.ModelNearestVendorData;

import java.util.List;

public class AllProviderAdapter extends RecyclerView.Adapter<AllProviderAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Held by reference, so clearData empties the caller's list as well.
     */
    private final List<ModelNearestVendorData> modelNearestVendorDataList;

    public AllProviderAdapter(Context mContext, List<ModelNearestVendorData> modelNearestVendorDataList) {
        this.mContext = mContext;
        this.modelNearestVendorDataList = modelNearestVendorDataList;
    }

    @NonNull
    @Override
    public AllProviderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.raw_layout_provider, parent, false);
        return new AllProviderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // First and last name are joined by one space, and the same string is both shown and sent
        // as VENDOR_NAME.
        final String name = modelNearestVendorDataList.get(position).getFirstname()+" "+
                modelNearestVendorDataList.get(position).getLastname();

        holder.txtProviderName.setText(name);
        holder.txtProviderNumber.setText("Mob No :" + modelNearestVendorDataList.get(position).getPhone_number());
        // The distance is shown as given with " Km" appended, so 3.5 reads as "3.5 Km"; no
        // rounding or unit change happens here.
        holder.txtProviderDistance.setText(modelNearestVendorDataList.get(position).getDistance() + " Km");

        // Gives 10 dp corners, a 2 dp transparent border and no oval shape; a new transformation
        // is built on each bind.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(2)
                .cornerRadiusDp(10)
                .oval(false)
                .build();

        // fit() scales the image to the ImageView's laid-out size, and the placeholder shows until
        // the photo has loaded.
        Picasso.get()
                .load(modelNearestVendorDataList.get(position).getVendor_photo())
                .fit()
                .transform(transformation)
                .placeholder(R.drawable.ic_user_placeholder)
                .into(holder.imgProvider);

        // A recycled or rebound row is tappable again.
        holder.llProvider.setEnabled(true);
        holder.llProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before the Activity starts, so further taps on this row are ignored
                // until the row is bound again.
                holder.llProvider.setEnabled(false);
                Intent intent = new Intent(mContext, BookNowActivity_.class);
                intent.putExtra("VENDOR_NAME", name);
                intent.putExtra("VENDOR_ID", modelNearestVendorDataList.get(position).getVendor_id());
                intent.putExtra("VENDOR_MOB", modelNearestVendorDataList.get(position).getPhone_number());
                intent.putExtra("VENDOR_IMG", modelNearestVendorDataList.get(position).getVendor_photo());
                intent.putExtra("VENDOR_DIS", modelNearestVendorDataList.get(position).getDistance());
                // The price is formatted for display before it is sent, so a price of 12 arrives
                // as "$ 12/Hr" rather than as a number.
                intent.putExtra("VENDOR_PRICE", "$ "+modelNearestVendorDataList.get(position).getPrice_per_hour()+"/Hr");
                intent.putExtra("VENDOR_ADDRESS", modelNearestVendorDataList.get(position).getAddress_line_1());
                intent.putExtra("VENDOR_SUMMARY", modelNearestVendorDataList.get(position).getSummary());
                intent.putExtra("VENDOR_OTHER", modelNearestVendorDataList.get(position).getOther_services());
                intent.putExtra("VENDOR_RATING", modelNearestVendorDataList.get(position).getRating());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelNearestVendorDataList.size();
    }

    /**
     * Removes index 0 once per item and then reports positions 0 to size - 1 as removed. Nothing
     * is reported for an empty list.
     */
    public void clearData() {
        int size = this.modelNearestVendorDataList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.modelNearestVendorDataList.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Finds the row's views once at inflation so each bind only fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgProvider;
        private CustomBoldTextView txtProviderName = null;
        private CustomTextView txtProviderNumber = null;
        private CustomTextView txtProviderDistance = null;
        private AppCompatRatingBar rbProvider;
        private LinearLayout llProvider;

        private ViewHolder(View v) {
            super(v);

            imgProvider = v.findViewById(R.id.imgProvider);
            txtProviderName = v.findViewById(R.id.txtProviderName);
            txtProviderNumber = v.findViewById(R.id.txtProviderNumber);
            txtProviderDistance = v.findViewById(R.id.txtProviderDistance);
            rbProvider = v.findViewById(R.id.rbProvider);
            llProvider = v.findViewById(R.id.llProvider);

        }
    }
}
