/*
 * Shows a list of Trips rows in a RecyclerView, with load-more paging from
 * EndlessRecyclerViewAdapter, which calls the create, bind and count methods here. Each ViewHolder
 * gets its views through ButterKnife and a font when it is created. Binding fills one row from one
 * Trips item. The mValues list is shared with the caller: setData swaps the reference, addData and
 * cleanData change the list in place, and each of these redraws with notifyDataSetChanged.
 */
package vn.com.quadeno.uod.driver.trip.adapter.v2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import vn.com.quadeno.uicomponents.EndlessRecyclerViewAdapter;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.data.db.Trips;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.trip.ui.v2.TripFragment;

import static vn.com.quadeno.uod.driver.trip.common.TripConstants.CANCELED;
import static vn.com.quadeno.uod.driver.trip.common.TripConstants.FINISHED;
import static vn.com.quadeno.uod.driver.trip.common.TripConstants.RUNNING;

public class TripRecyclerViewAdapter extends EndlessRecyclerViewAdapter {

    private Context context;
    /**
     * Held by reference, not copied. It may be null, which getDataCount treats as empty.
     */
    private List<Trips> mValues;
    private final TripFragment.OnListFragmentInteractionListener mListener;

    /**
     * loadMoreListener goes to the base class. listener may be null, and then row clicks do
     * nothing.
     */
    public TripRecyclerViewAdapter(Context context, List<Trips> items, TripFragment.OnListFragmentInteractionListener listener, OnLoadMoreListener loadMoreListener) {
        super(loadMoreListener);
        this.mValues = items;
        this.context = context;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_trip_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(final RecyclerView.ViewHolder 		holder, int i) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            // Rows are filled by position. The passenger count shows as x followed by the number,
            // so 3 passengers give x3.
            final Trips item = mValues.get(i);
            final ViewHolder viewHolder = (ViewHolder) holder;
            ((ViewHolder) holder).mItem 			= item;
            ((ViewHolder) holder).tvDate.setText(ScheduleUtils.getDateStringFromSecond(mValues.get(i).getStart_time()));
            ((ViewHolder) holder).tvTime.setText(ScheduleUtils.getTimeStringFromSecond(mValues.get(i).getStart_time()));
            ((ViewHolder) holder).tvLocStart.setText(mValues.get(i).getFrom().getAddress());
            ((ViewHolder) holder).tvLocEnd.setText(mValues.get(i).getTo().getAddress());
            ((ViewHolder) holder).tvNumber.setText(String.format("x%s", mValues.get(i).getTotal_passengers()));
            ((ViewHolder) holder).tvIncome.setText(CommonUtils.formatCurrency("" + mValues.get(i).getIncome(), true));
            // A nonzero final income replaces the income text set just above. Income 200000 with
            // final income 0 keeps the formatted 200000.
            if (mValues.get(i).getFinal_income()!= 0) {
                ((ViewHolder) holder).tvIncome.setText(CommonUtils.formatCurrency("" + mValues.get(i).getFinal_income(), true));
            }
            // Statuses below RUNNING (10) show the wait icon. Statuses 11 to 14 and above 16 clear
            // the icon.
            if(item.getStatus() == CANCELED){
                viewHolder.iv_booking_status.setImageResource(R.drawable.ic_cancel);
            }else if (item.getStatus() < RUNNING){
                viewHolder.iv_booking_status.setImageResource(R.drawable.ic_wait);
            }else if (item.getStatus() == FINISHED){
                viewHolder.iv_booking_status.setImageResource(R.drawable.ic_finish);
            }else if (item.getStatus() == RUNNING){
                viewHolder.iv_booking_status.setImageResource(R.drawable.ic_moving);
            }else {
                viewHolder.iv_booking_status.setImageDrawable(null);
            }

            // The listener captures the item from this bind, so a recycled holder reports the trip
            // it was last bound to.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onListFragmentInteraction(item);
                    }

                }
            });
            // Trip type 3 matches RETURN in TripConstants. With a null type the visibility is not
            // changed and stays as it was.
            if (item.getTrip_type()!=null) {
                if (item.getTrip_type() == 3) {
                    viewHolder.layout_is_return.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.layout_is_return.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero rows, so the adapter works before any data arrives.
        return mValues == null ? 0 : mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDate)
        public TextView tvDate;
        @Bind(R.id.tvTime)
        public TextView tvTime;
        @Bind(R.id.tvLocStart)
        public TextView tvLocStart;
        @Bind(R.id.tvLocEnd)
        public TextView tvLocEnd;
        @Bind(R.id.tvNumber)
        public TextView tvNumber;
        @Bind(R.id.tvSumPrice)
        public TextView tvIncome;
        @Bind(R.id.iv_booking_status)
        public ImageView iv_booking_status;
        @Bind(R.id.layout_is_return)
        View layout_is_return;

        public final View mView;
        public Trips mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The ids in the @Bind fields must exist in custom_trip_item, or the required lookup
            // fails.
            ButterKnife.bind(this, view);
            setFont(view);
        }

    }

    /**
     * Loads Roboto Regular through FontUtils with the adapter's context. It then passes that font
     * and the row's mainView to markAsIconContainer.
     */
    private void setFont(View view) {
        Typeface font = FontUtils.getTypeface(context, "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(view.findViewById(R.id.mainView), font);
    }

    /**
     * Replaces the list reference without copying it. Later addData and cleanData calls then
     * change the caller's list.
     */
    public void setData(List<Trips> items) {
        this.mValues = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place. If there is no list, the given list becomes the
     * adapter's own. A null argument does nothing and skips the redraw.
     */
    public void addData(List<Trips> data) {
        if (data != null) {
            if (mValues != null) {
                mValues.addAll(data);
                notifyDataSetChanged();
            } else {
                mValues = data;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Empties the list object in place, which also empties it for anyone else holding that
     * reference. A null list is skipped.
     */
    public void cleanData() {
        if (mValues != null) {
            mValues.clear();
            notifyDataSetChanged();
        }
    }
}
