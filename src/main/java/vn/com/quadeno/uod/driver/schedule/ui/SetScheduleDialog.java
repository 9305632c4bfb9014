/*
 * Shows a dialog for one date in which the driver marks the day as on or off and, for a day on,
 * picks a start location. show builds a fresh dialog each call and sets the initial state from the
 * given time window; taps then update isDayOn-driven behaviour, the highlighted button and the
 * location field. Picking a location goes through another activity, so the host activity must
 * forward its result to onActivityResult. Turning a day on also fetches driver info, and
 * onGetInfoSuccess then replaces the location with the driver's default. Results leave through the
 * listener as either a day-off notice or the chosen location.
 */
package vn.com.quadeno.uod.driver.schedule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;
import vn.com.quadeno.uod.driver.schedule.network.v2.model.TimeWindow;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;

public class SetScheduleDialog implements GetInfoCallBack.IOnGetInfoListener{
    private AlertDialog dialog;
    IOnSetScheduleListener mListener;
    private Context mContext;

    /**
     * The host activity's result is matched on this code, so the activity must pass every result
     * through unchanged.
     */
    public static final int REQUEST_CODE_SET_START_LOCATION = 3;

    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.viewDayOn)
    View viewDayOn;
    @Bind(R.id.viewDayOff)
    View viewDayOff;
    @Bind(R.id.viewSetStartLoc)
    View viewSetStartLoc;
    @Bind(R.id.edtStartLocation)
    TextView edtStartLocation;
    @Bind(R.id.viewDone)
    View viewDone;

    /**
     * Keeps its value between show calls; show sets it only when a time window or a non-empty date
     * is given.
     */
    Boolean isDayOn = true;
    /**
     * Start location sent on done; may be null when no window address or default location was set.
     */
    Location location;

    public SetScheduleDialog(Context context, IOnSetScheduleListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    private void setFont(View parentView) {
        Typeface iconFont = FontUtils.getTypeface(mContext, "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(parentView.findViewById(R.id.mainView), iconFont);
    }

    /**
     * date feeds both the heading text, built as weekday, comma, date, and the choice of initial
     * state. A non-null window means day on, with the start-location row shown and the depot
     * address filled in. A null window with a non-empty date means day off. With neither, isDayOn
     * keeps its old value.
     */
    public void show(String date, TimeWindow timeWindow) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View viewInflated = inflater.inflate(R.layout.dialog_set_schedule, null, false);
        ButterKnife.bind(this, viewInflated);
        setFont(viewInflated);
        builder.setView(viewInflated);

        builder.setCancelable(true);
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.isShowing()) {
            return;
        }

        tvDate.setText(CommonUtils.getDayOfWeek(date).concat(", ").concat(date));
        // Cleared so a location from an earlier showing is not sent for this date.
        location = null;

        if (timeWindow != null){
            setBackgroundButtonClicked(viewDayOn);
            viewSetStartLoc.setVisibility(View.VISIBLE);

            if(timeWindow.deport_point != null){
                String strAddress;

                // An empty address shows placeholder text and leaves no start location set.
                if(!CommonUtils.isNullOrEmpty(timeWindow.deport_point.getAddress())){
                    strAddress = timeWindow.deport_point.getAddress();
                    location = new Location(timeWindow.deport_point.getLat(),
                            timeWindow.deport_point.getLng(), timeWindow.deport_point.getAddress());

                }else{
                    strAddress = "Địa chỉ không xác định";
                }
                edtStartLocation.setText(strAddress);
            }

            isDayOn = true;
        }else if(!CommonUtils.isNullOrEmpty(date)){
            isDayOn = false;
            setBackgroundButtonClicked(viewDayOff);
        }

        dialog.show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.edtStartLocation)
    void onClickSetStartLoc() {
        Intent intent = new Intent(this.mContext, SelectLocationActivity.class);

        if(location != null && location.getLatitude() != null && location.getLongitude() != null){
            intent.putExtra("Location", location);
        }
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_SET_START_LOCATION);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks leave location and the field unchanged.
        if(requestCode == REQUEST_CODE_SET_START_LOCATION){
            if(resultCode == Activity.RESULT_OK){
                location = data.getParcelableExtra("Location");
                edtStartLocation.setText(location.getAddress());

            }
        }
    }

    /**
     * Clears the highlight from both buttons; setBackgroundButtonClicked then highlights the one
     * tapped.
     */
    private void initBackgroundButton(){
        viewDayOn.setBackgroundResource(R.drawable.effect_btn_click);
        viewDayOff.setBackgroundResource(R.drawable.effect_btn_click);
    }

    private void setBackgroundButtonClicked(View view){
        view.setBackgroundResource(R.color.colorPrimaryLight);
    }

    @OnClick(R.id.viewDayOn)
    void onClickSetDayOn(View view) {
        initBackgroundButton();
        setBackgroundButtonClicked(view);

        if(!isDayOn){
            if (viewSetStartLoc.getVisibility() == View.GONE) {
                viewSetStartLoc.setVisibility(View.VISIBLE);

                if (UserConfigs.getInstance().isLoggedIn()){
                    final User user = UserConfigs.getInstance().getUser();
                    location = new Location(user.getDefaultLat(), user.getDefaultLng(),
                            user.getAddress());

                    if(CommonUtils.isNullOrEmpty(location.getAddress())){
                        edtStartLocation.setText("Địa chỉ không xác định");
                    }else{
                        edtStartLocation.setText(location.getAddress());
                    }

                    // The reply arrives in onGetInfoSuccess or onGetInfoFail on this dialog.
                    MAPI.instance().getInfoDriver(user.getSessionkey(), new GetInfoCallBack(mContext, this));
                }
            }
            return;
        }
        dialog.dismiss();
    }

    @OnClick(R.id.viewDayOff)
    void onClickSetDayOff(View view) {
        initBackgroundButton();

        if(!isDayOn){
            dialog.dismiss();
            return;
        } else {
            if (mListener != null) {
                mListener.onSetDayOffListener();
                dialog.dismiss();
            }
        }
    }

    @OnClick(R.id.viewDone)
    void onClickSetSchedule(View view) {
        if (mListener != null) {
            mListener.onSetScheduleListener(location);
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // Returns false before the first show, when no dialog has been built yet.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public interface IOnSetScheduleListener {
        void onSetDayOffListener();
        void onSetScheduleListener(Location location);
    }

    @Override
    public void onGetInfoSuccess(User user) {
        User oldUser = UserConfigs.getInstance().getUser();
        Double lat;
        Double lng;
        String strAddress;

        lat = CommonUtils.valueOrDefault(user.getDefaultLat(), oldUser.getDefaultLat());
        lng = CommonUtils.valueOrDefault(user.getDefaultLng(), oldUser.getDefaultLng());
        strAddress = CommonUtils.valueOrDefault(user.getAddress(), oldUser.getAddress());

        location = new Location(lat, lng, strAddress);

        if (CommonUtils.isNullOrEmpty(strAddress)) {
            location.setAddress(null);
            edtStartLocation.setText("Địa chỉ không xác định");
        } else {
            edtStartLocation.setText(strAddress);
        }
    }

    @Override
    public void onGetInfoFail(String msg) {

    }
}
