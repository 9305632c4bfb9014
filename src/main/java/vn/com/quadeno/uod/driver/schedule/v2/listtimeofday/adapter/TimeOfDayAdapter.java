/*
 * Shows a list it shares with its caller: setData keeps the passed list, and getData and
 * getTimewindows both return that same list. Edits made through them change what is shown once the
 * adapter is told. setData and editItem sort in place by start time, using a TimeWindow instance
 * as the Comparator, and then refresh every row. Each bound row gets one click listener for the
 * row and its six controls; the listener reports the row's window and then dispatches on the view
 * id.
 */
package vn.com.quadeno.uod.driver.schedule.v2.listtimeofday.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;

/**
 * One day's time windows, ordered by start time. Each row shows start - end and the start
 * address, with controls to edit the start, the end and the address, and to save, close or delete.
 */
public class TimeOfDayAdapter extends RecyclerView.Adapter<TimeOfDayAdapter.ViewHolder> {
    private Context context;
    private ArrayList<TimeWindow> timewindows;
    private OnClickTimeOfDayListenner listener;

    public TimeOfDayAdapter(Context context, ArrayList<TimeWindow> timewindows, OnClickTimeOfDayListenner listener) {
        this.context = context;
        this.listener = listener;
        setData(timewindows);
    }

    /**
     * Keeps the given list itself (null means no windows), sorted by start time.
     */
    public void setData(ArrayList<TimeWindow> timewindows) {
        // From here on the list is never null, so getItemCount and the getters need no check.
        this.timewindows = timewindows != null ? timewindows : new ArrayList<TimeWindow>();
        // Sorting happens in place, so the caller's list is reordered too.
        Collections.sort(this.timewindows, new TimeWindow());
        notifyDataSetChanged();
    }

    /**
     * Both getters return the live list; a change made through it appears only after setData,
     * editItem or a notify call.
     */
    public ArrayList<TimeWindow> getData() {
        return timewindows;
    }

    public ArrayList<TimeWindow> getTimewindows() {
        return timewindows;
    }

    public void editItem(TimeWindow newTimeWindow, TimeWindow oldTimeWindow) {
        // Found with indexOf, so TimeWindow.equals decides the match; when there is no match,
        // nothing changes and no refresh happens.
        int position = timewindows.indexOf(oldTimeWindow);
        if (position >= 0) {
            timewindows.set(position, newTimeWindow);
            // Re-sorted because the new start time may belong at another position.
            Collections.sort(timewindows, new TimeWindow());
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_of_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured final, so the listener acts on the window bound to this row; the next bind
        // after a sort installs a new listener.
        final TimeWindow timeWindow = timewindows.get(position);
        holder.tvStartTime.setText(ScheduleUtils.getTimeStringFromSecond(timeWindow.time_range.getStart_time()));
        holder.tvEndTime.setText(ScheduleUtils.getTimeStringFromSecond(timeWindow.time_range.getEnd_time()));
        holder.tvAddress.setText(timeWindow.deport_point.getAddress());

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener learns which window first, because the callbacks below edit it.
                listener.onClickItemTimeWindow(timeWindow);
                // An id that matches none of the branches only selects the window.
                int id = v.getId();
                if (id == R.id.tvStartTime) {
                    listener.onClickEditStartTime(timeWindow);
                } else if (id == R.id.tvEndTime) {
                    listener.onClickEditEndTime(timeWindow);
                } else if (id == R.id.tvChangeAddress) {
                    listener.onClickChangeAddress(timeWindow);
                } else if (id == R.id.btnSave) {
                    listener.onClickSaveEdited(timeWindow);
                } else if (id == R.id.btnClose) {
                    listener.onClickClose(timeWindow);
                } else if (id == R.id.btnDelete) {
                    listener.onClickDelete(timeWindow);
                }
            }
        };
        // One listener instance serves the row and all six controls; the id check tells them
        // apart.
        holder.itemView.setOnClickListener(onClick);
        holder.tvStartTime.setOnClickListener(onClick);
        holder.tvEndTime.setOnClickListener(onClick);
        holder.tvChangeAddress.setOnClickListener(onClick);
        holder.btnSave.setOnClickListener(onClick);
        holder.btnClose.setOnClickListener(onClick);
        holder.btnDelete.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        return timewindows.size();
    }

    /**
     * Looks up the row's views once, when the row view is created, so binding only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvAddress;
        /**
         * Plain View, because these controls only receive clicks.
         */
        View tvChangeAddress;
        View btnSave;
        View btnClose;
        View btnDelete;

        public ViewHolder(View view) {
            super(view);
            tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
            tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvChangeAddress = view.findViewById(R.id.tvChangeAddress);
            btnSave = view.findViewById(R.id.btnSave);
            btnClose = view.findViewById(R.id.btnClose);
            btnDelete = view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Every row action comes through here with the window the row was bound to.
     */
    public interface OnClickTimeOfDayListenner {
        void onClickEditStartTime(TimeWindow timeWindow);

        void onClickEditEndTime(TimeWindow timeWindow);

        void onClickChangeAddress(TimeWindow timeWindow);

        void onClickSaveEdited(TimeWindow timeWindow);

        void onClickClose(TimeWindow timeWindow);

        void onClickDelete(TimeWindow timeWindow);

        void onClickItemTimeWindow(TimeWindow timeWindow);
    }
}
