/*
 * Robolectric tests of booking, from the home screen's vendor list through the slot picker and
 * order confirmation back to home, plus the slot screen's checks. Choices travel between screens
 * through FastSave keys prefixed com.stringflix, which the tests read to see each step's effect,
 * and server replies are awaited through TestSupport.waitFor.
 */
package com.selveno.callacourier_u;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.activity.BookNowActivity_;
import com.selveno.callacourier_u.activity.HomeActivity_;
import com.selveno.callacourier_u.activity.OrderConfirmationActivtiy_;
import com.selveno.callacourier_u.activity.TimeDatePickActivity;
import com.selveno.callacourier_u.activity.TimeDatePickActivity_;
import com.selveno.callacourier_u.custom.FastSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BookingTest extends TestSupport {

    @Test
    public void bookNearestVendorEndToEnd() throws Exception {
        FastSave fastSave = start("1");
        Activity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // Row 0 is the nearest vendor, Ravi Kumar in the seed, whose id is 2.
        row(home, R.id.rvProvider, 0).performClick();
        Activity vendor = next(home, BookNowActivity_.class);
        vendor.findViewById(R.id.txtBookNow).performClick();
        assertEquals("2", fastSave.getString("com.stringflixvendor_id"));

        Activity slots = next(vendor, TimeDatePickActivity_.class);
        // The default address arrives with an asynchronous reply, so it is awaited rather than
        // read at once.
        waitFor(() -> "5 Park Street".equals(fastSave.getString("com.stringflixdefault_address")));
        // Row 1 is today's second slot, 11:00 - 13:00; clicking it saves its value at once.
        row(slots, R.id.rvTimeSlot, 1).performClick();
        assertEquals("11:00 - 13:00", fastSave.getString("com.stringflixslot_time"));
        slots.findViewById(R.id.txtNext).performClick();

        Activity order = next(slots, OrderConfirmationActivtiy_.class);
        order.findViewById(R.id.txtConfirm).performClick();
        waitFor(order::isFinishing);
        Activity back = next(order, HomeActivity_.class);
        // Home now lists the new booking as pending and still shows both vendors.
        waitFor(() -> count(back, R.id.rvPending) == 1 && count(back, R.id.rvProvider) == 2);

        // The slot is gone for that date: booked again, the server says so.
        Activity twice = Robolectric.buildActivity(OrderConfirmationActivtiy_.class).setup().get();
        // Built without an intent, this screen resubmits the same choices, which remain in
        // FastSave.
        twice.findViewById(R.id.txtConfirm).performClick();
        waitFor(() -> "This time slot is already booked".equals(ShadowToast.getTextOfLatestToast()));
        TimeDatePickActivity again = openSlots("2");
        // Of today's slots for vendor 2 the booked one is no longer listed, leaving 2.
        assertEquals(2, count(again, R.id.rvTimeSlot));
    }

    @Test
    public void nextNeedsASlotThenAnAddress() throws Exception {
        // User 2 has no saved address, so the add-address row shows.
        start("2");
        TimeDatePickActivity activity = openSlots("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAddAddress).getVisibility());
        activity.findViewById(R.id.txtNext).performClick();
        // The slot is checked before the address: with neither chosen, only the slot message
        // appears.
        assertEquals(activity.getString(R.string.select_atleast_one_timeslot), ShadowToast.getTextOfLatestToast());
        row(activity, R.id.rvTimeSlot, 0).performClick();
        activity.findViewById(R.id.txtNext).performClick();
        assertEquals(activity.getString(R.string.select_address), ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the confirmation screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void takenDateHidesSlotsAndBadDateShowsServerMessage() throws Exception {
        start("1");
        TimeDatePickActivity activity = openSlots("1");
        // Calls the screen's loader directly with a dd-MM-yyyy date instead of picking a day;
        // vendor 1 has that date fully taken.
        activity.getTimeSlot("31-12-2099");
        waitFor(() -> activity.findViewById(R.id.txtNext).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.rvTimeSlot).getVisibility());
        TimeDatePickActivity bad = openSlots("1");
        // 31 February does not exist; the server's message for it is shown as a toast.
        bad.getTimeSlot("31-02-2099");
        waitFor(() -> "Not a valid date: 31-02-2099".equals(ShadowToast.getTextOfLatestToast()));
        // The slots of the date before are no longer offered.
        assertEquals(View.GONE, bad.findViewById(R.id.rvTimeSlot).getVisibility());
        assertEquals(View.GONE, bad.findViewById(R.id.txtNext).getVisibility());
    }

    @Test
    public void pickerOffersTodayThroughFourteenDaysAhead() throws Exception {
        start("1");
        TimeDatePickActivity activity = openSlots("2");
        RecyclerView slots = activity.findViewById(R.id.rvTimeSlot);
        // Kept to detect the reload: choosing a new date installs a new adapter, so identity
        // changes.
        RecyclerView.Adapter<?> first = slots.getAdapter();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Calendar day = Calendar.getInstance();
        FastSave fastSave = FastSave.getInstance();
        // On opening, today's date is saved in the same dd-MM-yyyy form the loader takes.
        assertEquals(format.format(day.getTime()), fastSave.getString("com.stringflixslot_date"));
        // 15 days: today and the fourteen after it.
        assertEquals(15, count(activity, R.id.day_date_picker));
        row(activity, R.id.day_date_picker, 2).performClick();
        waitFor(() -> slots.getAdapter() != first);
        // Calendar.add rolls over month and year ends, so position 2 is always two days after
        // today.
        day.add(Calendar.DATE, 2);
        assertEquals(format.format(day.getTime()), fastSave.getString("com.stringflixslot_date"));
    }
}
