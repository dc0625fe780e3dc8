/*
 * Robolectric tests of the profile screens: editing names and mobile, with the local checks that
 * come before any request, and changing the password. Each test signs in through the real sign-in
 * screen, and signOut followed by a second sign-in reads back what the server stored.
 */
package com.selveno.callacourier_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selveno.callacourier_u.activity.ChangePassowordActivity_;
import com.selveno.callacourier_u.activity.HomeActivity_;
import com.selveno.callacourier_u.activity.UserProfileActivity_;
import com.selveno.callacourier_u.custom.FastSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends TestSupport {

    /** Signed in, from the home screen. */
    static Activity profile() throws Exception {
        start(null);
        // The intent the sign-in screen started is reused, so home gets whatever sign-in passed to
        // it.
        Activity home = Robolectric.buildActivity(HomeActivity_.class, signIn("asha@example.com", "secret1")).create().get();
        home.findViewById(R.id.txtProfile).performClick();
        return next(home, UserProfileActivity_.class);
    }

    static void signOut() {
        // Only user_id is cleared: a saved session makes the sign-in screen go straight home,
        // which would skip the password check that signIn relies on.
        FastSave.getInstance().saveString("com.stringflixuser_id", null);
    }

    @Test
    public void updateIsSentAndStored() throws Exception {
        Activity profile = profile();
        assertEquals("Asha", text(profile, R.id.edtFanme));
        assertFalse(profile.findViewById(R.id.edtMail).isEnabled());
        type(profile, R.id.edtFanme, "Aisha");
        type(profile, R.id.edtMobile, "9998887776");
        profile.findViewById(R.id.txtUpdate).performClick();
        waitFor(profile::isFinishing);
        // The new name is saved locally once the server accepts the update.
        assertEquals("Aisha", FastSave.getInstance().getString("com.stringflixuser_f_name"));

        signOut();
        // The stored mobile is cleared too, so the value read next can only come from the fresh
        // sign-in reply, showing that the server kept the update.
        FastSave.getInstance().saveString("com.stringflixuser_mobile", null);
        assertNotNull(signIn("asha@example.com", "secret1"));
        assertEquals("9998887776", FastSave.getInstance().getString("com.stringflixuser_mobile"));
    }

    @Test
    public void validationRefusesBadFieldsBeforeSending() throws Exception {
        Activity profile = profile();
        // The mobile field refuses the text 0 at input, so it stays empty.
        type(profile, R.id.edtMobile, "0");
        assertEquals("", text(profile, R.id.edtMobile));
        type(profile, R.id.edtFanme, "");
        type(profile, R.id.edtLanme, "Ra0");
        // Nine digits, one short of the seed's 9876543210.
        type(profile, R.id.edtMobile, "987654321");
        // All three fields fail together, each with its own message, and nothing is sent.
        profile.findViewById(R.id.txtUpdate).performClick();
        assertEquals(profile.getString(R.string.f_name_required), error(profile, R.id.edtFanme));
        assertEquals(profile.getString(R.string.valid_l_name), error(profile, R.id.edtLanme));
        assertEquals(profile.getString(R.string.phone_invalid_required), error(profile, R.id.edtMobile));
        // The button stays usable and the screen open, so the user can correct and retry.
        assertTrue(profile.findViewById(R.id.txtUpdate).isEnabled());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void passwordChangeChecksTheRepeatAndTheOldPassword() throws Exception {
        Activity profile = profile();
        profile.findViewById(R.id.txtChangePass).performClick();
        Activity change = next(profile, ChangePassowordActivity_.class);
        type(change, R.id.edtOldPass, "nope");
        type(change, R.id.edtNewPass, "fresh7");
        type(change, R.id.edtConfirmPass, "fresh8");
        change.findViewById(R.id.txtChangePassword).performClick();
        // The mismatch is caught locally, with no reply to await.
        assertEquals(change.getString(R.string.password_mismatch), error(change, R.id.edtConfirmPass));

        type(change, R.id.edtConfirmPass, "fresh7");
        change.findViewById(R.id.txtChangePassword).performClick();
        // The server rejects the wrong old password, and the screen stays for another try.
        waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.edtOldPass, "secret1");
        change.findViewById(R.id.txtChangePassword).performClick();
        waitFor(change::isFinishing);
        signOut();
        // Signing in with the new password succeeds, so the server kept it.
        assertNotNull(signIn("asha@example.com", "fresh7"));
    }
}
