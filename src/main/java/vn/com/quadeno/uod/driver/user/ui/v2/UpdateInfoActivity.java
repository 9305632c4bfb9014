/*
 * A logged-in driver uses this screen to edit a display name, vehicle plate, seat count, default
 * address and avatar, and then submit them. onCreate fills the fields from the stored user and
 * asks the server for fresh info; that callback fills them again and loads the avatar. Text
 * watchers raise one shared flag that onBackPressed checks before offering to save. The address
 * comes back from a location picker through onActivityResult, and the avatar goes through a
 * headless AvatarFragment that the chooser callbacks forward to and that reports the uploaded URL
 * back. onClickUpdate validates the fields in order and sends only the avatar URL, the name and
 * the location; on success it stores the merged user and opens the main screen.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.com.quadeno.uod.common.Constants;
import vn.com.quadeno.uod.common.avatar.ui.AvatarFragment;
import vn.com.quadeno.uod.common.avatar.ui.ChooseCropMethods;
import vn.com.quadeno.uod.common.avatar.ui.ChooseImageMethods;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;
import vn.com.quadeno.uod.driver.user.model.DefaultLocation;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.UpdateInfoBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.UpdatInfoCallBack;

public class UpdateInfoActivity extends AbstractActivity implements UpdatInfoCallBack.IUpdateInfoListener,
        GetInfoCallBack.IOnGetInfoListener, AvatarFragment.AvataEvents, ChooseImageMethods.ChooseImageMethodListener,
        ChooseCropMethods.ChooseCropMethodListener {

    /**
     * These view fields are set by the companion ViewBinder's bind and set to null by its unbind.
     */
    @Bind(R.id.edtPhone)
    TextView edtPhone;
    @Bind(R.id.edtName)
    EditText edtName;
    @Bind(R.id.edtVehiclePlate)
    EditText edtVehiclePlate;
    @Bind(R.id.edtVehicleSeat)
    EditText edtVehicleSeat;
    @Bind(R.id.edtDriverAddress)
    EditText edtDriverAddress;
    @Bind(R.id.progress_avatar)
    ProgressBar mProgressAvatar;
    @Bind(R.id.ivAvataUser)
    ImageView ivAvataUser;
    @Bind(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Copied from UserConfigs in onCreate. Server responses are merged into it with updateFrom,
     * and its session key goes with both the info request and the update request.
     */
    private User user;
    private final String AVATAR_TAG = "AVATAR_TAG";
    /**
     * This is the total number of load attempts in loadAvatar, counting the first one.
     */
    private static final int RETRY_AVATAR = 3;
    /**
     * Starts as the stored user's avatar, is replaced by the server info and by a finished upload,
     * and is the value onClickUpdate sends.
     */
    private String mAvatarUrl;
    /**
     * Starts from the user's default latitude, longitude and address, and is replaced by the
     * picker's result. Its coordinates may be null, which both the picker launch and validation
     * check.
     */
    private Location location = null;
    /**
     * Each watcher's beforeTextChanged stores a trimmed snapshot here so that afterTextChanged can
     * compare against it.
     */
    String nameBeforeText = "";
    String plateBeforeText = "";
    String slotBeforeText = "";
    String addressBeforeText = "";
    /**
     * Only ever set to true in this class. Once set, it stays set for the life of the activity.
     */
    Boolean isChangedText = false;
    /**
     * Holds the field that validation last flagged; onClickUpdate moves focus to it at the end of
     * each call.
     */
    View viewFocus = null;
    /**
     * Request code that links the picker launched in onClickSelectAddress to its result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_ADDRESS = 10;
    /**
     * Headless fragment that does the image picking, cropping and upload work; the chooser and
     * crop callbacks below delegate to it.
     */
    protected AvatarFragment mAvatarFragment;
    /**
     * Request code that pairs the permission request in showDialogChooseImage with
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_info_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (UserConfigs.getInstance().isLoggedIn()) {
            user = UserConfigs.getInstance().getUser();
            // This request runs asynchronously, and its result in onGetInfoSuccess overwrites the
            // values filled in just below.
            MAPI.instance().getInfoDriver(user.getSessionkey(), new GetInfoCallBack(this, this));
            edtName.setText(CommonUtils.valueOrDefault(user.getDplname(), ""));
            edtPhone.setText(user.getPhone());
            edtVehiclePlate.setText(CommonUtils.valueOrDefault(user.getVehiclePlate(), ""));
            edtVehicleSeat.setText(CommonUtils.valueOrDefault(user.getVehicleType() + "", ""));
            // Seeds the picker and validation with the saved default position, even when its
            // latitude or longitude is null.
            location = new Location(user.getDefaultLat(), user.getDefaultLng(), user.getAddress());
            setAddress(user.getAddress());
            mAvatarUrl = CommonUtils.valueOrDefault(user.getAvatar(), "");
        } else {
            gotoLoginActivity();
            finish();
        }

        // On first creation the fragment is added here. After recreation the fragment manager has
        // already restored it, so only the reference is looked up again by AVATAR_TAG.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            restoreFragments();
        }

        // These watchers are attached after the setText calls above, so the initial fill does not
        // set isChangedText. Later setText calls, such as in onGetInfoSuccess, do pass through
        // them. Each watcher only ever sets the flag.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot is trimmed, but afterTextChanged compares the untrimmed text. For
                // example, typing a space after "An" gives "An" before and "An " after, which
                // counts as a change.
                nameBeforeText = edtName.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!nameBeforeText.equals(s.toString())) {
                    isChangedText = true;
                }
            }
        });

        edtVehiclePlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                plateBeforeText = edtVehiclePlate.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!plateBeforeText.equals(s.toString())) {
                    isChangedText = true;
                }
            }
        });

        edtVehicleSeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                slotBeforeText = edtVehicleSeat.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!slotBeforeText.equals(s.toString())) {
                    isChangedText = true;
                }
            }
        });

        edtDriverAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                addressBeforeText = edtDriverAddress.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!addressBeforeText.equals(s.toString())) {
                    isChangedText = true;
                }
            }
        });
    }

    /**
     * A null or empty address shows a fixed notice instead. That notice is not empty, so the
     * empty-address check in onClickUpdate passes, and only the location's coordinates decide the
     * result.
     */
    private void setAddress(String address) {
        if (!CommonUtils.isNullOrEmpty(address)) {
            edtDriverAddress.setText(address);
        } else {
            edtDriverAddress.setText("Địa chỉ không khả dụng");
        }
    }

    /**
     * Opens the picker with the current location only when both coordinates are present. A
     * location with a null coordinate does nothing, and a null location shows a toast.
     */
    @OnClick(R.id.edtDriverAddress)
    void onClickSelectAddress() {
        Intent intent = new Intent(this, SelectLocationActivity.class);
        if (location != null) {
            if (location.getLatitude() != null && location.getLongitude() != null) {
                intent.putExtra("Location", location);
                startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
            }
        } else {
            ToastUtil.showSimpleToast(this, "Lỗi tải địa điểm");
        }
    }

    /**
     * Checks run in a fixed order: name, phone, plate, seats and address must be non-empty, and
     * then come the limits on name length, plate length and seat count. The first failure sets an
     * error on that field, marks it for focus and ends the checks. Only when every check passes is
     * a request built.
     */
    @OnClick(R.id.btnUpdate)
    void onClickUpdate() {
        if (CommonUtils.isNullOrEmpty(edtName.getText().toString().trim())) {
            edtName.setError("Chưa nhập họ tên");
            viewFocus = edtName;
        } else if (CommonUtils.isNullOrEmpty(edtPhone.getText().toString().trim())) {
            edtPhone.setError("SĐT trống");
            viewFocus = edtPhone;
        } else if (CommonUtils.isNullOrEmpty(edtVehiclePlate.getText().toString().trim())) {
            edtVehiclePlate.setError("Chưa nhập biển kiểm soát");
            viewFocus = edtVehiclePlate;
        } else if (CommonUtils.isNullOrEmpty(edtVehicleSeat.getText().toString().trim())) {
            edtVehicleSeat.setError("Chưa nhập số chỗ");
            viewFocus = edtVehicleSeat;
        } else if (CommonUtils.isNullOrEmpty(edtDriverAddress.getText().toString().trim()) == true
                || location.getLatitude() == null || location.getLongitude() == null) {
            edtDriverAddress.setError("Chưa chọn địa chỉ");
            viewFocus = edtDriverAddress;
            // When the coordinates are missing, the address text is also cleared, so the field no
            // longer shows an address that cannot be submitted.
            if (location.getLongitude() == null || location.getLatitude() == null) {
                edtDriverAddress.setText("");
            }
        } else {
            // The length limits apply to the untrimmed text, while the empty checks use trimmed
            // text. A 51-character name fails here, and a 50-character name passes.
            if (edtName.getText().toString().length() > 50) {
                edtName.setError("Tên hiển thị quá dài");
                viewFocus = edtName;
            } else if (edtVehiclePlate.getText().toString().length() > 20) {
                edtVehiclePlate.setError("Biển kiếm soát quá dài");
                viewFocus = edtVehiclePlate;
            } else if (Integer.parseInt(edtVehicleSeat.getText().toString().trim()) > Constants.TYPE_BUS_BIG) {
                edtVehicleSeat.setError(String.format("Số lượng chỗ lớn hơn %s", Constants.TYPE_BUS_BIG));
                viewFocus = edtVehicleSeat;
            } else {
                // Sends only when the location has both coordinates and a non-empty address. The
                // reply arrives in onUpdateInfoListener through UpdatInfoCallBack.
                if (location != null) {
                    if (location.getLatitude() != null && location.getLongitude() != null) {
                        if (!CommonUtils.isNullOrEmpty(location.getAddress())) {
                            UpdateInfoBody body = new UpdateInfoBody();
                            DefaultLocation defaultLocation = new DefaultLocation(location.getAddress(), location.getLatitude(), location.getLongitude());
                            body.setAvatar(mAvatarUrl);
                            body.setDplname(edtName.getText().toString().trim());
                            body.setDefault_location(defaultLocation);
                            MAPI.instance().updateInfoDriver(user.getSessionkey(), body, new UpdatInfoCallBack(this, this));
                        } else {
                            ToastUtil.showSimpleToast(this, "Địa chỉ không xác định, vui lòng chọn lại vị trí");
                        }
                    } else {
                        ToastUtil.showSimpleToast(this, "Lỗi địa điểm, vui lòng chọn lại");
                    }
                }
            }
        }

        if (viewFocus != null) {
            viewFocus.requestFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume when the picker returns. The address text set
        // there is therefore already present, and the earlier "no address" error gets cleared.
        if (CommonUtils.isNullOrEmpty(edtDriverAddress.getText().toString().trim()) == false && edtDriverAddress.getError() != null) {
            edtDriverAddress.setError(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the previous location and text. The setText call
        // passes through the address watcher, so a different address marks the form as changed.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            location = data.getParcelableExtra("Location");
            edtDriverAddress.setText(location.getAddress());
        }
    }

    @OnClick(R.id.fab_avatar)
    void onClickSelectAvata() {
        showDialogChooseImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_update_info_acc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_change_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Collects the permissions that are missing. If addPermission gave a label for any of them, an
     * explanation dialog runs first and the request is made on OK; otherwise the request is made
     * directly. If nothing is missing, the chooser opens. For example, a first-time missing camera
     * permission gets the label "Camera" and a dialog, while a camera permission missing after an
     * earlier denial is requested without the dialog.
     */
    private void showDialogChooseImage() {
        final List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        if (!addPermission(permissionsList, Manifest.permission.CAMERA))
            permissionsNeeded.add("Camera");
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Bộ nhớ");

        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Joins the labels with ", ", so when both permissions need a label the message
                // names the camera and then storage.
                String message = "Bạn cần phải cho phép truy cập " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    ActivityCompat.requestPermissions(UpdateInfoActivity.this,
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
        } else {
            ChooseImageMethods.show(this);
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Đồng ý", okListener)
                .setNegativeButton("Hủy", null)
                .create()
                .show();
    }

    /**
     * Adds the permission to the list when it is missing, and returns false only when it is
     * missing and no rationale should be shown. Below API 23 the list is never filled and the
     * method returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                if (grantResults != null && grantResults.length > 0) {
                    // Both permissions start out as granted, so one that was not part of this
                    // request, because it was already held, does not block the chooser. Only the
                    // results actually returned can deny.
                    Map<String, Integer> perms = new HashMap<>();
                    // Initial
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The image chooser opens 500 ms after both permissions are granted,
                        // posted through a Handler on this thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ChooseImageMethods.show(UpdateInfoActivity.this);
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
        if (user != null) {
            ToastUtil.showSimpleToast(this, user.getPhone());
            ToastUtil.showSimpleToast(this, "Cập nhật thành công");
            this.user.updateFrom(user);
            UserConfigs.getInstance().setUser(this.user);
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The flag reflects any text change since the watchers were attached, including changes
        // made by onGetInfoSuccess, and is not whether the values differ from the saved ones.
        if (isChangedText) {
            showDialogChanged();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Choosing yes runs the full onClickUpdate, so failed validation keeps the screen open with an
     * error. Choosing no finishes the screen and discards the edits.
     */
    private void showDialogChanged() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Bạn có muốn lưu lại tất cả thay đổi không ?")
                .setCancelable(true)
                .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickUpdate();
                    }
                })
                .setNegativeButton("Không", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onGetInfoSuccess(User user) {
        this.user.updateFrom(user);
        // These setText calls pass through the watchers, so server values that differ from the
        // current text set isChangedText.
        edtName.setText(CommonUtils.valueOrDefault(this.user.getDplname(), ""));
        edtPhone.setText(this.user.getPhone());
        edtVehiclePlate.setText(CommonUtils.valueOrDefault(this.user.getVehiclePlate(), ""));
        edtVehicleSeat.setText(CommonUtils.valueOrDefault(this.user.getVehicleType() + "", ""));
        // Re-applies the address field's current text rather than an address from the server
        // reply, and falls back to the notice when that text is empty.
        setAddress(edtDriverAddress.getText().toString().trim());
        mAvatarUrl = CommonUtils.valueOrDefault(this.user.getAvatar(), "");
        // Starts the avatar load at attempt 0 so the retry count in loadAvatar begins from zero.
        loadAvatar(0);
    }

    @Override
    public void onGetInfoFail(String message) {
        ToastUtil.showSimpleToast(this, message);
    }

    public void showProgressAvatar(boolean isShow) {
        if (isShow) {
            mProgressAvatar.setVisibility(View.VISIBLE);
        } else {
            mProgressAvatar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing when the URL is empty, leaving the progress bar as it was. On error it retries
     * while repeat is below RETRY_AVATAR - 1: attempts 0 and 1 retry and attempt 2 stops, so there
     * are three loads at most, and the placeholder stays shown after the last failure.
     */
    private void loadAvatar(final int repeat) {
        if (!CommonUtils.isNullOrEmpty(mAvatarUrl)) {
            showProgressAvatar(true);
            Picasso.with(this)
                    .load(mAvatarUrl)
                    .resize(240, 240)
                    .centerCrop()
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
                            if (repeat < RETRY_AVATAR - 1) {
                                loadAvatar(repeat + 1);
                            }
                        }
                    });
        }
    }

    protected void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        mAvatarFragment = AvatarFragment.create();
        tr.add(mAvatarFragment, AVATAR_TAG);
        tr.commit();
    }

    protected void restoreFragments() {
        FragmentManager fm = getSupportFragmentManager();
        mAvatarFragment = (AvatarFragment) fm.findFragmentByTag(AVATAR_TAG);
    }

    /**
     * Shows the picked bitmap at once and keeps the progress bar visible until onImageUploaded or
     * onImageUploadFailed hides it.
     */
    @Override
    public void onImageSelected(Bitmap imageSelected) {
        showProgressAvatar(true);
        ivAvataUser.setImageBitmap(imageSelected);
    }

    /**
     * The uploaded URL replaces mAvatarUrl, so the next onClickUpdate sends it. localUid is not
     * used.
     */
    @Override
    public void onImageUploaded(String uploadedUrl, long localUid) {
        mAvatarUrl = uploadedUrl;
        showProgressAvatar(false);
    }

    @Override
    public void onImageUploadFailed() {
        showProgressAvatar(false);
    }

    /**
     * These chooser and crop callbacks forward to the avatar fragment and are dropped silently if
     * it has not been created or restored.
     */
    @Override
    public void onCropMethodChosen(int id) {
        if (mAvatarFragment != null) {
            mAvatarFragment.onCropMethodSelected(id);
        }
    }

    @Override
    public void onCropMethodCancel() {
        if (mAvatarFragment != null) {
            mAvatarFragment.onCancel();
        }
    }

    @Override
    public void onImageMethodChosen(int which) {
        if (mAvatarFragment != null) {
            mAvatarFragment.onMethodSelected(which);
        }
    }

    @Override
    public void onImageCropped(Bundle bundle) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(bundle, 0l);
        }
    }

    @Override
    public void onImageCropped(Bitmap croppedBitmap) {
        if (mAvatarFragment != null) {
            mAvatarFragment.cropedFromCamera(croppedBitmap, 0l);
        }
    }
}
