/*
 * Checks connectivity and ends the session on behalf of any screen.
 */
package com.selveno.callacourier_u.utills;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selveno.callacourier_u.activity.LoginActivity_;
import com.selveno.callacourier_u.custom.FastSave;

public class Utility {
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all, as the sign-in test arranges, or when one
        // exists but is not connected.
        return info != null && info.isConnected();
    }

    /** Ends the session: clears the signed-in user's keys and returns to sign-in. */
    public static void doLogout(Context context) {
        for (String key : new String[]{"user_id", "user_f_name", "user_l_name", "user_email", "user_mobile"}) {
            // The prefix gives keys such as com.stringflixuser_id, the ones the tests read back as
            // null after logout.
            FastSave.getInstance().saveString("com.stringflix" + key, null);
        }
        // NEW_TASK lets a non-activity context start the screen, and together with CLEAR_TASK it
        // empties the back stack, so Back cannot return to a signed-in screen.
        context.startActivity(new Intent(context, LoginActivity_.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
