/*
 * Reply for the home screen's bookings. HomeActivity feeds its three lists to three separate
 * adapters.
 */
package com.selveno.callacourier_u.model;

import java.util.List;

/** The user's bookings: confirmed, pending and finished (date passed). */
public class ModelGetHistory extends ModelStatus {
    private List<Confirmed> confirmed;
    private List<Pending> pending;
    private List<Finished> finished;

    public List<Confirmed> getConfirmed() {
        return confirmed;
    }

    public List<Pending> getPending() {
        return pending;
    }

    public List<Finished> getFinished() {
        return finished;
    }

    /**
     * One booking row. It is read-only through its getters and has no setters.
     */
    public static class Confirmed {
        private String bookingDate;
        private String bookingStatus;
        private String vendorName;
        private String service;

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getVendorName() {
            return vendorName;
        }

        public String getService() {
            return service;
        }
    }

    /**
     * Pending and Finished add nothing to Confirmed, so all three lists carry the same four fields
     * under distinct element types.
     */
    public static class Pending extends Confirmed {
    }

    public static class Finished extends Confirmed {
    }
}
