/*
 * Lists the bookings at one stop, with a row for each passenger showing avatar, name, phone,
 * booking code, load and price. Each row also has an action label whose icon, text and color come
 * from the trip status, the booking status and the stop type. A tap on the call view dials the
 * passenger. A tap on the action view hands the booking to the listener, which StopsAdapter fills
 * with itself. The trip status is fixed when the adapter is built, and setData replaces the
 * bookings and redraws every row.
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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Booking;

public class StopsInsideAdapter extends RecyclerView.Adapter<StopsInsideAdapter.ViewHolder> {

    private ArrayList<Booking> mValues;
    private Context context;
    /**
     * Fixed at construction; the label branches in onBindViewHolder compare it against 10.
     */
    private long tripStatus;
    private IOnPickupDropoffListener listener;

    public StopsInsideAdapter(Context context, long tripStatus, ArrayList<Booking> bookings, IOnPickupDropoffListener listener) {
        this.mValues = bookings;
        this.listener = listener;
        this.context = context;
        this.tripStatus = tripStatus;
    }

    @Override
    public StopsInsideAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_stops_inside_item, parent, false);
        return new StopsInsideAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // When mValues is null no field of the row is set, and getItemCount reports 0 rows.
        if (this.mValues != null) {
            holder.mItem = this.mValues.get(position);
            // fit and centerCrop scale the image to the view's bounds, and the default user icon
            // shows while loading and stays if the load fails.
            Picasso.with(context).load(CommonUtils.valueOrDefault(holder.mItem.passenger.getAvatar(),"123xe")).fit().centerCrop().error(R.drawable.ic_user_default).placeholder(R.drawable.ic_user_default).into(holder.ivAvatar, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
            holder.tvName.setText(holder.mItem.passenger.getDplname());
            holder.tvPhone.setText(holder.mItem.passenger.getPhone());
            holder.tvQRCode.setText(holder.mItem.booking_code);
            // The load is shown after an "x", so a load of 2 becomes "x2".
            holder.tvLoad.setText(String.format("x%s", holder.mItem.load));
            // The two bounds are compared with ==, so only exactly equal bounds collapse into a
            // single amount. Otherwise the row shows "lower - higher", and the flag passed to
            // formatCurrency is true only for the higher amount.
            if(holder.mItem.price_range.getLower_cost() == holder.mItem.price_range.getHigher_cost()){
                holder.tvPrice.setText(CommonUtils.formatCurrency(holder.mItem.price_range.getHigher_cost(),true));
            }else{
                holder.tvPrice.setText(CommonUtils.formatCurrency(holder.mItem.price_range.getLower_cost(),false) + " - "+ CommonUtils.formatCurrency(holder.mItem.price_range.getHigher_cost(),true));
            }

            holder.viewCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The phone number is read when the view is tapped, so a recycled holder dials
                   // the booking it currently shows.
                   CommonUtils.callPhone(context,holder.mItem.passenger.getPhone());
                }
            });

            holder.viewActionPickupDropoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Only tripStatus 10 looks at booking status. Any other value shows a greyed label
            // chosen by stop type alone. When status or stop type matches no branch, tvActionPD
            // stays empty, with no label and no icon.
            holder.tvActionPD.setText("");
            // Clearing the text and icon first matters because holders are recycled. Without it, a
            // row that matches no branch would keep the previous booking's label.
            holder.tvActionPD.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            // For example, tripStatus 10 with status 10 and stop type 2 picks ic_down_button in
            // colorAccent. Status 15 picks the grey label whatever the stop type is.
            if(tripStatus ==10){
                if (holder.mItem.status == 0) {
                    if (holder.mItem.stop_type_of_booking == 1) {
                        changeTextUI(holder.tvActionPD,R.drawable.ic_up_button,"lên xe",R.color.colorPrimary);
                    } else if (holder.mItem.stop_type_of_booking == 2) {
                        changeTextUI(holder.tvActionPD,R.drawable.ic_down_gray_button,"xuống xe",R.color.colorDivider);
                    }
                } else if (holder.mItem.status == 10) {
                    if (holder.mItem.stop_type_of_booking == 1) {
                        changeTextUI(holder.tvActionPD,R.drawable.ic_up_gray_button,"đã lên xe",R.color.colorDivider);
                    } else if (holder.mItem.stop_type_of_booking == 2) {
                        changeTextUI(holder.tvActionPD,R.drawable.ic_down_button,"xuống xe",R.color.colorAccent);
                    }

                } else if (holder.mItem.status == 15) {
                    changeTextUI(holder.tvActionPD,R.drawable.ic_down_gray_button,"đã xuống xe",R.color.colorDivider);
                }
            }else if(tripStatus != 10 ) {
                if (holder.mItem.stop_type_of_booking == 1) {
                    changeTextUI(holder.tvActionPD,R.drawable.ic_up_gray_button,"khách lên",R.color.colorDivider);
                } else if (holder.mItem.stop_type_of_booking == 2) {
                    changeTextUI(holder.tvActionPD,R.drawable.ic_down_gray_button,"khách xuống",R.color.colorDivider);
                }
            }

            // Set again on each bind so a tap reports the holder's current booking; with a null
            // listener, taps do nothing.
            holder.viewActionPickupDropoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onActionPickupDropoff(holder.mItem);
                    }
                }
            });

        }

    }

    /**
     * Puts the icon before the text at its intrinsic size, and looks up the color id in the
     * context's resources before applying it.
     */
    private void changeTextUI(TextView textView,int drawable,String title,int colorText){
        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable),null,null,null);
        textView.setTextColor(context.getResources().getColor(colorText));
        textView.setText(title);
    }

    /**
     * A null list is ignored; any other list replaces the current one and every row is bound
     * again.
     */
    public void setData(ArrayList<Booking> mValues) {
        if (mValues != null) {
            this.mValues = mValues;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty list instead of throwing an exception.
        if (mValues == null) return 0;
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        @Bind(R.id.ivAvatar)
        ImageView ivAvatar;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPhone)
        TextView tvPhone;
        @Bind(R.id.tvLoad)
        TextView tvLoad;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvQRCode)
        TextView tvQRCode;
        @Bind(R.id.viewCall)
        View viewCall;
        @Bind(R.id.viewActionPickupDropoff)
        View viewActionPickupDropoff;
        @Bind(R.id.tvActionPD)
        TextView tvActionPD;

        /**
         * Set on each bind and read by the click listeners only when a tap happens.
         */
        public Booking mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * StopsAdapter implements this type, passes itself to each instance and forwards the booking
     * on to its own listener.
     */
    public interface IOnPickupDropoffListener{
        void onActionPickupDropoff(Booking booking);
    }
}
