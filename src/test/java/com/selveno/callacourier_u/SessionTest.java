/*
 * Robolectric tests of the session: signing in saves the user in FastSave and opens home with
 * vendors and appointments, a saved session skips the sign-in screen, bad or missing input and no
 * network keep the sign-in screen, and a user the server rejects is logged out back to it.
 */
package com.selveno.callacourier_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.activity.AddressBookActivity_;
import com.selveno.callacourier_u.activity.HomeActivity_;
import com.selveno.callacourier_u.activity.LoginActivity_;
import com.selveno.callacourier_u.custom.FastSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends TestSupport {

    @Test
    public void signInSavesSessionAndHomeShowsVendorsAndAppointments() throws Exception {
        FastSave fastSave = start(null);
        Intent home = signIn("asha@example.com", "secret1");
        // Sign-in succeeded only if it started home; signIn returns null otherwise.
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("Asha", fastSave.getString("com.stringflixuser_f_name"));
        assertEquals("9876543210", fastSave.getString("com.stringflixuser_mobile"));

        Activity activity = Robolectric.buildActivity(HomeActivity_.class, home).setup().get();
        // The lists come from separate requests, so both are awaited; history has 1, and of the
        // appointments 1 is confirmed and none pending.
        waitFor(() -> count(activity, R.id.rvProvider) == 2 && count(activity, R.id.rvHistory) == 1);
        assertEquals(1, count(activity, R.id.rvConfirmed));
        assertEquals(0, count(activity, R.id.rvPending));
        RecyclerView providers = activity.findViewById(R.id.rvProvider);
        // The item count is known before layout, so the rows themselves are awaited before a name
        // is read.
        waitFor(() -> providers.getChildCount() == 2);
        assertEquals("Ravi Kumar", ((TextView) providers.getChildAt(0).findViewById(R.id.txtProviderName)).getText().toString());

        // A saved session skips the sign-in screen.
        Activity again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // The saved user_id alone sends the screen on to home.
        assertEquals(HomeActivity_.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordEmptyFieldOrNoNetworkKeepsTheSignInScreen() throws Exception {
        FastSave fastSave = start(null);
        // The server refuses, its message is toasted, and nothing is saved.
        assertNull(signIn("asha@example.com", "wrong"));
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertNull(fastSave.getString("com.stringflixuser_id"));

        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Empty fields are refused locally, email first, and no screen starts.
        login.findViewById(R.id.txtLogin).performClick();
        assertEquals(login.getString(R.string.email_required), error(login, R.id.edtEmail));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Reset so the check below sees only the toast this attempt raises.
        ShadowToast.reset();
        // With no active network at all, the sign-in screen refuses before sending anything.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(login, R.id.edtEmail, "asha@example.com");
        type(login, R.id.edtPassword, "secret1");
        login.findViewById(R.id.txtLogin).performClick();
        assertEquals(login.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endedSessionLogsOutToSignIn() throws Exception {
        // Id 99 is saved as the session, but the server's replies for it end the session.
        FastSave fastSave = start("99");
        Activity screen = Robolectric.buildActivity(AddressBookActivity_.class).setup().get();
        // The screen's first reply arrives asynchronously, so the logout is awaited with peek,
        // which leaves the intent for the next line to take.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logout cleared the saved id.
        assertNull(fastSave.getString("com.stringflixuser_id"));
    }
}
