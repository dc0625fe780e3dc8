/*
 * Reply to setting the default address, which carries only the shared status and message.
 */
package com.selveno.callacourier_u.model;

public class ModelSetDefaultAddress extends ModelStatus {
}
