/*
 * Robolectric tests of the address flows: adding an address and choosing a default in the address
 * book, each then seen on the slot screen, and deleting behind a confirmation dialog. Results
 * between separately built screens are handed back by hand with receiveResult.
 */
package com.selveno.callacourier_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selveno.callacourier_u.activity.AddAddressActivity_;
import com.selveno.callacourier_u.activity.AddressBookActivity_;
import com.selveno.callacourier_u.activity.TimeDatePickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends TestSupport {

    @Test
    public void addedAddressIsTheDeliveryAddress() throws Exception {
        // User 2 starts without an address, so the slot screen offers to add one.
        start("2");
        TimeDatePickActivity slots = openSlots("2");
        slots.findViewById(R.id.txtAddAddress).performClick();
        Activity add = next(slots, AddAddressActivity_.class);
        // Saving with the field empty marks it with the required error before anything is sent.
        add.findViewById(R.id.txtSave).performClick();
        assertEquals(add.getString(R.string.address_required), error(add, R.id.edtAddress));
        type(add, R.id.edtAddress, "7 River Road");
        add.findViewById(R.id.txtSave).performClick();
        waitFor(add::isFinishing);
        // Robolectric does not route results between activities it built separately, so the result
        // is fed back by hand with null data; the new address can then only come from the slot
        // screen loading it again.
        shadowOf(slots).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        waitFor(() -> text(slots, R.id.txtAddressData).equals("7 River Road"));
        assertEquals(View.GONE, slots.findViewById(R.id.llAddAddress).getVisibility());
    }

    @Test
    public void defaultChosenInTheAddressBookIsTheDeliveryAddress() throws Exception {
        // User 1 has two addresses, with 5 Park Street as the default.
        start("1");
        TimeDatePickActivity slots = openSlots("2");
        assertEquals("5 Park Street", text(slots, R.id.txtAddressData));
        slots.findViewById(R.id.txtAddressBook).performClick();
        Activity book = next(slots, AddressBookActivity_.class);
        // Row 1 is the second address; ticking its default box sends the change and closes the
        // book with result code 1.
        row(book, R.id.rvAddress, 1).findViewById(R.id.chDefault).performClick();
        waitFor(book::isFinishing);
        assertEquals(1, shadowOf(book).getResultCode());
        shadowOf(slots).receiveResult(book.getIntent(), 1, null);
        waitFor(() -> text(slots, R.id.txtAddressData).equals("9 Lake View"));
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheAddress() throws Exception {
        start("1");
        Activity book = Robolectric.buildActivity(AddressBookActivity_.class).setup().get();
        View first = row(book, R.id.rvAddress, 0);
        first.findViewById(R.id.txtDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog, so the same row is still there to delete next.
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
        first.findViewById(R.id.txtDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk1).performClick();
        // The book closes itself after the delete, so a new one is built to see the list as it now
        // stands.
        waitFor(book::isFinishing);

        Activity again = Robolectric.buildActivity(AddressBookActivity_.class).setup().get();
        // Of user 1's two addresses only 9 Lake View is left, so the deleted first row was 5 Park
        // Street.
        waitFor(() -> count(again, R.id.rvAddress) == 1);
        assertEquals("9 Lake View", ((TextView) row(again, R.id.rvAddress, 0).findViewById(R.id.txtAddress)).getText().toString());
    }
}
