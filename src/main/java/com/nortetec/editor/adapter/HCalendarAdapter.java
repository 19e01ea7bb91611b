/*
 * Lays out one month as a Monday-first grid of day cells and marks the days that have an HCalendar
 * entry. setYearAndMonth rebuilds the cell labels in days and redraws: blanks before the first
 * day, then the day numbers, then blanks after. Until it is called the grid has no cells. On bind,
 * each label is joined with the stored year and month into a date key and matched against each
 * entry's formatted PublishDate. The matched entry's Name is shown, and a click hands that entry,
 * or null, to the listener.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HCalendar;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历适配器
 */
public class HCalendarAdapter extends RecyclerView.Adapter {

    /**
     * Six weeks of seven cells. The fullest month needs 6 leading blanks plus 31 days, which is 37
     * cells, so the trailing fill count is never negative.
     */
    private static final int ITEM_COUNT = 42;

    private int year;
    private int month;
    private Context context;
    private List<HCalendar> datas;
    private List<String> days;
    private ResultCallback<HCalendar> listener;

    public HCalendarAdapter(Context context, List<HCalendar> datas) {
        this.datas = datas;
        this.context = context;
        this.days = new ArrayList<>();
    }

    /**
     * month is 0-based, since it goes straight into Calendar.MONTH; getCalendar adds 1 when it
     * builds the date key.
     */
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        initDays();
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(ResultCallback<HCalendar> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String day = days.get(position);
        // Blank cells and days without an entry give null, so the message is hidden and a click
        // passes null to the listener.
        final HCalendar calendar = getCalendar(day);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.day.setText(day);
        viewHolder.message.setText(calendar == null ? "" : calendar.Name);
        viewHolder.message.setVisibility(calendar == null ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(calendar);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    private void initDays() {
        days.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // leading blanks so that the grid starts on Monday
        int emptySize = (calendar.get(Calendar.DAY_OF_WEEK) - 2 + 7) % 7;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. A month starting on Monday gets (2-2+7)%7
        // = 0 blanks, and one starting on Sunday gets (1-2+7)%7 = 6.
        for (int i = 0; i < emptySize; i++) {
            days.add("");
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps within the same month to its last day without changing
        // MONTH, so this reads the month length, for example 29 for February in a leap year.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int monthDays = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < monthDays; i++) {
            days.add(String.valueOf(i + 1));
        }
        for (int i = 0; i < ITEM_COUNT - emptySize - monthDays; i++) {
            days.add("");
        }
    }

    private HCalendar getCalendar(String day) {
        if (datas == null || datas.isEmpty()) return null;
        // Builds an unpadded key that lines up with the yyyy-M-d pattern: month 2 with label "5"
        // gives year + "-3-5". If several entries share that date, the first one in datas wins.
        String date = year + "-" + (month + 1) + "-" + day;
        for (HCalendar calendar : datas) {
            if (date.equals(AppUtils.formatTimestamp(
                    calendar.PublishDate, "yyyy-M-d"))) {
                return calendar;
            }
        }
        return null;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        TextView message;

        public ViewHolder(View itemView) {
            super(itemView);
            day = (TextView) itemView.findViewById(R.id.day);
            message = (TextView) itemView.findViewById(R.id.message);
        }
    }
}
