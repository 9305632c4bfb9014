/*
 * Runs the screen for one private trip. It loads the trip detail for the trip_id extra, fills the
 * passenger card, fare and coin fields, picks the one-way or two-way fragment by trip type, and
 * posts sticky EventSetPDPoint events for the current step. Each press of btnStartTrip sends the
 * next server request, chosen from trip_status and the first booking's status, then refreshes
 * through getTripDetailAPI and posts EventStartTrip or EventFinishTrip. Driver settings and the
 * trip detail arrive independently, and both gate the cancel button. A LocationProvider feeds
 * handleNewLocation, which uploads fixes only while isStartTracking is set; the lifecycle methods
 * connect and disconnect it.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.configs.driversettings.network.callback.DriverSettingsCallback;
import vn.com.quadeno.uod.configs.driversettings.network.response.DriverSettingsResponse;
import vn.com.quadeno.uod.driver.ChatMess.Chat;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.maps.gps.LocationProvider;
import vn.com.quadeno.uod.driver.maps.location.network.body.DriverLocationBody;
import vn.com.quadeno.uod.driver.maps.location.network.callback.SetDriverLocationCallBack;
import vn.com.quadeno.uod.driver.maps.location.network.response.DriverLocationResponse;
import vn.com.quadeno.uod.driver.pickupdropoff.billing.view.BillingActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.billingview.view.BillingViewActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventFinishTrip;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventSetPDPoint;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventStartTrip;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.trip.network.v2.callback.DeleteTripCallback;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback.TripDetailCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.DropoffPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.pickupdropoff.network.callback.PickupPassengerCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.startstoptrip.network.callback.StartStopTripCallBack;

/**
 * Of the listener interfaces implemented here, only the location, delete-trip and settings
 * callbacks do work. onFragmentInteraction and the activity's own trip-detail methods are empty.
 */
public class PickupDropoffPrivateActivity extends AbstractActivity implements PDOneWayFragment.OnFragmentInteractionListener,
        PDTwoWayFragment.OnFragmentInteractionListener, TripDetailCallBack.IGetTripDetailListener, LocationProvider.LocationCallback,
        DeleteTripCallback.IDeleteTripListener, DriverSettingsCallback.IOnGetSettingsListener {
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
    @Bind(R.id.tvcoin)
    TextView tvcoin;
    @Bind(R.id.tvTakeCoin)
    TextView tvTakeCoin;
    @Bind(R.id.tvDistance)
    TextView tvDistance;
    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.ivCall)
    ImageView ivCall;
    @Bind(R.id.ivChat)
    ImageView ivChat;
    @Bind(R.id.btnStoptrip)
    Button btnStopTrip;
    @Bind(R.id.btnStartTrip)
    Button btnStartTrip;
    /**
     * Stays -1 when the intent carries no trip_id extra; every request in this class sends it
     * unchanged.
     */
    private long trip_id = -1;
    /**
     * 0 until a valid trip-detail reply. onClickStartTrip, the cancel-button rule and
     * configMenuBill all branch on it.
     */
    private int trip_status = 0;
    private boolean allowCancel = true; // until the driver settings say otherwise
    /**
     * Null until a valid reply, so onClickStartTrip does nothing before then; each
     * getTripDetailAPI reply replaces it.
     */
    private TripDetail tripdetails = null;
    /**
     * passenger_name and passenger_id are filled by addPassengerInfo and read only by the chat
     * click handler.
     */
    private String passenger_name = "";
    private long passenger_id = 0;
    private LocationProvider provider;
    /**
     * Gates the upload in handleNewLocation. It is set after a start or return-start request
     * succeeds, cleared when the trip finishes here, and carried across recreation through the
     * saved-state bundle.
     */
    private boolean isStartTracking = false;
    private Location current_location;
    /**
     * Loading dialog shown in onCreate; only the valid branch of the first detail reply dismisses
     * it.
     */
    private ProgressDialog pd;
    /**
     * Held so configMenuBill can reveal the bill item when status 15 arrives after the menu was
     * built.
     */
    MenuItem bill_view = null;
    /**
     * -1 until a valid reply; it is passed as the discountcoin extra to BillingViewActivity.
     */
    private long discount_coin = -1;

    /**
     * Last non-null fix from handleNewLocation, or null before the first fix.
     */
    public Location getCurrent_location() {
        return current_location;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save state into bundle
        outState.putBoolean("isTracking", isStartTracking);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this only when saved state exists, so the bundle is non-null here.
        // Restoring the flag lets uploads continue after the activity is recreated.
        super.onRestoreInstanceState(savedInstanceState);
        // get the state from bundle
        isStartTracking = savedInstanceState.getBoolean("isTracking");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pickup_dropoff_private;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a bound view right after super.onCreate, so the views must already be bound by the
        // time it returns.
        tvTakeCoin.setText("Nhận "+ getText(R.string.coinSoNek)+":");
        // The settings reply and the trip-detail reply both set btnStopTrip visibility; it shows
        // only when the settings allow cancelling and the trip is at status 8, in either order.
        MAPI.instance().getDriverSettings(UserConfigs.getInstance().getSession(),
                String.format("android_%s", "1.0.49"),
                new DriverSettingsCallback(this, this));
        if (getIntent() != null) {
            trip_id = getIntent().getLongExtra("trip_id", -1);
        }
        // Cancelable, so the back key closes the dialog even when no valid reply dismisses it.
        pd = new ProgressDialog(this);
        pd.setCancelable(true);
        pd.setMessage("Đang tải thông tin chuyến...");
        if (pd != null && !pd.isShowing())
            pd.show();
        // Created and connected here; onPause, onResume and onDestroy manage the connection
        // afterwards.
        provider = new LocationProvider(this, this, true);
        provider.connect();
        // Hides both bottom buttons until the detail reply decides what to show.
        hideButtonBottom(false);
        // The anonymous listener's parameter pd shadows the ProgressDialog field. That is why the
        // dialog is reached through PickupDropoffPrivateActivity.this.pd below.
        MAPI.instance().getTripDetailV2_0_1(UserConfigs.getInstance().getSession(), trip_id, new TripDetailCallBack(this, new TripDetailCallBack.IGetTripDetailListener() {
            @Override
            public void onGetTripDetailSuccess(TripDetail pd) {

                // analyseRoute must run before isValidPrivate. An invalid detail changes no field
                // or view and leaves the loading dialog up, showing only a toast.
                pd.analyseRoute();
                if (!pd.isValidPrivate()) {
                    ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Hãy tải lại dữ liệu đường đi!");
                } else {
                    Log.d("tripdebug", pd.getStart_time() + " ");
                    trip_status = pd.getStatus();
                    tripdetails = pd;
                    long disco = pd.getDiscount_coin();
                    discount_coin = pd.getDiscount_coin();
                    // A non-zero final income is shown as is; otherwise income minus discount coin
                    // is shown. For example, income 100000 with discount 20000 and final income 0
                    // displays 80000, formatted.
                    if (pd.getFinal_income() != 0) {
                        tvMoney.setText(CommonUtils.formatCurrency(pd.getFinal_income(), true));
                    } else {
                        tvMoney.setText(CommonUtils.formatCurrency(pd.getIncome() - pd.getDiscount_coin(), true));
                    }
                    tvcoin.setText(CommonUtils.formatWalletCurrency(String.valueOf(disco), false, true));

                    //check menu
                    configMenuBill();
                    // Statuses 8, 10, 11 and 12 always show btnStartTrip. Otherwise it shows only
                    // when the start time, in seconds, is at most 60 s in the past and its date
                    // string equals today's. A start one hour ahead today shows the button; a
                    // start two minutes ago, or tomorrow, hides both buttons.
                    if ((trip_status == 10) || (trip_status == 11) || (trip_status == 12) || trip_status == 8) {
                        hideButtonBottom(true);
                    } else {
                        if ((pd.getStart_time() + 60) >= (Calendar.getInstance().getTimeInMillis() / 1000)) {
                            String dayNow = ScheduleUtils.getDateStringFromSecond((Calendar.getInstance().getTimeInMillis() / 1000));
                            String dayStart = ScheduleUtils.getDateStringFromSecond(pd.getStart_time());
                            if (dayStart.equals(dayNow)) {
                                hideButtonBottom(true);
                            } else {
                                hideButtonBottom(false);
                            }
                        } else {
                            hideButtonBottom(false);
                        }
                    }
                    // The cancel button is shown only at status 8, if the settings allow it.
                    if (trip_status != 8 || !allowCancel) {
                        btnStopTrip.setVisibility(View.GONE);
                    } else {
                        btnStopTrip.setVisibility(View.VISIBLE);
                    }
                    // Order matters: tripdetails is assigned above before addPassengerInfo runs,
                    // and addPassengerInfo reads passenger_id from it.
                    addPassengerInfo(pd);
                    // The fragment commit is asynchronous, so the events posted next use
                    // postSticky. A subscriber that registers after the post still receives the
                    // latest event of each class.
                    addFragmentContent(pd);
                    // Trip type 3 goes through the two-way status mapping; every other type goes
                    // through the one-way one.
                    if (pd.getTrip_type() != 3)
                        checkStatusTripOneWay(pd);
                    else
                        checkStatusTripTwoWay(pd);
                    if (PickupDropoffPrivateActivity.this.pd != null && PickupDropoffPrivateActivity.this.pd.isShowing())
                        PickupDropoffPrivateActivity.this.pd.dismiss();
                }
            }

            @Override
            public void onGetTripDetailFail() {

            }
        }));
        if (!CommonUtils.isGPSEnable(this)) {
            showGPSSettingDialog();
        }
    }

    /**
     * Shows the note text with the prefix added by addPassengerInfo stripped. The close button
     * only dismisses the dialog.
     */
    @OnClick(R.id.tvNote)
    void onClickShowNoteDetail() {
        new AlertDialog.Builder(this).setTitle("Ghi chú").setMessage(tvNote.getText().toString().replace("Ghi chú:", "")).setPositiveButton("Đóng", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Refreshes tripdetails and trip_status after each successful step. Unlike the first load, it
     * touches no text, fragment or start button. It only hides btnStopTrip, and only once the
     * status is no longer 8.
     */
    public void getTripDetailAPI() {
        MAPI.instance().getTripDetailV2_0_1(UserConfigs.getInstance().getSession(), trip_id, new TripDetailCallBack(this, new TripDetailCallBack.IGetTripDetailListener() {
            @Override
            public void onGetTripDetailSuccess(TripDetail pd) {
                pd.analyseRoute();
                if (!pd.isValidPrivate()) {
                    ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Hãy tải lại dữ liệu đường đi!");
                } else {
                    tripdetails = pd;
                    trip_status = pd.getStatus();

                    if (trip_status != 8) {
                        btnStopTrip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onGetTripDetailFail() {

            }
        }));
    }

    /**
     * Reads only the first booking of the outbound route, so that list must hold at least one
     * booking. tripdetails must already be set, since passenger_id is taken from it.
     */
    private void addPassengerInfo(TripDetail pd) {
        // The avatar URL goes through CommonUtils.valueOrDefault with a fixed fallback. The
        // default user drawable covers both the loading and the failed state.
        Picasso.with(this)
                .load(CommonUtils.valueOrDefault(pd.getRouteFrom().bookings.get(0).passenger.getAvatar(), "123_xe"))
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(ivAvatar);
        tvName.setText(pd.getRouteFrom().bookings.get(0).passenger.getDplname());
        passenger_id = tripdetails.getRouteFrom().bookings.get(0).passenger.getId();
        passenger_name = pd.getRouteFrom().bookings.get(0).passenger.getDplname();
        tvPrice.setText(CommonUtils.formatCurrency(pd.getIncome(), true));
        tvTicketCode.setText(String.format("Mã vé: %s", pd.getRouteFrom().bookings.get(0).booking_code));
        tvNote.setText(String.format("Ghi chú: %s", pd.getRouteFrom().bookings.get(0).note));
        // Reads tripdetails at click time, so a call made after a refresh uses the phone number
        // from the latest detail.
        ivCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.callPhone(PickupDropoffPrivateActivity.this, tripdetails.getRouteFrom().bookings.get(0).passenger.getPhone());
            }
        });
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only while the static MainActivity.checkonline flag is set. It
                // receives the passenger id and name and the trip id as extras.
                if (MainActivity.checkonline) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, Chat.class);
                    intent.putExtra("idPassenger", passenger_id);
                    intent.putExtra("namePassenger", passenger_name);
                    intent.putExtra("idTrip", trip_id);
                    startActivity(intent);
                } else {
                    ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Cần bật trạng thái online để gửi tin nhắn!");
                }
            }
        });
        // Trip type 3 gets the round-trip label and icon; any other type gets the one-way pair.
        if (pd.getTrip_type() != 3) {
            tvReturn.setText("Một chiều");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_one_way, 0, 0, 0);
        } else {
            tvReturn.setText("Khứ hồi");
            tvReturn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_trip, 0, 0, 0);
        }
        tvDistance.setText(String.format("Quãng đường: %s km", pd.getDistance()));
    }

    /**
     * Replacing the content of place_holder keeps a single fragment there. commitAllowingStateLoss
     * lets the commit proceed, instead of throwing, if the reply lands after the state was saved.
     */
    private void addFragmentContent(TripDetail pd) {
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        if (pd.getTrip_type() == 3) {
            if (fr != null) {
                PDTwoWayFragment oneWayFragment = PDTwoWayFragment.newInstance("", "");
                if ((oneWayFragment != null) && (oneWayFragment instanceof PDTwoWayFragment)) {
                    fr.replace(R.id.place_holder, oneWayFragment, "FragmentTwoWay");
                    fr.commitAllowingStateLoss();
                }
            }
        } else {
            if (fr != null) {
                PDOneWayFragment oneWayFragment = PDOneWayFragment.newInstance();
                if ((oneWayFragment != null) && (oneWayFragment instanceof PDOneWayFragment)) {
                    fr.replace(R.id.place_holder, oneWayFragment, "FragmentOneWay");
                    fr.commitAllowingStateLoss();
                }
            }
        }
    }

    @OnClick(R.id.btnStoptrip)
    void onClickStopTrip() {
        // Either choice sends a delete request whose success comes back to onDeleteTripSuccess;
        // closing the dialog sends nothing.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        //set icon
        builder.setIcon(R.drawable.ic_cancle_trip);
        //set title
        builder.setTitle("Huỷ chuyến");
        builder.setMessage("Lí do xin huỷ chuyến ");

        // The negative button calls DeleteTrip and the positive one DeletetripByPassenger; only
        // the endpoint differs.
        builder.setNegativeButton("Xin đổi tài xế", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callApideletetrip(UserConfigs.getInstance().getSession(), trip_id);
            }
        });
        builder.setPositiveButton("Hành khách báo huỷ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                callApideleteTripByPassenger(UserConfigs.getInstance().getSession(), trip_id);
            }
        });
        builder.show();
    }

    /**
     * The trip_id parameter shadows the field; the dialog passes the field's value.
     */
    public void callApideletetrip(String session, long trip_id) {
        MAPI.instance().DeleteTrip(new DeleteTripCallback(this, this), session, trip_id);
    }

    public void callApideleteTripByPassenger(String session, long trip_id) {
        MAPI.instance().DeletetripByPassenger(new DeleteTripCallback(this, this), session, trip_id);
    }

    @OnClick(R.id.btnStartTrip)
    void onClickStartTrip() {
        // Advances the trip one step per press. The step is chosen from trip_status and, at 10 or
        // 12, from the first booking's status on the outbound or return route. With no detail
        // loaded yet, or at status 13 or any status above 12, a press does nothing.
        if (tripdetails != null) {
            // Below 10 the button requests status 10. On success it refreshes, reconnects the
            // provider and sets isStartTracking so fixes start uploading, then posts
            // EventStartTrip with -1, or with the trip type when that is 3. A failed request shows
            // a toast and hides both bottom buttons.
            if (trip_status < 10) {
                MAPI.instance().startStopTrip(UserConfigs.getInstance().getSession(), trip_id, 10, new StartStopTripCallBack(this, new StartStopTripCallBack.IOnStartStopTripListener() {
                    @Override
                    public void onStartStopTripSuccess() {
                        getTripDetailAPI();
                        ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Đã bắt đầu chuyến đi");
                        if (provider != null) {
                            provider.connect();
                            isStartTracking = true;
                        }
                        if (tripdetails.getTrip_type() != 3)
                            EventBus.getDefault().postSticky(new EventStartTrip(10, -1));
                        else
                            EventBus.getDefault().postSticky(new EventStartTrip(10, tripdetails.getTrip_type()));
                    }

                    @Override
                    public void onStartStopTripfails() {
                        ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this.getApplicationContext(), "Chuyến đi đã bị hành khách báo huỷ. Vui lòng liên hệ với admin để biết thêm chi tiết.");
                        hideButtonBottom(false);

                    }
                }));
            } else if (trip_status == 10) {
                // At status 10 the outbound booking's status picks the step: 2 or lower picks the
                // passenger up, 10 drops off, and anything else sends nothing. Pickup takes its
                // ids from getRouteFrom, while dropoff takes them from getRouteTo.
                if (tripdetails.getRouteFrom().bookings.get(0).status <= 2) {
                    MAPI.instance().pickupPassengerV2_0_1(UserConfigs.getInstance().getSession(), trip_id, tripdetails.getRouteFrom().bookings.get(0).booking_id, tripdetails.getRouteFrom().bookings.get(0).request_id, new PickupPassengerCallBack(this, new PickupPassengerCallBack.IOnPickupListener() {
                        @Override
                        public void onPickupSuccess(Boolean pks) {
                            if (tripdetails.getTrip_type() != 3)
                                ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Đón khách thành công");
                            else
                                ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Đón khách lượt đi thành công");
                            // The refresh is asynchronous. Code running right after it still reads
                            // the tripdetails loaded before this press.
                            getTripDetailAPI();
                            if (tripdetails.getTrip_type() != 3)
                                EventBus.getDefault().postSticky(new EventStartTrip(1, -1));
                            else
                                EventBus.getDefault().postSticky(new EventStartTrip(1, 5));
                        }

                        @Override
                        public void onPickupFail() {
                        }
                    }));

                } else if (tripdetails.getRouteFrom().bookings.get(0).status == 10) {
                    MAPI.instance().dropoffPassengerV2_0_1(UserConfigs.getInstance().getSession(), trip_id, tripdetails.getRouteTo().bookings.get(0).booking_id, tripdetails.getRouteTo().bookings.get(0).request_id, new DropoffPassengerCallBack(this, new DropoffPassengerCallBack.IOnDropoffListener() {
                        @Override
                        public void onDropoffSuccess(Boolean pks) {
                            if (tripdetails.getTrip_type() != 3)
                                ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Trả khách thành công");
                            else {
                                ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Trả khách lượt đi thành công");
                                getTripDetailAPI();
                            }
                            // For any trip type other than 3, a dropoff ends the trip. Status 15
                            // is requested; on success tracking stops, EventFinishTrip is posted
                            // and BillingActivity opens with trip_type -1. A type 3 trip instead
                            // stays on this screen and posts EventStartTrip(2, 5).
                            if (tripdetails.getTrip_type() != 3) {
                                MAPI.instance().startStopTrip(UserConfigs.getInstance().getSession(), trip_id, 15, new StartStopTripCallBack(PickupDropoffPrivateActivity.this, new StartStopTripCallBack.IOnStartStopTripListener() {
                                    @Override
                                    public void onStartStopTripSuccess() {
                                        ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Kết thúc chuyến đi thành công");
                                        if (provider != null) {
                                            if (provider.isConnected()) {
                                                provider.disconnect();
                                            }
                                            isStartTracking = false;
                                        }
                                        EventBus.getDefault().postSticky(new EventFinishTrip(true));
                                        // finish() does not end this callback, so the next line
                                        // still opens BillingActivity.
                                        finish();
                                        startActivity(new Intent(PickupDropoffPrivateActivity.this, BillingActivity.class).putExtra("trip_type", -1).putExtra("trip_id", trip_id));

                                    }

                                    @Override
                                    public void onStartStopTripfails() {
                                        ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this.getApplicationContext(), "Chuyến đi đã bị hành khách báo huỷ. Vui lòng liên hệ với admin để biết thêm chi tiết.");
                                        hideButtonBottom(false);
                                    }
                                }));
                            } else
                                EventBus.getDefault().postSticky(new EventStartTrip(2, 5));
                        }

                        @Override
                        public void onDropoffFail() {

                        }
                    }));

                }
            } else if (trip_status == 11) {
                // Status 11 requests status 12 and resumes tracking, like the first start, but
                // posts EventStartTrip(12, 6).
                MAPI.instance().startStopTrip(UserConfigs.getInstance().getSession(), trip_id, 12, new StartStopTripCallBack(this, new StartStopTripCallBack.IOnStartStopTripListener() {
                    @Override
                    public void onStartStopTripSuccess() {
                        ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Đã bắt đầu chuyến lượt về");
                        getTripDetailAPI();
                        EventBus.getDefault().postSticky(new EventStartTrip(12, 6));
                        if (provider != null) {
                            provider.connect();
                            isStartTracking = true;
                        }
                    }

                    @Override
                    public void onStartStopTripfails() {
                    ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this.getApplicationContext(), "Chuyến đi đã bị hành khách báo huỷ. Vui lòng liên hệ với admin để biết thêm chi tiết.");
                    hideButtonBottom(false);

                    }
                }));
            } else if (trip_status == 12) {
                // At status 12 the return route's first booking picks the step as at 10: 2 or
                // lower picks up, 10 drops off.
                if (tripdetails.getRouteReturnFrom().bookings.get(0).status <= 2) {
                    MAPI.instance().pickupPassengerV2_0_1(UserConfigs.getInstance().getSession(), trip_id, tripdetails.getRouteReturnFrom().bookings.get(0).booking_id, tripdetails.getRouteReturnFrom().bookings.get(0).request_id, new PickupPassengerCallBack(this, new PickupPassengerCallBack.IOnPickupListener() {
                        @Override
                        public void onPickupSuccess(Boolean pks) {
                            ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Đón khách lượt về thành công");
                            getTripDetailAPI();
                            EventBus.getDefault().postSticky(new EventStartTrip(1, 6));
                        }

                        @Override
                        public void onPickupFail() {

                        }
                    }));

                } else if (tripdetails.getRouteReturnFrom().bookings.get(0).status == 10) {
                    // A return dropoff finishes the screen and opens BillingActivity with
                    // trip_type 3, sending no startStopTrip request.
                    MAPI.instance().dropoffPassengerV2_0_1(UserConfigs.getInstance().getSession(), trip_id, tripdetails.getRouteReturnTo().bookings.get(0).booking_id, tripdetails.getRouteReturnTo().bookings.get(0).request_id, new DropoffPassengerCallBack(this, new DropoffPassengerCallBack.IOnDropoffListener() {
                        @Override
                        public void onDropoffSuccess(Boolean pks) {

                            ToastUtil.showSimpleToast(PickupDropoffPrivateActivity.this, "Trả khách lượt về thành công");
                            if (provider != null) {
                                if (provider.isConnected()) {
                                    provider.disconnect();
                                }
                                isStartTracking = false;
                            }
                            EventBus.getDefault().postSticky(new EventFinishTrip(true));
                            finish();
                            startActivity(new Intent(PickupDropoffPrivateActivity.this, BillingActivity.class).putExtra("trip_type", 3).putExtra("trip_id", trip_id));


                        }

                        @Override
                        public void onDropoffFail() {

                        }
                    }));

                }
            }

        }
    }

    /**
     * Only ever turns the bill item on. bill_view is null until onCreateOptionsMenu runs, and that
     * method repeats the check, so the item appears whichever happens first.
     */
    private void configMenuBill() {
        if (trip_status == 15) {
            if (bill_view != null)
                bill_view.setVisible(true);
        }
    }

    /**
     * Maps the status to one sticky EventSetPDPoint. Below 10 the first argument is 0. At 10 or 12
     * it is 1 or 2 by booking status, with 5 for the outbound route and 6 for the return route.
     * Status 11 posts 11 only while the return booking is at 2 or lower, and 15 posts 15. Any
     * other status, or a booking status other than 2-or-lower and 10, posts nothing.
     */
    private void checkStatusTripTwoWay(TripDetail pd) {
        if (trip_status < 10) {
            EventBus.getDefault().postSticky(new EventSetPDPoint(0, pd.getTrip_type(), pd));
        } else if (trip_status == 10) {
            if (pd.getRouteFrom().bookings.get(0).status <= 2) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(1, 5, pd));
            } else if (pd.getRouteFrom().bookings.get(0).status == 10) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(2, 5, pd));
            }
        } else if (trip_status == 11) {
            if (pd.getRouteReturnFrom().bookings.get(0).status <= 2) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(11, pd.getTrip_type(), pd));
            }
        } else if (trip_status == 12) {
            if (pd.getRouteReturnFrom().bookings.get(0).status <= 2) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(1, 6, pd));
            } else if (pd.getRouteReturnFrom().bookings.get(0).status == 10) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(2, 6, pd));
            }
        } else if (trip_status == 15) {
            EventBus.getDefault().postSticky(new EventSetPDPoint(15, pd.getTrip_type(), pd));
        }
    }

    /**
     * Same mapping, but the trip type is always the second argument, and statuses 11 and 12 post
     * nothing.
     */
    private void checkStatusTripOneWay(TripDetail pd) {
        if (trip_status < 10) {
            EventBus.getDefault().postSticky(new EventSetPDPoint(0, pd.getTrip_type(), pd));
        } else if (trip_status == 10) {
            if (pd.getRouteFrom().bookings.get(0).status <= 2) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(1, pd.getTrip_type(), pd));
            } else if (pd.getRouteFrom().bookings.get(0).status == 10) {
                EventBus.getDefault().postSticky(new EventSetPDPoint(2, pd.getTrip_type(), pd));
            }
        } else if (trip_status == 15) {
            EventBus.getDefault().postSticky(new EventSetPDPoint(15, pd.getTrip_type(), pd));
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Does nothing while btnStartTrip is null, as after the binder's unbind.
     */
    protected void changeButtonTitle(String title) {
        if (btnStartTrip != null) {
            btnStartTrip.setText(title);
        }
    }

    /**
     * true shows btnStartTrip and leaves btnStopTrip as it is; false hides both. Nothing changes
     * while btnStartTrip is null.
     */
    protected void hideButtonBottom(boolean isShow) {
        if (btnStartTrip != null) {
            if (isShow) {
                btnStartTrip.setVisibility(View.VISIBLE);
            } else {
                btnStartTrip.setVisibility(View.GONE);
                btnStopTrip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isStartTracking is kept, so uploads continue once onResume reconnects. A provider
        // still connecting is disconnected too.
        if (provider != null) {
            provider.disconnect();
        }
    }

    /**
     * Disconnects the provider on destroy as well as in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (provider != null) {
            provider.disconnect();
        }
    }

    @Override
    protected void onResume() {
        // Connects before super.onResume. Together with the disconnect in onPause, fixes arrive
        // only while the screen is in front.
        if (provider != null) {
            provider.connect();
        }
        super.onResume();
    }

    /**
     * Not cancelable, so the user must choose. The positive button opens the system location
     * settings and the negative one closes the dialog. onCreate shows it once, only when GPS is
     * off.
     */
    private void showGPSSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("123Xe thông báo").setMessage("Để sử dụng chức năng, bạn nên bật định vị GPS trên thiết bị của bạn").setCancelable(false).setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            }
        });
        builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void handleNewLocation(Location location) {
        // Every non-null fix is stored for getCurrent_location. It is uploaded only while
        // isStartTracking is set, stamped with the current time in seconds, and both upload
        // outcomes are ignored.
        if (location != null) {
            current_location = location;
            if (isStartTracking) {
                MAPI.instance().setDriverLocation(UserConfigs.getInstance().getSession(), new DriverLocationBody(location.getLatitude(), location.getLongitude(), "", (Calendar.getInstance().getTimeInMillis() / 1000)), new SetDriverLocationCallBack(this, new SetDriverLocationCallBack.ISetDriverLocationListener() {
                    @Override
                    public void onSetDriverLocationSucces(DriverLocationResponse.UserLocation userLocation) {
                    }

                    @Override
                    public void onSetDriverLocationFail() {
                    }
                }));
            }
        }
    }

    /**
     * These interface callbacks are empty because onCreate and getTripDetailAPI pass anonymous
     * listeners instead.
     */
    @Override
    public void onGetTripDetailSuccess(TripDetail pd) {

    }

    @Override
    public void onGetTripDetailFail() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trip_details, menu);
        // Kept so configMenuBill can show the item if status 15 arrives after the menu is built.
        bill_view = menu.findItem(R.id.action_bill_view);
        if (trip_status == 15) {
            if (bill_view != null)
                bill_view.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_bill_view) {
            // discount_coin is still -1 if no valid detail has loaded.
            startActivity(new Intent(this, BillingViewActivity.class).putExtra("trip_id", trip_id).putExtra("discountcoin", discount_coin));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteTripSuccess() {
        // Called after either delete endpoint succeeds; leaves through the inherited
        // gotoMainActivity.
        ToastUtil.showSimpleToast(this, "Huỷ chuyến thành công");
        gotoMainActivity();
    }

    @Override
    public void onGetSettingsSuccess(DriverSettingsResponse.Data data) {
        // Applies the same rule as the detail reply. If settings arrive first, trip_status is
        // still 0 and the button is hidden. A later detail at status 8 then shows it, as long as
        // allowCancel is true.
        allowCancel = data.driver_app_config.allow_cancel_trip;
        if (allowCancel && trip_status == 8) {
            Log.d("canceltrip123", "true");
            btnStopTrip.setVisibility(View.VISIBLE);
        } else {
            Log.d("canceltrip123", "false");
            btnStopTrip.setVisibility(View.GONE);
        }
    }

    /**
     * A failed settings request leaves allowCancel at its initial true.
     */
    @Override
    public void onGetSettingsFail() {

    }
}
