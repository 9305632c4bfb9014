/*
 * Runs a sticky background service that keeps a bidirectional gRPC stream open to a realtime
 * server for a driver. `GO_ONLINE` stores the user id, session key, host and port, opens the
 * stream and sends an auth message. A shared scheduled task then watches connectivity, reconnects
 * from the saved settings while the persisted `WantOnline` flag is set, and sends pings and the
 * last known location. Incoming events open the pending-trip screen, store a scheduled trip id, or
 * broadcast and open chat messages. Intents also drive going offline, sending locations and
 * sending text messages over the same stream.
 */
package vn.com.quadeno.uod.driver.GrpcService;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelProvider;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import uodrealtime.UODRealTimeServiceGrpc;
import uodrealtime.Uodrealtime;
import uodrealtime.Uodrealtime.AuthMessage;
import uodrealtime.Uodrealtime.LocationMessage;
import uodrealtime.Uodrealtime.Request;
import uodrealtime.Uodrealtime.Response;
import uodrealtime.Uodrealtime.TextMessage;
import uodrealtime.Uodrealtime.TripMessage;
import uodrealtime.Uodrealtime.UserType;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.ChatMess.Chat;
import vn.com.quadeno.uod.driver.fcm.RegistrationIntentService;
import vn.com.quadeno.uod.driver.pendingtrip.view.PendingTripActivity;

public class grpcservicePartner extends Service {
    public static final int NOTIFICATION_ID = 8888;
    private static final String TAG = "GrpcService";

    /**
     * A single-thread scheduler held statically, so exactly one periodic connectivity task runs
     * for the whole process.
     */
    public static ScheduledExecutorService _scheduleTaskExecutor = Executors.newScheduledThreadPool(1);
    /**
     * Remembers the network state seen at the last check. This lets the periodic task spot a
     * down-to-up change and reconnect at that moment.
     */
    public static boolean _networkOK = false;

    private String mHost = "";
    private long mUserId = 0;
    private UserType mUserType;
    private String mSessionKey = "";

    private long mTripID = 0;
    private long mReceiver = 0;
    private String mContent = "";
    private String mData = "";

    /**
     * Volatile because the `SCHEDULEDTRIP` handler on a gRPC thread writes it, while the periodic
     * thread and commands read it when sending locations.
     */
    private volatile long TripIDLocation;
    private String mAddress = "";
    private double mlat, mlng;

    private TripMessage tripMessage = null;


    /**
     * Set on the first `onStartCommand`, so later starts neither schedule the task again nor
     * repeat the foreground setup.
     */
    public static boolean _isInit = false;


    /**
     * Written from stream callbacks, commands and the periodic task, which run on different
     * threads. It is set true once the auth message is sent, not when the server confirms it.
     */
    public static volatile boolean _isOnline = false;

    private ManagedChannel channel;
    private UODRealTimeServiceGrpc.UODRealTimeServiceStub mApi;
    private StreamObserver<Request> mRequestObserver;
    private int mPort;


    public static boolean checkSchedule = false;



    /**
     * Points at the observer of the newest stream only. Callbacks from an older, replaced stream
     * see a mismatch and leave `_isOnline` alone.
     */
    private volatile StreamObserver<Response> mResponseObserver = null;

    private StreamObserver<Response> createResponseObserver() {
        // Replacing the field here makes any previous observer stale before the new stream is
        // opened.
        mResponseObserver = new StreamObserver<Response>() {
            @Override
            public void onNext(Response notice) {

                uodrealtime.Uodrealtime.S2CMessage msg = notice.getMessage();
                Context context = getApplicationContext();

                // Only `NEWTRIP`, `SCHEDULEDTRIP` and `TEXTMSG` trigger any action; every other
                // event case is only logged below.
                switch (notice.getEventCase()) {
                    case NEWTRIP:

                        tripMessage = notice.getNewTrip();



                        Context context1 = getApplicationContext();
                        Intent intent = new Intent(context1, PendingTripActivity.class);
                        // The new-task flag is required because the activity is started from a
                        // service context rather than an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 2);
                        intent.putExtra("trip_id", tripMessage.getTripId());
                        Log.d("grpcnewtrip", "++++");
                        startActivity(intent);

                        break;
                    case COMPLETEDTRIP:
                        break;
                    case CANCELEDTRIP:
                        break;
                    case SCHEDULEDTRIP:

                        Log.d("grpcSchedule", notice.getScheduledTrip().toString());
                        // The scheduled trip id is kept so that later periodic location messages
                        // are tagged with it.
                        TripIDLocation =  notice.getScheduledTrip().getTripId();

                        break;
                    case COMPLETEDSCHEDULEDTRIP:
                        break;
                    case CANCELEDSCHEDULEDTRIP:
                        break;
                    case GROUPEVENT:
                        break;
                    case GETGROUPEVENT:
                        break;
                    case GETONLINEPASSENGER:
                        break;
                    case TEXTMSG:
                        // Every text message is broadcast under the `txtMess` action. The chat
                        // screen is launched as well only when `Chat.CheckContext` is 0.
                        Intent intent2 = new Intent("txtMess");
                        intent2.putExtra("textMess", notice.getTextMsg().getContent());
                        intent2.putExtra("receiver",notice.getTextMsg().getReceiver());
                        context.sendBroadcast(intent2);

                        if(Chat.CheckContext == 0 ){

                            Context context2 = getApplicationContext();
                            Intent intent1 = new Intent(context2, Chat.class);
                            intent1.putExtra("idTrip",notice.getTextMsg().getTripID());
                            intent1.putExtra("idPassenger",notice.getTextMsg().getSender());
                            intent1.putExtra("namePassenger",notice.getTextMsg().getSenderName());
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }

                        break;
                    case MESSAGE:
                        break;
                    case PING:
                        break;
                    case EVENT_NOT_SET:
                        break;
                }
                // These two lines log the error code and message of every event, including those
                // with no case action.
                Log.d("GrpcServiceErrcode", msg.getErrCode().toString());
                Log.d("GrpcServicemsg", msg.getMsg().toString());

            }

            @Override
            public void onError(Throwable t) {
                // An error on the current stream marks the service offline so the next periodic
                // tick reconnects, if WantOnline is still set.
                if (mResponseObserver == this) {
                    _isOnline = false;
                }
                Log.e(TAG, "Error calling the API", t);
            }

            @Override
            public void onCompleted() {
                if (mResponseObserver == this) {
                    _isOnline = false;
                }
                Log.d("onCompleted", "connected");
            }
        };
        return mResponseObserver;
    }



    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Returns true only for a connected Wi-Fi or mobile network; any other connected type counts
     * as down.
     */
    private boolean networkOK() {
        NetworkInfo ni = getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            return false;
        }
        if (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * `commit` writes synchronously, so the flag is stored before the next periodic tick reads it.
     */
    private void setWantOnline(boolean on) {
        try {
            SharedPreferences pref = getSharedPreferences(TAG, MODE_PRIVATE);

            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("WantOnline", on);

                editor.commit();
            }
        } catch (Exception ex) {
            Log.d(TAG, "SetWantOnline failed ");
        }
    }

    /**
     * Defaults to false, so nothing reconnects automatically until a `GO_ONLINE` command has set
     * the flag.
     */
    private boolean getWantOnline() {
        try {
            SharedPreferences pref = getSharedPreferences(TAG, MODE_PRIVATE);
            return pref.getBoolean("WantOnline", false);
        } catch (Exception ex) {
            Log.d(TAG, "SetWantONline failed ");
        }

        return false;
    }



    /**
     * Synchronized on the service instance, which is the same lock the periodic task takes. This
     * keeps commands and ticks from swapping the channel or stream at the same time.
     */
    @Override
    public synchronized int onStartCommand(final Intent intent, int flags, int startId) {

        if (!_isInit) {
            _isInit = true;

            // Periodic task: watch the network, reconnect when wanted, ping and send location every 11 seconds
            _scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    synchronized (grpcservicePartner.this) {
                    NetworkInfo ni = getActiveNetworkInfo();
                    if (!networkOK()) {
                        _networkOK = false;
                        _isOnline = false;
                        Log.d(TAG, "Network is down!");
                    } else if (_networkOK == false) {
                        Log.d(TAG, "Network is back!");

                        _networkOK = true;
                        if (getWantOnline()) {
                            // Login now
                            loadData();
                            ping();
                            goOnline();

                            Log.d(TAG, "Network is back going online now! " + mHost + ":" + mPort);
                        }
                    } else if (_isOnline == false && getWantOnline()) {
                        loadData();
                        ping();
                        goOnline();
                        Log.d(TAG, "Network is back going online now 2! " + mHost + ":" + mPort);
                    }

                    if (_isOnline && _networkOK == true) {
                        ping();
                        SentLocation();
                    }
                    }
                }
            }, 10, 11, TimeUnit.SECONDS);

            // On Android O and later, the service is promoted to the foreground. `InnerService` is
            // then started, which posts a notification under the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(NOTIFICATION_ID, getNotification(this));
                startService(new Intent(this, InnerService.class));
            }
        }

        // A null intent means the system recreated the sticky service. It reconnects from saved
        // settings only if going online was wanted and the network is up.
        if (intent == null) {
            // Just start service
            Log.d(TAG, "Start service with null intent");

            if (getWantOnline() && networkOK()) {
                loadData();
                Log.d(TAG, "Network is OK and going online now! " + mHost + ":" + mPort);
                goOnline();
            }

            return START_STICKY;
        }

        String cmd = intent.getAction();
        Log.d(TAG, cmd);

        // Refreshing this here keeps the next periodic tick from treating an already-working
        // network as newly restored.
        _networkOK = networkOK();

        switch (cmd) {
            case "GO_ONLINE":
                // Ignored while already online. Otherwise the intent's extras become the
                // connection settings and are persisted by `saveData`, so later reconnects can
                // reuse them.
                if (!_isOnline) {
                    setWantOnline(true);

                    Long userId = intent.getLongExtra("UserId", 0);
                    String sessionKey = intent.getStringExtra("SessionKey");
                    String host = intent.getStringExtra("host");
                    int port = intent.getIntExtra("port", 0);

                    goOnline(userId, Uodrealtime.UserType.DRIVER, sessionKey, host, port);

                    saveData();
                }
                break;
            case "GO_OFFLINE":
                Log.d("grpc","go offline ok");
                // Both flags are cleared before the channel is shut down, so the periodic task
                // will not reconnect.
                _isOnline= false;
                setWantOnline(false);
                if (channel != null) {
                    channel.shutdownNow();
                }
                break;

            case "PING":
                if (_isOnline) {
                    ping();
                }
                break;
            case "LOCATION":
                if(_isOnline){
                        // Missing extras default to 0 coordinates and trip id 0. A location is
                        // only sent while online.
                        double mlat = intent.getDoubleExtra("lat",0);
                        double mlng = intent.getDoubleExtra("lng",0);
                        String mAddress = intent.getStringExtra("address");
                        long mTripID = intent.getLongExtra("tripid", 0);
                        Log.d("grpcSentlocation", mlat+" "+mlng +" "+mTripID);
                        SentLocation(mlat,mlng,mAddress,mTripID);
                    }
                break;
            case "SENTMESS":

                // Unlike `LOCATION`, this is not gated on `_isOnline`; `sentTextMess` itself only
                // checks that a stub exists.
                long mReceiver = intent.getLongExtra("receiver", 0);
                String mContent = intent.getStringExtra("content");
                String mData = intent.getStringExtra("data");
                long mTripID = intent.getLongExtra("tripid", 0);
                Log.d("testtt",mReceiver+" "+mContent+" "+mData+" "+mTripID);

                sentTextMess(mReceiver,mContent,mData,mTripID);
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Notification getNotification(Context context) {
        // The notification needs a channel from Android O, which RegistrationIntentService creates.
        return RegistrationIntentService.getNotification(context);
    }


    /**
     * Helper service that holds the same notification id briefly through `startForeground`, then
     * stops itself.
     */
    public static class InnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();

            startForeground(NOTIFICATION_ID, getNotification(this));

            // Stop self to hide notification
            stopSelf();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

    }

    /**
     * Copies the arguments into fields before sending, so the fields always hold the last message
     * requested.
     */
    private void sentTextMess(final long mReceiver, final String mContent, final String mData,final long mTripID) {
        this.mReceiver = mReceiver;
        this.mContent = mContent;
        this.mData = mData;
        this.mTripID = mTripID;
        sentTextMess();

    }

    /**
     * Overwrites the stored location and trip id. The periodic task keeps resending these values
     * until they are replaced.
     */
    private void SentLocation(final double mlat,final double mlng,final String mAddress,final long mTripID) {
        this.mlat = mlat;
        this.mlng = mlng;
        this.mAddress = mAddress;
        this.TripIDLocation = mTripID;
        SentLocation();
    }



    private void sentTextMess() {
        try {
            if (mApi != null) {
                // The sender id and display name come from `UserConfigs` at send time, not from
                // the stored connection settings.
                mRequestObserver.onNext(
                        Request.newBuilder().setTextMsg(TextMessage.newBuilder()
                                .setReceiver(mReceiver).setContent(mContent).setData(mData).setTripID(mTripID)
                                .setSender(UserConfigs.getInstance().getUid())
                                .setSenderName(UserConfigs.getInstance().getUser().getDplname()))
                                .build()
                );
            } else {
                Log.d(TAG, "mAPI is Null, what the code?");
            }
        }
        catch (Exception ex) {
            Log.d(TAG, "loi");
        }
    }

    private void SentLocation() {
        Log.d(TAG, "sent location");
        // Returns quietly until a stream has been opened by `goOnline`.
        if (mRequestObserver == null) {
            Log.d(TAG, "do ping mRequestObserver == null");
            return;
        }
        try {
            mRequestObserver.onNext(
                    Request.newBuilder().setSendLocation(LocationMessage.newBuilder()
                            .setAddress(mAddress).setLat(mlat).setLng(mlng).setTripID(TripIDLocation))
                            .build()
            );
        }
        catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }


    private void ping() {
        Log.d(TAG, "do ping");
        if (mRequestObserver == null) {
            Log.d(TAG, "do ping mRequestObserver == null");
            return;
        }
        try {
            mRequestObserver.onNext(
                    Request.newBuilder().setPing(Uodrealtime.PingMessage.newBuilder()
                            .setUserId(mUserId))
                            .build()
            );
        }
        catch (Exception ex) {
            Log.d(TAG, ex.getMessage());
        }
    }

    /**
     * Uses the same preference file and keys that `loadData` reads back when reconnecting.
     */
    private void saveData() {
        try {
            SharedPreferences pref = getSharedPreferences(TAG, MODE_PRIVATE);

            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putLong("UserID", mUserId);
                editor.putString("SessionKey", mSessionKey);
                editor.putString("ServerAddr", mHost);
                editor.putInt("ServerPort", mPort);

                editor.commit();
            }
        } catch (Exception ex) {
            Log.d(TAG, "save SenderData failed ");
        }
    }



    private void loadData() {
        try {
            SharedPreferences pref = getSharedPreferences(TAG, MODE_PRIVATE);
            // The user type is always restored as `DRIVER`, since it is not persisted.
            mUserId = pref.getLong("UserID", 1);
            mSessionKey = pref.getString("SessionKey", "");
            mUserType = Uodrealtime.UserType.DRIVER;
            mHost = pref.getString("ServerAddr","");
            mPort = pref.getInt("ServerPort", 0);
        } catch (Exception ex) {
            Log.d(TAG, "load SenderData failed ");
        }
    }





    /**
     * Only stores the settings and connects; persisting them is left to the caller.
     */
    private void goOnline(long userId, UserType userType, String sessionKey, String host, int port) {

        mUserId = userId;
        mUserType = userType;
        mSessionKey = sessionKey;
        mHost = host;
        mPort = port;

        goOnline();
    }

    /**
     * Go online
     */
    private void goOnline() {


        // Each call builds a new TLS channel from the default SSLSocketFactory. Any earlier
        // channel is shut down first.
        if (channel != null) {
            channel.shutdownNow();
        }
        // `builderForAddress` uses the host and port currently held in the fields, which come from
        // a command or from `loadData`.
        channel = new OkHttpChannelProvider().builderForAddress(mHost, mPort)
                .sslSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault())

                .build();

        mApi = UODRealTimeServiceGrpc.newStub(channel);

        try {
            if (mApi != null) {
                // A fresh response observer is created per stream. This marks the observer of any
                // earlier stream as stale.
                mRequestObserver = mApi.openStream(createResponseObserver());

                // Auth is the first request on each new stream, ahead of any ping, location or
                // text message.
                mRequestObserver.onNext(
                        Request.newBuilder().setAuth(AuthMessage.newBuilder()
                                .setUserId(mUserId)
                                .setUserType(mUserType)
                                .setSessionkey(mSessionKey))
                                .build()
                );

                // Set optimistically once the auth request is queued. A later stream error or
                // completion on this stream resets it.
                _isOnline = true;
                Log.d(TAG, "Connected");
            } else {
                Log.d(TAG, "mAPI is Null, what the code?");
            }
        }
        catch (Exception ex) {
            Log.d(TAG, "loi");
        }
    }

}
