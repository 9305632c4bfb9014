/*
 * Shows a one-way trip as a pickup card, an optional list of intermediate stops and a dropoff
 * card, filled in from a sticky EventSetPDPoint that arrives over EventBus between onStart and
 * onStop. The event's status picks which card is painted active (blue pickup or orange dropoff,
 * with the other in gray) and which title the host activity shows on its button, and a later
 * EventStartTrip moves that highlight. Tapping a card opens map directions from the host's current
 * location to that point. The host must implement OnFragmentInteractionListener and must also be a
 * PickupDropoffPrivateActivity, because the handlers cast getActivity() to that type.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.pickupdropoff.data.PDConstants;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventSetPDPoint;
import vn.com.quadeno.uod.driver.pickupdropoff.eventbus.EventStartTrip;
import vn.com.quadeno.uod.driver.schedule.common.utils.ScheduleUtils;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.Route;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;


public class PDOneWayFragment extends Fragment {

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
    @Bind(R.id.ivIconDropoff)
    ImageView ivIconDropoff;
    @Bind(R.id.ivDirection)
    ImageView ivDirection;
    @Bind(R.id.viewPickupPoint)
    View viewPickupPoint;
    @Bind(R.id.viewHeaderPickup)
    View viewHeaderPickup;
    @Bind(R.id.ivDirectionPickup)
    ImageView ivDirectionPickup;
    @Bind(R.id.ivIconPickup)
    ImageView ivIconPickup;
    @Bind(R.id.viewArrow)
    View viewArrow;
    @Bind(R.id.layout_stop_container)
    ViewGroup stopContainer;
    /**
     * Set in onAttach and cleared in onDetach; only onButtonPressed reads it.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * Stays null until the first EventSetPDPoint arrives, and the direction handlers check it, so
     * taps made before then do nothing.
     */
    private TripDetail tripDetails;


    @OnClick(R.id.ivArrow)
    void onArrowClicked() {

        // With debugging on, builds one toast line per stop from the first booking's request_id,
        // the stop's lat and lng and its stop_type, for example
        // "stops[0]={req:…,loc:lat,lng,type:…".
        if (DebugUtils.isDebug()) {


            String stringDebug;

            if (tripDetails != null) {

                List<Route> stops = tripDetails.getRouteStops();

                if (stops.size() <= 0) {
                    stringDebug = "stops.size() <= 0";
                } else {
                    stringDebug = "";
                    for (int i = 0; i < stops.size(); i++) {

                        stringDebug += "\n" + "stops[" + i + "]=" + "{" + "req:" + stops.get(i).bookings.get(0).request_id +
                                "," + "loc:" + stops.get(i).location.getLat() + "," + stops.get(i).location.getLng() +
                                "," + "type:" + stops.get(i).stop_type;
                    }
                }

            } else {
                stringDebug = "tripDetails != null";
            }

            ToastUtil.showSimpleToast(getContext(), stringDebug);
        }
    }

    /**
     * Works only when the host has a current location and trip details have arrived. Otherwise the
     * tap is ignored.
     */
    @OnClick(R.id.viewPickupPoint)
    void onCLlickDirectionPickupPoint() {
        if (((PickupDropoffPrivateActivity) getActivity()).getCurrent_location() != null &&
                tripDetails != null) {
            Location current_location = ((PickupDropoffPrivateActivity) getActivity()).getCurrent_location();

            // %s formats the boxed doubles with Double.toString, so the decimal separator is
            // always '.' whatever the device locale, e.g. 10.77 and 106.70 give saddr=10.77,106.7;
            // daddr is the route's from point.
            String uri = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                    current_location.getLatitude(), current_location.getLongitude(),
                    tripDetails.getRouteFrom().location.getLat(), tripDetails.getRouteFrom().location.getLng());
            // An ACTION_VIEW intent on an http URI lets the system choose an app that can show the
            // link.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            startActivity(intent);
        }
    }

    /**
     * Same as the pickup handler, but the destination is getRouteTo() instead of getRouteFrom().
     */
    @OnClick(R.id.viewDropoffPoint)
    void onCLlickDirectionDropoffPoint() {
        if (((PickupDropoffPrivateActivity) getActivity()).getCurrent_location() != null &&
                tripDetails != null) {
            Location current_location = ((PickupDropoffPrivateActivity) getActivity()).getCurrent_location();

            String uri = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s",
                    current_location.getLatitude(), current_location.getLongitude(),
                    tripDetails.getRouteTo().location.getLat(), tripDetails.getRouteTo().location.getLng());
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(uri));
            startActivity(intent);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restart.
     */
    public PDOneWayFragment() {
    }

    /**
     * Passes no arguments; all trip data reaches the fragment through EventBus.
     */
    public static PDOneWayFragment newInstance() {
        return new PDOneWayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pdone_way, container, false);
        // Binding here comes before onStart registers with EventBus, so every @Bind field is set
        // before an event handler paints the views.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Forwards to the host listener, and does nothing while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException if the host does not implement the
        // listener.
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
        mListener = null;
    }

    /**
     * Because the subscription is sticky, the last posted EventSetPDPoint is delivered on the main
     * thread as soon as onStart registers. event.tripDetail must be non-null, since it is used
     * right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetEventSetPDPoint(EventSetPDPoint event) {
        tripDetails = event.tripDetail;
        // The stop list is rebuilt before the card texts are set.
        addStops(tripDetails.getRouteStops());
        tvAddressFrom.setText(event.tripDetail.getRouteFrom().location.getAddress());
        // start_time is a value in seconds, passed to ScheduleUtils twice to build "time - date".
        tvDateFrom.setText(String.format("%s - %s", ScheduleUtils.getTimeStringFromSecond(event.tripDetail.getStart_time()), ScheduleUtils.getDateStringFromSecond(event.tripDetail.getStart_time())));
        tvAddressTo.setText(event.tripDetail.getRouteTo().location.getAddress());
        // An arrival end_time of zero or less counts as unknown and hides the row. The else branch
        // shows it again, because an earlier event may have hidden it.
        if (event.tripDetail.getRouteTo().arrive_time.getEnd_time() <= 0) {
            tvDateTo.setVisibility(View.GONE);
        } else {
            tvDateTo.setText(String.format("%s - %s", ScheduleUtils.getTimeStringFromSecond(event.tripDetail.getRouteTo().arrive_time.getEnd_time()), ScheduleUtils.getDateStringFromSecond(event.tripDetail.getRouteTo().arrive_time.getEnd_time())));
            tvDateTo.setVisibility(View.VISIBLE);
        }
        // PICKUP paints pickup active and dropoff gray, DROPOFF does the reverse, and status 15
        // only calls hideButtonBottom(false). Any other status leaves colors and the button
        // unchanged.
        if (event.status == PDConstants.PICKUP) {
            changeBlueColorViewPickupPoint();
            changeGrayColorViewDropoffPoint();
            ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Đón khách");

        } else if (event.status == PDConstants.DROPOFF) {
            changeGrayColorViewPickupPoint();
            changeOrageColorViewDropoffPoint();
            ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Trả khách");
        } else if (event.status == 15) {
            ((PickupDropoffPrivateActivity) getActivity()).hideButtonBottom(false);

        }

        // Removing the sticky event consumes it, so the next onStart does not replay it and
        // repaint over later state.
        if (EventBus.getDefault().getStickyEvent(EventSetPDPoint.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventSetPDPoint.class);
        }
    }

    /**
     * Status 10 gives the same look as PICKUP does in onGetEventSetPDPoint, and PICKUP here gives
     * the dropoff look, one step later. Other values only clear the sticky event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetEventStartTrip(EventStartTrip event) {
        if (event.status == 10) {
            changeBlueColorViewPickupPoint();
            changeGrayColorViewDropoffPoint();
            ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Đón khách");

        } else if (event.status == PDConstants.PICKUP) {
            changeGrayColorViewPickupPoint();
            changeOrageColorViewDropoffPoint();
            ((PickupDropoffPrivateActivity) getActivity()).changeButtonTitle("Trả khách");
        }

        // Consumes the sticky event so that registering again in onStart does not apply it a
        // second time.
        if (EventBus.getDefault().getStickyEvent(EventStartTrip.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventStartTrip.class);
        }
    }

    /**
     * Each color helper sets the same six attributes of one card that its opposite helper sets, so
     * the two can be called in any order without leaving mixed colors. They need the bound views,
     * so they are valid only after onCreateView.
     */
    private void changeGrayColorViewDropoffPoint() {
        viewDropoffPoint.setBackgroundResource(R.drawable.border_card_dropoff_point_gray);
        viewHeader.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        ivIconDropoff.setImageResource(R.drawable.ic_trip_end_gray);
        ivDirection.setImageResource(R.drawable.ic_location_map_gray);
        tvAddressTo.setTextColor(getResources().getColor(R.color.colorDivider));
        tvDateTo.setTextColor(getResources().getColor(R.color.colorDivider));
    }

    private void changeOrageColorViewDropoffPoint() {
        viewDropoffPoint.setBackgroundResource(R.drawable.border_card_dropoff_point);
        viewHeader.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        ivIconDropoff.setImageResource(R.drawable.ic_trip_end_orange);
        ivDirection.setImageResource(R.drawable.ic_location_map_blue);
        tvAddressTo.setTextColor(getResources().getColor(R.color.colorAccent));
        tvDateTo.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    private void changeGrayColorViewPickupPoint() {
        // The gray pickup card uses the dropoff card's gray border drawable.
        viewPickupPoint.setBackgroundResource(R.drawable.border_card_dropoff_point_gray);
        viewHeaderPickup.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        ivIconPickup.setImageResource(R.drawable.ic_trip_start_gray);
        ivDirectionPickup.setImageResource(R.drawable.ic_location_map_gray);
        tvAddressFrom.setTextColor(getResources().getColor(R.color.colorDivider));
        tvDateFrom.setTextColor(getResources().getColor(R.color.colorDivider));
    }

    private void changeBlueColorViewPickupPoint() {
        viewPickupPoint.setBackgroundResource(R.drawable.border_card_pickup_point);
        viewHeaderPickup.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ivIconPickup.setImageResource(R.drawable.ic_trip_start);
        ivDirectionPickup.setImageResource(R.drawable.ic_location_map_blue);
        tvAddressFrom.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvDateFrom.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Registering here and unregistering in onStop limits delivery to the visible period; sticky
     * events posted while stopped still arrive at the next onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * With a null or empty list nothing changes, so the arrow and container keep their current
     * visibility. Otherwise the arrow is hidden and one row is added per stop, in list order.
     */
    private void addStops(List<Route> stops) {
        if (stops != null && stops.size() > 0) {
            viewArrow.setVisibility(View.GONE);
            stopContainer.setVisibility(View.VISIBLE);

            // Clears the rows from any earlier event so a repeated EventSetPDPoint does not add
            // the stops twice.
            stopContainer.removeAllViews();
            for (Route stop : stops) {
                StopHolder holder = new StopHolder(getContext());
                holder.tvStopAddress.setText(stop.location.getAddress());

                // Explicit MATCH_PARENT/WRAP_CONTENT params are given because the row was inflated
                // without a parent, so its layout root's params were not applied.
                stopContainer.addView(holder.root, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Inflates one stop row and binds its address TextView. With a null context nothing is
     * inflated, and root and tvStopAddress both stay null.
     */
    public class StopHolder {
        public View root;

        @Bind(R.id.tv_stop_address)
        public TextView tvStopAddress;

        public StopHolder(Context context) {
            if (context != null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A null parent is passed because the caller adds the row to stopContainer itself.
                root = inflater.inflate(R.layout.item_stop_point, null);
                ButterKnife.bind(this, root);
            }
        }
    }
}
