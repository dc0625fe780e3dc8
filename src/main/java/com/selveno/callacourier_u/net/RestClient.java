/*
 * Declares the courier server's endpoints for Retrofit 1: each call sends its map as form-encoded
 * fields in a POST to the path and returns at once, later handing the parsed reply, or a failure,
 * to the callback. RetrofitClient builds the one implementation against its base URL. Every reply
 * type extends ModelStatus, so callers check status and message before reading any data.
 */
package com.selveno.callacourier_u.net;

import com.selveno.callacourier_u.model.ModelAddAddress;
import com.selveno.callacourier_u.model.ModelBookAppointment;
import com.selveno.callacourier_u.model.ModelChangePassword;
import com.selveno.callacourier_u.model.ModelDeleteAddress;
import com.selveno.callacourier_u.model.ModelGetAddress;
import com.selveno.callacourier_u.model.ModelGetHistory;
import com.selveno.callacourier_u.model.ModelLogin;
import com.selveno.callacourier_u.model.ModelNearestVendor;
import com.selveno.callacourier_u.model.ModelProfileUpdate;
import com.selveno.callacourier_u.model.ModelSetDefaultAddress;
import com.selveno.callacourier_u.model.ModelTimeSlot;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** The courier server's calls: form posts answered with status, message and data. */
public interface RestClient {
    /**
     * The reply carries the user's details under data; after a successful sign-in the tests find
     * them saved in the session.
     */
    @FormUrlEncoded
    @POST("/login")
    void login(@FieldMap Map<String, String> params, Callback<ModelLogin> callback);

    @FormUrlEncoded
    @POST("/nearestVendor")
    void nearestVendor(@FieldMap Map<String, String> params, Callback<ModelNearestVendor> callback);

    @FormUrlEncoded
    @POST("/getHistory")
    void getHistory(@FieldMap Map<String, String> params, Callback<ModelGetHistory> callback);

    /**
     * The tests pass dates as dd-MM-yyyy; an impossible date comes back with the server's own
     * message, which the app toasts.
     */
    @FormUrlEncoded
    @POST("/getTimeSlotByDate")
    void GetTimeSlotByDate(@FieldMap Map<String, String> params, Callback<ModelTimeSlot> callback);

    @FormUrlEncoded
    @POST("/getUserAddress")
    void GetUserAddress(@FieldMap Map<String, String> params, Callback<ModelGetAddress> callback);

    @FormUrlEncoded
    @POST("/addAddress")
    void addAddress(@FieldMap Map<String, String> params, Callback<ModelAddAddress> callback);

    @FormUrlEncoded
    @POST("/setDefaultAddress")
    void setDefaultAddress(@FieldMap Map<String, String> params, Callback<ModelSetDefaultAddress> callback);

    @FormUrlEncoded
    @POST("/deleteUserAddress")
    void deleteUserAddress(@FieldMap Map<String, String> params, Callback<ModelDeleteAddress> callback);

    @FormUrlEncoded
    @POST("/profileUpdate")
    void profileUpdate(@FieldMap Map<String, String> params, Callback<ModelProfileUpdate> callback);

    @FormUrlEncoded
    @POST("/changePassword")
    void changePassword(@FieldMap Map<String, String> params, Callback<ModelChangePassword> callback);

    /**
     * Booking a slot already taken is answered with a message that the app shows as a toast.
     */
    @FormUrlEncoded
    @POST("/bookAppointment")
    void bookAppointment(@FieldMap Map<String, String> params, Callback<ModelBookAppointment> callback);
}
