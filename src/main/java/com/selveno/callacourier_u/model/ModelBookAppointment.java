/*
 * Booking reply carrying only the inherited status and message.
 */
package com.selveno.callacourier_u.model;

public class ModelBookAppointment extends ModelStatus {
}
