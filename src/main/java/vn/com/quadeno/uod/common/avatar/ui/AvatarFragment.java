/*
 * Runs the avatar flow: the user takes a photo or picks one from the gallery, the image is cropped
 * to a 320x320 square, and the result is uploaded. onMethodSelected starts capture or picking, and
 * onActivityResult sends both PICK_FROM_CAMERA and PICK_FROM_FILE results to doCrop3. The
 * CROP_FROM_CAMERA result is decoded from mCroppedImageUri and handed to the host's
 * onImageCropped. cropedFromCamera, called from outside, then uploads through ImageCloudAPI and
 * reports the outcome through UploadImageCallback. The capture and crop URIs are the state shared
 * between these steps; they are saved across recreation, and cleanUp deletes the temporary files
 * on cancel, on non-OK results and after every upload outcome.
 */
package vn.com.quadeno.uod.common.avatar.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.quadeno.imagecrop.CropImage;
import vn.com.quadeno.uod.common.R;
import vn.com.quadeno.uod.common.avatar.network.ImageCloudAPI;
import vn.com.quadeno.uod.common.avatar.network.responses.UploadImageResponse;
import vn.com.quadeno.uod.common.utils.AndroidUtils;
import vn.com.quadeno.uod.common.utils.CommonDebugUtils;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.ToastUtil;

public class AvatarFragment extends Fragment {
    private static final String TAG = "AvatarFragment";
    /**
     * Prefixed to the photo URL that is reported to the host in onImageUploaded.
     */
    public static final String URL_DOWN = "";
    public static final String DEFAULT_SIZE = "";

    /**
     * Request codes for the activities this fragment starts; onActivityResult switches on
     * PICK_FROM_CAMERA, PICK_FROM_FILE and CROP_FROM_CAMERA.
     */
    private static final int PICK_FROM_CAMERA = 1;
    public static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_FILE = 3;
    private static final int PICK_FROM_FILE_KITKAT = 4;

    /**
     * The image to crop: the camera's output file, or the content URI the picker returned;
     * cropedFromCamera also derives the upload name from it.
     */
    private Uri mImageCaptureUri;
    /**
     * The file the crop screen writes its output to; CROP_FROM_CAMERA decodes it, and cleanUp
     * deletes it.
     */
    private Uri mCroppedImageUri;
    private Intent mCropIntent;
    /**
     * Crop activities found by doCrop; onCropMethodSelected indexes into this list by position.
     */
    private ArrayList<ResolveInfo> mListResolveInfo;
    private UploadImageCallback mUploadImageCallback;
    private AvataEvents mAvataEvents;

    public static AvatarFragment create() {
        AvatarFragment f = new AvatarFragment();

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Each event call below checks mAvataEvents for null, so a host without the interface
        // still runs the flow, but its crop result is never decoded or delivered.
        try {
            mAvataEvents = (AvataEvents) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface; events are not delivered
            Log.d(TAG, "activity did not implement AvataEvents");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the URIs so that a result arriving after the fragment is recreated still finds
        // its capture and crop files.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
            mCropIntent = savedInstanceState.getParcelable("mCropIntent");
            mCroppedImageUri = savedInstanceState.getParcelable("mCroppedImageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);

        outState.putParcelable("mCropIntent", mCropIntent);

        outState.putParcelable("mCroppedImageUri", mCroppedImageUri);
        super.onSaveInstanceState(outState);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // The camera writes straight to mImageCaptureUri, which onMethodSelected set, so
            // nothing is read from the returned intent; any non-OK result deletes the temporary
            // files and stops.
            case PICK_FROM_CAMERA: {
                if (resultCode != Activity.RESULT_OK) {
                    cleanUp();
                    return;
                }
                doCrop3();
                break;
            }

            case PICK_FROM_FILE:
                if (resultCode != Activity.RESULT_OK) {
                    cleanUp();
                    return;
                }
                // The picked image arrives as the intent's data URI and replaces mImageCaptureUri;
                // cleanUp deletes it only if its last path segment starts with tmpubus_avatar_.
                mImageCaptureUri = data.getData();
                CommonDebugUtils.d(TAG, mImageCaptureUri.toString());
                CommonDebugUtils.d(TAG, mImageCaptureUri.getPath());
                doCrop3();
                break;

            case CROP_FROM_CAMERA: {
                if (resultCode != Activity.RESULT_OK) {
                    cleanUp();
                    break;
                }
                // The cropped image is decoded only when a host listener exists, because the
                // bitmap has nowhere else to go.
                if (mAvataEvents != null) {
                    CommonDebugUtils.d(TAG, mCroppedImageUri.getPath());
                    try {
                        // The decode uses the file path, which works because doCrop3 always
                        // creates a file URI. A null bitmap from an unreadable file is dropped
                        // silently, while a thrown exception also deletes the temporary files.
                        Bitmap bitmap = BitmapFactory.decodeFile(mCroppedImageUri.getPath());
                        if (bitmap != null) {
                            mAvataEvents.onImageCropped(bitmap);
                        }
                    } catch (Exception e){
                        if(CommonDebugUtils.isDebug()) {
                            e.printStackTrace();
                        }
                        cleanUp();
                    }
                }
                break;
            }
        }

    }

    /**
     * Use <code>cropedFromCamera(Bitmap bitmap, long id)</code> instead
     *
     * @param extras
     */
    @Deprecated
    public void cropedFromCamera(Bundle extras, long id) {

        // Takes the bitmap stored under "data" and passes it to the overload; a null bundle does
        // nothing, and the overload ignores a null bitmap.
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            cropedFromCamera(bitmap, id);
        }
    }

    public void cropedFromCamera(Bitmap bitmap, long id) {
        if (bitmap != null) {
            // Without a network, the method shows a toast, only while the fragment is attached,
            // and returns before the host hears of the selection, so no upload starts.
            if (!AndroidUtils.checkNetwork(getActivity())) {
                if (isAdded()) {
                    ToastUtil.showSimpleToast(getActivity(), getString(R.string.notify_change_avatar_missing_network));
                }
                return;
            }
            // onImageSelected fires before the upload is enqueued; the upload's result arrives
            // later through UploadImageCallback.
            if (mAvataEvents != null) {
                mAvataEvents.onImageSelected(bitmap);
            }
            if (getActivity() != null) {
                mUploadImageCallback = new UploadImageCallback(id);
                // mImageCaptureUri must still be set here, so cleanUp must not run before this
                // call. The name is avatar_ plus the URI's last segment: tmpubus_avatar_123.jpg
                // becomes avatar_tmpubus_avatar_123.jpg, and uploadImage then appends .jpg to
                // that.
                ImageCloudAPI.instance().uploadImage("avatar_" + mImageCaptureUri.getLastPathSegment(),
                        bitmap,
                        mUploadImageCallback);
            }
        }
    }

    /**
     * Call this by your chooser dialog
     *
     * @param value
     */
    public void onMethodSelected(int value) {
        // A value of 0 opens the camera; any other value opens the gallery.
        if (value == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below API 24 the camera gets a plain file URI. From API 24 on, file URIs cannot be
            // shared with other apps, so the same timestamped file is passed through this app's
            // FileProvider, whose authority is the package name plus .fileprovider.
            if (Build.VERSION.SDK_INT < 24) {
                mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "tmpubus_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
            } else {
                mImageCaptureUri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                        getContext().getApplicationContext().getPackageName() + ".fileprovider",
                        new File(Environment.getExternalStorageDirectory(),
                        "tmpubus_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            try {
                intent.putExtra("return-data", true);
                startActivityForResult(intent, PICK_FROM_CAMERA);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // The URI is cleared so that a later cleanUp does not look for a file that no
                // camera ever wrote.
                mImageCaptureUri = null;
                if (getContext() != null) {
                    ToastUtil.showSimpleToast(getContext(), "Không tìm được ứng dụng xử lý ảnh");
                }
            }
        } else {

            // ACTION_OPEN_DOCUMENT exists only from API 19, so older devices use
            // ACTION_GET_CONTENT directly; newer ones fall back to it when no document picker
            // exists. Every path reports its result under PICK_FROM_FILE.
            if (Build.VERSION.SDK_INT < 19) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Chọn ảnh"), PICK_FROM_FILE);
                } catch (ActivityNotFoundException e) {
                    if (getContext() != null) {
                        ToastUtil.showSimpleToast(getContext(), "Xin lỗi bạn, không mở được thư viện ảnh");
                    }
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_FROM_FILE);
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Chọn ảnh"), PICK_FROM_FILE);
                    } catch (ActivityNotFoundException ename) {
                        if (getContext() != null) {
                            ToastUtil.showSimpleToast(getContext(), "Xin lỗi bạn, không mở được thư viện ảnh");
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up external crop activities. With none it shows a toast; with exactly one it launches
     * it directly; with several it shows ChooseCropMethods, and onCropMethodSelected can later
     * launch the entry at a chosen position.
     */
    private void doCrop() {
        mCropIntent = new Intent("com.android.camera.action.CROP");
        mCropIntent.setType("image/*");

        // The result is copied into an ArrayList because ChooseCropMethods.show stores it in a
        // Bundle with putParcelableArrayList.
        mListResolveInfo = new ArrayList<ResolveInfo>(getActivity().getPackageManager().queryIntentActivities(mCropIntent, 0));

        int size = mListResolveInfo.size();

        if (size == 0) {
            ToastUtil.showSimpleToast(getActivity(), "Không tìm được ứng dụng xử lý ảnh");
            return;
        } else {
            mCropIntent.setDataAndType(mImageCaptureUri, "image/*");

            mCropIntent.putExtra("outputX", 320);
            mCropIntent.putExtra("outputY", 320);
            mCropIntent.putExtra("aspectX", 1);
            mCropIntent.putExtra("aspectY", 1);
            mCropIntent.putExtra("scale", true);
            mCropIntent.putExtra("crop", "true");

            // The crop output goes to a new timestamped file on external storage and is remembered
            // in mCroppedImageUri for the CROP_FROM_CAMERA handler.
            mCroppedImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    "tmpubus_avatar_cropped_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
            mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCroppedImageUri);

            if (size == 1) {
                Intent i = new Intent(mCropIntent);
                ResolveInfo res = mListResolveInfo.get(0);

                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

                startActivityForResult(i, CROP_FROM_CAMERA);
            } else {
                ChooseCropMethods.show(getActivity(), mListResolveInfo);
            }
        }
    }

    /**
     * Starts the bundled CropImage activity. It passes the source both as a path and as a URI,
     * asks for a 1:1 aspect and a 320x320 output, and has the result written to a fresh temporary
     * file whose URI is kept in mCroppedImageUri.
     */
    private void doCrop3() {
        mCropIntent = new Intent(getActivity(), CropImage.class);
        mCropIntent.setType("image/*");

        {
            mCropIntent.setDataAndType(mImageCaptureUri, "image/*");

            mCropIntent.putExtra("image-path", mImageCaptureUri.getPath());
            mCropIntent.putExtra("image-uri", mImageCaptureUri);

            mCropIntent.putExtra("scale", true);
            mCropIntent.putExtra("aspectX", 1);
            mCropIntent.putExtra("aspectY", 1);

            mCropIntent.putExtra("outputX", 320);
            mCropIntent.putExtra("outputY", 320);


            mCroppedImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    "tmpubus_avatar_cropped_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
            mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCroppedImageUri);
            startActivityForResult(mCropIntent, CROP_FROM_CAMERA);
        }
    }


    public void onCropMethodSelected(int value) {
        // The call does nothing unless doCrop has filled both the list and the intent and the
        // index is below the list size; for example, a value of 2 with two entries is ignored.
        if (mListResolveInfo != null && mCropIntent != null && value < mListResolveInfo.size()) {
            Intent i = new Intent(mCropIntent);
            i.setComponent(new ComponentName(mListResolveInfo.get(value).activityInfo.packageName, mListResolveInfo.get(value).activityInfo.name));

            startActivityForResult(i, CROP_FROM_CAMERA);
        }
    }

    public void onCancel() {
        CommonDebugUtils.d(TAG, "onCancel!" + " Trying to delete content.");
        // Deletes whatever temporary capture and crop files exist at this point.
        cleanUp();
    }

    /**
     * Deletes the capture only when its last segment has the tmpubus_avatar_ prefix, so images
     * picked from the gallery are kept; the crop file is deleted whenever it is set. Each file is
     * tried first through the ContentResolver and then as a plain File, to cover both content and
     * file URIs, and any errors are swallowed.
     */
    private void cleanUp() {
        if (mImageCaptureUri != null && mImageCaptureUri.getLastPathSegment().startsWith("tmpubus_avatar_")) {
            CommonDebugUtils.d(TAG, "mImageCaptureUri.getLastPathSegment(): " + mImageCaptureUri.getLastPathSegment());
            try {
                CommonDebugUtils.d(TAG, "Trying to delete content in cleanUp: " + mImageCaptureUri.getPath());
                // If the fragment is detached, getActivity() is null; the resulting exception is
                // caught, and the plain-file step still runs.
                getActivity().getContentResolver().delete(mImageCaptureUri, null, null);
            } catch (Exception e) {
                if(CommonDebugUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                File file = new File(mImageCaptureUri.getPath());
                CommonDebugUtils.d(TAG, "Trying to delete file in cleanUp: " + file.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                if(CommonDebugUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
            mImageCaptureUri = null;
        }
        if (mCroppedImageUri != null) {
            try {
                CommonDebugUtils.d(TAG, "Trying to delete content in cleanUp: " + mCroppedImageUri.getPath());
                getActivity().getContentResolver().delete(mCroppedImageUri, null, null);
            } catch (Exception e) {
                if(CommonDebugUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                File file = new File(mCroppedImageUri.getPath());
                CommonDebugUtils.d(TAG, "Trying to delete file in cleanUp: " + file.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
                // mCroppedImageUri is reset only when the file step throws nothing; otherwise it
                // keeps its old value.
                mCroppedImageUri = null;
            } catch (Exception e) {
                if(CommonDebugUtils.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Carries the id given to cropedFromCamera through, unchanged, to onImageUploaded.
     */
    private class UploadImageCallback implements Callback<UploadImageResponse> {
        protected long mId;

        public UploadImageCallback(long id) {
            mId = id;
        }

        @Override
        public void onResponse(Call<UploadImageResponse> call, Response<UploadImageResponse> response) {

            // The temporary files are deleted first on every response, successful or not, because
            // the image bytes have already been sent.
            cleanUp();
            // An HTTP error status counts as a failure, but unlike onFailure it shows no toast and
            // only notifies the host.
            if (response == null || !response.isSuccessful()) {

                if (mAvataEvents != null) {
                    mAvataEvents.onImageUploadFailed();
                }
                return;
            }

            if (mAvataEvents != null) {
                // For example, uploaded_files of [a.jpg] gives URL_DOWN + "a.jpg", which is
                // reported together with mId.
                String url = URL_DOWN + CommonUtils.valueOrDefault(response.body().photo_url(), "");
                mAvataEvents.onImageUploaded(url, mId);
            }
        }

        @Override
        public void onFailure(Call<UploadImageResponse> call, Throwable t) {

            // Handles a transport-level failure: the temporary files are deleted, a toast is shown
            // only while the fragment is attached, and then the host is notified.
            cleanUp();
            if (isAdded()) {
                ToastUtil.showSimpleToast(getActivity(), getString(R.string.notify_change_avatar_failed));
            }

            if (mAvataEvents != null) {
                mAvataEvents.onImageUploadFailed();
            }
        }
    }

    /**
     * Callbacks the host activity implements; this class calls onImageCropped(Bitmap),
     * onImageSelected, onImageUploaded and onImageUploadFailed, but never the Bundle overload of
     * onImageCropped.
     */
    public interface AvataEvents {
        void onImageCropped(Bitmap bitmap);

        void onImageCropped(Bundle bundle);

        void onImageSelected(Bitmap bitmap);

        void onImageUploaded(String url, long id);

        void onImageUploadFailed();
    }
}
