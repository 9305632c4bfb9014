/*
 * Lets a driver sign in with Facebook or Google and then hands the result to the app's server. The
 * Facebook path runs through the LoginButton and callbackManager, and the Google path through
 * mGoogleApiClient, with its result returning in onActivityResult. Each path stores the profile in
 * the m* fields, builds a LoginWithSocialBody and sends it through MAPI. OnConnectSocial then
 * routes the driver by account status, while onErrorSocial opens registration pre-filled from
 * those fields. Both outcomes sign out of both providers, and both clients are created in
 * onCreate, so clicks and results assume onCreate has run.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.squareup.picasso.Picasso;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.NonAuthConfigs;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.user.activation.ActivationUtils;
import vn.com.quadeno.uod.driver.user.activation.ui.ActivationHubActivity;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.LoginWithSocialBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.LoginWithSocialCallback;

public class LoginWith extends AbstractActivity implements GoogleApiClient.OnConnectionFailedListener, LoginWithSocialCallback.ILoginWithSocial{

    /**
     * Built in onCreate and shared by signIn, which starts the chooser, and signout.
     */
    private GoogleApiClient mGoogleApiClient;
    @Bind(R.id.sign_in_button)
    SignInButton signInButton;
    @Bind(R.id.login_button)
    LoginButton loginButton;
    /**
     * Created in onCreate; onActivityResult feeds it every result so the Facebook login callback
     * fires.
     */
    CallbackManager callbackManager;
    private String mEmail;
    @Bind(R.id.im_background)
    ImageView imBackground;
    @Bind(R.id.txtDieuKhoan)
    TextView txtDieuKhoan;
    @Bind(R.id.sign_in_mobilenumber)
    Button MBSignin;
    @Bind(R.id.gg)
    Button gg;
    @Bind(R.id.fb)
    Button fb;

    /**
     * The last social profile, written by whichever provider succeeded and read by onErrorSocial
     * to pre-fill registration. The fields start empty and keep old values when a later parse
     * fails.
     */
    private  String mName = "",msId = "", mSocialtoken = "",mSocialtype = "";
    private String Url;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_loginwith;
    }
    /**
     * Request code that starts Google sign-in and identifies its result; any result with code 0 is
     * treated as Google's.
     */
    int RC_SIGN_IN = 0;

    /**
     * Clicking fb triggers the Facebook LoginButton, so the callback registered in onCreate
     * handles the login; other views are ignored.
     */
    public void onClickFacebookButton(View view) {
        if (view == fb) {
            loginButton.performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Every result goes to callbackManager before the Google check, so the Facebook flow still
        // receives its own result.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            handleSignInResult(result);
        }
        super.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        // Loads the background at half the screen size, centre-cropped; a 1080x1920 display gives
        // 540x960. imBackground must already be bound when super.onCreate returns.
        Picasso.with(this).load("file:///android_asset/bg_1.png").resize(width / 2, (height / 2)).centerCrop().into(imBackground);
        NonAuthConfigs nonAuthConfigs = NonAuthConfigs.getInstance(this);
        // The URL may be null or empty; the click handler below then shows a toast instead of
        // opening a browser.
        String url = nonAuthConfigs.getNonAuthConfigs().full_tos;
        Log.d("url",String.valueOf(url));
        SpannableString content = new SpannableString("Điều khoản");
        // The underline spans the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txtDieuKhoan.setText(content);
        txtDieuKhoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url == null || url.isEmpty()) {
                    ToastUtil.showSimpleToast(LoginWith.this, "Website đang bảo trì!");
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            }
        });

        // The ID token is requested for the server client id because handleSignInResult sends it
        // to the server as the social token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .requestIdToken(getString(R.string.server_client_id))
                .build();
        signInButton.setSize(SignInButton.SIZE_STANDARD);

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


        callbackManager = CallbackManager.Factory.create();
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_location", "user_photos"));
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The token is captured here because the Graph callback runs later and sends it as
                // the social token.
                final String token = loginResult.getAccessToken().getToken();
                Log.d("permission",loginResult.getRecentlyGrantedPermissions().toString());
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.d("Json",response.getJSONObject().toString());
                        Log.d("object",object.toString());
                        String id = null;
                        mSocialtype = "facebook";
                        mSocialtoken = token;
                        // The reads run in order id, name, email; if one key is missing, the reads
                        // after it are skipped. So without "email", mEmail keeps its previous
                        // value, and without "id", the server call still goes ahead with a null
                        // id.
                        try {
                            id = response.getJSONObject().getString("id");
                            mName = response.getJSONObject().getString("name");
                            mEmail = response.getJSONObject().getString("email");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        msId = id;
                        Log.d("infomation", mName + " "+ msId + " " + mEmail );
                        LoginWithSocialBody ff = new LoginWithSocialBody(id,token,"facebook");
                        LoginWithSocial(ff);
                    }
                });
                Bundle parameters = new Bundle();
                // The request asks for several fields, but only id, name and email are read in the
                // callback.
                parameters.putString("fields", "id,name,email,gender,birthday,link,location,photos");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d("cancle", "cancle");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("error", error.toString());
            }
        });

    }


    private void LoginWithSocial(LoginWithSocialBody loginWithSocialBody) {
        // This activity is passed as both arguments and implements ILoginWithSocial, whose
        // OnConnectSocial and onErrorSocial below handle the outcome.
        MAPI.instance().LoginWithSocial(loginWithSocialBody,new LoginWithSocialCallback(this,this));
    }

    @OnClick(R.id.sign_in_mobilenumber)
    void onClickSignInMobile(View view) {
        if (view.getId() == R.id.sign_in_mobilenumber) {
            Intent intent = new Intent(LoginWith.this, LoginActivity.class);
            // If LoginActivity is already in the task, CLEAR_TOP removes the activities above it
            // and brings it forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @OnClick(R.id.gg)
    void onClickGG(View view) {
        if (view.getId() == R.id.gg) {
            signIn();
            Log.d("gg","ok");
        }

    }

    private void signIn() {
        // The chooser's result comes back in onActivityResult under RC_SIGN_IN and then reaches
        // handleSignInResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

        Log.d("succcess",""+mGoogleApiClient.isConnected());
    }



    private void handleSignInResult(GoogleSignInResult result) {
        // Failed or cancelled Google sign-ins are ignored without any message.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            mEmail = acct.getEmail();
            mName =acct.getDisplayName();
            msId = acct.getId();
            // Google stores its ID token here, whereas the Facebook flow stores the access token.
            mSocialtoken = acct.getIdToken();
            mSocialtype = "google";
            Log.d("Name", acct.getDisplayName());
            Log.d("email", acct.getEmail());
            Log.d("id", acct.getId());
            LoginWithSocialBody ff = new LoginWithSocialBody(acct.getId(),acct.getIdToken(),"google");
            LoginWithSocial(ff);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("failed", connectionResult + "failed");
    }


    @Override
    public void OnConnectSocial(User user) {
        // Only the first address in the user's email list is saved, under key "email" in the
        // "Email" preferences; commit writes it synchronously.
        if(user.getEmail()!= null && user.getEmail().size() != 0){
            SharedPreferences preferences = getSharedPreferences("Email", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("email",user.getEmail().get(0));
            editor.commit();
        }
        // finish only marks the activity to close once this method returns, so the navigation
        // calls below still run from it.
        finish();
        DebugUtils.d("----PASSENGER ID", user.getId() + "");
        UserConfigs.getInstance().login(this, user);
        Log.d("devuser",user.getStatus()+" ");
        if (UserConfigs.getInstance().isLoggedIn()) {

            User loggedUser = UserConfigs.getInstance().getUser();
            // Status 1 goes to the main screen and 0 to account verification. Any other value,
            // such as 2, logs the user out and returns to login.
            if (loggedUser.getStatus() == 1) {
                ToastUtil.showSimpleToast(this, "Đăng nhập thành công");
                gotoMainActivity();
            } else if (loggedUser.getStatus() == 0) {
                /* go to verified account activity */
                ToastUtil.showSimpleToast(this, "Đăng nhập thành công");
                gotoVerifyAccountActivity();

            }
            else {
                ToastUtil.showSimpleToast(this, "Tài khoản đã bị khóa, vui lòng liên hệ HOT LINE để được tư vấn!");
                UserConfigs.getInstance().logout(this);
                gotoLoginActivity();

            }
        }else {
            ToastUtil.showSimpleToast(this, "Vui lòng đăng nhập lại");
            UserConfigs.getInstance().logout(this);
            gotoLoginActivity();

        }
        // Both provider sessions are ended after every server outcome, so the next attempt begins
        // a fresh provider login.
        signout();
        LoginManager.getInstance().logOut();


    }

    private void signout() {
        // Both result callbacks are empty, so the sign-out outcome is ignored.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallbacks<Status>() {
                    @Override
                    public void onSuccess(@NonNull Status result) {
                    }

                    @Override
                    public void onFailure(@NonNull Status status) {
                    }
                });

    }



    @Override
    public void onErrorSocial(int errorcode) {
        // errorcode is not read: any server error opens registration with the stored profile,
        // whose fields stay empty if no provider filled them.
        Intent intent = new Intent(this,RegisterWithSocial.class);
        intent.putExtra("name",mName);
        intent.putExtra("email",mEmail);
        intent.putExtra("sID",msId);
        intent.putExtra("socialToken",mSocialtoken);
        intent.putExtra("socialType",mSocialtype);
        startActivity(intent);
        signout();
        LoginManager.getInstance().logOut();

    }

    public void gotoVerifyAccountActivity() {
        int activation_method = ActivationUtils.getActivationMethod(this);
        // Method 1 opens ActivationHubActivity with ACTIVATION_TYPE 1. Any other value opens
        // VerifyAccountActivity with SEND_CODE_ON_INIT set to true and CLEAR_TOP.
        if(activation_method == 1) {
            Intent intent = new Intent(this, ActivationHubActivity.class);
            intent.putExtra("ACTIVATION_TYPE", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoginWith.this, VerifyAccountActivity.class);
            intent.putExtra("SEND_CODE_ON_INIT", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }
    }
}
