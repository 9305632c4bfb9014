/*
 * Shows one trip's passenger, route and fare breakdown, filled from two network calls made in
 * sequence. onCreate reads the trip id and a coin discount from the intent and requests the trip
 * detail. The detail callback fills the passenger, address, time and trip-type views and stores
 * the trip type; only then does it request the bill, whose callback fills the fee lines and the
 * total. The order matters: the bill callback shows waiting time only when the stored trip type is
 * 3. It also falls back to the intent's discount when the promotion line amount is zero.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billingview.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.callback.GetTripBillCallBack;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback.TripDetailCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class BillingViewActivity extends AbstractActivity implements GetTripBillCallBack.IOnGetTripBillListenner,TripDetailCallBack.IGetTripDetailListener {


@Bind(R.id.tvFeeTitle)
TextView tvFeeTitle;
@Bind(R.id.tvFee)
TextView tvFee;
    @Bind(R.id.tvPriceTicket)
    TextView tvPriceTicket;
    @Bind(R.id.tvPriceTicketTitle)
    TextView tvPriceTicketTitle;
    @Bind(R.id.tvWatingTime)
    TextView tvWatingTime;
    @Bind(R.id.tvWatingTimeTitle)
    TextView tvWatingTimeTitle;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvPromotionTitle)
    TextView tvPromotionTitle;
    @Bind(R.id.tvPricePromotion)
    TextView tvPricePromotion;


    @Bind(R.id.ivAvatar)
    ImageView ivAvatar;
    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvReturn)
    TextView tvReturn;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvNote)
    TextView tvNote;
    @Bind(R.id.tvTicketCode)
    TextView tvTicketCode;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvAddressFrom)
    TextView tvAddressFrom;
    @Bind(R.id.tvAddressTo)
    TextView tvAddressTo;
    @Bind(R.id.tvDistance)
    TextView tvDistance;

    @Bind(R.id.ivCall)
    ImageView ivCall;

    @Bind(R.id.viewWaitingTime)
    View viewWaitingTime;


    /**
     * trip_type stays -1 until the trip detail arrives. trip_id and discountcoin are overwritten
     * from the intent in onCreate.
     */
    private long trip_id = -1;
    private int trip_type = -1;
    private long discountcoin =0;
    private TripDetail tripDetail  = new TripDetail();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_billing_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra yields 0 for both values, replacing the -1 initial trip id. The
            // detail request is then still sent with id 0.
            trip_id = getIntent().getLongExtra("trip_id",0);
            discountcoin = getIntent().getLongExtra("discountcoin",0);

            // Only the detail is requested here. The bill request is chained from
            // onGetTripDetailSuccess so that trip_type is known before the bill lines are read.
            MAPI.instance().getTripDetailV2(UserConfigs.getInstance().getSession(), trip_id, new TripDetailCallBack(this, this));


        }



    }

    /**
     * Routes every bill line to views by bill_line_type: 1 is the fee, 2 the waiting time, 3 the
     * ticket price and 4 the promotion; other types are ignored. If several lines share a type,
     * the last one wins, because each write replaces the text.
     */
    @Override
    public void onGetTripBillSuccess(TripBillResponse.Data data) {

        for (int i =0 ; i < data.trip_bill.bill_lines.size(); i++) {


            if ( data.trip_bill.bill_lines.get(i).bill_line_type == 1) {
                tvFeeTitle.setText(data.trip_bill.bill_lines.get(i).title);
                tvFee.setText(CommonUtils.formatCurrency(data.trip_bill.bill_lines.get(i).total_price,true));

            }

            // For type 2, total_price goes through CommonUtils.calculateTime rather than currency
            // formatting. On non-round trips the waiting-time row keeps its layout visibility.
            if ( trip_type == 3 && data.trip_bill.bill_lines.get(i).bill_line_type == 2) {
                viewWaitingTime.setVisibility(View.VISIBLE);
                tvWatingTimeTitle.setText(data.trip_bill.bill_lines.get(i).title);
                tvWatingTime.setText(CommonUtils.calculateTime(data.trip_bill.bill_lines.get(i).total_price));
            }


            if ( data.trip_bill.bill_lines.get(i).bill_line_type == 3) {
                tvPriceTicketTitle.setText(data.trip_bill.bill_lines.get(i).title);
                tvPriceTicket.setText(CommonUtils.formatCurrency(data.trip_bill.bill_lines.get(i).total_price,true));
            }



            if ( data.trip_bill.bill_lines.get(i).bill_line_type == 4) {
                tvPromotionTitle.setText(data.trip_bill.bill_lines.get(i).title);
                // A zero promotion amount is replaced by the discountcoin extra. For example,
                // total_price 0 with discountcoin 5000 displays 5000 formatted as currency, while
                // any nonzero line amount is shown as is.
                if (data.trip_bill.bill_lines.get(i).total_price != 0) {
                    tvPricePromotion.setText(CommonUtils.formatCurrency(data.trip_bill.bill_lines.get(i).total_price, true));
                }else{
                    tvPricePromotion.setText(CommonUtils.formatCurrency(discountcoin, true));
                }
            }
        }



        // The total comes from the bill itself, not from summing the lines shown above.
        tvTotal.setText(CommonUtils.formatCurrency(data.trip_bill.total,true));

    }

    @Override
    public void onGetTripBillFail() {

    }

    /**
     * Passenger data is read only from the first booking of the first route, so the detail must
     * contain at least one of each.
     */
    @Override
    public void onGetTripDetailSuccess(final TripDetail tripDetails) {

        // The avatar value goes through CommonUtils.valueOrDefault with a fixed fallback string.
        // The default user drawable shows while loading and whenever Picasso cannot load the
        // result.
        Picasso.with(this).load((String) CommonUtils.valueOrDefault(((Route) tripDetails.getRoute().get(0)).bookings.get(0).passenger.getAvatar(), "123_xe")).
                placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).into(ivAvatar);

        tvName.setText(((Route) tripDetails.getRoute().get(0)).bookings.get(0).passenger.getDplname());

        tvNote.setText(String.format("Ghi chú: %s", ((Route) tripDetails.getRoute().get(0)).bookings.get(0).note));

        tvPrice.setText(CommonUtils.formatCurrency(tripDetails.getIncome(),true));

        tvTicketCode.setText(String.format("Mã vé: %s", ((Route) tripDetails.getRoute().get(0)).bookings.get(0).booking_code));

        tvAddressFrom.setText(tripDetails.getFrom().getAddress());

        tvAddressTo.setText(tripDetails.getTo().getAddress());

        tvTime.setText(ScheduleUtils.getTimeStringFromSecond(tripDetails.getStart_time()));

        tvDate.setText(ScheduleUtils.getDateStringFromSecond(tripDetails.getStart_time()));

        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The phone number is read from the captured tripDetails at tap time, again from
                // the first booking of the first route.
                CommonUtils.callPhone(BillingViewActivity.this, ((Route) tripDetails.getRoute().get(0)).bookings.get(0).passenger.getPhone());

            }
        });


        // Type 3 is labelled round trip ("Khứ hồi") with the round-trip icon. Every other type is
        // labelled one way ("Một chiều").
        if ( tripDetails.getTrip_type() != 3) {

            tvReturn.setText("Một chiều");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_one_way, 0, 0, 0);
        } else {
            tvReturn.setText("Khứ hồi");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_trip, 0, 0, 0);
        }

        // This must be set before getTripBill below, so the bill callback's type-3 waiting-time
        // check sees the real type instead of -1.
        trip_type = tripDetails.getTrip_type();
        tripDetail = tripDetails;

        // The distance is concatenated with an empty string, so it appears in its default Java
        // string form before "km".
        tvDistance.setText(String.format("Quãng đường: %s km" ,  tripDetails.getDistance()+""));

        // The bill is requested with the id returned in the detail, not trip_id from the intent.
        MAPI.instance().getTripBill(UserConfigs.getInstance().getSession(), tripDetails.getId(), new GetTripBillCallBack(this,this));


    }

    @Override
    public void onGetTripDetailFail() {

    }
}
