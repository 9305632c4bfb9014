/*
 * Shows a trip's outbound ("go") and return legs, each with a pickup card and a dropoff card, plus
 * a list of intermediate stops, and opens Google Maps directions from the driver's location to any
 * of the four points. Trip data and progress arrive as sticky EventBus events: EventSetPDPoint
 * stores the TripDetail in tripDetails and fills the cards, and both event handlers restyle the
 * active card, set the host activity's button title and switch between the go and return sections
 * according to status and way. The fragment is subscribed only between onStart and onStop; because
 * onCreateView runs before onStart, the bound views are always present when a handler runs.
 * Waiting time is persisted through TimeWaitingConfigs, and a once-per-second loop on
 * waitingHandler displays it until onDestroyView.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.TimeWaitingConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventSetPDPoint;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventStartTrip;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;

public class PDTwoWayFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; both methods must use the same
     * constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.tvAddressFrom)
    TextView tvAddressFrom;

    @Bind(R.id.tvAddressTo)
    TextView tvAddressTo;

    @Bind(R.id.tvDateFrom)
    TextView tvDateFrom;

    @Bind(R.id.tvDateTo)
    TextView tvDateTo;

    @Bind(R.id.viewHeader)
    View viewHeader;

    @Bind(R.id.viewDropoffPoint)
    View viewDropoffPoint;

    @Bind(R.id.ivDirection)
    ImageView ivDirection;

    @Bind(R.id.ivIconDropoff)
    ImageView ivIconDropoff;

    @Bind(R.id.viewHeaderPickup)
    View viewHeaderPickup;

    @Bind(R.id.ivDirectionPickup)
    ImageView ivDirectionPickup;

    @Bind(R.id.ivIconPickup)
    ImageView ivIconPickup;

    @Bind(R.id.viewPickupPoint)
    View viewPickupPoint;

    @Bind(R.id.viewArrow)
    View viewArrow;

    @Bind(R.id.tvAddressFromReturn)
    TextView tvAddressFromReturn;

    @Bind(R.id.tvAddressToReturn)
    TextView tvAddressToReturn;

    @Bind(R.id.tvDateFromReturn)
    TextView tvDateFromReturn;

    @Bind(R.id.tvDateToReturn)
    TextView tvDateToReturn;

    @Bind(R.id.viewHeaderReturn)
    View viewHeaderReturn;

    @Bind(R.id.viewDropoffPointReturn)
    View viewDropoffPointReturn;

    @Bind(R.id.ivDirectionReturn)
    ImageView ivDirectionReturn;

    @Bind(R.id.ivIconDropoffReturn)
    ImageView ivIconDropoffReturn;

    @Bind(R.id.viewHeaderPickupReturn)
    View viewHeaderPickupReturn;

    @Bind(R.id.ivDirectionPickupReturn)
    ImageView ivDirectionPickupReturn;

    @Bind(R.id.ivIconPickupReturn)
    ImageView ivIconPickupReturn;

    @Bind(R.id.viewPickupPointReturn)
    View viewPickupPointReturn;

    @Bind(R.id.viewArrowReturn)
    View viewArrowReturn;

    @Bind(R.id.ivArrowGo)
    ImageView ivArrowGo;

    @Bind(R.id.viewGoPDPoint)
    View viewGoPDPoint;

    @Bind(R.id.ivArrowReturn)
    ImageView ivArrowReturn;

    @Bind(R.id.viewReturnPDPoint)
    View viewReturnPDPoint;

    @Bind(R.id.viewGo)
    View viewGo;

    @Bind(R.id.viewReturn)
    View viewReturn;

    @Bind(R.id.tvWatingTime)
    TextView tvWaitingTime;

    @Bind(R.id.layout_stop_container)
    ViewGroup stopContainer;

    private String mParam1;
    private String mParam2;
    /**
     * Null until onGetEventSetPDPoint runs; the four direction handlers check it and only act once
     * it is set.
     */
    private TripDetail tripDetails;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to its host.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Bound to the main looper so its ticks can update views, and kept as one instance so
     * countTimeUp can cancel the pending tick by clearing every callback on it.
     */
    private final Handler waitingHandler = new Handler(Looper.getMainLooper());

    public PDTwoWayFragment() {
        // Required empty public constructor
    }


    /**
     * Only in debug builds, shows a toast describing the trip's stops; in other builds the click
     * does nothing. The text is the first placeholder when tripDetails is null, the second when
     * there are no stops, and otherwise one line per stop giving the request_id of its first
     * booking, its lat,lng and its stop_type, so each stop needs at least one booking.
     */
    @OnClick(R.id.ivArrow)
    void onArrowClicked() {
        if (DebugUtils.isDebug()) {
            String stopMsg = "tripDetails != null";
            if (tripDetails != null) {
                List<Route> stops = tripDetails.getRouteStops();
                stopMsg = "stops.size() <= 0";
                if (stops.size() > 0) {
                    stopMsg = "";
                    for (int i = 0; i < stops.size(); ++i) {
                        stopMsg += "\nstops[" + i +
                                "]={req:" + stops.get(i).bookings.get(0).request_id +
                                ",loc:" + stops.get(i).location.getLat() + "," + stops.get(i).location.getLng() +
                                ",type:" + stops.get(i).stop_type;
                    }
                }
            }
            ToastUtil.showSimpleToast(getContext(), stopMsg);
        }
    }

    /**
     * Opens directions from the host activity's current location to the go-leg pickup point
     * (getRouteFrom). The host must be a PickupDropoffPrivateActivity or the cast throws
     * ClassCastException, and nothing happens until both the location and tripDetails are known.
     * The %s format prints a double through Double.toString, so a latitude of 10.77 and longitude
     * of 106.70 become "10.77,106.7".
     */
    @OnClick(R.id.viewPickupPoint)
    void onCLlickDirectionPickupPoint() {
        if (((PickupDropoffPrivateActivity) getActivity()).getCurrent_location() != null && tripDetails != null) {
            Location location = ((PickupDropoffPrivateActivity) getActivity()).getCurrent_location();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                            location.getLatitude(), location.getLongitude(),
                            tripDetails.getRouteFrom().location.getLat(), tripDetails.getRouteFrom().location.getLng()))));
        }

    }

    /**
     * Same as the pickup handler, but the destination is the go-leg dropoff point (getRouteTo).
     */
    @OnClick(R.id.viewDropoffPoint)
    void onCLlickDirectionDropoffPoint() {
        if (((PickupDropoffPrivateActivity) getActivity()).getCurrent_location() != null && tripDetails != null) {
            Location location = ((PickupDropoffPrivateActivity) getActivity()).getCurrent_location();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                            location.getLatitude(), location.getLongitude(),
                            tripDetails.getRouteTo().location.getLat(), tripDetails.getRouteTo().location.getLng()))));
        }

    }

    /**
     * Same pattern, with the return-leg pickup point (getRouteReturnFrom) as destination.
     */
    @OnClick(R.id.viewPickupPointReturn)
    void onCLlickDirectionPickupPointReturn() {
        if (((PickupDropoffPrivateActivity) getActivity()).getCurrent_location() != null && tripDetails != null) {
            Location location = ((PickupDropoffPrivateActivity) getActivity()).getCurrent_location();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                            location.getLatitude(), location.getLongitude(),
                            tripDetails.getRouteReturnFrom().location.getLat(), tripDetails.getRouteReturnFrom().location.getLng()))));
        }

    }

    /**
     * Same pattern, with the return-leg dropoff point (getRouteReturnTo) as destination.
     */
    @OnClick(R.id.viewDropoffPointReturn)
    void onCLlickDirectionDropoffPointReturn() {
        if (((PickupDropoffPrivateActivity) getActivity()).getCurrent_location() != null && tripDetails != null) {
            Location location = ((PickupDropoffPrivateActivity) getActivity()).getCurrent_location();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                            location.getLatitude(), location.getLongitude(),
                            tripDetails.getRouteReturnTo().location.getLat(), tripDetails.getRouteReturnTo().location.getLng()))));
        }

    }

    /**
     * Toggles the go-leg details panel. A GONE panel is shown and its arrow rotated to 90 degrees;
     * any other state, including INVISIBLE, is hidden and the arrow returned to 0.
     */
    @OnClick(R.id.viewTitleGo)
    void onClickViewGo(){
        if(viewGoPDPoint.getVisibility()==View.GONE){
            ivArrowGo.animate().rotation(90).start();
            viewGoPDPoint.setVisibility(View.VISIBLE);
        }else{
            ivArrowGo.animate().rotation(0).start();
            viewGoPDPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the return-leg panel with the same rule as onClickViewGo.
     */
    @OnClick(R.id.viewTitleReturn)
    void onClickViewReturn(){
        if(viewReturnPDPoint.getVisibility()==View.GONE){
            ivArrowReturn.animate().rotation(90).start();
            viewReturnPDPoint.setVisibility(View.VISIBLE);
        }else{
            ivArrowReturn.animate().rotation(0).start();
            viewReturnPDPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The two strings are stored in the arguments Bundle rather than in fields, so they survive
     * when the system re-creates the fragment.
     */
    public static PDTwoWayFragment newInstance(String param1, String param2) {
        PDTwoWayFragment fragment = new PDTwoWayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the bare constructor instead of
        // newInstance; the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pdtwo_way, container, false);
        // Fills every @Bind field; no field may be read before this call.
        ButterKnife.bind(this, view);
        // Matches the go arrow to the panel's layout state: 90 degrees when visible, 0 when gone,
        // and unchanged when INVISIBLE.
        if (viewGoPDPoint.getVisibility() == View.VISIBLE) {
            ivArrowGo.animate().rotation(90).start();
        } else if (viewGoPDPoint.getVisibility() == View.GONE) {
            ivArrowGo.animate().rotation(0).start();
        }

        // The return panel is flipped rather than matched: a GONE panel becomes visible with its
        // arrow at 90 degrees, and any other state becomes GONE with the arrow at 0.
        if (viewReturnPDPoint.getVisibility() == View.GONE) {
            ivArrowReturn.animate().rotation(90).start();
            viewReturnPDPoint.setVisibility(View.VISIBLE);
        } else {
            ivArrowReturn.animate().rotation(0).start();
            viewReturnPDPoint.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Sticky, so an event posted before onStart is delivered as soon as the fragment registers;
     * MAIN mode runs it on the UI thread so it can touch views. Only these status/way pairs act:
     * 10/3, 1/5, 1/6, 2/5, and 12 with any way; any other pair changes nothing on screen but still
     * clears the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventStartTrip(EventStartTrip eventStartTrip) {
        if (eventStartTrip.status == 10) {
            if (eventStartTrip.way == 3) {
                changeGrayColorViewDropoffPoint();
                changeBlueColorViewPickupPoint();
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Đón khách lượt đi");
                viewReturn.setVisibility(View.GONE);
                viewGo.setVisibility(View.VISIBLE);
            }
        } else if (eventStartTrip.status == 1) {
            if (eventStartTrip.way == 5) {
                changeOrageColorViewDropoffPoint();
                changeGrayColorViewPickupPoint();
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Trả khách lượt đi");
                viewReturn.setVisibility(View.GONE);
                viewGo.setVisibility(View.VISIBLE);
            } else if (eventStartTrip.way == 6) {
                changeOrageColorViewDropoffPointReturn();
                changeGrayColorViewPickupPointReturn();
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Trả khách lượt về");
                viewGo.setVisibility(View.GONE);
                viewReturn.setVisibility(View.VISIBLE);
            }
        } else if (eventStartTrip.status == 2) {
            if (eventStartTrip.way == 5) {
                viewGo.setVisibility(View.GONE);
                viewReturn.setVisibility(View.VISIBLE);
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Bắt đầu lượt về");
                tvWaitingTime.setVisibility(View.VISIBLE);
                // Persists a new waiting record for the current user, holding the current time in
                // epoch milliseconds as its start; the timer then reads that start back from
                // storage.
                TimeWaitingConfigs.getInstance(getContext()).saveWaitingTime(new TimeWaitingConfigs.TimeWaiting(UserConfigs.getInstance().getUid(), Calendar.getInstance().getTimeInMillis()));
                countTimeUp(TimeWaitingConfigs.getInstance(getContext()).getTimeWaiting().time);
            }
        } else if (eventStartTrip.status == 12) {
            changeGrayColorViewDropoffPointReturn();
            changeBlueColorViewPickupPointReturn();
            ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Đón khách lượt về");
            tvWaitingTime.setVisibility(View.GONE);
            viewGo.setVisibility(View.GONE);
            viewReturn.setVisibility(View.VISIBLE);
            // Store the total waiting duration in place of the start time
            TimeWaitingConfigs.TimeWaiting timeWaiting = TimeWaitingConfigs.getInstance(getContext()).getTimeWaiting();
            // timeString must be computed first, while time still holds the start instant; the
            // next line overwrites time with the elapsed duration. With a start of 1,000,000 and a
            // current time of 1,900,000, time becomes 900,000.
            timeWaiting.timeString = CommonUtils.printDifference(timeWaiting.time);
            timeWaiting.time = Calendar.getInstance().getTimeInMillis() - timeWaiting.time;
            TimeWaitingConfigs.getInstance(getContext()).saveWaitingTime(timeWaiting);
        }


        // Removing the sticky event keeps it from being delivered again on the next register, for
        // example after onStop and onStart, so each event is applied once.
        if (EventBus.getDefault().getStickyEvent(EventStartTrip.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventStartTrip.class);
        }
    }

    /**
     * Stores the trip, builds the stop rows, fills the address and time of all four route points,
     * opens both panels, and then styles the cards by status and way. Status 11 restarts the
     * waiting label from the stored record's time, which countTimeUp treats as a start instant in
     * epoch milliseconds. Status 15 only calls hideButtonBottom(false).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetEventSetPDPoint(EventSetPDPoint eventSetPDPoint) {
        tripDetails = eventSetPDPoint.tripDetail;
        // addStops ignores a null or empty list, so viewArrow and the stop container then keep
        // their layout state.
        addStops(tripDetails.getRouteStops());
        tvAddressFrom.setText(eventSetPDPoint.tripDetail.getRouteFrom().location.getAddress());
        // Both parts of the "time - date" text come from the same arrive_time end_time value,
        // formatted once by each ScheduleUtils helper.
        tvDateFrom.setText(String.format("%s - %s", ScheduleUtils.getTimeStringFromSecond(eventSetPDPoint.tripDetail.getRouteFrom().arrive_time.getEnd_time()), ScheduleUtils.getDateStringFromSecond(eventSetPDPoint.tripDetail.getRouteFrom().arrive_time.getEnd_time())));

        tvAddressTo.setText(eventSetPDPoint.tripDetail.getRouteTo().location.getAddress());
        tvDateTo.setText(String.format("%s - %s", ScheduleUtils.getTimeStringFromSecond(eventSetPDPoint.tripDetail.getRouteTo().arrive_time.getEnd_time()), ScheduleUtils.getDateStringFromSecond(eventSetPDPoint.tripDetail.getRouteTo().arrive_time.getEnd_time())));

        tvAddressFromReturn.setText(eventSetPDPoint.tripDetail.getRouteReturnFrom().location.getAddress());
        tvDateFromReturn.setText(String.format("%s - %s", ScheduleUtils.getTimeStringFromSecond(eventSetPDPoint.tripDetail.getRouteReturnFrom().arrive_time.getEnd_time()), ScheduleUtils.getDateStringFromSecond(eventSetPDPoint.tripDetail.getRouteReturnFrom().arrive_time.getEnd_time())));

        tvAddressToReturn.setText(eventSetPDPoint.tripDetail.getRouteReturnTo().location.getAddress());
        tvDateToReturn.setText(String.format("%s - %s", ScheduleUtils.getTimeStringFromSecond(eventSetPDPoint.tripDetail.getRouteReturnTo().arrive_time.getEnd_time()), ScheduleUtils.getDateStringFromSecond(eventSetPDPoint.tripDetail.getRouteReturnTo().arrive_time.getEnd_time())));

        // Both panels are forced open with their arrows at 90 degrees, overriding what
        // onCreateView set and any toggle made earlier.
        viewReturnPDPoint.setVisibility(View.VISIBLE);
        ivArrowReturn.animate().rotation(90).start();

        viewGoPDPoint.setVisibility(View.VISIBLE);
        ivArrowGo.animate().rotation(90).start();
        if (eventSetPDPoint.status == 1) {
            if (eventSetPDPoint.way == 5) {
                changeGrayColorViewDropoffPoint();
                changeBlueColorViewPickupPoint();
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Đón khách lượt đi");
                viewReturn.setVisibility(View.GONE);
                viewGo.setVisibility(View.VISIBLE);
            } else if (eventSetPDPoint.way == 6) {
                changeGrayColorViewDropoffPointReturn();
                changeBlueColorViewPickupPointReturn();
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Đón khách lượt về");
                tvWaitingTime.setVisibility(View.GONE);
                viewGo.setVisibility(View.GONE);
                viewReturn.setVisibility(View.VISIBLE);
            }
        } else if (eventSetPDPoint.status == 2) {
            if (eventSetPDPoint.way == 5) {
                changeOrageColorViewDropoffPoint();
                changeGrayColorViewPickupPoint();
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Trả khách lượt đi");
                viewReturn.setVisibility(View.GONE);
                viewGo.setVisibility(View.VISIBLE);
            } else if (eventSetPDPoint.way == 6) {
                ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Trả khách lượt về");
                viewGo.setVisibility(View.GONE);
                viewReturn.setVisibility(View.VISIBLE);
            }
        } else if (eventSetPDPoint.status == 11) {
            viewGo.setVisibility(View.GONE);
            viewReturn.setVisibility(View.VISIBLE);
            ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Bắt đầu lượt về");
            tvWaitingTime.setVisibility(View.VISIBLE);
            countTimeUp(TimeWaitingConfigs.getInstance(getContext()).getTimeWaiting().time);
        } else if (eventSetPDPoint.status == 15) {
            ((PickupDropoffPrivateActivity) getActivity()).hideButtonBottom(false);
        }

        if (EventBus.getDefault().getStickyEvent(EventSetPDPoint.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventSetPDPoint.class);
        }
    }

    /**
     * Puts the go dropoff card (viewDropoffPoint, viewHeader, the dropoff icons, and the
     * tvAddressTo/tvDateTo text) into the gray style, using colorDivider for the header and text.
     */
    private void changeGrayColorViewDropoffPoint() {
        viewDropoffPoint.setBackgroundResource(R.drawable.border_card_dropoff_point_gray);
        viewHeader.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        ivIconDropoff.setImageResource(R.drawable.ic_trip_end_gray);
        ivDirection.setImageResource(R.drawable.ic_location_map_gray);
        tvAddressTo.setTextColor(getResources().getColor(R.color.colorDivider));
        tvDateTo.setTextColor(getResources().getColor(R.color.colorDivider));

    }

    /**
     * Restores the go dropoff card's highlighted style, using colorAccent for the header and text
     * and the blue direction image.
     */
    private void changeOrageColorViewDropoffPoint() {
        viewDropoffPoint.setBackgroundResource(R.drawable.border_card_dropoff_point);
        viewHeader.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        ivIconDropoff.setImageResource(R.drawable.ic_trip_end_orange);
        ivDirection.setImageResource(R.drawable.ic_location_map_blue);
        tvAddressTo.setTextColor(getResources().getColor(R.color.colorAccent));
        tvDateTo.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Grays the go pickup card, which uses the tvAddressFrom/tvDateFrom text; it reuses the
     * dropoff card's gray border drawable.
     */
    private void changeGrayColorViewPickupPoint() {
        viewPickupPoint.setBackgroundResource(R.drawable.border_card_dropoff_point_gray);
        viewHeaderPickup.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        ivIconPickup.setImageResource(R.drawable.ic_trip_start_gray);
        ivDirectionPickup.setImageResource(R.drawable.ic_location_map_gray);
        tvAddressFrom.setTextColor(getResources().getColor(R.color.colorDivider));
        tvDateFrom.setTextColor(getResources().getColor(R.color.colorDivider));
    }

    /**
     * Highlights the go pickup card with colorPrimary and its pickup border and icon.
     */
    private void changeBlueColorViewPickupPoint() {
        viewPickupPoint.setBackgroundResource(R.drawable.border_card_pickup_point);
        viewHeaderPickup.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ivIconPickup.setImageResource(R.drawable.ic_trip_start);
        ivDirectionPickup.setImageResource(R.drawable.ic_location_map_blue);
        tvAddressFrom.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvDateFrom.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Return-leg version of changeGrayColorViewDropoffPoint, restyling the Return views of the
     * dropoff card.
     */
    private void changeGrayColorViewDropoffPointReturn() {
        viewDropoffPointReturn.setBackgroundResource(R.drawable.border_card_dropoff_point_gray);
        viewHeaderReturn.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        ivIconDropoffReturn.setImageResource(R.drawable.ic_trip_end_gray);
        ivDirectionReturn.setImageResource(R.drawable.ic_location_map_gray);
        tvAddressToReturn.setTextColor(getResources().getColor(R.color.colorDivider));
        tvDateToReturn.setTextColor(getResources().getColor(R.color.colorDivider));

    }

    /**
     * Return-leg version of the accent-colored dropoff style.
     */
    private void changeOrageColorViewDropoffPointReturn() {
        viewDropoffPointReturn.setBackgroundResource(R.drawable.border_card_dropoff_point);
        viewHeaderReturn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        ivIconDropoffReturn.setImageResource(R.drawable.ic_trip_end_orange);
        ivDirectionReturn.setImageResource(R.drawable.ic_location_map_blue);
        tvAddressToReturn.setTextColor(getResources().getColor(R.color.colorAccent));
        tvDateToReturn.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Return-leg version of the gray pickup style, again using the dropoff card's gray border.
     */
    private void changeGrayColorViewPickupPointReturn() {
        viewPickupPointReturn.setBackgroundResource(R.drawable.border_card_dropoff_point_gray);
        viewHeaderPickupReturn.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        ivIconPickupReturn.setImageResource(R.drawable.ic_trip_start_gray);
        ivDirectionPickupReturn.setImageResource(R.drawable.ic_location_map_gray);
        tvAddressFromReturn.setTextColor(getResources().getColor(R.color.colorDivider));
        tvDateFromReturn.setTextColor(getResources().getColor(R.color.colorDivider));
    }

    /**
     * Return-leg version of the colorPrimary pickup highlight.
     */
    private void changeBlueColorViewPickupPointReturn() {
        viewPickupPointReturn.setBackgroundResource(R.drawable.border_card_pickup_point);
        viewHeaderPickupReturn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ivIconPickupReturn.setImageResource(R.drawable.ic_trip_start);
        ivDirectionPickupReturn.setImageResource(R.drawable.ic_location_map_blue);
        tvAddressFromReturn.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvDateFromReturn.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    // Refreshes the waiting time label every second
    private void countTimeUp(long timeStart) {
        // Each call drops any pending tick and posts one tick, and the tick calls countTimeUp
        // again, so a single call keeps the label updating every 1000 ms. The handler uses the
        // main looper. timeStart is epoch milliseconds.
        waitingHandler.removeCallbacksAndMessages(null);
        waitingHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The label is rebuilt from timeStart on every tick, so a late tick does not add
                // up error in the displayed duration.
                tvWaitingTime.setText("Đã chờ: " + CommonUtils.printDifference(timeStart));
                countTimeUp(timeStart);
            }
        }, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any pending sticky EventStartTrip or EventSetPDPoint at once,
        // after the views were already bound in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // While unregistered, events are missed unless posted as sticky, in which case they wait
        // for the next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Cancels the tick loop before the views are destroyed; otherwise the pending Runnable
        // would keep updating a view that is no longer shown.
        waitingHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Forwards the uri to the host listener; it does nothing between onDetach and the next
     * onAttach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener, or attaching fails with a
        // RuntimeException naming that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the fragment from holding on to the activity it was
        // detached from.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Replaces the stop list: it hides viewArrow, shows the container, removes the old rows so
     * that repeated events do not duplicate them, and adds one row per stop in list order. Three
     * stops give three rows, while a null or empty list leaves everything unchanged.
     */
    private void addStops(List<Route> stops) {
        if (stops == null || stops.size() <= 0) {
            return;
        }

        viewArrow.setVisibility(View.GONE);
        stopContainer.setVisibility(View.VISIBLE);
        stopContainer.removeAllViews();
        for (Route stop : stops) {
            // Each stop gets its own StopHolder, which inflates and binds a fresh row view.
            StopHolder holder = new StopHolder(getContext());
            holder.tvStopAddress.setText(stop.location.getAddress());
            // Layout params are supplied here because the row was inflated without a parent and so
            // has none of its own: full width, height wrapped to content.
            stopContainer.addView(holder.root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Holds one inflated stop row and its address label. As an inner class, each instance keeps a
     * reference to the fragment that created it.
     */
    public class StopHolder {
        @Bind(R.id.tv_stop_address)
        public TextView tvStopAddress;
        public View root;

        public StopHolder(Context context) {
            if (context != null) {
                // With a null context nothing is inflated, and both root and tvStopAddress stay
                // null. Otherwise the row is inflated without a parent, and ButterKnife.bind fills
                // tvStopAddress from it.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                root = inflater.inflate(R.layout.item_stop_point, null);
                ButterKnife.bind(this, root);
            }
        }
    }
}
