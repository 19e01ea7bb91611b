/*
 * Shows a seven-column grid of calendar entries for one month, lets the user step between months,
 * and opens a detail panel for a tapped entry. init sets the year and month from the current date
 * and wires the adapter to the shared datas list. loadData requests entries from the first to the
 * last day of the shown month and refills that list. The arrow handlers change year and month,
 * then refresh the labels and the adapter and reload. Tapping an entry stores it in calendar and
 * shows the panel, whose go_home action uses that entry.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HCalendarAdapter;
import com.nortetec.editor.data.HCalendar;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HCalendarActivity extends BaseActivity {
	@Bind(R.id.year)
	TextView yearView;
	@Bind(R.id.month)
	TextView monthView;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.go_home)
	View goHome;
	@Bind(R.id.message_dialog)
	View messageView;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.content)
	TextView content;

	/**
	 * Zero-based, as from Calendar.MONTH (0 is January); it is shown and sent to the API as month
	 * + 1.
	 */
	private int year;
	private int month;
	/**
	 * The adapter holds this same list instance, so it is cleared and refilled and never
	 * reassigned.
	 */
	private List<HCalendar> datas;
	private HCalendarAdapter adapter;
	/**
	 * The last tapped entry; it stays null until an item is clicked, and showMessageView and the
	 * go_home branch read it.
	 */
	private HCalendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h_calendar);
		// Binding must come before init, because init writes to the label and recycler views.
		ButterKnife.bind(this);
		init();
		loadData();
		AnalyticsEvents.trackPageSalesCalendar(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * message_dialog and dialog_close both hide the panel; base_view falls to the default branch
	 * and does nothing.
	 */
	@OnClick({R.id.back, R.id.dialog_close, R.id.left_arrow, R.id.right_arrow, R.id.go_home, R.id.message_dialog, R.id.base_view})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back: {
				finish();
				break;
			}
			case R.id.message_dialog:
			case R.id.dialog_close: {
				hideMessageView();
				break;
			}
			case R.id.left_arrow: {
				preMonth();
				break;
			}
			case R.id.right_arrow: {
				nextMonth();
				break;
			}
			case R.id.go_home: {
				hideMessageView();
				// An id of -2 opens a search for the entry's TemplateName; any other id is posted
				// as a home category event and this screen closes.
				if (calendar.PlacardSmallTypeId == -2) {
					Intent intent = new Intent(this, HSearchActivity.class);
					intent.putExtra("key", calendar.TemplateName);
					startActivity(intent);
				} else {
					AnalyticsEvents.trackUsageFromCalendar(this, calendar.PlacardSmallTypeId);
					EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_TO_HOME_USE_CATEGORY, calendar.PlacardSmallTypeId));
					finish();
				}
				break;
			}
			default:
				break;
		}
	}

	private void init() {
		year = Calendar.getInstance().get(Calendar.YEAR);
		month = Calendar.getInstance().get(Calendar.MONTH);
		updateYearAndMonth();
		datas = new ArrayList<>();
		adapter = new HCalendarAdapter(this, datas);
		adapter.setYearAndMonth(year, month);
		adapter.setOnItemClickedListener(new ResultCallback<HCalendar>() {
			@Override
			public void onResult(HCalendar result) {
				if (result != null) {
					calendar = result;
					showMessageView();
				}
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
		recyclerView.setAdapter(adapter);
	}

	private void updateYearAndMonth() {
		yearView.setText(String.valueOf(year));
		monthView.setText(String.valueOf(month + 1));
	}

	private void loadData() {
		String begin = year + "-" + (month + 1) + "-01";
		// The month is not zero-padded. For month index 1 (February) in a leap year, begin ends in
		// "-2-01" and end ends in "-2-29", because getDays gets the one-based month.
		String end = year + "-" + (month + 1) + "-" + getDays(year, month + 1);
		ApiClient.getInstance().getCalendarList(begin, end, new ListCallbackAdapter<HCalendar>() {
			@Override
			public void onStart() {
				showProgressDialogWithMessage();
			}

			@Override
			public void onDataLoaded(List<HCalendar> data) {
				hideProgressDialog();
				// The list is cleared even when no data comes back, so the previous month's
				// entries do not stay on the grid.
				datas.clear();
				if (data != null && !data.isEmpty()) {
					datas.addAll(data);
				}
				adapter.notifyDataSetChanged();
			}

			// On error the list and adapter are left as they were.
			@Override
			public void onError(String message) {
				hideProgressDialog();
			}
		});
	}

	/**
	 * Going past index 11 wraps to 0 and moves to the next year. The labels, the adapter's month
	 * and the data are then refreshed in that order.
	 */
	private void nextMonth() {
		month ++;
		if (month >= 12) {
			year ++;
			month = 0;
		}
		updateYearAndMonth();
		adapter.setYearAndMonth(year, month);
		loadData();
	}

	/**
	 * Going below 0 wraps to 11 and moves to the previous year.
	 */
	private void preMonth() {
		month --;
		if (month < 0) {
			month = 11;
			year --;
		}
		updateYearAndMonth();
		adapter.setYearAndMonth(year, month);
		loadData();
	}

	/**
	 * A year is a leap year if it is divisible by 400, or divisible by 4 but not by 100. For
	 * example, 1900 gives false and 2000 gives true.
	 */
	private boolean isLeapYear(int year) {
		return ((year % 100 == 0) && (year % 400 == 0)) || ((year % 100 != 0) && (year % 4 == 0));
	}

	/**
	 * Here month is one-based (1 to 12), and any value outside that range returns 0.
	 */
	private int getDays(int year, int month) {
		int d = 0;
		int febd = 28;
		if (isLeapYear(year)) febd ++ ;	//2月闰年的时候为29天
		switch(month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:{
				d = 31;
				break;
			}
			case 4:
			case 6:
			case 9:
			case 11: {
				d = 30;
				break;
			}
			case 2: {
				d = febd;
				break;
			}
		}
		return d;
	}

	private void showMessageView() {
		title.setText(calendar.Name);
		content.setText(calendar.Remark);
		// The go_home button shows only for an id of -2 or a positive id, so the go_home branch in
		// onClick sees only those values.
		goHome.setVisibility(calendar.PlacardSmallTypeId == -2 || calendar.PlacardSmallTypeId > 0 ? View.VISIBLE : View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
	}

	/**
	 * The panel is set to GONE only when the out animation ends, so it stays visible while the
	 * animation runs.
	 */
	private void hideMessageView() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
		animation.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				messageView.setVisibility(View.GONE);
			}
		});
		messageView.startAnimation(animation);
	}
}
