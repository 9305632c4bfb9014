/*
 * Screen where a trip's bill is reviewed, an extra fee is entered and the bill is submitted.
 * onCreate reads trip_id and trip_type from the launching intent and asks UpdateTripBillPresenter
 * for the trip detail. The presenter answers through the BillingView callbacks, and
 * displayPassengerInfo fills the views and sets the ticket price and discount. Edits in edtFee
 * update price_secondary_fee and the shown total through onTextChanged. The submit button builds
 * bill lines from these shared fields and sends them through the presenter, whose success callback
 * clears the waiting-time store and closes the screen.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.TimeWaitingConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.body.UpdateTripBody;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.network.response.TripBillResponse;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.presenter.UpdateTripBillPresenter;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class BillingActivity extends AbstractActivity implements BillingView, TextWatcher {

    private UpdateTripBillPresenter presenter;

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
    @Bind(R.id.tvpromotion)
    TextView tvpromotion;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvAddressFrom)
    TextView tvAddressFrom;
    @Bind(R.id.tvAddressTo)
    TextView tvAddressTo;
    @Bind(R.id.ivCall)
    ImageView ivCall;
    @Bind(R.id.tvPriceTicketBill)
    TextView tvPriceTicketBill;
    @Bind(R.id.edtFee)
    EditText edtFee;
    @Bind(R.id.tvPriceBillTotal)
    TextView tvPriceBillTotal;
    @Bind(R.id.viewWaitingTime)
    View viewWaitingTime;
    @Bind(R.id.tvWatingTime)
    TextView tvWatingTime;
    @Bind(R.id.tvDistance)
    TextView tvDistance;

    /**
     * -1 marks a trip id missing from the intent; the detail request is still sent with it in that
     * case.
     */
    private long trip_id = -1;
    /**
     * Type 3 turns on the waiting-time row on screen and the extra waiting-time bill line on
     * submit; it stays -1 when the intent lacks it.
     */
    private int trip_type = -1;
    /**
     * Ticket price taken from the detail's income. It stays 0 until displayPassengerInfo runs, and
     * submission is blocked while it is 0.
     */
    private long price_trip;
    /**
     * Extra fee parsed from edtFee; it keeps its last parsed value when the current text fails to
     * parse.
     */
    private long price_secondary_fee = 0;
    /**
     * Sum of fee and ticket price before the discount; the discount is subtracted only for display
     * and for the submitted total.
     */
    private long total_price;
    private UpdateTripBody body = null;
    /**
     * Discount from the trip detail, subtracted from total_price and also sent as its own bill
     * line.
     */
    private long discount_coin =0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UpdateTripBillPresenter(this,this);
        if(getIntent() != null){
            trip_id = getIntent().getLongExtra("trip_id",-1);
            trip_type = getIntent().getIntExtra("trip_type",-1);
            presenter.callGetTripDetailAPI(trip_id);
        }
        // edtFee must already be bound at this point; from here on each edit recomputes the fee
        // and total through onTextChanged.
        edtFee.addTextChangedListener(this);
        // Only round trips (type 3) show the waiting time
        if(trip_type == 3) {
            viewWaitingTime.setVisibility(View.VISIBLE);
            tvWatingTime.setText(TimeWaitingConfigs.getInstance(this).getTimeWaiting().timeString);
        }else {
            viewWaitingTime.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_billing;
    }



    /**
     * Returns early while price_trip or total_price is 0. Lines are added in a fixed order: fee
     * (type 1), waiting time (type 2, only when trip_type is 3), ticket price (type 3), then
     * discount (type 4). Example: fee 50000, ticket 200000 and discount 20000 give lines of 50000,
     * 200000 and 20000 and a total of 230000.
     */
    @OnClick(R.id.btnSubmit)
    void onClickSubmit(){
        if(price_trip == 0 || total_price == 0)
            return;
        TripBillResponse.BillLine billLine1 = new TripBillResponse.BillLine();
        TripBillResponse.BillLine billLine1WaitingTime = new TripBillResponse.BillLine();
        TripBillResponse.BillLine billLine2 = new TripBillResponse.BillLine();
        TripBillResponse.BillLine billLine3 = new TripBillResponse.BillLine();
        billLine1.bill_line_type = 1;
        billLine1.desc = "Phụ phí";
        billLine1.title = "Phụ phí";
        billLine1.part_price = (int)price_secondary_fee;
        billLine1.quantity = 1;
        billLine1.total_price = (billLine1.quantity * billLine1.part_price);

        if(trip_type == 3){
            billLine1WaitingTime.bill_line_type = 2;
            billLine1WaitingTime.desc = "Thời gian chờ";
            billLine1WaitingTime.title = "Thời gian chờ";
            billLine1WaitingTime.part_price = 0;
            billLine1WaitingTime.quantity = 1;
            // The waiting line puts its amount in total_price with a part_price of 0: the stored
            // waiting time divided by 1000, so a stored 90000 gives 90.
            billLine1WaitingTime.total_price = (int)(TimeWaitingConfigs.getInstance(this).getTimeWaiting().time / 1000);
        }

        billLine2.bill_line_type = 3;
        billLine2.desc = "Giá vé";
        billLine2.title = "Giá vé";
        billLine2.part_price = (int)price_trip;
        billLine2.quantity = 1;
        billLine2.total_price = (billLine2.quantity * billLine2.part_price);

        billLine3.bill_line_type = 4;
        billLine3.desc = "Khuyến mại";
        billLine3.title = "Khuyến mại";
        billLine3.part_price = 0;
        billLine3.quantity = 1;
        // The discount line carries discount_coin as a positive amount; the reduction itself is
        // applied to the body's total below.
        billLine3.total_price = (int)discount_coin;

        // A new body is built on every click and replaces any body from an earlier click.
        body = new UpdateTripBody();
        body.trip_bill.bill_lines.add(billLine1);

        if(trip_type == 3){
            body.trip_bill.bill_lines.add(billLine1WaitingTime);
        }
        body.trip_bill.bill_lines.add(billLine2);

        body.trip_bill.bill_lines.add(billLine3);

        body.trip_bill.total = (int)(total_price - discount_coin);

        presenter.callUpdateTripBillAPI(trip_id,body);
    }

    /**
     * Reads the passenger, note and booking code from the first booking of the first route, so the
     * detail needs at least one of each. discount_coin and price_trip are set before total_price
     * is recomputed, and any fee already typed is included. Example: fee 0, income 200000 and
     * discount 20000 show 180000 as the bill total.
     */
    @Override
    public void displayPassengerInfo(final TripDetail tripDetails) {

        Picasso.with(this).load(CommonUtils.valueOrDefault(tripDetails.getRoute().get(0).bookings.get(0).passenger.getAvatar(),"123_xe")).placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).into(ivAvatar);
        tvName.setText(tripDetails.getRoute().get(0).bookings.get(0).passenger.getDplname());
        tvNote.setText(String.format("Ghi chú: %s",tripDetails.getRoute().get(0).bookings.get(0).note));
        tvPrice.setText(CommonUtils.formatCurrency(tripDetails.getIncome(),true));
        tvTicketCode.setText(String.format("Mã vé: %s",tripDetails.getRoute().get(0).bookings.get(0).booking_code));
        discount_coin = tripDetails.getDiscount_coin();


        tvAddressFrom.setText(tripDetails.getFrom().getAddress());
        tvAddressTo.setText(tripDetails.getTo().getAddress());
        tvTime.setText(ScheduleUtils.getTimeStringFromSecond(tripDetails.getStart_time()));
        tvDate.setText(ScheduleUtils.getDateStringFromSecond(tripDetails.getStart_time()));

        price_trip = tripDetails.getIncome();
        tvPriceTicketBill.setText(CommonUtils.formatCurrency(price_trip,true));

        tvpromotion.setText(CommonUtils.formatWalletCurrency(String.valueOf(tripDetails.getDiscount_coin()),false,true));

        // Waiting minutes are currently charged at a rate of 0
        total_price = price_secondary_fee + price_trip + (TimeWaitingConfigs.getInstance(BillingActivity.this).getTimeWaiting().time / 60000) * 0;
        tvPriceBillTotal.setText(CommonUtils.formatCurrency(total_price - discount_coin,true));

        // The call button dials the phone of that same first booking's passenger, captured from
        // this tripDetails.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.callPhone(BillingActivity.this,tripDetails.getRoute().get(0).bookings.get(0).passenger.getPhone());
            }
        });

        // This label follows the trip type in the loaded detail, while the waiting-time row and
        // bill line follow trip_type from the intent.
        if (tripDetails.getTrip_type() != 3) {
            tvReturn.setText("Một chiều");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_one_way, 0, 0, 0);
        } else {
            tvReturn.setText("Khứ hồi");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_trip, 0, 0, 0);
        }

        tvDistance.setText(String.format("Quãng đường: %s km",tripDetails.getDistance()));

    }

    /**
     * Left empty; after a failed first load price_trip is still 0, so onClickSubmit keeps
     * returning early.
     */
    @Override
    public void displayPassengerInfoError() {

    }

    /**
     * Clears the shared waiting-time store that onCreate, displayPassengerInfo and onClickSubmit
     * read, before closing the screen.
     */
    @Override
    public void closeUIAfterSubmitTripBill(TripBillResponse.Data data) {
        TimeWaitingConfigs.getInstance(BillingActivity.this).cleanData();
        finish();
    }

    /**
     * Only onTextChanged is needed to follow the fee, so this method and afterTextChanged do
     * nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Strips dots and commas, so grouped input such as 50.000 parses as 50000. If parsing fails,
     * for example for a value beyond the long range, a toast is shown and the previous fee is
     * kept, and the total is recomputed either way.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        try {
            price_secondary_fee = Long.parseLong(CommonUtils.valueOrDefault(charSequence.toString().replace(".","").replace(",","").trim(),"0"));
        } catch (Exception e) {
            ToastUtil.showSimpleToast(this,"Bạn nhập số tiền phụ phí quá lớn!");
        }

        // Same formula as in displayPassengerInfo; the waiting-time term is multiplied by 0, so it
        // adds nothing to the total.
        total_price = price_secondary_fee + price_trip + (TimeWaitingConfigs.getInstance(BillingActivity.this).getTimeWaiting().time / 60000) * 0;
        tvPriceBillTotal.setText(CommonUtils.formatCurrency(total_price - discount_coin,true));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
