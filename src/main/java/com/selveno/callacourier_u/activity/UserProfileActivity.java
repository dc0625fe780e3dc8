/*
 * Shows the signed-in user's profile from fastSave and sends edits of first name, last name and
 * mobile number to the server. Validation rules are registered on mAwesomeValidation in init and
 * run when txtUpdate is tapped. The request is sent only when they pass and a connection is
 * present. A success reply writes the new values back to fastSave and closes the screen, while
 * fail and network errors re-enable txtUpdate for a retry. Email is shown but disabled and is not
 * sent.
 */
package com.selveno.callacourier_u.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.CustomBoldTextView;
import com.selveno.callacourier_u.custom.CustomEditText;
import com.selveno.callacourier_u.model.ModelProfileUpdate;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_user_profile)
public class UserProfileActivity extends BaseActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;


    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.txtChangePass)
    CustomBoldTextView txtChangePass;

    @ViewById(R.id.txtUpdate)
    CustomBoldTextView txtUpdate;


    @ViewById(R.id.edtFanme)
    CustomEditText edtFanme;

    @ViewById(R.id.edtLanme)
    CustomEditText edtLanme;

    @ViewById(R.id.edtMail)
    CustomEditText edtMail;

    @ViewById(R.id.edtMobile)
    CustomEditText edtMobile;



    public UserProfileActivity() {
    }

    @AfterViews
    public void init() {

        setupToolbar(getResources().getString(R.string.user_profile_title));
        edtMail.setEnabled(false);
        edtFanme.setText(fastSave.getString("com.stringflixuser_f_name"));
        edtLanme.setText(fastSave.getString("com.stringflixuser_l_name"));
        edtMail.setText(fastSave.getString("com.stringflixuser_email"));
        edtMobile.setText(fastSave.getString("com.stringflixuser_mobile"));


        // Clearing the field inside onTextChanged fires the watcher again with empty text, which
        // does not start with 0, so it stops after one pass. Typing or pasting any text that
        // starts with 0 empties the whole field.
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A mobile number may not start with 0
                if (s.toString().startsWith("0")) {
                    edtMobile.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // First name must be non-empty and must match one or more ASCII letters, so a value
        // containing a space or a hyphen fails the second rule.
        mAwesomeValidation.addValidation(this, R.id.edtFanme, new SimpleCustomValidation() {
            @Override
            public boolean compare(String input) {
                return input.length() != 0;
            }
        }, R.string.f_name_required);

        mAwesomeValidation.addValidation(this, R.id.edtFanme, "[a-zA-Z]+", R.string.valid_f_name);

        // Last name gets the same two rules as first name.
        mAwesomeValidation.addValidation(this, R.id.edtLanme, new SimpleCustomValidation() {
            @Override
            public boolean compare(String input) {
                return input.length() != 0;
            }
        }, R.string.l_name_required);

        mAwesomeValidation.addValidation(this, R.id.edtLanme, "[a-zA-Z]+", R.string.valid_l_name);

        // Mobile must be non-empty and at least 10 characters long, so a 9-digit entry fails the
        // second rule and a 10-digit one passes.
        mAwesomeValidation.addValidation(this, R.id.edtMobile, new SimpleCustomValidation() {
            @Override
            public boolean compare(String input) {
                return input.length() != 0;
            }
        }, R.string.phone_required);

        mAwesomeValidation.addValidation(this, R.id.edtMobile, new SimpleCustomValidation() {
            @Override
            public boolean compare(String input) {
                return input.length() >= 10;
            }
        }, R.string.phone_invalid_required);
    }

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Disabled before the change-password screen opens so a second tap cannot start it twice;
     * onResume turns it back on when the user returns.
     */
    @Click
    public void txtChangePass() {
        txtChangePass.setEnabled(false);
        startActivity(new Intent(this, ChangePassowordActivity_.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        txtChangePass.setEnabled(true);
        txtUpdate.setEnabled(true);
    }

    /**
     * Does nothing further when validation fails. Otherwise it sends the user id from fastSave
     * with the three edited fields.
     */
    @Click
    public void txtUpdate() {
        VLogger.infoLog("-->SignUp<--");
        if (mAwesomeValidation.validate()) {
            if (Utility.checkInternetConnection(this)) {
                // Disabled while the request runs to stop duplicate submissions. The fail and
                // failure paths turn it back on, and success closes the screen.
                txtUpdate.setEnabled(false);
                messageUtil.showProgressDialog(this);
                Map<String, String> params = new HashMap<>();
                params.put("user_id", fastSave.getString("com.stringflixuser_id"));
                params.put("first_name", edtFanme.getText().toString());
                params.put("last_name", edtLanme.getText().toString());
                params.put("phone", edtMobile.getText().toString());


                RetrofitClient.getInstance().getmRestClient().profileUpdate(params, new Callback<ModelProfileUpdate>() {
                    @Override
                    public void success(ModelProfileUpdate modelProfileUpdate, Response response) {
                        messageUtil.hideProgressDialog();
                        // An HTTP 201 reply is treated as an ended session, and the user is logged
                        // out.
                        if (response.getStatus() == 201) {
                            Utility.doLogout(UserProfileActivity.this);
                            return;
                        }
                        if (modelProfileUpdate.getStatus().equalsIgnoreCase("fail")) {
                            messageUtil.hideProgressDialog();
                            txtUpdate.setEnabled(true);
                            messageUtil.showErrorToast(modelProfileUpdate.getMessage());
                        } else if (modelProfileUpdate.getStatus().equalsIgnoreCase("success")) {


                            messageUtil.showSuccessToast(modelProfileUpdate.getMessage());
                            // The values are saved only after the server accepts them, so init
                            // reads the accepted values next time.
                            fastSave.saveString("com.stringflixuser_f_name", edtFanme.getText().toString());
                            fastSave.saveString("com.stringflixuser_l_name", edtLanme.getText().toString());
                            fastSave.saveString("com.stringflixuser_mobile", edtMobile.getText().toString());
                            finish();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        txtUpdate.setEnabled(true);
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(getResources().getString(R.string.somthing_went_wrong));
                    }
                });
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
