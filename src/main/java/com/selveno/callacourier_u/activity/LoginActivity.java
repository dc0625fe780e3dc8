/*
 * Entry screen: a stored user id skips the form entirely. Otherwise a validated email and password
 * are posted, and the returned profile is written into FastSave before moving on. Every later
 * screen reads the keys written here, the user id above all, so the login reply is where the
 * session begins.
 */
package com.selveno.callacourier_u.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomEditText;
import com.selveno.callacourier_u.model.ModelLogin;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/** The start: signs in and saves the session; a saved session goes straight to the home screen. */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewById(R.id.edtEmail)
    CustomEditText edtEmail;

    @ViewById(R.id.edtPassword)
    CustomEditText edtPassword;

    @AfterViews
    public void init() {
        // Only an absent key, which getString returns as null, shows the form.
        if (fastSave.getString("com.stringflixuser_id") != null) {
            openHome();
            // Returning early skips adding the validation rules; openHome's finish means they are
            // never needed.
            return;
        }
        mAwesomeValidation.addValidation(this, R.id.edtEmail, required, R.string.email_required);
        mAwesomeValidation.addValidation(this, R.id.edtPassword, required, R.string.password_required);
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity_.class));
        // finish removes this screen from the back stack, so pressing back on the home screen does
        // not return here.
        finish();
    }

    @Click
    public void txtLogin() {
        VLogger.infoLog("-->LOGIN<--");
        if (mAwesomeValidation.validate()) {
            if (Utility.checkInternetConnection(this)) {
                messageUtil.showProgressDialog(this);
                Map<String, String> params = new HashMap<>();
                params.put("email", edtEmail.getText().toString());
                params.put("password", edtPassword.getText().toString());

                RetrofitClient.getInstance().getmRestClient().login(params, new Reply<ModelLogin>() {
                    @Override
                    void onSuccess(ModelLogin modelLogin) {
                        ModelLogin.Data user = modelLogin.getData();
                        // The id is saved before openHome, so HomeActivity's first requests, sent
                        // from its onResume, can read it. apply updates the in-memory values at
                        // once, even though the disk write happens later.
                        fastSave.saveString("com.stringflixuser_id", user.getUser_id());
                        fastSave.saveString("com.stringflixuser_f_name", user.getFirst_name());
                        fastSave.saveString("com.stringflixuser_l_name", user.getLast_name());
                        fastSave.saveString("com.stringflixuser_email", user.getEmail());
                        fastSave.saveString("com.stringflixuser_mobile", user.getPhone());
                        openHome();
                    }
                });
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
