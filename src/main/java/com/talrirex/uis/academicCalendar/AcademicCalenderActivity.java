/*
 * Shows an academic calendar screen that can display events either as markers on a month calendar
 * or as a flat list. loadFromServer fires a request, and the shared listener takes the first
 * returned section's academic-year dates and events into allEvents. It then applies the saved
 * layout style through didChangeLayout and adds the markers through initCalender. In calendar
 * mode, clicking a day loads that day's events into the one shared adapter, and scrolling to
 * another month hides that list. The menu switcher flips the saved style and re-applies the
 * layout, and a tapped row calls back into onClickEvent to open the detail screen.
 */
package com.talrirex.uis.academicCalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.academicCalendar.adapter.AcademicCalenderEventsAdapter;
import com.talrirex.uis.academicCalendar.api.AcademicCalendarRequest;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderSection;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;
import com.talrirex.uis.utils.Utils;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AcademicCalenderActivity extends BaseActivity implements View.OnClickListener, AcademicCalenderAdapterListener {

    /**
     * Values stored under the preference key "ACADEMIC_CALENDER_LAYOUT_STYLE"; every read passes
     * the calendar style as the default, so a fresh install starts in calendar mode.
     */
    public static final int ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER = 10;
    public static final int ACADEMIC_CALENDER_LAYOUT_STYLE_LIST = 11;

    private CompactCalendarView calenderView;
    private ImageButton actionLeft;
    private ImageButton actionRight;
    private TextView month;
    private TextView events_text;
    private RecyclerView recyclerView;
    private FlashMessage flashMessage;
    /**
     * Formats the month header as a short month name, a dash and a four-digit year in the device
     * locale; it is used by the day-click, month-scroll and setMonthHeader paths.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    Date academicYearStartDate, academicYearEndDate;
    /**
     * Replaced by the response rows on success; it is the source both for list mode and for the
     * calendar markers.
     */
    List<AcademicCalenderEvent> allEvents = new ArrayList<AcademicCalenderEvent>();
    /**
     * A single adapter serves both the clicked-day list and the full list mode; its selected date
     * tells it which way to label rows.
     */
    AcademicCalenderEventsAdapter adapter = new AcademicCalenderEventsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_calender);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle(getString(R.string.academic_calendar));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        calenderView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        actionLeft = (ImageButton) findViewById(R.id.action_left);
        actionRight = (ImageButton) findViewById(R.id.action_right);
        month = (TextView) findViewById(R.id.month_text_view);

        actionLeft.setOnClickListener(this);
        actionRight.setOnClickListener(this);

        // The request is only fired here, and the header is filled from the calendar's current
        // month right away rather than waiting for the response.
        loadFromServer();
        setMonthHeader();

        calenderView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

                month.setText(dateFormatForMonth.format(dateClicked));
                // Returns the markers added by initCalender for that day; each marker carries its
                // AcademicCalenderEvent as data, so a multi-day event is found on every day it
                // spans.
                List<Event> events = calenderView.getEvents(dateClicked);
                List<AcademicCalenderEvent> dayEvents = new ArrayList<AcademicCalenderEvent>();

                if (events != null) {
                    for (int i = 0; i < events.size(); i++) {
                        AcademicCalenderEvent event = (AcademicCalenderEvent) events.get(i).getData();
                        if (event != null)
                            dayEvents.add(event);
                    }
                    // A day with no events hides the list so rows from the previously clicked day
                    // are not left showing; when getEvents returns null, nothing changes.
                    if (dayEvents.size() != 0) {
                        adapter.setData(dayEvents);
                        // With a selected date set, every row shows the clicked day instead of the
                        // event's own start day, which matters for multi-day events.
                        adapter.setSelectedDate(dateClicked);
                        adapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                month.setText(dateFormatForMonth.format(firstDayOfNewMonth));
                // The list belongs to a day of the previous month, so it is hidden until another
                // day is clicked.
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared by every request fired from loadFromServer, including the retries started from the
     * flash message.
     */
    private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<AcademicCalenderSection>>() {

        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<AcademicCalenderSection> response) {
            // Only the first section is used; its rows become the full event set and any further
            // sections are ignored.
            if (response.size() != 0) {
                academicYearStartDate = Utils.getDateFromAPI(response.get(0).getAcademicYearStartDate());
                academicYearEndDate = Utils.getDateFromAPI(response.get(0).getAcademicYearEndDate());
                allEvents = response.get(0).getRows();
                // The layout is applied before the markers are added, so list mode is filled from
                // the freshly assigned allEvents.
                didChangeLayout();
                initCalender();
                hideProgressWheel(true);
            } else {
                // An empty response shows a message whose retry button reloads and hides the
                // message; the progress wheel is hidden in this branch too.
                flashMessage.setTitleText("No Data Found");
                flashMessage.setSubTitleText("Academic Calender not found!");
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage sender) {
                        loadFromServer();
                        flashMessage.hide(true);
                    }
                });
                flashMessage.present();
                hideProgressWheel(true);
            }
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            // Clears the adapter; getItemCount treats null as zero rows.
            adapter.setData(null);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage sender) {
                    loadFromServer();
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
            hideProgressWheel(true);
        }
    };

    private void didChangeLayout(){
        // The layout container holds the month header and arrows; the saved style picks which
        // parts show.
        int style = Utils.getSharedPreference().getInt("ACADEMIC_CALENDER_LAYOUT_STYLE", ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER);
        ViewGroup root = (ViewGroup) findViewById(R.id.month_section_view);
                if (style == ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER){
                    calenderView.setVisibility(View.VISIBLE);
                    root.setVisibility(View.VISIBLE);
                    // In calendar mode the list stays hidden until a day with events is clicked.
                    recyclerView.setVisibility(View.GONE);
                }else{
                    root.setVisibility(View.GONE);
                    calenderView.setVisibility(View.GONE);
                    // A null selected date makes each row show its own event's day and month,
                    // which the full list needs.
                    adapter.setSelectedDate(null);
                    adapter.setData(allEvents);
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                }
    }

    private void initCalender() {
        if (calenderView != null) {
            List<Event> events = new ArrayList<Event>();
            for (int i = 0; i < allEvents.size(); i++){
                AcademicCalenderEvent event = allEvents.get(i);
                // Date.equals compares exact instants, so only events whose start and end are
                // identical get a single marker.
                if(!event.getFromDate().equals(event.getToDate())){
                    // multi-day events get one calendar entry per day
                    int daysDifference = Utils.getDaysDifference(event.getFromDate(), event.getToDate());
                    Date date = event.getFromDate();
                    // The loop is inclusive, so if getDaysDifference gives 2 for a three-day span,
                    // j runs 0, 1, 2 and adds three markers, one per day.
                    for (int j = 0; j<=daysDifference; j++){
                        // Color.parseColor throws IllegalArgumentException if the event's color
                        // string cannot be parsed.
                        Event e = new Event(Color.parseColor(event.getEventColor()), date.getTime(), event);
                        date = Utils.getNextDay(date);
                        events.add(e);
                    }
                }else
                    events.add(new Event(Color.parseColor(event.getEventColor()), event.getFromDate().getTime(), event));
            }
            calenderView.addEvents(events);
        }
    }

    private void loadFromServer() {
        AcademicCalendarRequest calendarRequest = new AcademicCalendarRequest(this, listener);
        // The force flag on the request is true only when an active, connected network exists.
        if (!isNetworkAvailable()) {
            calendarRequest.setForceRequest(false);
        } else
            calendarRequest.setForceRequest(true);

        calendarRequest.fire();
        // Both listener callbacks hide this wheel again.
        showProgressWheel();
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or when it is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onClick(View v) {
        // After each scroll the header is re-read from the calendar's new current month.
        if (v == actionLeft) {
            calenderView.scrollLeft();
            setMonthHeader();
        }
        if (v == actionRight) {
            calenderView.scrollRight();
            setMonthHeader();
        }
    }

    @Override
    public void onClickEvent(AcademicCalenderEvent event) {
        // Reached from the adapters when this activity is their listener; the detail screen
        // receives the event id under "event_id".
        startActivity(new Intent(this, AcademicCalendarDetailActivity.class).putExtra("event_id", event.getEventId()));
    }

    public void setMonthHeader() {
        month.setText(dateFormatForMonth.format(calenderView.getFirstDayOfCurrentMonth()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.academic_calender, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem switcher = menu.findItem(R.id.switcher);
        // Sets the switcher icon from the saved style each time the menu is prepared.
        updateMenuIcon(switcher);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.switcher) {
            int style = Utils.getSharedPreference().getInt("ACADEMIC_CALENDER_LAYOUT_STYLE", ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER);

            // Any stored value other than the calendar style counts as list mode, so the toggle
            // then switches back to calendar.
            if (style == ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER) {
                Utils.getSharedPreferenceEdit().putInt("ACADEMIC_CALENDER_LAYOUT_STYLE", ACADEMIC_CALENDER_LAYOUT_STYLE_LIST);
            } else {
                Utils.getSharedPreferenceEdit().putInt("ACADEMIC_CALENDER_LAYOUT_STYLE", ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER);
            }
            Utils.getSharedPreferenceEdit().apply();
            // The icon shows the mode a tap would switch to: a list icon while in calendar mode,
            // and a calendar icon while in list mode.
            updateMenuIcon(item);
            didChangeLayout();

            return true;
        }
        // Returning false lets normal handling continue for any other menu item.
        return false;
    }

    private void updateMenuIcon(MenuItem item){
        int style = Utils.getSharedPreference().getInt("ACADEMIC_CALENDER_LAYOUT_STYLE", ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER);
        if (style == ACADEMIC_CALENDER_LAYOUT_STYLE_CALENDER) {
            item.setIcon(R.drawable.ic_format_list_bulleted_white_24dp);
        } else {
            item.setIcon(R.drawable.ic_event_note_white_24dp);
        }
    }
}
