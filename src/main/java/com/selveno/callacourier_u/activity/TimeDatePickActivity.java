/*
 * Lets the user choose a date from today to 14 days ahead, a time slot for that date and an
 * address, then move on to order confirmation. On start it sets the picker range, registers a date
 * listener and loads the user's addresses. Each date pick stores the date in fastSave, clears any
 * stored slot and fetches that date's slots from the server. A slot tap reaches onItemSelected,
 * which stores the chosen slot. The address loader stores the shown address in Address. txtNext
 * checks the stored slot and Address before opening the confirmation screen with the vendor extras
 * this screen was started with.
 */
package com.selveno.callacourier_u.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.adapter.TimeSlot.TimeSlotAdapter;
import com.selveno.callacourier_u.adapter.TimeSlot.TimeSlotViewHolder;
import com.selveno.callacourier_u.custom.CustomBoldTextView;
import com.selveno.callacourier_u.custom.CustomTextView;
import com.selveno.callacourier_u.custom.calender.DayScrollDatePicker;
import com.selveno.callacourier_u.custom.calender.OnDateSelectedListener;
import com.selveno.callacourier_u.model.ModelDate;
import com.selveno.callacourier_u.model.ModelGetAddress;
import com.selveno.callacourier_u.model.ModelGetAddressData;
import com.selveno.callacourier_u.model.ModelTimeSlot;
import com.selveno.callacourier_u.model.ModelTimeSlotData;
import com.selveno.callacourier_u.model.ModelTimeSlotSelectItem;
import com.selveno.callacourier_u.net.RetrofitClient;
import com.selveno.callacourier_u.utills.Utility;
import com.selveno.callacourier_u.utills.VLogger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@EActivity(R.layout.activity_time_date_pick)
public class TimeDatePickActivity extends BaseActivity implements TimeSlotViewHolder.OnItemSelectedListener {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;


    @ViewById(R.id.imgBack)
    ImageView imgBack;

    @ViewById(R.id.txtTitle)
    CustomBoldTextView txtTitle;

    @ViewById(R.id.rvTimeSlot)
    RecyclerView rvTimeSlot;

    @ViewById(R.id.txtNext)
    CustomBoldTextView txtNext;

    @ViewById(R.id.txtAddAddress)
    CustomBoldTextView txtAddAddress;

    @ViewById(R.id.txtAddress)
    CustomBoldTextView txtAddress;

    @ViewById(R.id.txtAddressBook)
    CustomBoldTextView txtAddressBook;

    @ViewById(R.id.txtAddressData)
    CustomTextView txtAddressData;

    @ViewById(R.id.day_date_picker)
    DayScrollDatePicker day_date_picker;

    @ViewById(R.id.llAddAddress)
    LinearLayout llAddAddress;

    @ViewById(R.id.rlAddress)
    RelativeLayout rlAddress;



    @ViewById(R.id.llWithAddress)
    LinearLayout llWithAddress;


    /**
     * Horizontal, so slots scroll sideways in a single row.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Rebuilt on every successful slot fetch that returns data. onItemSelected reads the selection
     * from whichever adapter was set last.
     */
    private TimeSlotAdapter timeSlotAdapter;
    /**
     * The same list instance is cleared and refilled for each date, then handed to each new
     * adapter.
     */
    private List<ModelTimeSlotData> modelTimeSlotDataList = new ArrayList<>();
    /**
     * The vendor fields are read from the starting Intent in init and passed unchanged to the
     * confirmation screen by txtNext. A missing extra stays null and is forwarded as null.
     */
    private String vendorId;
    private String vendorName;
    private String vendorImg;
    private String vendorDistance;
    private String vendorRate;
    private String vendorPhone;
    private String vendorAddress;
    private  String vendorSummary;
    private  String vendorOtherService;
    private  String vendorStar;
    private Date startDate;
    private Date endDate;
    private Date currentDate;
    private List<ModelDate> modelDates = new ArrayList<ModelDate>();

    /**
     * The last picked date as dd-MM-yyyy; it stays empty until the picker reports a date.
     */
    String dateStr = "";


    public TimeDatePickActivity() {
    }

    /**
     * The picker gets its range before the date listener is registered. The RecyclerView gets its
     * horizontal layout manager before the address request starts.
     */
    @AfterViews
    public void init() {

        initViews();

        vendorId = getIntent().getStringExtra("VENDOR_ID");
        vendorName = getIntent().getStringExtra("VENDOR_NAME");
        vendorPhone = getIntent().getStringExtra("VENDOR_MOB");
        vendorImg = getIntent().getStringExtra("VENDOR_IMG");
        vendorDistance = getIntent().getStringExtra("VENDOR_DIS");
        vendorRate = getIntent().getStringExtra("VENDOR_PRICE");
        vendorAddress = getIntent().getStringExtra("VENDOR_ADDRESS");
        vendorSummary = getIntent().getStringExtra("VENDOR_SUMMARY");
        vendorOtherService = getIntent().getStringExtra("VENDOR_OTHER");
        getValue();
        setupToolbar(getResources().getString(R.string.time_address_title));


        rvTimeSlot.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTimeSlot.setLayoutManager(layoutManager);

        getAddress();


    }

    /**
     * Holds the text of the address shown in txtAddressData; txtNext treats an empty value as no
     * address chosen. It is reset to empty when the address load fails.
     */
    private String Address = "";



    private void initViews(){

        setUpPicker();

    }

    /**
     * Sets the selectable range from today through 14 days ahead. Each bound is split into day,
     * month and year by formatting with separate patterns and parsing the results. For example, a
     * start on the 20th of a 30-day month gives an end on the 4th of the next month, because
     * Calendar.add rolls the month and year over.
     */
    private void setUpPicker(){
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

        int yyyy =Integer.parseInt(yearFormat.format(new Date()));
        int mm =Integer.parseInt(monthFormat.format(new Date()));
        int dd =Integer.parseInt(dayFormat.format(new Date()));

        Log.d("====>",""+dd+" }} "+mm+"}}"+yyyy );

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 14);
        Date lastDate = c.getTime();


        int yyyy1 =Integer.parseInt(yearFormat.format(lastDate));
        int mm1 =Integer.parseInt(monthFormat.format(lastDate));
        int dd1 =Integer.parseInt(dayFormat.format(lastDate));


        day_date_picker.setStartDate(dd, mm, yyyy);
        day_date_picker.setEndDate(dd1, mm1, yyyy1);

    }


    /**
     * Registers the listener that drives the slot list: each non-null pick is formatted as
     * dd-MM-yyyy, saved and used to fetch that date's slots.
     */
    private void getValue(){

        day_date_picker.getSelectedDate(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                if (date!=null)
                {
                    DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    dateStr = df.format(date);

                    System.out.println("Converted date is : " + dateStr);

                    fastSave.saveString("com.stringflixslot_date",dateStr);
                    // Clearing the stored slot text and id forces a new slot pick for the new
                    // date, since txtNext checks the stored slot text for emptiness.
                    fastSave.saveString("com.stringflixslot_time","");
                    fastSave.saveString("com.stringflixslot_time_id","");



                    getTimeSlot(dateStr);

                }
            }
        });
    }


    /**
     * Checks two things in order: first a stored slot time, then a non-empty Address. Date, slot
     * and address reach the next screen only through fastSave; the Intent carries just the vendor
     * details.
     */
    @Click
    public void txtNext() {


        if (fastSave.getString("com.stringflixslot_time").equalsIgnoreCase("")) {
            messageUtil.showErrorToast(getResources().getString(R.string.select_atleast_one_timeslot));
        } else if (!Address.equals("") && Address != null) {

            Intent i = new Intent(this, OrderConfirmationActivtiy_.class);
            i.putExtra("VENDOR_NAME", vendorName);
            i.putExtra("VENDOR_ID", vendorId);
            i.putExtra("VENDOR_MOB", vendorPhone);
            i.putExtra("VENDOR_IMG", vendorImg);
            i.putExtra("VENDOR_DIS", vendorDistance);
            i.putExtra("VENDOR_PRICE", vendorRate);
            i.putExtra("VENDOR_ADDRESS", vendorAddress);
            i.putExtra("VENDOR_SUMMARY", vendorSummary);
            i.putExtra("VENDOR_OTHER", vendorOtherService);

            startActivity(i);
        } else {
            messageUtil.showErrorToast(getResources().getString(R.string.select_address));
        }

    }

    @Click
    public void txtAddAddress() {
        // Both address screens use request code 1, so returning from either one reloads the
        // addresses in onActivityResult.
        Intent i = new Intent(this, AddAddressActivity_.class);
        startActivityForResult(i,1);
    }

    @Click
    public void txtAddressBook() {
        Intent i = new Intent(this, AddressBookActivity_.class);
        i.putExtra("VENDOR_ID", vendorId);
        startActivityForResult(i,1);
    }


    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    /**
     * Sends the user id and vendor id held in fastSave, with the given dd-MM-yyyy date, and
     * rebuilds the slot list from the reply. The vendor id here comes from fastSave, not from the
     * VENDOR_ID extra.
     */
    public void getTimeSlot(String dateNew) {

        if (Utility.checkInternetConnection(TimeDatePickActivity.this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> map = new HashMap<>();

            map.put("user_id",fastSave.getString("com.stringflixuser_id"));
            map.put("vendor_id",fastSave.getString("com.stringflixvendor_id"));
            map.put("selected_date",dateNew);

            RetrofitClient.getInstance().getmRestClient().GetTimeSlotByDate(map, new Callback<ModelTimeSlot>() {
                @Override
                public void success(ModelTimeSlot modelTimeSlot, Response response) {
                    // An HTTP 201 reply is treated as an ended session: the dialog is hidden, the
                    // user is logged out and the body is ignored.
                    if (response.getStatus() == 201) {
                        messageUtil.hideProgressDialog();
                        Utility.doLogout(TimeDatePickActivity.this);
                        return;
                    }
                    if (modelTimeSlot.getStatus().equalsIgnoreCase("fail")) {
                        messageUtil.hideProgressDialog();
                        messageUtil.showErrorToast(modelTimeSlot.getMessage());
                        // No slots of the date before stay on offer for this one.
                        rvTimeSlot.setVisibility(View.GONE);
                        txtNext.setVisibility(View.GONE);

                    } else if (modelTimeSlot.getStatus().equalsIgnoreCase("success")) {
                            rvTimeSlot.setVisibility(View.VISIBLE);
                            messageUtil.hideProgressDialog();
                            // Old slots are dropped before the new ones are added, so the list
                            // holds only the picked date's slots.
                            if (modelTimeSlotDataList.size() != 0) {
                                modelTimeSlotDataList.clear();
                            }
                            if (modelTimeSlot.getData() != null && !modelTimeSlot.getData().isEmpty()) {
                                 for (int i = 0; i < modelTimeSlot.getData().size(); i++) {
                                     modelTimeSlotDataList.add(new ModelTimeSlotData(modelTimeSlot.getData().get(i).getTime_id(),modelTimeSlot.getData().get(i).getTime_slot_value()));
                                 }
                                // A new adapter is built over the refilled list and fastSave.
                                // txtNext is shown only when at least one slot came back.
                                timeSlotAdapter = new TimeSlotAdapter(TimeDatePickActivity.this, modelTimeSlotDataList, false,fastSave);
                                rvTimeSlot.setAdapter(timeSlotAdapter);
                                txtNext.setVisibility(View.VISIBLE);
                            }else{
                                if (modelTimeSlotDataList.size() != 0) {
                                    modelTimeSlotDataList.clear();
                                }
                                // A success reply with no data hides the list and txtNext, just as
                                // a fail reply does.
                                rvTimeSlot.setVisibility(View.GONE);
                                txtNext.setVisibility(View.GONE);

                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(getResources().getString(R.string.somthing_went_wrong));
                }
            });

        } else {
            // Without a connection no request is sent and no progress dialog is shown.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Loads the user's saved addresses and shows one of them. Its text and id are stored in
     * fastSave and its text in Address. Called from init and again after either address screen
     * returns.
     */
    public void getAddress() {
        VLogger.infoLog("-->GET USER ADDRESS<--");

        if (Utility.checkInternetConnection(this)) {
            messageUtil.showProgressDialog(this);
            Map<String, String> params = new HashMap<>();

            params.put("user_id", fastSave.getString("com.stringflixuser_id"));

            RetrofitClient.getInstance().getmRestClient().GetUserAddress(params, new Callback<ModelGetAddress>() {
                @Override
                public void success(ModelGetAddress getAddress, Response response) {
                    messageUtil.hideProgressDialog();
                    if (response.getStatus() == 201) {
                        Utility.doLogout(TimeDatePickActivity.this);
                        return;
                    }
                    if (getAddress.getStatus().equalsIgnoreCase("fail")) {

                        messageUtil.showErrorToast(getAddress.getMessage());
                        // A fail reply swaps the address panel for the add-address panel.
                        llWithAddress.setVisibility(View.GONE);
                        llAddAddress.setVisibility(View.VISIBLE);
                        Address = "";

                    } else if (getAddress.getStatus().equalsIgnoreCase("success")) {
                        if (getAddress.getData() != null && !getAddress.getData().isEmpty()) {
                            llWithAddress.setVisibility(View.VISIBLE);
                            llAddAddress.setVisibility(View.GONE);
                            // The first address is shown until the default one is found
                            for (int i = 0; i < getAddress.getData().size(); i++) {
                                // With addresses A (not default) then B (default), pass 0 stores A
                                // and pass 1 stores B and stops. With no default, every pass
                                // stores entry 0, so A stays.
                                if (getAddress.getData().get(i).getIs_default().equalsIgnoreCase("1")) {
                                    txtAddressData.setText(getAddress.getData().get(i).getUser_address());
                                    fastSave.saveString("com.stringflixdefault_address",getAddress.getData().get(i).getUser_address());
                                    fastSave.saveString("com.stringflixdefault_address_id",getAddress.getData().get(i).getAddress_id());
                                    Address = txtAddressData.getText().toString();

                                    break;

                                } else {
                                    txtAddressData.setText(getAddress.getData().get(0).getUser_address());
                                    fastSave.saveString("com.stringflixdefault_address",getAddress.getData().get(0).getUser_address());
                                    fastSave.saveString("com.stringflixdefault_address_id",getAddress.getData().get(0).getAddress_id());
                                    Address = txtAddressData.getText().toString();


                                }
                            }

                        } else {
                            // With no addresses, Address is cleared, so txtNext shows the
                            // select-address message.
                            Address = "";
                        }
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    messageUtil.hideProgressDialog();
                    messageUtil.showErrorToast(getResources().getString(R.string.somthing_went_wrong));
                }
            });

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the first item the adapter reports as selected as the slot text and id that txtNext
     * checks, then turns txtNext back on.
     */
    @Override
    public void onItemSelected(ModelTimeSlotSelectItem item) {
        final List<ModelTimeSlotSelectItem> selectedItems = timeSlotAdapter.getSelectedItems();
        Log.d("====>S",""+selectedItems.get(0).getTime_slot_value());
        fastSave.saveString("com.stringflixslot_time",selectedItems.get(0).getTime_slot_value());
        fastSave.saveString("com.stringflixslot_time_id",selectedItems.get(0).getTime_id());
        txtNext.setClickable(true);
        txtNext.setEnabled(true);

    }

    @Override
    protected void onResume() {
        // Turns the three buttons back on each time the screen returns to the foreground.
        txtNext.setEnabled(true);
        txtAddAddress.setEnabled(true);
        txtAddressBook.setEnabled(true);

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the addresses reload even when the other screen was closed
        // without a result.
        if (requestCode == 1) {
            getAddress();
        }
    }



}
