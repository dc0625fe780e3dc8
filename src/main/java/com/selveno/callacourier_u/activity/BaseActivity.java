/*
 * Every screen extends this class, and onCreate sets up the shared FastSave, MessageUtil and
 * validator before any subclass uses them. A screen shows the progress dialog itself, starts a
 * call with a Reply subclass and writes only onSuccess. Reply hides the dialog on every path, so
 * each dialog a screen shows is closed by its reply.
 */
package com.selveno.callacourier_u.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.custom.FastSave;
import com.selveno.callacourier_u.model.ModelStatus;
import com.selveno.callacourier_u.utills.MessageUtil;
import com.selveno.callacourier_u.utills.Utility;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** What every screen shares: the stored session, toasts and progress, and field validation. */
public class BaseActivity extends AppCompatActivity {
    public FastSave fastSave;
    public MessageUtil messageUtil;
    public AwesomeValidation mAwesomeValidation;

    /** The rule that a field is not empty. */
    protected final SimpleCustomValidation required = new SimpleCustomValidation() {
        @Override
        public boolean compare(String input) {
            // Only the length is checked, so a field holding only spaces passes.
            return input.length() != 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs each time a screen is created and replaces the shared instance. getInstance
        // returns null if it is called before this line.
        FastSave.init(this);
        fastSave = FastSave.getInstance();
        messageUtil = new MessageUtil(this);
        // Each screen gets a new validator, so rules added in one screen's init never check
        // another screen's fields.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
    }

    /** A reply as every screen takes it: HTTP 201 ends the session, "fail" shows the server's message. */
    abstract class Reply<T extends ModelStatus> implements Callback<T> {
        abstract void onSuccess(T reply);

        @Override
        public void success(T reply, Response response) {
            messageUtil.hideProgressDialog();
            // The 201 check runs before the status is read. A 201 reply therefore logs out without
            // calling onSuccess, even when its body says success.
            if (response.getStatus() == 201) {
                Utility.doLogout(BaseActivity.this);
                return;
            }
            // A status that is neither fail nor success, in any letter case, does nothing beyond
            // closing the dialog.
            if (reply.getStatus().equalsIgnoreCase("fail")) {
                messageUtil.showErrorToast(reply.getMessage());
            } else if (reply.getStatus().equalsIgnoreCase("success")) {
                onSuccess(reply);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            messageUtil.hideProgressDialog();
            messageUtil.showErrorToast(getResources().getString(R.string.somthing_went_wrong));
        }
    }
}
