/*
 * Holder of one picker day; the reference is fixed once it is constructed.
 */
package com.selveno.callacourier_u.model;

import java.util.Date;

/** A day offered by the date picker. */
public class ModelDate {
    private final Date date;

    public ModelDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
