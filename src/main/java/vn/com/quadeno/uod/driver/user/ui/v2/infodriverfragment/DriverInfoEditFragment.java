/*
 * Lets a logged-in driver edit a display name, a default address with coordinates, and an avatar.
 * When the view is created, the fields are filled from the cached user, an avatar load with
 * retries starts, and a server request for fresh info begins; its success callback overwrites the
 * fields and merges the result into the cache. Text watchers set a shared dirty flag, and the host
 * calls onBackPress, which either asks whether to save or opens the main screen. Saving validates
 * the input and sends an update whose success merges the reply and leaves. Taking a photo is
 * handed to the host activity through the listener set in onAttach.
 */
package vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import vn.com.quadeno.uod.common.utils.FontUtils;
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

public class DriverInfoEditFragment extends Fragment implements GetInfoCallBack.IOnGetInfoListener, UpdatInfoCallBack.IUpdateInfoListener {

    /**
     * Request code for the location picker; onActivityResult only handles results that carry this
     * value.
     */
    public static int REQUEST_CODE_SELECT_LOCATION = 20;
    /**
     * loadAvatar makes this many attempts in total: retries 0 and 1 fail and call again, while
     * retry 2 fails the test 2 < 2 and stops.
     */
    private static final int RETRY_AVATAR = 3;

    private OnFragmentInteractionListener mListener;

    @Bind(R.id.edtName)
    EditText edtName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.ivAvatar)
    public ImageView ivAvatar;
    @Bind(R.id.progress_avatar)
    public ProgressBar mProgressAvatar;
    @Bind(R.id.fab_capture_photo)
    FloatingActionButton fab_capture_photo;
    @Bind(R.id.tvNote)
    TextView tvNote;

    protected AvatarFragment mAvatarFragment;
    private final String AVATAR_TAG ="AVATAR_TAG";
    /**
     * Holds the address and coordinates that are sent on save and handed to the picker. It stays
     * null until a logged-in onCreateView, a server reply or a picker result sets it.
     */
    Location location = null;
    /**
     * Set by either text watcher when the text really changes; onBackPress reads it to decide
     * whether to offer saving.
     */
    Boolean isChangedText = false;
    /**
     * URL of the current avatar; an empty string means none and skips loading. onBackPress
     * compares a new URL against it.
     */
    private String mAvatarUrl;
    /**
     * Trimmed text from just before an edit, compared after the edit to detect a real change.
     */
    String nameBeforeText = "";
    String avatarUrlBeforeText= "";
    String addressBeforeText= "";

    View focusView = null;

    /**
     * Sends the current location under the "Location" key; the chosen place comes back through
     * onActivityResult.
     */
    @OnClick(R.id.tvAddress)
    void onSelectLocation() {
        Intent intent = new Intent(getContext(), SelectLocationActivity.class);
        intent.putExtra("Location", location);
        startActivityForResult(intent, REQUEST_CODE_SELECT_LOCATION);
    }

    /**
     * Passes a null Uri, so the host only learns that the button was pressed.
     */
    @OnClick(R.id.fab_capture_photo)
    void capturePhoto(){
        onButtonPressed(null);
    }

    /**
     * true lets the name be typed again with a plain text input type and shows the capture button
     * and the note; false disables the name and hides the note. The null checks allow calls before
     * binding or after unbinding.
     */
    public void changeUIAtFirst(boolean noneAction){
        if(noneAction){
            if(edtName != null){
                edtName.setEnabled(true);
                edtName.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            if(fab_capture_photo != null)
                fab_capture_photo.setVisibility(View.VISIBLE);
            if(tvNote != null)
                tvNote.setVisibility(View.VISIBLE);
        }else {
            if(edtName != null)
                edtName.setEnabled(false);
            if(fab_capture_photo != null)
                fab_capture_photo.setVisibility(View.GONE);
            if(fab_capture_photo != null)
                fab_capture_photo.setVisibility(View.VISIBLE);
            if(tvNote != null)
                tvNote.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isAdded guards against a result that arrives once the fragment has left its activity.
        if(requestCode == REQUEST_CODE_SELECT_LOCATION && isAdded()){
            Activity activity = getActivity();
            if(resultCode == Activity.RESULT_OK && data != null) {
                // Replaces the whole location with the picker's parcel. Setting the text below
                // fires the address watcher, so a new address marks the form as changed.
                location = data.getParcelableExtra("Location");

                String address = location.getAddress();
                if(CommonUtils.isNullOrEmpty(address)) {
                    address = "";
                }
                tvAddress.setText(address);
            }
        }
    }


    public DriverInfoEditFragment() {
        // Required empty public constructor
    }



    /**
     * Both parameters are ignored and the arguments bundle is empty.
     */
    public static DriverInfoEditFragment newInstance(String param1, String param2) {
        DriverInfoEditFragment fragment = new DriverInfoEditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    private void setFont(View fragmentDriversBinding) {
        //sets roboto regular for all applicable elements
        final String font = "fonts/Roboto-Regular.ttf";
        // The typeface is applied through markAsIconContainer on the layout's mainView, so only
        // views under that id are affected.
        Typeface typefaceAwesome = FontUtils.getTypeface(getContext(), font);
        FontUtils.markAsIconContainer(fragmentDriversBinding.findViewById(R.id.mainView), typefaceAwesome);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_info_edit, container, false);
        // Binding must happen before any field below is used, because the fields are null until it
        // runs.
        ButterKnife.bind(this, view);
        setFont(view);

        // A logged-out user gets empty fields and a null location.
        if (UserConfigs.getInstance().isLoggedIn()) {
            User user = UserConfigs.getInstance().getUser();
            // These setText calls run before the watchers are attached, so the first fill does not
            // set the dirty flag.
            edtName.setText(user.getDplname());
            tvAddress.setText(user.getAddress());
            location = new Location(Double.valueOf(user.getDefaultLat()), Double.valueOf(user.getDefaultLng()), user.getAddress());
            mAvatarUrl = CommonUtils.valueOrDefault(user.getAvatar(), "");
            loadAvatar(0);
            // The reply arrives in onGetInfoSuccess or onGetInfoFail.
            MAPI.instance().getInfoDriver(user.getSessionkey(), new GetInfoCallBack(getContext(), this));
        }

        // The snapshot is trimmed but the new text is not, so "An" changed to "An " counts as a
        // change, while setting the same text again does not.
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
                if(!nameBeforeText.equals(s.toString())){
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
                if(!addressBeforeText.equals(s.toString())){
                    isChangedText = true;
                }
            }
        });
        // The name starts with no input type; changeUIAtFirst(true) restores TYPE_CLASS_TEXT.
        edtName.setInputType(InputType.TYPE_NULL);
        return view;
    }

    /**
     * Checks run in order and the first failure wins: an empty name marks the field and focuses
     * it, then a missing address shows a toast, then a missing avatar blocks the save only when
     * fromTakePhoto is true. Otherwise it sends the name, the location and avatarUrl, falling back
     * to mAvatarUrl; the reply goes to onUpdateInfoListener. It expects location to be set.
     */
    public void updateInfoApi(String avatarUrl, boolean fromTakePhoto) {
        // Clears the error and focus target left by an earlier call so that only this call's
        // result shows.
        edtName.setError(null);
        focusView = null;


        User userConfig = UserConfigs.getInstance().getUser();

        if(CommonUtils.isNullOrEmpty(edtName.getText().toString().trim())) {
            edtName.setError("Tên hiển thị trống");
            focusView = edtName;
        }else if(location.getAddress() == null || CommonUtils.isNullOrEmpty(tvAddress.getText().toString().trim())){
            ToastUtil.showSimpleToast(getActivity(), "Chưa nhập địa chỉ");
        }else {
            // Both branches build the same body. For example, with mAvatarUrl "" and fromTakePhoto
            // false, the update is still sent, using avatarUrl or an empty value.
            if(CommonUtils.isNullOrEmpty(mAvatarUrl)) {
                if(fromTakePhoto) {
                    ToastUtil.showSimpleToast(getActivity(), "Chưa chọn ảnh đại diện");
                }else {
                    UpdateInfoBody updateInfoBody = new UpdateInfoBody(CommonUtils.valueOrDefault(avatarUrl, mAvatarUrl),
                            edtName.getText().toString().trim(),
                            new DefaultLocation(location.getAddress(), location.getLatitude(), location.getLongitude()));

                    MAPI.instance().updateInfoDriver(userConfig.getSessionkey(), updateInfoBody, new UpdatInfoCallBack(getActivity(), this));
                }
            }else{
                UpdateInfoBody updateInfoBody = new UpdateInfoBody(CommonUtils.valueOrDefault(avatarUrl, mAvatarUrl),
                        edtName.getText().toString().trim(),
                        new DefaultLocation(location.getAddress(), location.getLatitude(), location.getLongitude()));

                MAPI.instance().updateInfoDriver(userConfig.getSessionkey(), updateInfoBody, new UpdatInfoCallBack(getActivity(), this));
            }

        }

        // Only the empty-name case sets focusView.
        if (focusView != null) {
            focusView.requestFocus();
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Starts the main screen without finishing this one; only a successful update also finishes
     * the host.
     */
    private void gotoMainActivity(){
        Intent i = new Intent(getActivity(), MainActivity.class);
        startActivity(i);
    }

    /**
     * Asks whether to save when the text changed, or when a non-empty avatarUrl differs from
     * mAvatarUrl. For example, "a.jpg" against a current "b.jpg" shows the dialog, while an equal
     * or empty URL goes straight to the main screen.
     */
    public void onBackPress(final String avatarUrl) {
        if(isAdded()) {
            if(isChangedText) {
                showDialogChanged(avatarUrl);
            }else {
                if(!CommonUtils.isNullOrEmpty(avatarUrl)){//xu ly hinh
                    if(!avatarUrl.equals(mAvatarUrl)){
                        showDialogChanged(avatarUrl);
                    }else{
                        gotoMainActivity();
                    }
                }else {
                    gotoMainActivity();
                }
            }
        }
    }
    /**
     * Yes saves with fromTakePhoto false, so a missing avatar does not block the save. Exit leaves
     * without saving, and cancelling the dialog stays on the form.
     */
    private void showDialogChanged(final String avatarUrl){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Bạn có muốn lưu lại tất cả thay đổi không ?")
                .setCancelable(true)
                .setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        updateInfoApi(avatarUrl, false);
                    }
                })
                .setNegativeButton("Thoát", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        gotoMainActivity();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onGetInfoSuccess(User user) {
        // A null user, or a reply that arrives after the fragment has left, changes nothing.
        if (user == null || !isAdded()) {
            return;
        }

        User currentUser = UserConfigs.getInstance().getUser();
        // The cache is merged first, so the name, avatar and address below fall back to the merged
        // values.
        currentUser.updateFrom(user);
        // This runs after the watchers are attached, so a server name that differs from the shown
        // one sets the dirty flag.
        edtName.setText(CommonUtils.valueOrDefault(user.getDplname(), currentUser.getDplname()));

        // Coordinates come from the server user, paired with the cached address.
        location = CommonUtils.valueOrDefault(new Location(Double.valueOf(user.getDefaultLat()), Double.valueOf(user.getDefaultLng()), currentUser.getAddress())
                                            , new Location(Double.valueOf(currentUser.getDefaultLat()), Double.valueOf(currentUser.getDefaultLng()), currentUser.getAddress()));
        mAvatarUrl = CommonUtils.valueOrDefault(currentUser.getAvatar(), "");
        loadAvatar(0);

        // An empty server address clears the location's address, so updateInfoApi refuses to save
        // until a place is picked.
        if(CommonUtils.isNullOrEmpty(user.getAddress())) {
            location.setAddress(null);
            tvAddress.setText("");
        }else {
            tvAddress.setText(CommonUtils.valueOrDefault(user.getAddress(), currentUser.getAddress()));
        }

    }

    @Override
    public void onGetInfoFail(String message) {
        ToastUtil.showSimpleToast(getContext(), message);
    }



    public void showProgressAvatar(boolean show) {
        if (show) {
            mProgressAvatar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space in the layout, so the avatar does not shift.
            mProgressAvatar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads mAvatarUrl cropped to 240x240, showing the default icon while loading and on error.
     * Each failure calls again with retry + 1 from inside Picasso's callback, up to RETRY_AVATAR
     * attempts.
     */
    private void loadAvatar(final int retry) {
        if (!CommonUtils.isNullOrEmpty(mAvatarUrl)) {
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
    }

    /**
     * Does nothing once the fragment is detached, because the listener is null then.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onButtonCapturePress(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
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
        // Cleared so that a press after detaching cannot reach the old activity.
        mListener = null;
    }

    /**
     * Merges the returned user into the cache before leaving, so the main screen sees the new
     * values; finishing the host removes this screen from the back stack.
     */
    @Override
    public void onUpdateInfoListener(User updateUser) {
        if (isAdded()) {
            ToastUtil.showSimpleToast(getActivity(), "Cập nhật thông tin thành công");
            User user = UserConfigs.getInstance().getUser();
            user.updateFrom(updateUser);
            
            gotoMainActivity();
            getActivity().finish();
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment so that a press on the capture button can be handled
     * by the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * capturePhoto passes null here.
         */
        void onButtonCapturePress(Uri uri);
    }

    /**
     * Shows the bitmap directly and leaves mAvatarUrl unchanged.
     */
    public void setImageAvatarBitmap(Bitmap bitmap) {
        if (ivAvatar != null) {
            ivAvatar.setImageBitmap(bitmap);
        }
    }

    /**
     * Only records the URL as the current avatar, and only while the view is bound; it loads
     * nothing. After this, onBackPress treats the same URL as unchanged, and updateInfoApi sends
     * it.
     */
    public void loadImageAvatar(String imageUrl){
        if (ivAvatar != null) {
            mAvatarUrl = imageUrl;
        }
    }

}
