/*
 * Last step of a booking. It shows the vendor name from the intent next to the slot and address
 * already held in FastSave. On confirm it posts the user, vendor, date, time id and address id
 * from FastSave. Nothing is chosen on this screen, so all those keys must be saved before it
 * opens.
 */
package com.selveno.callacourier_u.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.selveno.callacourier_u.model.ModelBookAppointment;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/** Shows the vendor, slot and address chosen, and books them. */
@EActivity(R.layout.activity_order_confirmation)
public class OrderConfirmationActivtiy extends BaseActivity {

    @ViewById(R.id.txtOrder)
    CustomTextView txtOrder;

    @AfterViews
    public void init() {
        // A key that was never saved reads back as null and prints as the word null.
        txtOrder.setText(getIntent().getStringExtra("VENDOR_NAME")
                + "\n" + fastSave.getString("com.stringflixslot_date") + ", " + fastSave.getString("com.stringflixslot_time")
                + "\n" + fastSave.getString("com.stringflixdefault_address"));
    }

    @Click
    public void txtConfirm() {
        VLogger.infoLog("-->BOOK APPOINTMENT<--");
        // No validation runs first, so a confirm tap always sends a request when the device is
        // online.
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", fastSave.getString("com.stringflixuser_id"));
            params.put("vendor_id", fastSave.getString("com.stringflixvendor_id"));
            params.put("slot_date", fastSave.getString("com.stringflixslot_date"));
            params.put("time_id", fastSave.getString("com.stringflixslot_time_id"));
            params.put("address_id", fastSave.getString("com.stringflixdefault_address_id"));

            RetrofitClient.getInstance().getmRestClient().bookAppointment(params, new Reply<ModelBookAppointment>() {
                @Override
                void onSuccess(ModelBookAppointment modelBookAppointment) {
                    messageUtil.showSuccessToast(modelBookAppointment.getMessage());
                    // CLEAR_TOP on its own closes every screen above a HomeActivity_ in this task
                    // and recreates that home screen. Its onResume then loads the bookings fresh,
                    // including the new one.
                    startActivity(new Intent(OrderConfirmationActivtiy.this, HomeActivity_.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
