/*
 * Shared Robolectric helpers for the app tests: start brings up the CourierServer and a session
 * before any screen is built, waitFor pumps the main looper while HTTP replies arrive, and the
 * other helpers drive screens by view id. Screens are built separately, and next passes each
 * started intent on so its extras survive.
 */
package com.selveno.callacourier_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.activity.LoginActivity_;
import com.selveno.callacourier_u.activity.TimeDatePickActivity;
import com.selveno.callacourier_u.activity.TimeDatePickActivity_;
import com.selveno.callacourier_u.custom.FastSave;
import com.squareup.picasso.PicassoProvider;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import courier.CourierServer;

/** The host's part in the tests: the stub server from its seed, Picasso's provider, the session. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /** userId null: nobody signed in; else the seeded user's session. */
    public static FastSave start(String userId) throws Exception {
        // Server first, then Picasso's provider and FastSave, which must be initialised before any
        // screen calls getInstance.
        CourierServer.start();
        // Registers Picasso's provider under the app's authority before any screen loads vendor
        // photos.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selveno.callacourier_u.com.squareup.picasso");
        FastSave.init(RuntimeEnvironment.getApplication());
        FastSave fastSave = FastSave.getInstance();
        // Null leaves nobody signed in.
        fastSave.saveString("com.stringflixuser_id", userId);
        return fastSave;
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep, letting the HTTP thread finish, and 50 ms of
        // looper time, running posted callbacks; that is about 10 s of real time before the final
        // assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more so a timeout fails with an assertion instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    static Intent signIn(String email, String password) throws Exception {
        // Clears old toasts so a stale one cannot end the wait.
        ShadowToast.reset();
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.txtLogin).performClick();
        // Success finishes the screen; failure shows a toast.
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // The started home intent, or null when sign-in failed.
        return shadowOf(login).getNextStartedActivity();
    }

    static int count(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // -1 means no adapter yet, which keeps not loaded apart from an empty list's 0.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the real intent so its extras reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View row(Activity activity, int id, int position) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // Waits for layout, not only for data; getChildAt counts visible rows, which match adapter
        // positions only while the list is unscrolled.
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The slots and the address, both loaded. */
    static TimeDatePickActivity openSlots(String vendorId) throws Exception {
        // The vendor is saved before the screen is built, as the book-now screen does.
        FastSave.getInstance().saveString("com.stringflixvendor_id", vendorId);
        TimeDatePickActivity activity = Robolectric.buildActivity(TimeDatePickActivity_.class).setup().get();
        // Loaded when the slot adapter is set and the address side has settled: either the add row
        // shows or an address is printed.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rvTimeSlot)).getAdapter() != null
                && (activity.findViewById(R.id.llAddAddress).getVisibility() == View.VISIBLE
                || !text(activity, R.id.txtAddressData).isEmpty()));
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Null when the field carries no error.
        return error == null ? null : error.toString();
    }
}
