/*
 * Hosts an edit fragment declared in the layout and a headless AvatarFragment, and coordinates
 * changing the avatar. A capture tap checks camera and storage permissions and then opens
 * ChooseImageMethods. The chosen image and crop methods go to mAvatarFragment, and its upload
 * callbacks store the resulting URL in mAvatarUrl and refresh the edit fragment's avatar. The Done
 * button and the save menu item send the edits with mAvatarUrl through the fragment, while back
 * and up go to the main activity.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.com.quadeno.uod.common.avatar.ui.AvatarFragment;
import vn.com.quadeno.uod.common.avatar.ui.ChooseCropMethods;
import vn.com.quadeno.uod.common.avatar.ui.ChooseImageMethods;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment.DriverInfoEditFragment;

public class UpdateInfoSingleActivity extends AbstractActivity implements DriverInfoEditFragment.OnFragmentInteractionListener,
        AvatarFragment.AvataEvents, ChooseImageMethods.ChooseImageMethodListener, ChooseCropMethods.ChooseCropMethodListener {

    /**
     * onCreate finds this in the layout by id rather than adding it in code; save actions and
     * avatar callbacks delegate to it.
     */
    DriverInfoEditFragment fragment;
    protected AvatarFragment mAvatarFragment;
    private final String AVATAR_TAG = "AVATAR_TAG";
    /**
     * URL sent on save. onImageUploaded sets it, onImageUploadFailed sets it to the literal
     * "wait_server", and it is null until one of them runs.
     */
    private String mAvatarUrl;

    private Location location = null;
    // Max attempts to load the avatar
    private static final int RETRY_AVATAR = 3;

    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;


    /*=============== Override method ===============*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = (DriverInfoEditFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_update_single_info);
        if (null != fragment && fragment instanceof DriverInfoEditFragment) {
            fragment.changeUIAtFirst(true);
        }
        // On a fresh start the headless avatar fragment is added. After recreation the fragment
        // manager has already restored it, so it is only looked up by AVATAR_TAG; adding it again
        // would create a second instance.
        if (null == savedInstanceState) {
            initFragments();
        } else {
            restoreFragments();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_info_single;
    }

    /**
     * Does the same as the save menu item: it submits the edited info with the current mAvatarUrl,
     * passing true as the second argument in both places.
     */
    @OnClick(R.id.btnDone)
    void onClickDone() {
        if (null != fragment && fragment.isAdded()) {
            fragment.updateInfoApi(mAvatarUrl, true);
        }
    }

    /**
     * The Uri is not used; a capture tap only starts the permission check and image-method picker.
     */
    @Override
    public void onButtonCapturePress(Uri imageUri) {
        showDialogChooseImage();
    }

    /*
     *=================================================Menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_update, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            if (null != fragment && fragment.isAdded()) {
                fragment.updateInfoApi(mAvatarUrl, true);
            }
            return true;
        }
        // android.R.id.home is the action-bar up button; up and back both lead to the main
        // activity.
        if (id == android.R.id.home) {
            gotoMainActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        gotoMainActivity();
    }
    /*===============  Avatar ===============*/

    protected void initFragments() {
        // Adds the AvatarFragment with no container view, so it has no UI of its own and is
        // reachable only through AVATAR_TAG.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        mAvatarFragment = AvatarFragment.create();

        t.add(mAvatarFragment, AVATAR_TAG);
        t.commit();
    }


    protected void restoreFragments() {
        mAvatarFragment = (AvatarFragment) getSupportFragmentManager().findFragmentByTag(AVATAR_TAG);
    }

    /**
     * Collects the ungranted permissions among CAMERA and WRITE_EXTERNAL_STORAGE. If any is
     * missing and at least one display name landed in permissionsNeeded, a dialog lists those
     * names and the request is made from its OK button; otherwise the request is made directly.
     * With nothing missing the picker opens at once. Below Android M addPermission adds nothing,
     * so the picker always opens.
     */
    private void showDialogChooseImage() {
        List<String> permissionsNeeded = new ArrayList<>();

        final List<String> permissionsList = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Bộ nhớ");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "Bạn cần phải cho phép truy cập " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(UpdateInfoSingleActivity.this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            }
                        }
                );
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
            return;
        }
        ChooseImageMethods.show(this);
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Đồng ý", okListener)
                .setNegativeButton("Hủy", null)
                .create()
                .show();
    }

    /**
     * Returns false only on Android M or later when the permission is not granted and
     * shouldShowRequestPermissionRationale returns false. The permission is added to
     * permissionsList whenever it is not granted, whatever the return value.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                // An empty grantResults array arrives when the request is interrupted, and then
                // nothing happens.
                if (grantResults != null && grantResults.length > 0) {
                    // Both entries start as granted and are overwritten only by permissions in
                    // this request. A permission granted earlier and not requested again still
                    // counts, so requesting only CAMERA and granting it makes both checks pass.
                    Map<String, Integer> perms = new HashMap<String, Integer>();
                    // Initial
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Once both pass, the image-method picker is posted to open 500 ms later on a
                    // new Handler.
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // All Permissions Granted
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChooseImageMethods.show(UpdateInfoSingleActivity.this);
                            }
                        }, 500);
                    } else {
                        // Permission Denied
                        ToastUtil.showSimpleToast(this, "Thay đổi avatar cần sử dụng cập máy ảnh và bộ nhớ");
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Switches the edit fragment's avatar progress view between VISIBLE and INVISIBLE, which keeps
     * its space in the layout; does nothing while the fragment is not added.
     */
    public void showProgressAvatar(boolean isShow) {
        if (fragment.isAdded()) {
            if (null != fragment) {
                if (isShow)
                    fragment.mProgressAvatar.setVisibility(View.VISIBLE);
                else
                    fragment.mProgressAvatar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads mAvatarUrl into the fragment's avatar at 240x240, center-cropped, with login_avata as
     * placeholder and error image; a null or empty URL is skipped. Each failure reloads with
     * retryCount + 1 while retryCount < RETRY_AVATAR - 1, so a call with 0 makes at most 3
     * attempts (0, 1, 2).
     */
    private void loadAvatar(final int retryCount) {
        if (!CommonUtils.isNullOrEmpty(mAvatarUrl)) {
            showProgressAvatar(true);
            Picasso.with(this).load(mAvatarUrl).resize(240, 240).centerCrop().placeholder(R.drawable.login_avata).error(R.drawable.login_avata).into(fragment.ivAvatar, new Callback() {
                @Override
                public void onSuccess() {
                    showProgressAvatar(false);
                }

                @Override
                public void onError() {
                    showProgressAvatar(false);
                    if (retryCount < RETRY_AVATAR - 1) {
                        loadAvatar(retryCount + 1);
                    }
                }
            });
        }
    }

    //=============  Avatar Callback ==================================================

    @Override
    public void onImageSelected(Bitmap myBitmap) {
        // Shows the progress indicator and previews the chosen bitmap; the indicator stays until
        // onImageUploaded or onImageUploadFailed hides it.
        showProgressAvatar(true);
        if (null != fragment) {
            fragment.setImageAvatarBitmap(myBitmap);
        }
    }

    @Override
    public void onImageUploaded(String imageUrl, long uploadTime) {
        // Stored so the next save sends this URL with the info update.
        mAvatarUrl = imageUrl;
        showProgressAvatar(false);
        if (null != fragment) {
            fragment.loadImageAvatar(imageUrl);
        }

    }

    @Override
    public void onImageUploadFailed() {
        showProgressAvatar(false);
        // The literal "wait_server" replaces the URL, is passed to loadImageAvatar, and is what
        // the next save sends.
        mAvatarUrl = "wait_server";
        if (null != fragment) {
            fragment.loadImageAvatar("wait_server");
        }
    }

    /**
     * These picker and crop callbacks forward to mAvatarFragment and do nothing when it is null.
     */
    @Override
    public void onCropMethodChosen(int method) {
        if (mAvatarFragment != null) {
            mAvatarFragment.onCropMethodSelected(method);
        }
    }

    @Override
    public void onCropMethodCancel() {
        if (mAvatarFragment != null)
            mAvatarFragment.onCancel();
    }

    @Override
    public void onImageMethodChosen(int method) {
        if (mAvatarFragment != null)
            mAvatarFragment.onMethodSelected(method);
    }

    @Override
    public void onImageCropped(Bundle bundle) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(bundle, 0L);
        }
    }

    @Override
    public void onImageCropped(Bitmap cropedImage) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(cropedImage, 0L);
        }
    }


}
