/*
 * Shows the signed-in driver's profile screen and lets the driver link a Facebook or Google
 * account, change the avatar, and open the edit, registration, QR and change-password screens.
 * getInfo first fills the views from the user held by UserConfigs, or sends the driver to login
 * when no one is logged in. onCreate starts requests for the invite code, driver info, statistics
 * and rating, and each listener callback updates only its own views when its result arrives.
 * Facebook or Google sign-in builds a ConnectWithSocialBody in the shared field body, which
 * connectsocial sends; the reply merges into the shared user and updates the link labels. Avatar
 * work is handed to an AvatarFragment that is added without a container, and the chooser callbacks
 * forward to it.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.quadeno.uod.common.avatar.ui.AvatarFragment;
import vn.com.quadeno.uod.common.avatar.ui.ChooseCropMethods;
import vn.com.quadeno.uod.common.avatar.ui.ChooseImageMethods;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.FormRegister.FormRegMainActivity;
import vn.com.quadeno.uod.driver.FormRegister.FormRegister;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.invite.network.GetInviteCodeCallback;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.rating.callback.GetRatingUserCallback;
import vn.com.quadeno.uod.driver.rating.response.GetRatingUserResponse;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.ConnectWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.ConnectWithSocialCallback;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetStatisticCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.UpdatInfoCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.response.GetStatisticResponse;
import vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment.ShowQRcodeActivity;
import vn.com.quadeno.uod.driver.user.ui.v3.InfoDriverEditActivity;

public class InfoDriverActivity extends AbstractActivity implements UpdatInfoCallBack.IUpdateInfoListener,
        GetInfoCallBack.IOnGetInfoListener,
        AvatarFragment.AvataEvents,
        ChooseImageMethods.ChooseImageMethodListener,
        ChooseCropMethods.ChooseCropMethodListener,
        GetStatisticCallBack.IOnGetStatisticListener,
        GetRatingUserCallback.IOnGetRatingUserListenner,
        ConnectWithSocialCallback.IConnectwithSocial,
        GoogleApiClient.OnConnectionFailedListener,
        GetInviteCodeCallback.IOnGetInviteCodeListener {
    public static final int REQUEST_CODE_SELECT_ADDRESS = 10;
    protected AvatarFragment mAvatarFragment;
    private final String AVATAR_TAG = "AVATAR_TAG";
    /**
     * Caps avatar loading at three attempts: loadAvatar starts at retry 0 and retries only while
     * retry < 2, so attempts 0, 1 and 2 run.
     */
    private static final int RETRY_AVATAR = 3;
    /**
     * Filled from the cached user, the server reply or an upload result. loadAvatar does nothing
     * while it is null or empty.
     */
    private String mAvatarUrl;
    /**
     * Assigned in getInfo. onGetInfoSuccess and OnConnectSocial merge into it with updateFrom, so
     * both rely on getInfo having run first; the info request is only sent from inside getInfo,
     * after this assignment.
     */
    private User user;
    /**
     * Built in getInfo from the user's default latitude, longitude and address.
     */
    private Location location = null;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvInvitecode)
    TextView tvInvitecode;
    @Bind(R.id.tvPlate)
    TextView tvPlate;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvfbicon)
    TextView tvfbicon;
    @Bind(R.id.tvggicon)
    TextView tvggicon;
    @Bind(R.id.progress_avatar)
    ProgressBar mProgressAvatar;
    @Bind(R.id.tvQRCode)
    TextView tvqrcode;
    @OnClick(R.id.tvQRCode)
    void showqrcode(){
        Intent intentRegister= new Intent(InfoDriverActivity.this,ShowQRcodeActivity.class);
        startActivity(intentRegister);
    }

    @Bind(R.id.ivAvataUser)
    ImageView ivAvataUser;
    @Bind(R.id.tvNameOperator)
    TextView tvNameOperator;
    @Bind(R.id.tvOperatorDescription)
    TextView tvOperatorDescription;

    @Bind(R.id.layout_vehicle_name)
    View layoutVehicleName;

    @Bind(R.id.ivLogo)
    ImageView ivLogo;

    @Bind(R.id.tvNumberTrip)
    TextView tvNumberTrip;

    @Bind(R.id.tvIncome)
    TextView tvIncome;

    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.scroll)
    NestedScrollView scroll;

    @Bind(R.id.tvReginfo)
    TextView tvReginfo;
    /**
     * Hands data to the registration form through FormRegister's static fields, not through Intent
     * extras. It sets the email saved under "email" in the "Email" preferences (default "") and
     * the driver id narrowed with an int cast. onGetInfoSuccess also fills the name, phone and
     * session there, so the form gets more data once the info reply has arrived.
     */
    @OnClick(R.id.tvReginfo)
    void onClickReginfo(){
        SharedPreferences pre= getSharedPreferences("Email", Context.MODE_PRIVATE);
        String email=pre.getString("email","");
        if (email!=null){
            FormRegister.valueEmail=pre.getString("email","");
        }
        FormRegister.valueDriverid=(int)UserConfigs.getInstance().getUser().getId();
        Intent intentRegister= new Intent(getApplicationContext(),FormRegMainActivity.class);
        startActivity(intentRegister);
    }

    @OnClick(R.id.viewStatistic)
    void showStatistic() {
        // Passes position 2. showVehicleInfo passes 1 and onClickEditInfo passes no extra, so
        // InfoDriverEditActivity tells these three entry points apart by this value.
        startActivity(new Intent(this, InfoDriverEditActivity.class).putExtra("position", 2));
    }

    @OnClick(R.id.viewVehicleinfo)
    void showVehicleInfo() {
        startActivity(new Intent(this, InfoDriverEditActivity.class).putExtra("position", 1));
    }

    /**
     * Set just before each connectsocial call, either by the Facebook Graph callback or by
     * handleSignInResult for Google.
     */
    private ConnectWithSocialBody body;

    // Get SignInButton within R.layout.activity_info_driver
    @Bind(R.id.login_button)
    LoginButton loginButton;
    /**
     * Created in onCreate. onActivityResult forwards every result to it, so it has to exist before
     * any activity result arrives.
     */
    CallbackManager callbackManager;
    @Bind(R.id.fb)
    Button fb;

    /**
     * Start as "". If the Graph reply lacks a field, getString throws; for example, a missing
     * "email" aborts at that line, so name and sID keep their earlier values.
     */
    private String email = "", name = "", sID = "";


    /**
     * Acts only for the fb button. It clicks the LoginButton to start the Facebook login and
     * registers a callback on callbackManager. The login result comes back through
     * onActivityResult to that callback, which asks the Graph API for the profile and then links
     * the account.
     */
    public void onClickFacebookButton(View view) {
        if (view == fb) {
            loginButton.performClick();
            Log.d("fb", "clicked");
            loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Get the access token
                    final String accestoken = loginResult.getAccessToken().getToken();
                    Log.d("fb", "success");
                    // Create a new request for the Graph API
                    GraphRequest request = GraphRequest.newMeRequest(
                            AccessToken.getCurrentAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    // Get facebook data from login
                                    Log.d("Json", response.getJSONObject().toString());
                                    // These fields are set before body is built, so the request
                                    // always carries the "facebook" type and this login's token.
                                    socialtype = "facebook";
                                    accestk = accestoken;
                                    try {
                                        email = response.getJSONObject().getString("email");
                                        name = response.getJSONObject().getString("name");
                                        sID = response.getJSONObject().getString("id");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    body = new ConnectWithSocialBody(email, name, sID, accestk, socialtype);
                                    connectsocial();
                                    Log.d("fb", "connect ok");
                                }
                            });
                    Bundle parameters = new Bundle();
                    // Asks Graph for several fields, but only id, name and email are read in
                    // onCompleted.
                    parameters.putString("fields", "id,name,email,gender,birthday,link,location,photos");
                    request.setParameters(parameters);
                    // Runs asynchronously, so onCompleted and the connectsocial call happen after
                    // onSuccess has returned.
                    request.executeAsync();
                    Log.d("fb", "ok");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                }
            });
        }
    }

    /**
     * Signs out of the Google client. It is called after every link reply, success or error, and
     * both result callbacks ignore the outcome.
     */
    private void signout(){
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallbacks<Status>() {
                    @Override
                    public void onSuccess(@NonNull Status status) {

                    }

                    @Override
                    public void onFailure(@NonNull Status status) {

                    }
                });
    }


    /**
     * Sends whatever body currently holds, with the stored session key. The reply comes back to
     * this activity's OnConnectSocial or OnConnectSocialerror, so body must be set first.
     */
    private void connectsocial() {
        String sessionkey = UserConfigs.getInstance().getUser().getSessionkey();
        MAPI.instance().ConnectWithSocial(body, new ConnectWithSocialCallback(this, this), sessionkey);
    }


    /**
     * Every result goes to the Facebook SDK first, because its LoginButton flow returns here. A
     * result is read as a Google sign-in only when its request code equals RC_SIGN_IN, which is 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass the activity result back to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from both onCreate and onResume, so a fresh start fills the views and sends the info
     * request twice. Each call redraws from the cached user and then sends another getInfoDriver
     * request whose reply lands in onGetInfoSuccess. When no one is logged in, it opens login and
     * finishes the activity.
     */
    private void getInfo() {

        if (UserConfigs.getInstance().isLoggedIn()) {
            user = UserConfigs.getInstance().getUser();

            tvName.setText(CommonUtils.valueOrDefault(user.getDplname(), ""));
            tvPhone.setText(user.getPhone());
            tvPlate.setText(CommonUtils.valueOrDefault(user.getVehiclePlate(), ""));
            location = new Location(Double.valueOf(user.getDefaultLat()), Double.valueOf(user.getDefaultLng()),
                    user.getAddress());
            tvAddress.setText(user.getAddress());
            mAvatarUrl = CommonUtils.valueOrDefault(user.getAvatar(), "");
            tvNameOperator.setText(CommonUtils.valueOrDefault(user.getName(), ""));

            if (user.getVehicleModel() != null) {
                tvOperatorDescription.setText(CommonUtils.valueOrDefault(user.getVehicleModel().getDisplayText(), ""));
                layoutVehicleName.setVisibility(View.VISIBLE);
            } else {
                layoutVehicleName.setVisibility(View.GONE);
            }
            // A non-null, non-empty Fid counts as a linked Facebook account: the fb button is
            // hidden and the connected label is shown; otherwise the button and the not-connected
            // label are shown. Gid drives the Google pair the same way, and OnConnectSocial
            // applies the same rule.
            if (user.getFid() != null&&!user.getFid().isEmpty()) {
                fb.setVisibility(View.GONE);
                tvfbicon.setText("Đã kết nối");
            } else {
                fb.setVisibility(View.VISIBLE);
                tvfbicon.setText("Chưa kết nối");
            }
            if (user.getGid() != null&&!user.getGid().isEmpty()) {
                gg.setVisibility(View.GONE);
                tvggicon.setText("Đã kết nối");
            } else {
                gg.setVisibility(View.VISIBLE);
                tvggicon.setText("Chưa kết nối");
            }
            // Starts from retry 0, so each refresh gets the full three attempts.
            loadAvatar(0);

            MAPI.instance().getInfoDriver(user.getSessionkey(),
                    new GetInfoCallBack(this, this));

            Picasso.with(this).load(user.getLogo_url()).fit().noFade()
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher).into(ivLogo);

        } else {
            gotoLoginActivity();
            finish();
        }

    }

    private void setFont() {
        Typeface carFont = FontUtils.getTypeface(getApplicationContext(), "fonts/Roboto-Regular.ttf");
        FontUtils.markAsIconContainer(findViewById(R.id.parent), carFont);
    }

    /**
     * The bound views are used right after super.onCreate, so they must already be bound by then.
     * The invite code is requested even when no one is logged in, while statistics and rating are
     * requested only for a logged-in user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MAPI.instance().getInviteCode(UserConfigs.getInstance().getSession(),
                new GetInviteCodeCallback(this, this));
        setFont();
        getInfo();
        // On a first start a new AvatarFragment is added. After recreation the fragment manager
        // has already restored it, so it is only looked up by tag, which avoids adding a second
        // copy.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            restoreFragments();
        }

        if (UserConfigs.getInstance().isLoggedIn()) {
            MAPI.instance().getStatistic(UserConfigs.getInstance().getSession(),
                    UserConfigs.getInstance().getUser().getId(),
                    new GetStatisticCallBack(this, this));

            MAPI.instance().getRatingUser(UserConfigs.getInstance().getSession(),
                    UserConfigs.getInstance().getUser().getId(),
                    new GetRatingUserCallback(this, this));
        }

        // Build Google SignIn API
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .requestIdToken(getString(R.string.server_client_id))
                .build();
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // failures to onConnectionFailed, which ignores them. The options request an id token for
        // server_client_id, and handleSignInResult sends that token in the link body.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        /// facebook login
        callbackManager = CallbackManager.Factory.create();

        // initital fb login
        loginButton.setReadPermissions(Arrays.asList(
                "public_profile", "email", "user_birthday", "user_location", "user_photos"));
        Log.d("fb", "go");

    }
    @Bind(R.id.gg)
    Button gg;
    @OnClick(R.id.gg)
    void onClicksigninbtn(View v) {
        if (v.getId() == R.id.gg) {
            signIn();
        }
    }
    private GoogleApiClient mGoogleApiClient;
    private String accestk = "";
    private String socialtype = "";

    int RC_SIGN_IN=0;

    /**
     * Opens the Google account picker; the choice comes back through onActivityResult with
     * RC_SIGN_IN. isConnected is read right after the picker is started, before any result.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
        Boolean connected = mGoogleApiClient.isConnected();
        Log.d("succcess", connected + "");
    }
    @Bind(R.id.sign_in_button)
    SignInButton signInButton;


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * An unsuccessful result does nothing. On success the Google id token goes into the body's
     * token slot with type "google", as the Facebook flow puts the access token there.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully, link the Google account
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.d("Name", acct.getDisplayName());
            Log.d("email", acct.getEmail());
            Log.d("id", acct.getId());

            body = new ConnectWithSocialBody(acct.getEmail(), acct.getDisplayName(), acct.getId(), acct.getIdToken(), "google");
            connectsocial();
        }
    }

    public InfoDriverActivity() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_info_driver;
    }


    /**
     * The fragment is added with a tag but no container, so it shows nothing in the layout. The
     * reference is kept directly because commit does not run at once, so a lookup by tag right
     * away could miss it.
     */
    protected void initFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        mAvatarFragment = AvatarFragment.create();
        ft.add(mAvatarFragment, AVATAR_TAG);

        ft.commit();
    }

    /**
     * May give null if nothing is registered under the tag; the forwarding methods below check for
     * that.
     */
    protected void restoreFragments() {
        mAvatarFragment = (AvatarFragment) getSupportFragmentManager().findFragmentByTag(AVATAR_TAG);
    }

    /**
     * Redraws from the cached user each time the screen comes back, so changes made while it was
     * hidden show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    @OnClick(R.id.fab_edit)
    void onClickEditInfo() {
        startActivity(new Intent(this, InfoDriverEditActivity.class));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_update_info_acc, menu);

        return true;
    }

    /**
     * Only action_change_pwd is handled here; any other item returns false so it gets the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_change_pwd) {
            Intent intent = new Intent(
                    InfoDriverActivity.this,
                    ChangePasswordActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Asks for camera and storage access before opening the image chooser. permissionsList
     * collects every permission not yet granted, and permissionsNeeded collects display names of
     * those for which addPermission returned false. Example: camera denied with rationale advised
     * and storage never asked gives permissionsList [CAMERA, WRITE_EXTERNAL_STORAGE] and
     * permissionsNeeded containing only the storage name, so the dialog is shown first and its OK
     * button requests both. Below Android M nothing is listed and the chooser opens at once.
     */
    private void showDialogChooseImage() {
        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Bộ nhớ");
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "Bạn cần phải cho phép truy cập " + permissionsNeeded.get(0);
                // Joins the names with ", " after the first, e.g. "Camera, Bộ nhớ".
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(InfoDriverActivity.this,
                                            permissionsList.toArray(new String[permissionsList.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            }
                        });
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this,
                        permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        }

        ChooseImageMethods.show(this);
    }

    /**
     * The cancel button has no listener, so it only closes the dialog and asks for nothing.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Đồng ý", okListener)
                .setNegativeButton("Hủy", null)
                .create()
                .show();
    }

    /**
     * Adds the permission to the list only on Android M or later and only when it is not granted.
     * It returns false only when it was added and shouldShowRequestPermissionRationale is false,
     * and returns true in every other case, including older versions.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;

    }

    /**
     * Links the requestPermissions calls to the matching case in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * The map starts with both permissions marked granted, so one that was already granted and
     * left out of the request still counts as granted. Example: only CAMERA requested and granted
     * leaves WRITE_EXTERNAL_STORAGE at its granted default, and the chooser opens after 500 ms. An
     * empty grantResults array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                if (grantResults != null && grantResults.length > 0) {
                    Map<String, Integer> perms = new HashMap<>();
                    // Initial
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    // Fill with results
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for CAMERA and WRITE_EXTERNAL_STORAGE
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChooseImageMethods.show(InfoDriverActivity.this);
                            }
                        }, 500);
                    } else {
                        ToastUtil.showSimpleToast(this, "Thay đổi avatar cần sử dụng cập máy ảnh và bộ nhớ");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onUpdateInfoListener(User user) {
    }

    /**
     * The parameter shadows the field; the server copy is merged into this.user and the views are
     * redrawn from the merged object. The address and the link labels are not refreshed here and
     * keep what getInfo set.
     */
    @Override
    public void onGetInfoSuccess(User user) {
        if (user != null) {
            if (UserConfigs.getInstance().isLoggedIn()) {
                this.user.updateFrom(user);
                tvName.setText(CommonUtils.valueOrDefault(this.user.getDplname(), ""));
                tvPhone.setText(this.user.getPhone());
                tvPlate.setText(CommonUtils.valueOrDefault(this.user.getVehiclePlate(), ""));
                tvNameOperator.setText(CommonUtils.valueOrDefault(this.user.getName(), ""));
                FormRegister.valueName=this.user.getDplname();
                FormRegister.valuePhone=this.user.getPhone();
                FormRegister.valueSession=this.user.getSessionkey();

                if (this.user.getVehicleModel() != null) {
                    tvOperatorDescription.setText(CommonUtils.valueOrDefault(this.user.getVehicleModel().getDisplayText(), ""));
                    layoutVehicleName.setVisibility(View.VISIBLE);
                } else {
                    layoutVehicleName.setVisibility(View.GONE);
                }
                this.mAvatarUrl = CommonUtils.valueOrDefault(this.user.getAvatar(), "");
                loadAvatar(0);


                Picasso.with(this).load(CommonUtils.valueOrDefault(user.getLogo_url(), this.user.getLogo_url())).fit().noFade()
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher).into(ivLogo);
            }
        }
    }

    @Override
    public void onGetInfoFail(String error) {
        ToastUtil.showSimpleToast(this, error);
    }


    /**
     * Hides with INVISIBLE rather than GONE, so the spinner keeps its space and the layout does
     * not shift.
     */
    public void showProgressAvatar(boolean show) {
        if (show)
            mProgressAvatar.setVisibility(View.VISIBLE);
        else mProgressAvatar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the avatar at 240×240, center-cropped, showing the default picture while loading or on
     * error. Each failure hides the spinner and calls itself with retry + 1; a failure at retry 2
     * stops. An empty URL leaves the image and spinner untouched.
     */
    private void loadAvatar(final int retry) {
        if (!CommonUtils.isNullOrEmpty(mAvatarUrl)) {
            showProgressAvatar(true);
            Picasso.with(this).load(mAvatarUrl).resize(240, 240).centerCrop()
                    .placeholder(R.drawable.login_avata)
                    .error(R.drawable.login_avata)
                    .into(ivAvataUser, new Callback() {
                        @Override
                        public void onSuccess() {
                            showProgressAvatar(false);
                        }

                        @Override
                        public void onError() {
                            showProgressAvatar(false);
                            if (retry < RETRY_AVATAR - 1) {
                                loadAvatar(retry + 1);
                            }
                        }
                    });
        }
    }

    /**
     * Shows the spinner while the upload runs. onImageUploaded then loads the new URL from retry
     * 0, and onImageUploadFailed hides the spinner.
     */
    @Override
    public void onImageSelected(Bitmap bitmap) {
        showProgressAvatar(true);
    }

    @Override
    public void onImageUploaded(String avatarUrl, long mediaId) {
        this.mAvatarUrl = avatarUrl;
        loadAvatar(0);
    }

    @Override
    public void onImageUploadFailed() {
        showProgressAvatar(false);
    }

    /**
     * The chooser callbacks here and below forward to the avatar fragment and are dropped when
     * there is no fragment.
     */
    @Override
    public void onCropMethodChosen(int method) {
        if (mAvatarFragment != null) {
            mAvatarFragment.onCropMethodSelected(method);
        }
    }

    @Override
    public void onCropMethodCancel() {
        if (mAvatarFragment != null) {
            mAvatarFragment.onCancel();
        }
    }

    @Override
    public void onImageMethodChosen(int resId) {
        if (mAvatarFragment != null) {
            mAvatarFragment.onMethodSelected(resId);
        }
    }

    @Override
    public void onImageCropped(Bundle data) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(data, 0L);
        }
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(bitmap, 0L);
        }
    }

    /**
     * Null data leaves both views as they were. The trip count is turned into text by appending it
     * to "".
     */
    @Override
    public void onGetStatisticSuccess(GetStatisticResponse.DriverStats data) {
        if (data != null) {
            tvIncome.setText(CommonUtils.formatCurrency(data.total_income, false));
            tvNumberTrip.setText(data.total_trips + "");
        }
    }

    @Override
    public void onGetStatisticFail() {

    }

    @Override
    public void onGetRatingUserSuccess(GetRatingUserResponse.Data data) {
        ratingbar.setRating(data.review_stats.average_rating);
    }

    @Override
    public void onGetRatingUserFail() {

    }

    /**
     * The merged result goes into this.user, but the labels are decided from the reply itself. A
     * toast is shown for each account the reply shows as linked, so a reply with both ids set
     * gives two toasts. The Google session is then signed out.
     */
    @Override
    public void OnConnectSocial(User user) {
        this.user.updateFrom(user);
        if (user.getFid()!=null&&!user.getFid().isEmpty()) {
            fb.setVisibility(View.GONE);
            ToastUtil.showSimpleToast(this, "Kết nối thành công!");
            tvfbicon.setText("Đã kết nối");

        } else {
            fb.setVisibility(View.VISIBLE);
            tvfbicon.setText("Chưa kết nối");
        }
        if (user.getGid()!=null&&!user.getGid().isEmpty()) {

            gg.setVisibility(View.GONE);
            tvggicon.setText("Đã kết nối");
            ToastUtil.showSimpleToast(this, "Kết nối thành công!");

        } else {
            gg.setVisibility(View.VISIBLE);
            tvggicon.setText("Chưa kết nối");

        }
        signout();
    }

    /**
     * The error code is not read; a fixed message is shown. Both the Google and Facebook sessions
     * are signed out, so the next attempt starts a fresh login.
     */
    @Override
    public void OnConnectSocialerror(int code) {
        ToastUtil.showSimpleToast(this, "Tài khoản đã được sử dụng");
        signout();
        // Logout from facebook

        LoginManager.getInstance().logOut();
    }

    @Override
    public void onGetInviteCodeSuccess(String invitecode) {
        tvInvitecode.setText(invitecode);
    }

    @Override
    public void onGetInviteCodeFail() {

    }
}
