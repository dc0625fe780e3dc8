/*
 * Fills the vendor screen entirely from intent extras, with no network call. The booking tap
 * stores the vendor id and forwards every extra to TimeDatePickActivity_.
 */
package com.selveno.callacourier_u.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomBoldTextView;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/** A vendor's details; "book now" goes on to the date and time with the same extras. */
@EActivity(R.layout.activity_book_now)
public class BookNowActivity extends BaseActivity {

    @ViewById(R.id.imgVendor)
    ImageView imgVendor;

    @ViewById(R.id.txtVendorName)
    CustomBoldTextView txtVendorName;

    @ViewById(R.id.txtVendorDetails)
    CustomTextView txtVendorDetails;

    @ViewById(R.id.rbVendor)
    AppCompatRatingBar rbVendor;

    @AfterViews
    public void init() {
        txtVendorName.setText(getIntent().getStringExtra("VENDOR_NAME"));
        // getStringExtra returns null for a missing extra, and string concatenation prints it as
        // the word null instead of failing.
        txtVendorDetails.setText("Mob No :" + getIntent().getStringExtra("VENDOR_MOB")
                + "\n" + getIntent().getStringExtra("VENDOR_DIS") + " Km, " + getIntent().getStringExtra("VENDOR_PRICE")
                + "\n" + getIntent().getStringExtra("VENDOR_ADDRESS")
                + "\n" + getIntent().getStringExtra("VENDOR_SUMMARY")
                + "\n" + getIntent().getStringExtra("VENDOR_OTHER"));
        String rating = getIntent().getStringExtra("VENDOR_RATING");
        // Without this extra the bar keeps its layout value. When present, the string must parse
        // as a float, for example 4.5.
        if (rating != null) {
            rbVendor.setRating(Float.parseFloat(rating));
        }
        // Picasso loads the image in the background and shows the placeholder until it arrives.
        Picasso.get()
                .load(getIntent().getStringExtra("VENDOR_IMG"))
                .placeholder(R.drawable.ic_user_placeholder)
                .into(imgVendor);
    }

    @Click
    public void txtBookNow() {
        // TimeDatePickActivity reads the vendor of its slots from here.
        fastSave.saveString("com.stringflixvendor_id", getIntent().getStringExtra("VENDOR_ID"));
        Intent i = new Intent(this, TimeDatePickActivity_.class);
        // All extras are copied, so the following screens read the vendor name and the other
        // values under the same keys.
        i.putExtras(getIntent());
        startActivity(i);
    }
}
