/*
 * Lists Trips in a RecyclerView, showing each trip's start date and time, its from and to
 * addresses, and a marker only for trip type 3. Each item's view type is its position, so position
 * 0 inflates the top layout and every other position the bottom one. ViewHolder gets its fields
 * through ButterKnife, and onBindViewHolder fills them in. A tap on a row hands that row's Trips
 * item to the listener given at construction.
 */
package vn.com.quadeno.uod.driver.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;

public class EarlyTripsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list the caller passed in, not a copy, so setData's clear also empties the
     * caller's list.
     */
    private ArrayList<Trips> mValues;
    private final IOnItemClickListener mListener;
    private Context context;

    public EarlyTripsAdapter(Context context, ArrayList<Trips> mValues, IOnItemClickListener listener) {
        this.context = context;
        this.mValues = mValues;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the position (see getItemViewType), so only the first row gets the top
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_item_early_trip_top, parent, false);
            return new ViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_item_early_trip_bottom, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Trips item = mValues.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDate.setText(ScheduleUtils.getDateStringFromSecond(item.getStart_time()));
        viewHolder.tvTime.setText(ScheduleUtils.getTimeStringFromSecond(item.getStart_time()));
        viewHolder.tvAddressFrom.setText(item.getFrom().getAddress());
        viewHolder.tvAddressTo.setText(item.getTo().getAddress());
        // With a null trip type, visibility is not touched and keeps the layout default or the
        // value from an earlier bind.
        if (item.getTrip_type() != null) {
            if (item.getTrip_type() == 3) {
                viewHolder.viewReturn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewReturn.setVisibility(View.GONE);
            }
        }
        // The listener receives the item captured for this bind, and a null listener makes the tap
        // do nothing.
        viewHolder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(item);

                }
            }
        });
    }

    /**
     * Empties the current list first; with a null argument the list stays empty and no change
     * notification is sent.
     */
    public void setData(ArrayList<Trips> mValues) {
        this.mValues.clear();
        if (mValues != null) {
            this.mValues = mValues;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, and onCreateViewHolder reads 0
        // as the first row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTime)
        public TextView tvTime;
        @Bind(R.id.tvDate)
        public TextView tvDate;
        @Bind(R.id.tvAddressFrom)
        public TextView tvAddressFrom;
        @Bind(R.id.tvAddressTo)
        public TextView tvAddressTo;
        @Bind(R.id.viewReturn)
        public View viewReturn;
        /**
         * Whole row view, kept so the click listener covers the entire item.
         */
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(Trips trip);
    }
}
