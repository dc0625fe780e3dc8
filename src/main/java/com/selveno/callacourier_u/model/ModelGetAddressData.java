/*
 * One saved address as the address list delivers it. All three fields, including is_default, are
 * read as strings.
 */
package com.selveno.callacourier_u.model;

public class ModelGetAddressData {
    private String address_id;
    private String user_address;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getIs_default() {
        return is_default;
    }
}
