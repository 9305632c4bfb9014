/*
 * Shows the stops of a trip as a list of Route rows, each with the stop's time, date, address and
 * a two-digit index above a nested list of that stop's bookings. Every bind builds a fresh
 * StopsInsideAdapter for the nested list and passes this adapter as its listener. A pickup/dropoff
 * tap in a nested row therefore arrives at onActionPickupDropoff here and is forwarded to the
 * listener given to the constructor. A tap on the whole row goes to the fragment's interaction
 * listener instead. setData swaps the list and redraws, while setTripStatus only affects nested
 * adapters created in later binds.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment.StopsTabFragment;

public class StopsAdapter  extends RecyclerView.Adapter<StopsAdapter.ViewHolder> implements StopsInsideAdapter.IOnPickupDropoffListener{
    /**
     * Receives the Route of a tapped row; when it is null, row taps do nothing.
     */
    private final StopsTabFragment.OnListFragmentInteractionListener mListener;

    private Context context;
    private ArrayList<Route> mValues;
    /**
     * Replaced on every bind, so it only refers to the nested adapter of the most recently bound
     * row.
     */
    private StopsInsideAdapter adapter;
    /**
     * Copied into each nested adapter when a row binds; setTripStatus does not notify, so rows
     * already on screen keep the old value until they are bound again.
     */
    private long tripStatus;
    IOnPickupDropoffListener pickupDropoffListener;

    public StopsAdapter(Context context, ArrayList<Route> mValues, long tripStatus, StopsTabFragment.OnListFragmentInteractionListener listener,IOnPickupDropoffListener pickupDropoffListener) {
        this.mValues = mValues;
        this.context = context;
        this.mListener = listener;
        this.tripStatus = tripStatus;
        this.pickupDropoffListener = pickupDropoffListener;
    }

    @Override
    public StopsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_stops_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = this.mValues.get(position);
        // start_time is a count of seconds, and both the time string and the date string are
        // derived from that same value.
        holder.tvTime.setText(ScheduleUtils.getTimeStringFromSecond(holder.mItem.arrive_time.getStart_time()));
        holder.tvDate.setText(ScheduleUtils.getDateStringFromSecond(holder.mItem.arrive_time.getStart_time()));
        holder.tvAddress.setText(holder.mItem.location.getAddress());
        // position starts at zero, so the first stop shows "01".
        holder.tvIndex.setText(holder.toString(position + 1));

        holder.list.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter per bind makes a recycled holder show the bookings of the stop it
        // now holds rather than those of its previous stop.
        adapter = new StopsInsideAdapter(context, tripStatus, holder.mItem.bookings,this);
        holder.list.setAdapter(adapter);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });

    }

    /**
     * A null list is ignored and the rows already shown stay as they are.
     */
    public void setData(ArrayList<Route> mValues) {
        if (mValues != null) {
            this.mValues = mValues;
            notifyDataSetChanged();
        }
    }

    public void setTripStatus(long tripStatus) {
        this.tripStatus = tripStatus;
    }

    public long getTripStatus() {
        return tripStatus;
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null because size is read without a check.
        return mValues.size();
    }

    @Override
    public void onActionPickupDropoff(Booking booking) {
       // Passes the booking from any nested row on to the outer listener, or drops it when that
       // listener is null.
       if(pickupDropoffListener != null){
           pickupDropoffListener.onActionPickupDropoff(booking);
       }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.list)
        RecyclerView list;

        public Route mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
            this.list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }

        /**
         * Pads the number to two digits: 9 gives "09", while 12 gives "12".
         */
        public String toString(int p) {
            if (p < 10) {
                return "0" + p;
            }
            return p + "";
        }

    }
    /**
     * This is a separate type from StopsInsideAdapter.IOnPickupDropoffListener even though both
     * declare the same method. It is the type of the constructor's pickupDropoffListener.
     */
    public interface IOnPickupDropoffListener{
        void onActionPickupDropoff(Booking booking);
    }
}
