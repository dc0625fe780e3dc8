/*
 * Holds the sign-in reply: the shared status and message plus the user's id, names, email and
 * phone, which Gson, Retrofit's default converter, fills from the JSON keys of the same names.
 */
package com.selveno.callacourier_u.model;

public class ModelLogin extends ModelStatus {
    /**
     * Null when the reply has no data key.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user_id;
        private String first_name;
        private String last_name;
        private String email;
        private String phone;

        public String getUser_id() {
            return user_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }
    }
}
