// Stand-in for com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment (a date range
// picker library), which no package registry serves. A framework DialogFragment (callers show it
// with getFragmentManager()) holding two DatePickers, tagged "start" and "end"; its positive button
// "Use these dates" passes the picked range to the listener, months zero-based as DatePicker gives.
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Builds, on each onCreateDialog, an AlertDialog whose scrolling vertical layout holds a labelled
 * start and end DatePicker, both capped at maxDate only if setMaxDate ran before the dialog was
 * created. The positive button passes both pickers' year, month and day to the listener given to
 * newInstance when one is set. Cancel only dismisses.
 */
public class SmoothDateRangePickerFragment extends DialogFragment {

    public interface OnDateRangeSetListener {
        void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart,
                            int dayStart, int yearEnd, int monthEnd, int dayEnd);
    }

    private OnDateRangeSetListener listener;
    private Calendar maxDate;

    public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener listener) {
        SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
        fragment.listener = listener;
        return fragment;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker start = new DatePicker(getActivity());
        final DatePicker end = new DatePicker(getActivity());
        start.setTag("start");
        end.setTag("end");
        if (maxDate != null) {
            start.setMaxDate(maxDate.getTimeInMillis());
            end.setMaxDate(maxDate.getTimeInMillis());
        }

        TextView startLabel = new TextView(getActivity());
        startLabel.setText("Start date");
        TextView endLabel = new TextView(getActivity());
        endLabel.setText("End date");

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(startLabel);
        layout.addView(start);
        layout.addView(endLabel);
        layout.addView(end);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(layout);

        return new AlertDialog.Builder(getActivity())
                .setTitle("Select a date range")
                .setView(scrollView)
                .setPositiveButton("Use these dates", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateRangeSet(SmoothDateRangePickerFragment.this,
                                    start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                    end.getYear(), end.getMonth(), end.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
