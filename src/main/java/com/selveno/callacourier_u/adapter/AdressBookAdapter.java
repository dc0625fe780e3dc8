/*
 * Shows the user's saved addresses as a RecyclerView list and lets each row make its address the
 * default or delete it. onBindViewHolder fills a row from the list item and from values read
 * through FastSave, then wires the checkbox to setDefaultAddress and the delete link to
 * deleteAddress. Both requests go through Retrofit asynchronously while MessageUtil shows a
 * progress dialog. On a "success" reply they finish the hosting Activity with result code 1, so
 * the Context passed in must be an Activity.
 */
package com.selveno.callacourier_u.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomBoldTextView;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.selveno.callacourier_u.custom.FastSave;
import com.selveno.callacourier_u.model.ModelDeleteAddress;
import com.selveno.callacourier_u.model.ModelGetAddressData;
import com.selveno.callacourier_u.model.ModelSetDefaultAddress;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.MessageUtil;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdressBookAdapter extends RecyclerView.Adapter<AdressBookAdapter.ViewHolder> {

    /**
     * Supplies the stored user name, mobile and id. onCreateViewHolder replaces the constructor
     * value with FastSave.getInstance(), so after the first row is created that instance is the
     * one read.
     */
    public FastSave fastSave;
    private final Context mContext;
    /**
     * The caller's list itself is kept, not a copy, so clearData also empties the list the caller
     * holds.
     */
    private final List<ModelGetAddressData> modelGetAddressData;
    /**
     * Shows and hides the progress dialog and the success and error toasts of both requests.
     */
    private MessageUtil messageUtil;

    public AdressBookAdapter(Context mContext, List<ModelGetAddressData> modelGetAddressData, FastSave fastSave, MessageUtil messageUtil) {
        this.mContext = mContext;
        this.modelGetAddressData = modelGetAddressData;
        this.messageUtil = messageUtil;
        this.fastSave = fastSave;
    }

    @NonNull
    @Override
    public AdressBookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.raw_layout_address_book, parent, false);
        // Runs for every new row and overwrites the field set in the constructor.
        fastSave = FastSave.getInstance();
        return new AdressBookAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txtAddress.setText(modelGetAddressData.get(position).getUser_address());
        // The name and mobile come from stored user data, so every row shows the same user details
        // and only the address text differs per item.
        String fName = fastSave.getString("com.stringflixuser_f_name");
        String lName = fastSave.getString("com.stringflixuser_l_name");
        holder.txtUsername.setText(fName + " " + lName);
        // The mobile line is hidden when nothing is stored or the stored value is empty.
        // Visibility is set on both branches because a recycled row may carry the other state.
        if (fastSave.getString("com.stringflixuser_mobile") != null
                && !fastSave.getString("com.stringflixuser_mobile").equalsIgnoreCase("")) {
            holder.txtMobNo.setText(fastSave.getString("com.stringflixuser_mobile"));
            holder.txtMobNo.setVisibility(View.VISIBLE);
        } else {
            holder.txtMobNo.setVisibility(View.GONE);
        }

        // Detach the listener of a recycled row so setting the state does not trigger a request
        holder.chDefault.setOnCheckedChangeListener(null);
        // The server marks the default address with "1", compared case-insensitively; any other
        // value leaves the box unchecked.
        if (modelGetAddressData.get(position).getIs_default().equalsIgnoreCase("1")){
            holder.chDefault.setChecked(true);
        } else {
            holder.chDefault.setChecked(false);
        }

        // Fires on both checking and unchecking, and each time sends this row's address id as the
        // new default.
        holder.chDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setDefaultAddress(modelGetAddressData.get(position).getAddress_id());
            }
        });

        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog closes only through its Cancel or OK text, because touching
                // outside it is disabled.
                final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                        .customView(R.layout.dialog_confirm, true)
                        .canceledOnTouchOutside(false)
                        .show();

                CustomTextView txtMessage = dialog.getCustomView().findViewById(R.id.txtMessage);
                CustomBoldTextView txtCancel = dialog.getCustomView().findViewById(R.id.txtCancel);
                CustomBoldTextView txtOk = dialog.getCustomView().findViewById(R.id.txtOk1);

                txtMessage.setText("Are you sure you want to delete this address?");

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request starts, so the progress
                        // dialog of deleteAddress is the only one on screen.
                        dialog.dismiss();
                        deleteAddress(modelGetAddressData.get(position).getAddress_id());
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return modelGetAddressData.size();
    }

    /**
     * Removes index 0 once per item and then sends one range notification. With 3 items that is
     * three removals and a reported range of 0 to 2; an empty list sends no notification.
     */
    public void clearData() {
        int size = this.modelGetAddressData.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.modelGetAddressData.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox chDefault;
        private CustomBoldTextView txtUsername = null;
        private CustomBoldTextView txtMobNo = null;
        private CustomTextView txtDelete = null;
        private CustomTextView txtAddress = null;

        private ViewHolder(View v) {
            super(v);
            chDefault = v.findViewById(R.id.chDefault);
            txtDelete = v.findViewById(R.id.txtDelete);
            txtAddress = v.findViewById(R.id.txtAddress);
            txtUsername = v.findViewById(R.id.txtUsername);
            txtMobNo = v.findViewById(R.id.txtMobNo);
        }
    }

    /**
     * With no connection it shows a short toast and sends nothing. Otherwise it posts the stored
     * user id and the given address id, and the callback hides the progress dialog on every
     * outcome. HTTP 201 logs the user out and stops there. A body status of "fail" shows the
     * server message as an error, while "success" shows it as success, sets result 1 and finishes
     * the Activity. Any other status only hides the dialog.
     */
    public void setDefaultAddress(String address_id) {
        VLogger.infoLog("-->GET ADDRESS BOOK<--");
        if (Utility.checkInternetConnection(mContext)) {
            messageUtil.showProgressDialog(mContext);

            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.stringflixuser_id"));
            map.put("address_id", address_id);

            RetrofitClient.getInstance().getmRestClient().setDefaultAddress(map, new Callback<ModelSetDefaultAddress>() {
                @Override
                public void success(ModelSetDefaultAddress modelSetDefaultAddress, Response response) {
                    messageUtil.hideProgressDialog();
                    if (response.getStatus() == 201) {
                        Utility.doLogout(mContext);
                        return;
                    }
                    if (modelSetDefaultAddress.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(modelSetDefaultAddress.getMessage());
                    } else if (modelSetDefaultAddress.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.showSuccessToast(modelSetDefaultAddress.getMessage());
                        ((Activity)mContext).setResult(1);
                        ((Activity)mContext).finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Network and conversion errors end here with a fixed message instead of the
                    // server's one.
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast("Something went wrong");
                }
            });

        } else {
            Toast.makeText(mContext, "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same flow as setDefaultAddress but calls the delete endpoint. The adapter's own
     * list is not changed here; on success the Activity is finished instead.
     */
    public void deleteAddress(String address_id) {
        VLogger.infoLog("-->GET ADDRESS BOOK<--");
        if (Utility.checkInternetConnection(mContext)) {
            messageUtil.showProgressDialog(mContext);

            Map<String, String> map = new HashMap<>();
            map.put("user_id", fastSave.getString("com.stringflixuser_id"));
            map.put("address_id", address_id);

            RetrofitClient.getInstance().getmRestClient().deleteUserAddress(map, new Callback<ModelDeleteAddress>() {
                @Override
                public void success(ModelDeleteAddress modelDeleteAddress, Response response) {
                    messageUtil.hideProgressDialog();
                    if (response.getStatus() == 201) {
                        Utility.doLogout(mContext);
                        return;
                    }
                    if (modelDeleteAddress.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.showErrorToast(modelDeleteAddress.getMessage());
                    } else if (modelDeleteAddress.getStatus().equalsIgnoreCase("success")) {
                        messageUtil.showSuccessToast(modelDeleteAddress.getMessage());
                        ((Activity)mContext).setResult(1);
                        ((Activity)mContext).finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast("Something went wrong");
                }
            });

        } else {
            Toast.makeText(mContext, "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }
}
