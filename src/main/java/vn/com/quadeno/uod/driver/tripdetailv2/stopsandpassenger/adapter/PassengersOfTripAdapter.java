/*
 * Feeds a RecyclerView with one row per Ticket of a trip. Each row shows the avatar, passenger
 * name and phone, time, date, addresses, passenger count, booking code, price and a two-digit row
 * number. Taps go to two listeners: the call area reports to the fragment's
 * OnListFragmentInteractionListener, and the pickup/drop-off area reports to
 * IOnPickupDropoffListener. The stored tripStatus decides whether the action area shows, and each
 * ticket's booking_status picks its label. setData and setTripStatus replace that state, but only
 * setData refreshes the rows.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.network.response.passengeroftrip.model.Ticket;
import vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui.fragment.PassengersOfTripTabFragment;

public class PassengersOfTripAdapter extends RecyclerView.Adapter<PassengersOfTripAdapter.ViewHolder> {

    private final PassengersOfTripTabFragment.OnListFragmentInteractionListener mListener;
    private ArrayList<Ticket> mValues;
    private Context context;
    /**
     * Compared against 10 in onBindViewHolder, and read back through getTripStatus.
     */
    private long tripStatus;
    private IOnPickupDropoffListener listener;

    public PassengersOfTripAdapter(Context context, ArrayList<Ticket> items, long tripStatus,
                                   PassengersOfTripTabFragment.OnListFragmentInteractionListener listener,
                                   IOnPickupDropoffListener listenerPickupDropoff) {
        mValues = items;
        mListener = listener;
        this.context = context;
        this.tripStatus = tripStatus;
        this.listener = listenerPickupDropoff;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_passengers_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // The avatar value passes through CommonUtils.valueOrDefault with a fixed fallback string.
        // Picasso shows ic_user_default while loading and when the load fails, and crops the image
        // to fill the ImageView.
        Picasso.with(context)
                .load(CommonUtils.valueOrDefault(holder.mItem.passenger.getAvatar(), "123xe"))
                .fit()
                .centerCrop()
                .error(R.drawable.ic_user_default)
                .placeholder(R.drawable.ic_user_default)
                .into(holder.ivAvatar);
        holder.tvName.setText(holder.mItem.passenger.getDplname());
        holder.tvPhone.setText(holder.mItem.passenger.getPhone());
        holder.tvTime.setText(ScheduleUtils.getTimeStringFromSecond(holder.mItem.start_time));
        holder.tvDate.setText(ScheduleUtils.getDateStringFromSecond(holder.mItem.start_time));
        holder.tvAddressFrom.setText(holder.mItem.from_address);
        holder.tvAddressTo.setText(holder.mItem.to_address);
        // Prefixes x to the count, e.g. a ticket for 3 passengers shows x3.
        holder.tvLoad.setText(String.format("x%s", holder.mItem.number_passenger));
        // indexOf finds the first matching ticket, which gives position + 1 for a list without
        // repeated tickets; ViewHolder.toString then pads it, so the third row shows 03.
        holder.tvIndex.setText(holder.toString(mValues.indexOf(holder.mItem) + 1));
        holder.tvQRCode.setText(holder.mItem.booking_code);

        // Equal bounds show a single amount. Otherwise the row shows a lower - higher range, and
        // the true flag is passed only for the higher amount.
        if (holder.mItem.price.getLower_cost() == holder.mItem.price.getHigher_cost()) {
            holder.tvPrice.setText(CommonUtils.formatCurrency(holder.mItem.price.getHigher_cost(), true));
        } else {
            holder.tvPrice.setText(CommonUtils.formatCurrency(holder.mItem.price.getLower_cost(), false) + " - " + CommonUtils.formatCurrency(holder.mItem.price.getHigher_cost(), true));
        }

        // Rows hide the action area and the divider unless tripStatus is 10; the inner check
        // repeats that same condition.
        if (tripStatus != 10) {
            holder.viewActionPickupDropoff.setVisibility(View.GONE);
            holder.viewDiv.setVisibility(View.GONE);
        } else {
            if (tripStatus == 10) {
                holder.viewActionPickupDropoff.setVisibility(View.VISIBLE);
                holder.viewDiv.setVisibility(View.VISIBLE);
                // Booking status 0, 10 and 15 each get their own icon, label and color. Any other
                // value leaves tvActionPD as this reused holder last showed it.
                if (holder.mItem.booking_status == 0) {
                    changeTextUI(holder.tvActionPD, R.drawable.ic_up_button, "lên xe", R.color.colorPrimary);
                } else if (holder.mItem.booking_status == 10) {
                    changeTextUI(holder.tvActionPD, R.drawable.ic_down_button, "xuống xe", R.color.colorAccent);
                } else if (holder.mItem.booking_status == 15) {
                    changeTextUI(holder.tvActionPD, R.drawable.ic_down_gray_button, "đã xuống xe", R.color.colorDivider);
                }
            }
        }

        // Both click listeners are replaced on every bind and read holder.mItem at click time, so
        // they report the ticket bound at that moment. The action listener is set even while its
        // view is hidden.
        holder.viewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (null != mListener) {
                     mListener.onListFragmentInteraction(holder.mItem);
                 }
            }
        });

        holder.viewActionPickupDropoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onActionPickupDropoff(holder.mItem);
                }
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the list is swapped and every
     * row is redrawn.
     */
    public void setData(ArrayList<Ticket> data) {
        if (data != null) {
            this.mValues = data;
            notifyDataSetChanged();
        }
    }

    public long getTripStatus() {
        return tripStatus;
    }

    /**
     * Puts the drawable on the left at its intrinsic size and takes the color from resources
     * through the adapter's context.
     */
    private void changeTextUI(TextView textView, int drawbal, String text, int color) {
        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawbal), null, null, null);
        textView.setTextColor(context.getResources().getColor(color));
        textView.setText(text);
    }

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep their action visibility until
     * the caller refreshes them.
     */
    public void setTripStatus(long tripStatus) {
        this.tripStatus = tripStatus;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mValues != null ? mValues.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @Bind(R.id.ivAvatar)
        ImageView ivAvatar;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPhone)
        TextView tvPhone;
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvAddressFrom)
        TextView tvAddressFrom;
        @Bind(R.id.tvAddressTo)
        TextView tvAddressTo;
        @Bind(R.id.tvLoad)
        TextView tvLoad;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvQRCode)
        TextView tvQRCode;
        @Bind(R.id.viewActionPickupDropoff)
        View viewActionPickupDropoff;
        @Bind(R.id.tvActionPD)
        TextView tvActionPD;
        @Bind(R.id.viewDiv)
        View viewDiv;
        @Bind(R.id.viewCall)
        View viewCall;
        public Ticket mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Pads values below 10 with a leading zero, e.g. 7 gives 07 and 12 stays 12.
         */
        public String toString(int elements) {
            if (elements < 10) {
                return "0" + elements;
            } else {
                return elements + "";
            }
        }

    }

    /**
     * Receives the ticket of the row whose pickup/drop-off area was tapped.
     */
    public interface IOnPickupDropoffListener {
        void onActionPickupDropoff(Ticket ticket);
    }
}
