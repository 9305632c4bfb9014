/*
 * Base for the app's screens: onCreate inflates the subclass layout, binds views and wires an
 * optional toolbar whose up button onOptionsItemSelected maps to back, while the start and stop
 * hooks report screens to analytics. It also offers shortcuts to the main and login screens and
 * one shared progress dialog that showLoading, hideLoading and isShowLoading read and replace,
 * with onDestroy dismissing it.
 */
package vn.com.quadeno.uod.driver.main.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.GoogleAnalytics;

import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.common.utils.GAUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.errorreport.ExceptionHandler;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginActivity;
import vn.com.quadeno.uod.driver.user.ui.v2.LoginWith;

public abstract class AbstractActivity extends AppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    protected Toolbar toolbar;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setDefaultUncaughtExceptionHandler is process-wide, so each created activity replaces
        // the handler for every thread with one bound to itself.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        long startCreate = System.currentTimeMillis();
        // The layout must be set before findViewById and ButterKnife.bind; a layout without
        // R.id.toolbar leaves toolbar null and the action bar untouched.
        setContentView(getLayoutResource());
        try{
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }catch (Exception ex){
            if (DebugUtils.isDebug()) {
                ex.printStackTrace();
            }
        }
        ButterKnife.bind(this);
        if(toolbar!=null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        long endCreate = System.currentTimeMillis();
        DebugUtils.d(TAG,"Init activity " + getClass().getSimpleName() + " took: " + (endCreate-startCreate));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity start and stop reports run only below ICE_CREAM_SANDWICH, while screen
        // tracking through GAUtils runs on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        }
        GAUtils.getInstance(this).trackingScreen(getClass().getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the UI thread runOnUiThread runs hideLoading's dismissal at once, so the dialog is
        // dismissed before the field is cleared.
        hideLoading();
        mProgressDialog = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected Toolbar getToolbar(){
        return toolbar;
    }

    protected void setActionBarIcon(int iconRes) {
        // Requires a layout with a toolbar; otherwise toolbar is null here.
        toolbar.setNavigationIcon(iconRes);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every request made through this method also carries its request code under the
        // RequestCodeParam extra, readable by the started activity.
        intent.putExtra("RequestCodeParam", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    public void gotoMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity instead of leaving them
        // on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void gotoSignUpActivity(){
    }

    public void gotoLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void gotoLoginWithActivity(){
        Intent intent = new Intent(this, LoginWith.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Callable from any thread; it dismisses a showing dialog before creating an indeterminate one
     * that the back key can cancel but a touch outside cannot.
     */
    public void showLoading(final String title, final String messae) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "showDialog..........progress:" + mProgressDialog);

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d(TAG, "showDialog..........hehehe");

                mProgressDialog = ProgressDialog
                        .show(AbstractActivity.this,
                                title,
                                messae,
                                true,
                                true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        mProgressDialog.dismiss();
                                    }
                                });
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
        });

    }

    public void hideLoading() {
        Log.d(TAG, "hideDialog..........mProgressDialog:" + mProgressDialog);
        // Does nothing when no dialog exists or it is already hidden; the dismissal always happens
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "hideDialog..........");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });


    }

    public boolean isShowLoading(){
        // Reads the field on the calling thread and is false before the first showLoading and
        // after onDestroy.
        if (mProgressDialog == null) return  false;
       return mProgressDialog.isShowing();
    }
}
