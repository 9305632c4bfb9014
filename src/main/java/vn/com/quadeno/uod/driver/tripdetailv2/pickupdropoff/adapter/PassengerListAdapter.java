/*
 * Shows a trip's bookings as a RecyclerView list in one of two modes fixed at construction. When
 * isExpanded is 1, every row gets the expanded layout with name, phone, booking code, load, price,
 * avatar and a pickup/drop-off action label; any other value gives a name-only collapsed row. Taps
 * go to the fragment's listener: the call area and collapsed rows use onListFragmentInteraction,
 * and the action area uses onActionPickupDropoff. The action label depends on both tripStatus and
 * the booking's status. changePickupDropoffStatus and setData redraw the list, while setTripStatus
 * only stores the value for the next bind.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Booking} and makes a call to the
 * specified {@link PassengerListFragment.OnListFragmentInteractionListener}.
 */
public class PassengerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Booking> mValues;
    private final PassengerListFragment.OnListFragmentInteractionListener mListener;
    /**
     * A value of 1 selects the expanded mode, and the value doubles as the view type of every row.
     */
    private int isExpanded;
    private long tripStatus;
    private long tripId;
    private Context context;

    public PassengerListAdapter(Context context, ArrayList<Booking> items, int isExpanded, long tripStatus, long tripId, PassengerListFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        this.context = context;
        mListener = listener;
        this.isExpanded = isExpanded;
        this.tripStatus = tripStatus;
        this.tripId = tripId;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so onCreateViewHolder builds only one kind of
        // holder per adapter.
        return isExpanded;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 inflates the expanded item layout; any other value falls to the collapsed
        // one.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_passenger_expanded, parent, false);
            return new ViewHolderExpand(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_passenger, parent, false);
            return new ViewHolderCollapse(view);
        }
    }


    /**
     * Updates the trip status used to render the pickup/dropoff actions
     */
    public void setTripStatus(long tripStatus) {
        // No notify call follows, so rows already on screen keep their labels until they are bound
        // again.
        this.tripStatus = tripStatus;
    }

    /**
     * Change status of passenger has been pickup or dropoff
     */
    public void changePickupDropoffStatus(Booking booking, int status) {
        // The booking is located with indexOf, that is by its equals method; a booking not in the
        // list gives index -1, and get then throws. The whole list is redrawn afterwards so the
        // action label follows the new status.
        mValues.get(mValues.indexOf(booking)).status = status;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder recyclerHolder, int position) {
        final Booking mItem = mValues.get(position);
        if (isExpanded == 1 && mItem != null) {
            ViewHolderExpand holder = (ViewHolderExpand) recyclerHolder;
            holder.tvName.setText(mItem.passenger.getDplname());
            holder.tvPhone.setText(mItem.passenger.getPhone());
            holder.tvQRCode.setText(mItem.booking_code);
            holder.tvLoad.setText(String.format("x%s", mItem.load));
            holder.tvPrice.setText(CommonUtils.formatCurrency(mItem.price_range.getHigher_cost(), true));

            // With equal costs only the higher cost is shown, formatted with the flag true;
            // otherwise the text is "lower - higher", with the lower cost formatted with false and
            // the higher with true.
            if (mItem.price_range.getLower_cost() == mItem.price_range.getHigher_cost()) {
                holder.tvPrice.setText(CommonUtils.formatCurrency(mItem.price_range.getHigher_cost(), true));
            } else {
                holder.tvPrice.setText(String.format("%s - %s", CommonUtils.formatCurrency(mItem.price_range.getLower_cost(), false), CommonUtils.formatCurrency(mItem.price_range.getHigher_cost(), true)));
            }
            // A missing avatar is replaced by a default string through valueOrDefault. The default
            // user icon shows while loading and on failure, and fit with centerCrop scales the
            // image to the view's size.
            Picasso.with(context).load(CommonUtils.valueOrDefault(mItem.passenger.getAvatar(), "123xe"))
                    .fit().centerCrop()
                    .error(R.drawable.ic_user_default)
                    .placeholder(R.drawable.ic_user_default)
                    .into(holder.ivAvatar, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });


            // With no listener attached, the tap does nothing.
            holder.viewCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onListFragmentInteraction(mItem);
                    }
                }
            });


            // With trip status 10 the label follows the booking status: 0, 10 and 15 each set
            // their own icon, text and color. Any other booking status leaves the label empty.
            holder.tvActionPD.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Clearing first matters because holders are recycled: a case that sets no label, such
            // as trip status 10 with a booking status outside 0, 10 and 15, would otherwise keep
            // the previous row's icon and text.
            holder.tvActionPD.setText("");
            if (tripStatus == 10L) {
                if (mItem.status == 0) {
                    // Example: trip status 10, booking status 0 and stop type 1 show the up icon
                    // in primary color, while stop type 2 shows the grey down icon; any other stop
                    // type leaves the label cleared.
                    if (mItem.stop_type_of_booking == 1) {
                        changeTextUI(holder.tvActionPD, R.drawable.ic_up_button, "lên xe", R.color.colorPrimary);
                    } else if (mItem.stop_type_of_booking == 2) {
                        changeTextUI(holder.tvActionPD, R.drawable.ic_down_gray_button, "xuống xe", R.color.colorDivider);
                    }

                } else if (mItem.status == 10) {
                    if (mItem.stop_type_of_booking == 1) {
                        changeTextUI(holder.tvActionPD, R.drawable.ic_up_gray_button, "đã lên xe", R.color.colorDivider);

                    } else if (mItem.stop_type_of_booking == 2) {
                        changeTextUI(holder.tvActionPD, R.drawable.ic_down_button, "xuống xe", R.color.colorAccent);
                    }
                } else if (mItem.status == 15) {
                    changeTextUI(holder.tvActionPD, R.drawable.ic_down_gray_button, "đã xuống xe", R.color.colorDivider);
                }

                // Any other trip status: show read-only labels
            } else if (tripStatus != 10L) {
                if (mItem.stop_type_of_booking == 1) {
                    changeTextUI(holder.tvActionPD, R.drawable.ic_up_gray_button, "khách lên", R.color.colorDivider);
                } else if (mItem.stop_type_of_booking == 2) {
                    changeTextUI(holder.tvActionPD, R.drawable.ic_down_gray_button, "khách xuống", R.color.colorDivider);
                }
            }
            // The action area forwards every tap whatever label is shown, leaving the listener to
            // decide what the tap means for this booking.
            holder.viewActionPickupDropoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onActionPickupDropoff(mItem);
                    }
                }
            });

        } else {
            // Collapsed rows show only the name, and a tap anywhere on the row goes to
            // onListFragmentInteraction.
            ViewHolderCollapse holder = (ViewHolderCollapse) recyclerHolder;
            holder.tvName.setText(mItem.passenger.getDplname());

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onListFragmentInteraction(mItem);
                    }
                }
            });
        }

    }

    private void changeTextUI(TextView view, int resIdDrawable, String text, int resIdColor) {
        // The drawable goes on the left side at its intrinsic size, and the color is resolved from
        // resources before the text is set.
        view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(resIdDrawable), null, null, null);
        view.setTextColor(context.getResources().getColor(resIdColor));
        view.setText(text);
    }

    public void setData(ArrayList<Booking> data) {
        // A null list is ignored and the current one kept; otherwise the given list itself becomes
        // the backing list and every row is redrawn.
        if (data != null) {
            mValues = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The count reads the current backing list, so it follows setData at once.
        return mValues.size();
    }


    /**
     * View expand
     */
    public class ViewHolderExpand extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPhone)
        TextView tvPhone;

        @Bind(R.id.ivAvatar)
        CircleImageView ivAvatar;
        @Bind(R.id.viewCall)
        View viewCall;
        @Bind(R.id.tvQRCode)
        TextView tvQRCode;
        @Bind(R.id.tvLoad)
        TextView tvLoad;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvActionPD)
        TextView tvActionPD;
        @Bind(R.id.viewActionPickupDropoff)
        View viewActionPickupDropoff;
        /**
         * Holds the row root so a click listener can be attached to the whole row.
         */
        public final View mView;

        public ViewHolderExpand(View view) {
            super(view);
            mView = view;
            // Binding runs after super so the generated binder can look up the ids inside this
            // row's view.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * View Collapse
     */
    public class ViewHolderCollapse extends RecyclerView.ViewHolder {
        /**
         * Only the name is bound here, so the collapsed layout must contain R.id.tvName or binding
         * fails in the constructor.
         */
        @Bind(R.id.tvName)
        TextView tvName;

        public final View mView;

        public ViewHolderCollapse(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

    }
}
