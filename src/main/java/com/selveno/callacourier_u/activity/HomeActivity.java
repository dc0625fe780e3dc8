/*
 * Main screen after login: it loads nearby vendors and the user's bookings (confirmed, pending and
 * finished) into four RecyclerViews. Both requests are sent from onResume rather than init. Every
 * return from another screen, such as after a booking, therefore fetches fresh data and replaces
 * the adapters wholesale. The two calls run in parallel and their replies can arrive in either
 * order; each reply touches only its own lists.
 */
package com.selveno.callacourier_u.activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.adapter.AllProviderAdapter;
import com.selveno.callacourier_u.adapter.AppConfirmedAdapter;
import com.selveno.callacourier_u.adapter.AppPendingAdapter;
import com.selveno.callacourier_u.adapter.HistoryAdapter;
import com.selveno.callacourier_u.model.ModelGetHistory;
import com.selveno.callacourier_u.model.ModelNearestVendor;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.Map;

/** Nearby vendors and the user's confirmed, pending and finished appointments, reloaded on return. */
@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

    @ViewById(R.id.rvProvider)
    RecyclerView rvProvider;

    @ViewById(R.id.rvConfirmed)
    RecyclerView rvConfirmed;

    @ViewById(R.id.rvPending)
    RecyclerView rvPending;

    @ViewById(R.id.rvHistory)
    RecyclerView rvHistory;

    @AfterViews
    public void init() {
        // Layout managers are set once here, before the first onResume. After that, onResume only
        // swaps adapters.
        for (RecyclerView rv : new RecyclerView[]{rvProvider, rvConfirmed, rvPending, rvHistory}) {
            rv.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls also run on the first resume after init, so this is the initial load too.
        getNearestVendor();
        getHistory();
    }

    @Click
    public void txtProfile() {
        startActivity(new Intent(this, UserProfileActivity_.class));
    }

    public void getNearestVendor() {
        VLogger.infoLog("-->NEAREST VENDOR<--");
        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", fastSave.getString("com.stringflixuser_id"));

            RetrofitClient.getInstance().getmRestClient().nearestVendor(params, new Reply<ModelNearestVendor>() {
                @Override
                void onSuccess(ModelNearestVendor modelNearestVendor) {
                    // getData() goes straight to the adapter. Building a new adapter each time
                    // drops any scroll position.
                    rvProvider.setAdapter(new AllProviderAdapter(HomeActivity.this, modelNearestVendor.getData()));
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void getHistory() {
        VLogger.infoLog("-->GET HISTORY<--");
        // This call shows no progress dialog, yet its Reply still hides one. Whichever of the two
        // replies returns first closes the dialog that getNearestVendor opened.
        if (Utility.checkInternetConnection(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", fastSave.getString("com.stringflixuser_id"));

            RetrofitClient.getInstance().getmRestClient().getHistory(params, new Reply<ModelGetHistory>() {
                @Override
                void onSuccess(ModelGetHistory modelGetHistory) {
                    // One reply fills three lists. Pending and Finished share Confirmed's fields,
                    // so the three adapters read the same kind of row.
                    rvConfirmed.setAdapter(new AppConfirmedAdapter(HomeActivity.this, modelGetHistory.getConfirmed()));
                    rvPending.setAdapter(new AppPendingAdapter(HomeActivity.this, modelGetHistory.getPending()));
                    rvHistory.setAdapter(new HistoryAdapter(HomeActivity.this, modelGetHistory.getFinished()));
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
