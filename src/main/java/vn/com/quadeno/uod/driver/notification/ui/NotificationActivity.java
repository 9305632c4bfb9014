package vn.com.quadeno.uod.driver.notification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.greenrobot.eventbus.EventBus;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.notification.adapter.NotificationListFragment;
import vn.com.quadeno.uod.driver.notification.model.Notification;
import vn.com.quadeno.uod.driver.notification.network.callback.ReadNotificationCallback;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;
import vn.com.quadeno.uod.driver.pickupdropoff.ui.PickupDropoffPrivateActivity;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.callback.TripDetailCallBack;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.response.model.TripDetail;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivity;

public class NotificationActivity extends AbstractActivity implements NotificationListFragment.OnListFragmentInteractionListener {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onListFragmentInteraction(final Notification item) {
        // dispatch by notification type
        if (item.type == 3) {
            MAPI.instance().getTripDetailV2(
                    UserConfigs.getInstance().getSession(),
                    item.data_id,
                    new TripDetailCallBack(this, new TripDetailCallBack.IGetTripDetailListener() {
                        @Override
                        public void onGetTripDetailSuccess(TripDetail tripDetail) {
                            if (tripDetail.getTrip_type() != 1) {
                                startActivity(new Intent(NotificationActivity.this, PickupDropoffPrivateActivity.class)
                                        .putExtra("trip_id", item.data_id));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong("trip_id", item.data_id);
                                bundle.putInt("isGetHistory", 0);

                                startActivity(new Intent(NotificationActivity.this, DetailTripActivity.class)
                                        .putExtra("BUNDLE_TRIP_ITEM", bundle));
                            }
                        }

                        @Override
                        public void onGetTripDetailFail() {

                        }
                    }));
            MAPI.instance().readNotification(UserConfigs.getInstance().getSession(), item.id, new ReadNotificationCallback(this, new ReadNotificationCallback.IOnReadNotificationListener() {
                @Override
                public void readNotificationSuccess() {
                    EventBus.getDefault().post(new EventReadNoti(""));
                }

                @Override
                public void readNotificationFail() {

                }
            }));

        } else if (item.type == 2) {
            startActivity(new Intent(this, PendingTripActivity.class)
                    .putExtra("trip_id", item.data_id));
            MAPI.instance().readNotification(UserConfigs.getInstance().getSession(), item.id, new ReadNotificationCallback(this, new ReadNotificationCallback.IOnReadNotificationListener() {
                @Override
                public void readNotificationSuccess() {
                    EventBus.getDefault().post(new EventReadNoti(""));
                }

                @Override
                public void readNotificationFail() {

                }
            }));
        } else if (item.type == 0) {
            Intent intent = new Intent(this, DefaultNotificationActivity.class);
            intent.putExtra("title", item.title);
            intent.putExtra("content", item.message);
            startActivity(intent);

            MAPI.instance().readNotification(UserConfigs.getInstance().getSession(), item.id, new ReadNotificationCallback(this, new ReadNotificationCallback.IOnReadNotificationListener() {
                @Override
                public void readNotificationSuccess() {
                    EventBus.getDefault().post(new EventReadNoti(""));
                }

                @Override
                public void readNotificationFail() {

                }
            }));

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification;
    }

}
