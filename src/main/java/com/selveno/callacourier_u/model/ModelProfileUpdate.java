/*
 * Reply to a profile update, which carries only the shared status and message.
 */
package com.selveno.callacourier_u.model;

public class ModelProfileUpdate extends ModelStatus {
}
