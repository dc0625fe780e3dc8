package com.selveno.callacourier_u;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selveno.callacourier_u.custom.FastSave;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import courier.CourierServer;

/** The host's part in the tests: the stub server from its seed, Picasso's provider, the session. */
public final class TestSupport {

    /** userId null: nobody signed in; else the seeded user's session. */
    public static FastSave start(String userId) throws Exception {
        CourierServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selveno.callacourier_u.com.squareup.picasso");
        FastSave.init(RuntimeEnvironment.getApplication());
        FastSave fastSave = FastSave.getInstance();
        fastSave.saveString("com.stringflixuser_id", userId);
        return fastSave;
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
