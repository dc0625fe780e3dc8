/*
 * Address-deletion reply carrying only the inherited status and message.
 */
package com.selveno.callacourier_u.model;

public class ModelDeleteAddress extends ModelStatus {
}
