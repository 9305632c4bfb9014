/*
 * Screen that scans a QR code through a hosted QRCodeScanFragment and hands the decoded text back
 * to the caller. onCreate asks for the camera permission on newer Android versions and puts the
 * scan fragment into the place_holder container. A grant in onRequestPermissionsResult puts the
 * fragment there again. When the fragment reports a result, the text is shown, and one second
 * later the activity finishes with result code 13 and the trimmed text in the "qrcode" extra.
 */
package vn.com.quadeno.uod.driver.qrcode.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.Result;

import vn.com.quadeno.uod.common.utils.ToastUtil;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;
import vn.com.quadeno.uod.driver.qrcode.fragment.QRCodeScanFragment;

public class QRCodeScannerActivity extends AbstractActivity implements QRCodeScanFragment.OnFragmentInteractionListener{


    @Bind(R.id.tvQRCode)
    TextView tvQRCode;

    /**
     * Request code that links the camera permission request to its answer in
     * onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_CAMERA = 111;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_qrcode_scanner;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestCamera();
        addFragmentQRCode();
    }

    /**
     * Uses replace, so calling this again after a permission grant swaps the fragment rather than
     * stacking a second one. commitAllowingStateLoss does not throw if the activity state has
     * already been saved.
     */
    private void addFragmentQRCode() {
        FragmentManager fmg = getSupportFragmentManager();
        FragmentTransaction ft = fmg.beginTransaction();
        if (ft != null) {
            Fragment fragment = QRCodeScanFragment.newInstance("", "");
            if (fragment != null) {
                ft.replace(R.id.place_holder, fragment, "FragmentQRScan");
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Below API 23 camera access is granted at install, so no request is made there.
     */
    private void mRequestCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // grantResults can be empty when the request is interrupted, so the length check
                // comes before reading index 0. A denial only shows a toast and leaves the screen
                // open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addFragmentQRCode();
                } else
                    ToastUtil.showSimpleToast(this, "Cần phải cấp quyền máy ảnh để sử dụng");
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    public void onQRCodeResult(final Result rawResult) {
        // The delay keeps the scanned text on screen for 1000 ms before the result is returned.
        // The extra is added to this activity's own intent, which is then passed as the result
        // data.
        tvQRCode.setText(rawResult.getText());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(13, getIntent().putExtra("qrcode", rawResult.getText().trim()));
                finish();
            }
        },1000);

    }
}
