/*
 * Takes one address line, checks it is not empty and posts it with the stored user id. A success
 * reply hands RESULT_OK back to the screen that started this one and closes it. The progress
 * dialog, fail replies and logout are handled by BaseActivity's Reply before onSuccess runs.
 */
package com.selveno.callacourier_u.activity;

import android.widget.Toast;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomEditText;
import com.selveno.callacourier_u.model.ModelAddAddress;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/** Saves a new delivery address for the user and returns to the caller. */
@EActivity(R.layout.activity_add_address)
public class AddAddressActivity extends BaseActivity {

    @ViewById(R.id.edtAddress)
    CustomEditText edtAddress;

    @AfterViews
    public void init() {
        // The rule is registered once, after the views bind. validate() on save checks the field
        // against it and shows address_required under an empty field.
        mAwesomeValidation.addValidation(this, R.id.edtAddress, required, R.string.address_required);
    }

    @Click
    public void txtSave() {
        VLogger.infoLog("-->ADD ADDRESS<--");
        // An empty address stops here, before any dialog or request.
        if (mAwesomeValidation.validate()) {
            if (Utility.checkInternetConnection(this)) {
                messageUtil.showProgressDialog(this);
                Map<String, String> params = new HashMap<>();
                params.put("user_id", fastSave.getString("com.stringflixuser_id"));
                params.put("user_address", edtAddress.getText().toString());

                RetrofitClient.getInstance().getmRestClient().addAddress(params, new Reply<ModelAddAddress>() {
                    @Override
                    void onSuccess(ModelAddAddress modelAddAddress) {
                        messageUtil.showSuccessToast(modelAddAddress.getMessage());
                        // RESULT_OK is set only on success. A back press leaves the default
                        // canceled result, so the caller can tell the two cases apart.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
