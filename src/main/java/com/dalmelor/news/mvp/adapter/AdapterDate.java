/*
 * Builds a month grid for a GridView-style list: leading blank cells up to the first weekday, then
 * one cell per day. setNewData turns the server's date strings into day numbers for the signed
 * days and today, and getView colours each cell from those. The month and its layout are fixed
 * when the adapter is constructed.
 */
package com.dalmelor.news.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmelor.news.utils.ScreenUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 签到日历: this month's days under the week row (Sunday first); signed days are marked
 * (selected, coloured) and today is bold. Dates may come as "yyyy-MM-dd" or as the day alone.
 */
public class AdapterDate extends BaseAdapter {

    private final Context context;
    private final int offset;
    private final int days;
    private final Set<Integer> signed = new HashSet<>();
    private int today;

    public AdapterDate(Context context) {
        this.context = context;
        // Moving to the 1st gives the number of blanks. DAY_OF_WEEK is 1 for Sunday, so a month
        // starting on Wednesday (4) gets 3 blank cells, and a 30-day month then gives a count of
        // 33.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Replaces the previous set of signed days, so repeated calls do not accumulate. Callers must
     * redraw the grid themselves, because this method does not notify.
     */
    public void setNewData(List<String> signDateList, String day) {
        signed.clear();
        if (signDateList != null) {
            for (String date : signDateList) {
                signed.add(dayOf(date));
            }
        }
        today = dayOf(day);
    }

    /**
     * Keeps the last run of digits: a value ending "-07" gives 7, and "15" gives 15. Null or a
     * string with no digits throws inside the try and yields 0, which matches no real day.
     */
    private static int dayOf(String date) {
        try {
            return Integer.parseInt(date.replaceAll("^.*?(\\d+)\\D*$", "$1"));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return offset + days;
    }

    @Override
    public Object getItem(int position) {
        // Blank cells return null; the others return their day number, so position 33 with offset
        // 3 gives day 31.
        return position < offset ? null : position - offset + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell, so every property below must be set on each call or an old
        // cell would keep its previous marks.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 36)));
        tv.setGravity(Gravity.CENTER);
        int day = position - offset + 1;
        tv.setText(position < offset ? "" : String.valueOf(day));
        // The position check keeps blank cells unmarked. Without it, the blank cell whose computed
        // day is 0 would match a 0 added by an unparseable date.
        boolean isSigned = position >= offset && signed.contains(day);
        tv.setSelected(isSigned);
        tv.setBackgroundColor(isSigned ? Color.rgb(255, 193, 7) : Color.TRANSPARENT);
        // Compared by day number only, so today must be a date in the month that was built at
        // construction.
        tv.setTextColor(day == today ? Color.RED : Color.DKGRAY);
        tv.setTypeface(null, day == today ? Typeface.BOLD : Typeface.NORMAL);
        return tv;
    }
}
