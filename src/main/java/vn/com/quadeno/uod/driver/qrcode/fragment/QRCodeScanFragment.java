/*
 * Owns the camera between onResume and onPause. It starts the preview only once both the camera
 * and the surface exist, so whichever of onResume or surfaceCreated comes second starts it, and
 * mHasSurface carries that state between them. Each preview frame then arrives in onPreviewFrame,
 * which reads the preview size and passes the bytes to decodeFrame. The first decoded result sets
 * mFound, detaches the frame callback and goes to the listener that onAttach takes from the host.
 * mFound is never cleared, so one instance reports at most one result, even across pause and
 * resume.
 */
package vn.com.quadeno.uod.driver.qrcode.fragment;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import vn.com.quadeno.uod.driver.R;

/**
 * Camera preview that decodes QR codes in its frames and hands the first one to the host.
 */
public class QRCodeScanFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "QRCodeScanFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;

    /**
     * Null while paused or after a failed open; onPause releases it and sets it back to null.
     */
    private Camera mCamera;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to learn whether the
     * surface already exists.
     */
    private boolean mHasSurface = false;
    private boolean mFound = false;

    /**
     * Set in onAttach and cleared in onDetach; frames that arrive while it is null are skipped.
     */
    private OnFragmentInteractionListener mListener;

    public QRCodeScanFragment() {
    }

    public static QRCodeScanFragment newInstance(String param1, String param2) {
        QRCodeScanFragment fragment = new QRCodeScanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrcode_scan, container, false);
        ButterKnife.bind(this, view);
        // Registering here keeps mHasSurface current through surfaceCreated and surfaceDestroyed.
        surfaceView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none, so the check below covers that case as well as the exception.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // No camera, or no permission yet: the host adds a new fragment after a grant.
            Log.d(TAG, "Camera.open failed: " + e);
            mCamera = null;
        }
        // When the surface outlived the pause, no surfaceCreated follows, so the preview must
        // start here.
        if (mCamera != null && mHasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    public void onPause() {
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera, where getParameters would then fail.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /**
     * Callers check mCamera for null first. Orientation, display and callback are all set before
     * startPreview; if setPreviewDisplay throws, the preview never starts and only a log line
     * remains.
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setDisplayOrientation(getDisplayOrientation());
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "startPreview failed: " + e);
        }
    }

    /**
     * Rotation of the back camera's picture for the current screen rotation.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the sensor's mounting angle for camera id 0.
        Camera.getCameraInfo(0, info);
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // ROTATION_0 matches no case and keeps 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the value non-negative before the modulo. With a sensor angle of 90, an
        // upright screen gives 90, rotation 90 gives 0, and rotation 270 gives (90 - 270 + 360) %
        // 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mFound || mListener == null) {
            return;
        }
        // The byte layout follows the current preview size, so the size is read again for each
        // frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = decodeFrame(data, size.width, size.height);
        if (result != null) {
            mFound = true;
            // Detaching stops further frames; mFound still guards any frame delivered before this
            // takes effect.
            camera.setPreviewCallback(null);
            mListener.onQRCodeResult(result);
        }
    }

    /**
     * Decodes a QR code in one preview frame (NV21: the first width * height bytes are the
     * luminance); null when there is none.
     */
    public static Result decodeFrame(byte[] data, int width, int height) {
        // The crop is the whole frame, starting at 0,0 with the full width and height, without
        // horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // HybridBinarizer turns the luminance into black and white. Not-found, checksum and
            // format failures are all ReaderException, so each of them becomes null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that does not implement the interface fails here, at attach time, rather than
            // on the first result.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is null, onPreviewFrame ignores any frame that still arrives.
        mListener = null;
    }

    /**
     * Called at most once per fragment instance, from onPreviewFrame.
     */
    public interface OnFragmentInteractionListener {
        void onQRCodeResult(Result rawResult);
    }
}
