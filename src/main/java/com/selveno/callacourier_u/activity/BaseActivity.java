package com.selveno.callacourier_u.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.selveno.callacourier_u.custom.FastSave;
import com.selveno.callacourier_u.utills.MessageUtil;

/** What every screen shares: the stored session, toasts and progress, and field validation. */
public class BaseActivity extends AppCompatActivity {
    public FastSave fastSave;
    public MessageUtil messageUtil;
    public AwesomeValidation mAwesomeValidation;

    /** The rule that a field is not empty. */
    protected final SimpleCustomValidation required = new SimpleCustomValidation() {
        @Override
        public boolean compare(String input) {
            return input.length() != 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FastSave.init(this);
        fastSave = FastSave.getInstance();
        messageUtil = new MessageUtil(this);
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
    }
}
