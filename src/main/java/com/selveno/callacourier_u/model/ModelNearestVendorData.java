/*
 * One vendor in the nearest-vendor list, filled by Gson from keys matching the field names; there
 * are no setters, so only the parsed reply sets these values.
 */
package com.selveno.callacourier_u.model;

public class ModelNearestVendorData {
    private String vendor_id;
    private String firstname;
    private String lastname;
    private String phone_number;
    /**
     * Distance, price and rating arrive as strings like every other field here, so any arithmetic
     * on them needs the caller to parse them first.
     */
    private String distance;
    private String vendor_photo;
    private String price_per_hour;
    private String address_line_1;
    private String summary;
    private String other_services;
    private String rating;

    public String getVendor_id() {
        return vendor_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getDistance() {
        return distance;
    }

    public String getVendor_photo() {
        return vendor_photo;
    }

    public String getPrice_per_hour() {
        return price_per_hour;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public String getSummary() {
        return summary;
    }

    public String getOther_services() {
        return other_services;
    }

    public String getRating() {
        return rating;
    }
}
