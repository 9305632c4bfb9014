/*
 * Lets a logged-in driver edit a display name, a default address and an avatar, then sends them to
 * the server. onCreateView fills the form from the stored user and requests fresh info, and
 * onGetInfoSuccess merges the reply into the stored user and refills the form. Edits reach shared
 * fields: text watchers set isChangedText, the location picker replaces location, and
 * onImageUploaded sets mAvatarUrl and isChangedAvatar. Saving from the menu or from the
 * unsaved-changes dialog goes through updateInfoApi, and its success callback merges the server
 * reply and finishes the host activity.
 */
package vn.com.quadeno.uod.driver.user.ui.v3.infodriverfragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.avatar.ui.AvatarFragment;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.MainActivity;
import vn.com.quadeno.uod.driver.maps.data.model.Location;
import vn.com.quadeno.uod.driver.maps.ui.SelectLocationActivity;
import vn.com.quadeno.uod.driver.user.model.DefaultLocation;
import vn.com.quadeno.uod.driver.user.model.User;
import vn.com.quadeno.uod.driver.user.network.v2.body.UpdateInfoBody;
import vn.com.quadeno.uod.driver.user.network.v2.callback.GetInfoCallBack;
import vn.com.quadeno.uod.driver.user.network.v2.callback.UpdatInfoCallBack;
import vn.com.quadeno.uod.driver.user.ui.v2.ChangePasswordActivity;

/**
 * Serves as the listener for both the get-info and the update-info requests it starts, so their
 * replies arrive in onGetInfoSuccess, onGetInfoFail and onUpdateInfoListener.
 */
public class DriverInfoEditFragment extends Fragment implements GetInfoCallBack.IOnGetInfoListener,
        UpdatInfoCallBack.IUpdateInfoListener {
    /**
     * Tags the request started by onSelectLocation; onActivityResult reads only results that carry
     * this code.
     */
    public static int REQUEST_CODE_SELECT_LOCATION =20;

    protected AvatarFragment mAvatarFragment;
    private OnDriverInfoEditFragmentInteractionListener mListener;
    /**
     * Caps avatar loading in loadAvatar, which makes at most three attempts with this value.
     */
    private static final int RETRY_AVATAR = 3;
    private final String AVATAR_TAG = "AVATAR_TAG";

    @Bind(R.id.edtName)
    EditText edtName;

    @Bind(R.id.tvAddress)
    TextView tvAddress;

    @Bind(R.id.ivAvatar)
    public ImageView ivAvatar;

    @Bind(R.id.fab_capture_photo)
    FloatingActionButton fab_capture_photo;

    @Bind(R.id.progress_avatar)
    public ProgressBar mProgressAvatar;

    @Bind(R.id.tvNote)
    TextView tvNote;

    /**
     * URL of the avatar that is shown and sent on save; when it is empty, loadAvatar loads
     * nothing.
     */
    private String mAvatarUrl;

    /**
     * Set from the stored user, then replaced by the server reply or by the picker result, and
     * passed to the picker so it opens on the current choice.
     */
    Location location = null;
    /**
     * Read by onBackPress. This class only ever sets them to true, so after one edit is seen, the
     * unsaved-changes dialog keeps appearing for this fragment instance.
     */
    Boolean isChangedText =false;
    Boolean isChangedAvatar =false;
    /**
     * Each watcher stores the trimmed text here just before an edit and compares it with the new
     * text afterwards.
     */
    String nameBeforeText ="";
    String avatarUrlBeforeText ="";
    String addressBeforeText ="";

    /**
     * Receives focus at the end of updateInfoApi. Nothing sets it back to null, so after one
     * attempt with an empty name, every later call also focuses edtName.
     */
    View focusView = null;
    /**
     * The chosen location comes back through onActivityResult under REQUEST_CODE_SELECT_LOCATION.
     */
    @OnClick(R.id.tvAddress)
    void onSelectLocation() {
        startActivityForResult(new Intent(getContext(), SelectLocationActivity.class).putExtra("Location", location), REQUEST_CODE_SELECT_LOCATION);
    }

    /**
     * Forwards the tap to the host with a null Uri; if the host does not implement the listener,
     * the tap does nothing.
     */
    @OnClick(R.id.fab_capture_photo)
    void capturePhoto() {
        onButtonPressed(null);
    }

    /**
     * The true branch makes the name editable as plain text and shows the capture button and the
     * note; the false branch disables the name and hides the note. Each view is null-checked, so a
     * call while the views are unbound does not fail.
     */
    public void changeUIAtFirst(boolean b){
        //true là: chưa có thông tin lái xe
        // false là : đã có thông tin lái xe ở lần trước

        if (b){
            if (edtName!=null){
                edtName.setEnabled(true);
                edtName.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            if (fab_capture_photo!=null){
                fab_capture_photo.setVisibility(View.VISIBLE);
            }

            if (tvNote!=null){
                tvNote.setVisibility(View.VISIBLE);
            }

        }else{
            if (edtName!=null){
                edtName.setEnabled(false);
            }

            if (fab_capture_photo!=null){
                fab_capture_photo.setVisibility(View.GONE);
            }
            if (fab_capture_photo!=null){
                fab_capture_photo.setVisibility(View.VISIBLE);
            }
            if (tvNote!=null){
                tvNote.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Acts only for the picker's code, while attached, with RESULT_OK and a non-null intent. The
     * parcelled Location replaces the field, and its address, or "" when null or empty, goes into
     * tvAddress, which also passes through the address watcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_SELECT_LOCATION) {
            if (!isAdded()) {
                return;
            }
            getActivity();
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    location = intent.getParcelableExtra("Location");
                    String addressText = location.getAddress();
                    if (CommonUtils.isNullOrEmpty(addressText)) {
                        addressText="";
                    }
                    tvAddress.setText(addressText);
                }
            }
        }
    }


    public static DriverInfoEditFragment newInstance() {
        DriverInfoEditFragment fragment = new DriverInfoEditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public DriverInfoEditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_info_edit, container, false);
        // Must come before any bound field is used below.
        ButterKnife.bind(this, view);

        User user;
        // When logged in, the form shows cached values first and getInfoDriver then refreshes it
        // through onGetInfoSuccess; when not logged in, nothing is filled or requested and
        // location stays null.
        if (UserConfigs.getInstance().isLoggedIn()) {
            user = UserConfigs.getInstance().getUser();

            edtName.setText(user.getDplname());
            tvAddress.setText(user.getAddress());
            location = new Location(Double.valueOf(user.getDefaultLat()),Double.valueOf(user.getDefaultLng()),user.getAddress());

            mAvatarUrl = CommonUtils.valueOrDefault(user.getAvatar(), "");
            loadAvatar(0);
            MAPI.instance().getInfoDriver(user.getSessionkey(), new GetInfoCallBack(getContext(), this));
        }
        // The watchers are added after the initial setText calls, so filling the form here does
        // not set isChangedText; later setText calls, such as in onGetInfoSuccess and
        // onActivityResult, do pass through them.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                nameBeforeText = edtName.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the trimmed old text with the untrimmed new text: adding a space to
                // "Bo" gives "Bo " and sets the flag, while deleting the trailing space from "Bo "
                // gives "Bo" against a stored "Bo" and leaves the flag as it was.
                if (!nameBeforeText.equals(s.toString()))
                {
                    isChangedText = true;
                }
            }
        });

        tvAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                addressBeforeText = tvAddress.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!addressBeforeText.equals(s.toString()))
                {
                    isChangedText = true;
                }
            }
        });


        // changeUIAtFirst(true) on the next line replaces this with TYPE_CLASS_TEXT and enables
        // the field.
        edtName.setInputType(InputType.TYPE_NULL);
        changeUIAtFirst(true);


        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_info_driver, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returning true marks an item as handled; any other id returns false so that other
        // handlers can take it.
        if (id == R.id.action_save) {
            updateInfoApi(mAvatarUrl,false);

            return true;
        }

        if (id == R.id.action_change_pwd) {

            if (isAdded()){
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
            }

            return true;
        }

        return false;
    }

    /**
     * An empty trimmed name sets an error on edtName and focuses it. Otherwise, the location must
     * have a non-null address and tvAddress must show non-empty text, or a toast is shown. When
     * both hold, the update is sent, except when mAvatarUrl is empty and isOnBack is true, which
     * shows a toast instead. Success arrives in onUpdateInfoListener.
     */
    public void updateInfoApi(final String imageUrl,final boolean isOnBack){

        edtName.setError(null);

        User user = UserConfigs.getInstance().getUser();

        String username = edtName.getText().toString().trim();


        if (CommonUtils.isNullOrEmpty(username)) {
            edtName.setError("Tên hiển thị trống");
            focusView = edtName;

        } else {

            String address = location.getAddress();

            // Example: after a reply with an empty address, location's address is null and
            // tvAddress is "", so every save shows the toast until a place is picked.
            if (location.getAddress()!=null && !CommonUtils.isNullOrEmpty(tvAddress.getText().toString().trim())){

                if (CommonUtils.isNullOrEmpty(mAvatarUrl)) {
                    if (isOnBack){
                        ToastUtil.showSimpleToast(getActivity(), "Chưa chọn ảnh đại diện");
                    }else{
                        // The body carries imageUrl with mAvatarUrl passed as its default, the
                        // trimmed name, and the location's address and coordinates.
                        final UpdateInfoBody model = new UpdateInfoBody(CommonUtils.valueOrDefault(imageUrl,mAvatarUrl), username, new DefaultLocation(address, location.getLatitude(), location.getLongitude()));
                        MAPI.instance().updateInfoDriver(user.getSessionkey(), model, new UpdatInfoCallBack(getActivity(), this));
                    }
                } else {

                    final UpdateInfoBody model = new UpdateInfoBody(CommonUtils.valueOrDefault(imageUrl,mAvatarUrl), username, new DefaultLocation(address, location.getLatitude(), location.getLongitude()));
                    MAPI.instance().updateInfoDriver(user.getSessionkey(), model, new UpdatInfoCallBack(getActivity(), this));
                }
            }else{
                ToastUtil.showSimpleToast(getActivity(), "Chưa nhập địa chỉ");
            }

        }
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    /**
     * Method này được gọi khi Fragment bắt đầu hiển thi trên màn hình
     * Hoặc khi Fragment được hiển thì lại(sau khi đang ẩn)
     */
    @Override
    public void onResume() {
        super.onResume();

    }


    private void gotoMainActivity() {
        startActivity(new Intent(getActivity(), MainActivity.class));
    }





    /**
     * Does nothing while detached. With no recorded change it finishes the host activity;
     * otherwise it asks first.
     */
    public void onBackPress() {
        if (!isAdded()) {
            return;
        }
        if (isChangedText) {
            showDialogChanged();
        } else {

            if (isChangedAvatar)
            {showDialogChanged();}else {
                getActivity().finish();
            }
        }

    }

    /**
     * The positive answer runs the same save as the menu, and onUpdateInfoListener finishes the
     * activity when the update succeeds; the negative answer finishes it without saving.
     */
    private void showDialogChanged(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Bạn có muốn lưu lại tất cả thay đổi không ?").setCancelable(true)
                .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        updateInfoApi(mAvatarUrl,false);


                    }
                })
                .setNegativeButton("Thoát", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface i, int id) {
                        getActivity().finish();
                    }
                });
        builder.create().show();
    }

    /**
     * A null result is ignored. The reply is merged into the stored user before the form reads
     * from it, so the avatar URL and the address placed in location come from the merged user.
     */
    @Override
    public void onGetInfoSuccess(User result) {
        if (result != null) {

            if (!isAdded()) {
                return;
            }

            User user = UserConfigs.getInstance().getUser();

            user.updateFrom(result);

            edtName.setText(CommonUtils.valueOrDefault(result.getDplname(), user.getDplname()));
            location = CommonUtils.valueOrDefault(new Location(Double.valueOf(result.getDefaultLat()), Double.valueOf(result.getDefaultLng()), user.getAddress()),
                    new Location(Double.valueOf(user.getDefaultLat()), Double.valueOf(user.getDefaultLng()), user.getAddress()));
            mAvatarUrl = CommonUtils.valueOrDefault(user.getAvatar(), "");
            loadAvatar(0);
            // An empty address in the reply clears both location's address and tvAddress, so
            // updateInfoApi refuses to save until a new place is chosen.
            if (CommonUtils.isNullOrEmpty(result.getAddress())) {
                location.setAddress(null);
                tvAddress.setText("");
            }else{
                tvAddress.setText(CommonUtils.valueOrDefault(result.getAddress(), user.getAddress()));
            }

        }
    }

    @Override
    public void onGetInfoFail(String message) {
        ToastUtil.showSimpleToast(getContext(), message);
    }


    /**
     * INVISIBLE rather than GONE keeps the spinner's space in the layout.
     */
    public void showProgressAvatar(boolean show) {
        if (show) {
            mProgressAvatar.setVisibility(View.VISIBLE);
        } else {
            mProgressAvatar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the image at 240x240, center-cropped, with the default user icon while loading and on
     * error. Each failure hides the spinner and retries while retry < RETRY_AVATAR - 1: starting
     * from 0, attempts 0 and 1 retry and attempt 2 stops, so a URL is tried at most three times.
     */
    private void loadAvatar(final int retry) {
        if (CommonUtils.isNullOrEmpty(mAvatarUrl)) {
            return;
        }

        showProgressAvatar(true);

        Picasso.with(getContext())
                .load(mAvatarUrl)
                .resize(240, 240)
                .centerCrop()
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(ivAvatar, new Callback() {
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

    /**
     * Previews the picked bitmap at once; the spinner stays visible until onImageUploaded or
     * onImageUploadFailed hides it.
     */
    public void onImageSelected(final Bitmap bitmap) {
        showProgressAvatar(true);

        if (ivAvatar != null) {
            ivAvatar.setImageBitmap(bitmap);
        }
    }

    /**
     * Only a non-empty URL that differs from the current one marks the avatar as changed and
     * becomes the URL sent on save; the spinner is hidden in every case.
     */
    public void onImageUploaded(String imageUrl, long userId) {
        if (!CommonUtils.isNullOrEmpty(imageUrl) && !imageUrl.equals(mAvatarUrl)) {
            isChangedAvatar = true;
            mAvatarUrl =imageUrl;
        }
        showProgressAvatar(false);
    }

    public void onImageUploadFailed() {
        showProgressAvatar(false);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onButtonCapturePress(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only when the host context implements the interface; otherwise capture
        // taps are dropped.
        if (context instanceof OnDriverInfoEditFragmentInteractionListener) {
            mListener = (OnDriverInfoEditFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps capture taps from reaching a detached host.
        mListener = null;
    }

    /**
     * Ignored while detached. Otherwise it shows a success toast, merges the server's user into
     * the stored one and closes the host activity.
     */
    @Override
    public void onUpdateInfoListener(User user) {
        if (!isAdded()) {
            return;
        }
        ToastUtil.showSimpleToast(getActivity()
                , "Cập nhật thông tin thành công");

        UserConfigs.getInstance().getUser().updateFrom(user);


        getActivity().finish();


    }
    /**
     * Implemented by the host to handle taps on the capture button; the fragment always passes a
     * null Uri.
     */
    public interface OnDriverInfoEditFragmentInteractionListener {
        void onButtonCapturePress(Uri uri);
    }
}
