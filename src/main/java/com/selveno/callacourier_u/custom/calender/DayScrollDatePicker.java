/*
 * A RecyclerView that holds its own list of days. setStartDate and setEndDate each rebuild the
 * list, one entry per day with both ends included, and reset the selection to the first day. A tap
 * moves the selection and reports the date to the listener kept by getSelectedDate. Rebuilding
 * does not report, so a listener registered before the dates are set hears null at once and then
 * nothing until a tap.
 */
package com.selveno.callacourier_u.custom.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveno.callacourier_u.R;
import com.selveno.callacourier_u.model.ModelDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** A horizontal row of days from the start date to the end date; the start date is selected first. */
public class DayScrollDatePicker extends RecyclerView {
    private final List<ModelDate> modelDates = new ArrayList<>();
    private Date startDate;
    private Date endDate;
    /**
     * Index into modelDates; every rebuild resets it to 0.
     */
    private int selected;
    private OnDateSelectedListener listener;

    public DayScrollDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.raw_layout_day, parent, false)) {
                };
            }

            // Each row shows the weekday abbreviation above the two-digit day and short month
            // name, in the device's default locale. Only the row at the selected index is marked
            // selected.
            @Override
            public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.txtDay))
                        .setText(new SimpleDateFormat("EEE\ndd MMM").format(modelDates.get(position).getDate()));
                holder.itemView.setSelected(position == selected);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at tap time, not the bound
                        // position, because rows can move after binding.
                        selected = holder.getAdapterPosition();
                        // Redraws all rows so the previously selected one is cleared.
                        getAdapter().notifyDataSetChanged();
                        report();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return modelDates.size();
            }
        });
    }

    /** month is 1 to 12. */
    public void setStartDate(int day, int month, int year) {
        startDate = toDate(day, month, year);
        fill();
    }

    public void setEndDate(int day, int month, int year) {
        endDate = toDate(day, month, year);
        fill();
    }

    /** Keeps the listener, tells it the selected date now and on every tap. */
    public void getSelectedDate(OnDateSelectedListener listener) {
        this.listener = listener;
        report();
    }

    private static Date toDate(int day, int month, int year) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so every date falls at midnight and the comparison with
        // the end date includes the end day.
        c.clear();
        // month - 1 because Calendar counts months from 0.
        c.set(year, month - 1, day);
        return c.getTime();
    }

    private void fill() {
        modelDates.clear();
        selected = 0;
        // The list stays empty until both ends are set, and an end before the start also gives no
        // days. For example, start and end three days apart give four days.
        if (startDate != null && endDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(startDate);
            while (!c.getTime().after(endDate)) {
                modelDates.add(new ModelDate(c.getTime()));
                c.add(Calendar.DATE, 1);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private void report() {
        if (listener != null) {
            // null means the picker has no days at all.
            listener.onDateSelected(modelDates.isEmpty() ? null : modelDates.get(selected).getDate());
        }
    }
}
