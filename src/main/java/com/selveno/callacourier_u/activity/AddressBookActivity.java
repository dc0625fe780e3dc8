/*
 * Fetches the stored user's addresses once the views are ready and gives the list to
 * AdressBookAdapter, together with this activity's FastSave and MessageUtil. The adapter can then
 * read the session and show feedback. getAddress is public and builds a new adapter on every call,
 * so calling it again replaces the whole list.
 */
package com.selveno.callacourier_u.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.adapter.AdressBookAdapter;
import com.selveno.callacourier_u.model.ModelGetAddress;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/** The user's addresses; the adapter sets the default or deletes one, then closes this screen. */
@EActivity(R.layout.activity_address_book)
public class AddressBookActivity extends BaseActivity {

    @ViewById(R.id.rvAddress)
    RecyclerView rvAddress;

    @AfterViews
    public void init() {
        // The layout manager has to be set before an adapter arrives, or the RecyclerView draws
        // nothing.
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        getAddress();
    }

    public void getAddress() {
        VLogger.infoLog("-->GET ADDRESS BOOK<--");
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", fastSave.getString("com.stringflixuser_id"));

            RetrofitClient.getInstance().getmRestClient().GetUserAddress(params, new Reply<ModelGetAddress>() {
                @Override
                void onSuccess(ModelGetAddress getAddress) {
                    // getData() is passed in as it is. The adapter is created only on a success
                    // reply, so a fail or logout reply leaves the list empty.
                    rvAddress.setAdapter(new AdressBookAdapter(AddressBookActivity.this, getAddress.getData(), fastSave, messageUtil));
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
