/*
 * Checks three password fields on the device, then posts the stored user id with the old and new
 * passwords. The screen closes once the server reports success. The confirm field is compared
 * locally and never sent. A wrong old password comes back as a fail reply, which Reply shows as a
 * toast while the screen stays open for another try.
 */
package com.selveno.callacourier_u.activity;

import android.widget.Toast;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomEditText;
import com.selveno.callacourier_u.model.ModelChangePassword;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/** Changes the password: the server checks the old one. */
@EActivity(R.layout.activity_change_password)
public class ChangePassowordActivity extends BaseActivity {

    @ViewById(R.id.edtOldPass)
    CustomEditText edtOldPass;

    @ViewById(R.id.edtNewPass)
    CustomEditText edtNewPass;

    @ViewById(R.id.edtConfirmPass)
    CustomEditText edtConfirmPass;

    @AfterViews
    public void init() {
        mAwesomeValidation.addValidation(this, R.id.edtOldPass, required, R.string.password_required);
        mAwesomeValidation.addValidation(this, R.id.edtNewPass, required, R.string.password_required);
        // edtNewPass is read when validation runs, not when the rule is added, so later edits are
        // followed. The comparison is case-sensitive. An empty confirm matches an empty new
        // password, but the required rule on the new field rejects that case.
        mAwesomeValidation.addValidation(this, R.id.edtConfirmPass, new SimpleCustomValidation() {
            @Override
            public boolean compare(String input) {
                return input.equals(edtNewPass.getText().toString());
            }
        }, R.string.password_mismatch);
    }

    @Click
    public void txtChangePassword() {
        VLogger.infoLog("-->CHANGE PASSWORD<--");
        // Any failing rule stops here, before a dialog or network call.
        if (mAwesomeValidation.validate()) {
            if (Utility.checkInternetConnection(this)) {
                messageUtil.showProgressDialog(this);
                Map<String, String> params = new HashMap<>();
                params.put("user_id", fastSave.getString("com.stringflixuser_id"));
                params.put("old_password", edtOldPass.getText().toString());
                params.put("new_password", edtNewPass.getText().toString());

                RetrofitClient.getInstance().getmRestClient().changePassword(params, new Reply<ModelChangePassword>() {
                    @Override
                    void onSuccess(ModelChangePassword modelChangePassword) {
                        messageUtil.showSuccessToast(modelChangePassword.getMessage());
                        // No result is set, so the caller receives the default canceled result.
                        finish();
                    }
                });
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
