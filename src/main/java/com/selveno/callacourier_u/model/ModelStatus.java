/*
 * Base of every reply model here; each subclass adds its own data beside these two strings, which
 * Gson leaves null when a key is absent.
 */
package com.selveno.callacourier_u.model;

/** The status ("success" or "fail") and message of every server reply. */
public class ModelStatus {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
