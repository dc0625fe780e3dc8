/*
 * Callback for DayScrollDatePicker; the date is null when the picker has no days.
 */
package com.selveno.callacourier_u.custom.calender;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(Date date);
}
