// Stand-in for AwesomeValidation, which no registry serves: rules on fields' text, checked by
// validate(), which marks each failing field with its rule's message and tells whether all passed.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

import java.util.ArrayList;
import java.util.List;

public class AwesomeValidation {
    private final List<Object[]> rules = new ArrayList<>();

    /**
     * The style is ignored and every rule marks its field with setError, as BASIC does; the real
     * AwesomeValidation chooses its validator from the style.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, SimpleCustomValidation rule, int errMsgId) {
        rules.add(new Object[]{activity.findViewById(viewId), rule, activity.getString(errMsgId)});
    }

    public void addValidation(Activity activity, int viewId, final String regex, int errMsgId) {
        addValidation(activity, viewId, new SimpleCustomValidation() {
            @Override
            public boolean compare(String input) {
                return input.matches(regex);
            }
        }, errMsgId);
    }

    public boolean validate() {
        List<EditText> failed = new ArrayList<>();
        for (Object[] rule : rules) {
            EditText field = (EditText) rule[0];
            if (field != null) field.setError(null);
        }
        for (Object[] rule : rules) {
            EditText field = (EditText) rule[0];
            if (field != null && !failed.contains(field)
                    && !((SimpleCustomValidation) rule[1]).compare(field.getText().toString())) {
                field.setError((String) rule[2]);
                failed.add(field);
            }
        }
        return failed.isEmpty();
    }
}
