/*
 * Shows one pending trip to a driver and lets them accept, postpone or reject it. onCreate reads
 * trip_id from the intent, asks the presenter to load the trip, and requests fresh app value
 * configs. The presenter answers through the PendingTripView callbacks, which fill the route,
 * price, fee, status and stops, or switch to the retry state. Accept goes through a confirmation
 * dialog before the presenter sends reaction 10, reject sends 7 at once, and later just closes the
 * screen. termOfService, read first from stored configs and replaced when fresh configs arrive,
 * supplies the fee note shown under the route.
 */
package vn.com.quadeno.uod.driver.pendingtrip.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.AppValueConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.callback.AppValueConfigsCallback;
import vn.com.quadeno.uod.configs.driversettings.network.response.AppValueConfigResponse;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.pendingtrip.network.response.PendingTripInfoResponse;
import vn.com.quadeno.uod.driver.pendingtrip.presenter.PendingTripPresenter;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class PendingTripActivity extends AbstractActivity implements PendingTripView,
        AppValueConfigsCallback.IGetValueConfigListener {

    @Bind(R.id.main_content)
    View mainContent;
    @Bind(R.id.retry)
    View retry;
    @Bind(R.id.progress_bar)
    View progressBar;
    @Bind(R.id.tvReturn)
    TextView tvReturn;
    @Bind(R.id.tvAddressFrom)
    TextView tvAddressFrom;
    @Bind(R.id.tvAddressTo)
    TextView tvAddressTo;
    @Bind(R.id.tvTimeNotification)
    TextView tvTimeNotification;
    @Bind(R.id.tvTimeBegin)
    TextView tvTimeBegin;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.viewReaction)
    View viewReaction;
    @Bind(R.id.tvDistance)
    TextView tvDistance;
    @Bind(R.id.tvPercent)
    TextView tvPercent;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.tvcoin)
    TextView tvcoin;
    @Bind(R.id.tvtakecoin)
    TextView tvTakecoin;
    @Bind(R.id.tvTripstatus)
    TextView tvTripstatus;
    @Bind(R.id.tvVehicleType)
    TextView tvVehicleType;
    @Bind(R.id.layout_stop_container)
    ViewGroup stopContainer;
    @Bind(R.id.layout_return)
    ViewGroup layoutReturn;
    @Bind(R.id.tvAddressFromReturn)
    TextView tvAddressFromReturn;
    @Bind(R.id.tvAddressToReturn)
    TextView tvAddressToReturn;
    @Bind(R.id.tvTimeReturn)
    TextView tvTimeReturn;
    @Bind(R.id.tvNoteFee)
    TextView tvNoteFee;
    @Bind(R.id.tvDateBegin)
    TextView tvDateBegin;
    @Bind(R.id.tvDateReturn)
    TextView tvDateReturn;

    /**
     * Stays 0 when the intent has no "trip_id" extra; this value is passed to every presenter
     * call.
     */
    private long trip_id = 0;
    /**
     * Holds the fee note texts price and price_for_return, which
     * dplDataAfterGetPendingTripInfoSuccess reads.
     */
    private AppValueConfigResponse.TermOfService termOfService;

    private PendingTripPresenter presenter;

    @OnClick(R.id.retry)
    void onRetryClick(View view) {
        // The visibility guard ignores taps unless the retry state is showing. The method then
        // starts a reload and shows only the progress view until the presenter calls the success
        // or fail callback.
        if (retry.getVisibility() == View.VISIBLE) {
            presenter.callGetPendingTripInfoAPI(trip_id);
            mainContent.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The suffix is appended to the resource text on each create. The label is not part of the
        // trip data.
        tvTakecoin.setText(getText(R.string.coinSoNek) + " nhận về");

        // The presenter receives this activity for both constructor arguments.
        presenter = new PendingTripPresenter(this, this);

        if (getIntent() != null) {
            trip_id = getIntent().getLongExtra("trip_id", 0);
            if (DebugUtils.isDebug()) {
                ToastUtil.showSimpleToast(this, "" + trip_id);
            }
        }

        // The trip load starts before the config request, so the trip data may arrive before fresh
        // configs.
        presenter.callGetPendingTripInfoAPI(trip_id);

        // Stored configs are read here so the fee note has values even before the network config
        // request returns.
        termOfService = AppValueConfigs.getInstance(this).getConfigs();
        // The client tag sent with the session is built with String.format, and the result is
        // handled through onGetConfigSuccess or onGetConfigFail.
        MAPI.instance().getAppValueConfig(
                UserConfigs.getInstance().getSession(),
                String.format("android_%s", "1.0.49"),
                new AppValueConfigsCallback(this, this));
    }

    @OnClick(R.id.btnAccept)
    void onClickAccept(View view) {
        // Reaction code 10 is sent only if the driver confirms in the dialog.
        showDialogConfirm(trip_id, 10);
    }

    @OnClick(R.id.btnLater)
    void onClickLater(View view) {
        finish();
    }

    @OnClick(R.id.btnReject)
    void onClickReject(View view) {
        // Reaction code 7 is sent immediately, with no confirmation.
        presenter.callReacTripPendingAPI(trip_id, 7);
    }

    @Override
    public void dplDataAfterGetPendingTripInfoSuccess(PendingTripInfoResponse.PendingTripInfo info) {
        mainContent.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        Log.d("data123", "" + info.discount_coin);

        // analyseRoute runs before any of the route getters below are read.
        info.analyseRoute();

        // The amount shown is income minus discount_coin; for example, 200000 and 20000 give
        // 180000, which is then formatted as currency.
        tvMoney.setText(CommonUtils.formatCurrency(info.income - info.discount_coin, true));

        tvcoin.setText(CommonUtils.formatWalletCurrency(String.valueOf(info.discount_coin), false, true));
        tvAddressFrom.setText(info.getRouteFrom().location.address);
        tvAddressTo.setText(info.getRouteTo().location.address);
        // start_time is multiplied by 1000L to turn seconds into milliseconds. The long literal
        // keeps the multiplication in long arithmetic, so large second values do not overflow int.
        tvTimeBegin.setText(CommonUtils.convertMilliSecondsToFormattedDate2(
                String.valueOf(info.start_time * 1000L),
                ScheduleConstants.FORMAT_TIME,
                new SimpleDateFormat(ScheduleConstants.FORMAT_TIME_DATE)));
        tvDateBegin.setText(CommonUtils.convertMilliSecondsToFormattedDate2(
                String.valueOf(info.start_time * 1000L),
                ScheduleConstants.FORMAT_DATE,
                new SimpleDateFormat(ScheduleConstants.FORMAT_TIME_DATE)));
        tvTimeNotification.setText(CommonUtils.convertMilliSecondsToFormattedDate(
                String.valueOf(info.last_notify_time * 1000L),
                ScheduleConstants.FORMAT_TIME_DATE,
                new SimpleDateFormat(ScheduleConstants.FORMAT_TIME_DATE)));

        // tvPrice holds the full income. showFeePercent later parses this text back into a number,
        // so this text must be set before the fee is shown.
        tvPrice.setText(CommonUtils.formatCurrency(info.income, true));

        // The pattern "#.##" prints at most two decimals and drops trailing zeros, so 7.0 becomes
        // "7 km" and 12.5 becomes "12.5 km".
        DecimalFormat decim = new DecimalFormat("#.##");
        tvDistance.setText(String.format("%s km", decim.format(info.distance)));

        // Only trip_type 3 takes the round-trip branch; every other value is shown as one-way with
        // the price_for_return note.
        if (info.trip_type != 3) { // 1 chieu
            tvReturn.setText("Một chiều");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_oneway, 0, 0, 0);
            layoutReturn.setVisibility(View.GONE);

            if (!CommonUtils.isNullOrEmpty(termOfService.price_for_return)) {
                tvNoteFee.setVisibility(View.VISIBLE);
                tvNoteFee.setText(termOfService.price_for_return);
            } else {
                tvNoteFee.setVisibility(View.GONE);
            }
        } else { // 2 chieu
            layoutReturn.setVisibility(View.VISIBLE);
            tvReturn.setText("Khứ hồi");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_roundtrip, 0, 0, 0);
            // The return leg's addresses come from the return route pair, and its date and time
            // come from the arrive_time start of the return origin.
            tvAddressFromReturn.setText(info.getRouteReturnFrom().location.address);
            tvAddressToReturn.setText(info.getRouteReturnTo().location.address);
            tvTimeReturn.setText(CommonUtils.convertMilliSecondsToFormattedDate2(
                    String.valueOf(info.getRouteReturnFrom().arrive_time.getStart_time() * 1000L),
                    ScheduleConstants.FORMAT_TIME,
                    new SimpleDateFormat(ScheduleConstants.FORMAT_TIME_DATE)));
            tvDateReturn.setText(CommonUtils.convertMilliSecondsToFormattedDate2(
                    String.valueOf(info.getRouteReturnFrom().arrive_time.getStart_time() * 1000L),
                    ScheduleConstants.FORMAT_DATE,
                    new SimpleDateFormat(ScheduleConstants.FORMAT_TIME_DATE)));

            // Round trips show termOfService.price instead of price_for_return, and the note is
            // hidden when that text is null or empty.
            if (!CommonUtils.isNullOrEmpty(termOfService.price)) {
                tvNoteFee.setVisibility(View.VISIBLE);
                tvNoteFee.setText(termOfService.price);
            } else {
                tvNoteFee.setVisibility(View.GONE);
            }
        }

        addStops(info.getRouteStops());

        String typesCar = "";
        // vehicle_quality 1 gives one label and 2 or 4 give another. Any other value leaves the
        // label empty, which renders as, for example, "7 chỗ ()".
        if (info.vehicle_quality == 1) {
            typesCar = "Tiết kiệm";
        } else if (info.vehicle_quality == 4 || info.vehicle_quality == 2) {
            typesCar = "Cao cấp";
        }

        tvVehicleType.setText(String.format("%s chỗ (%s)", info.vehicle_capacity, typesCar));
    }

    @Override
    public void handleUIWhenGetPendingTripInfoFail() {
        mainContent.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void handleUIAfterClickAccept(PendingTripInfoResponse.PendingTripInfo info) {
        ToastUtil.showSimpleToast(this, "Bạn đã nhận chuyến thành công");

        // trip_type 2 or 3 opens PickupDropoffPrivateActivity with trip_id as a long extra. Other
        // types open DetailTripActivity with the id wrapped in a Bundle under "BUNDLE_TRIP_ITEM".
        // finish() afterwards removes this screen from the back stack.
        if (info.trip_type == 3 ||
                info.trip_type == 2) {
            DebugUtils.d("----PENDING_TRIP_ID", "" + info.trip_id);
            startActivity(new Intent(this, PickupDropoffPrivateActivity.class).putExtra("trip_id", info.trip_id));
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("trip_id", info.trip_id);
            startActivity(new Intent(this, DetailTripActivity.class).putExtra("BUNDLE_TRIP_ITEM", bundle));
        }

        finish();
    }

    @Override
    public void handleUIAfterClickReject(PendingTripInfoResponse.PendingTripInfo info) {
        ToastUtil.showSimpleToast(this, "Bạn đã từ chối chuyến này");
        finish();
    }

    @Override
    public void hideReactionButton() {
        viewReaction.setVisibility(View.GONE);
    }

    @Override
    public void showReactionButton() {
        viewReaction.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFeePercent(int percent) {
        // Strips "VND", dots and commas from the displayed price to recover the plain amount; for
        // example, a text "150.000 VND" becomes "150000".
        String tlTripSoNek = tvPrice.getText().toString().trim()
                .replace("VND", "")
                .replace(".", "")
                .replace(",", "");

        // A percent of 0 shows the free label without reading the price at all.
        if (percent == 0) {
            tvPercent.setText("Miễn phí");
        } else {
            // A fee with a fraction is rounded up: 150000 * 10 / 100 = 15000, and 15501 * 15 / 100 =
            // 2325.15 gives 2326. parseInt throws if anything other than digits remains.
            double fee = Integer.parseInt(CommonUtils.valueOrDefault(tlTripSoNek, "0").trim()) * percent / 100.0;

            // Truncating and then adding 1 when a fraction remains rounds a positive fee up to the
            // next whole unit.
            int feePercent = (int) fee;
            if (fee - feePercent > 0) {
                feePercent = feePercent + 1;
            }

            tvPercent.setText(CommonUtils.formatWalletCurrency(String.valueOf(feePercent), false, true));
        }
    }

    @Override
    public void showViewTripStatus(String status) {
        tvTripstatus.setVisibility(View.VISIBLE);
        tvTripstatus.setText(status);
    }

    @Override
    public void hideViewTripStatus() {
        tvTripstatus.setVisibility(View.GONE);
    }

    @Override
    public void setIconSadFace() {
        tvTripstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sad_face, 0, 0, 0);
    }

    @Override
    public void setIconHappineseFace() {
        tvTripstatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_happiness_face, 0, 0, 0);
    }

    /**
     * The trip_id parameter shadows the field of the same name. Only the positive button sends the
     * reaction, and the negative button just closes the dialog.
     */
    private void showDialogConfirm(final long trip_id, final int reaction) {
        new AlertDialog.Builder(this)
                .setTitle("Thông báo")
                .setMessage("Bạn có chắc chắn muốn nhận chuyến này không?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.callReacTripPendingAPI(trip_id, reaction);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void addStops(List<PendingTripInfoResponse.PendingTripInfo.Route> stops) {
        // A null or empty list leaves the container exactly as it was. Otherwise old rows are
        // removed first, so loading the trip again does not duplicate the stops.
        if (stops != null && stops.size() > 0) {
            stopContainer.setVisibility(View.VISIBLE);
            stopContainer.removeAllViews();

            for (PendingTripInfoResponse.PendingTripInfo.Route route : stops) {
                StopHolder holder = new StopHolder(this);
                holder.tvStopAddress.setText(route.location.address);
                // Explicit MATCH_PARENT and WRAP_CONTENT params are given because each row is
                // inflated without a parent, so its own root layout params are not applied.
                stopContainer.addView(holder.root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * An inner class that inflates one stop row and binds its address TextView. When the context
     * is null, both root and tvStopAddress stay null.
     */
    public class StopHolder {
        public View root;
        @Bind(R.id.tv_stop_address)
        public TextView tvStopAddress;

        public StopHolder(Context context) {
            if (context != null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                root = inflater.inflate(R.layout.item_pending_trip_stop_point, null);
                ButterKnife.bind(this, root);
            }
        }
    }

    @Override
    public void onGetConfigSuccess(AppValueConfigResponse response) {
        ToastUtil.showSimpleToast(this, "success");
        // A null response is ignored. Otherwise the term_of_service block is saved for later
        // launches and used for the next display, but a fee note already shown is not refreshed.
        if (response != null) {
            AppValueConfigs.getInstance(this).saveSetting(response.data.settings.term_of_service);
            termOfService = response.data.settings.term_of_service;
        }
    }

    @Override
    public void onGetConfigFail() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pending_trip;
    }

    @Override
    public void handleUIWhenReactPendingTripFail() {

    }
}
