/*
 * Shows the driver's invite code as a QR image. onCreate asks the server for the code using the
 * stored session, and the success callback turns the returned text into a 512x512 QR bit matrix.
 * Each module of that matrix is then painted black or white into a bitmap, which is shown in the
 * bound image view. A failed request leaves the image empty, and the layout comes from
 * getLayoutResource.
 */
package vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import vn.com.quadeno.uod.configs.UserConfigs;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.invite.network.GetInviteCodeCallback;
import vn.com.quadeno.uod.driver.main.network.v2.MAPI;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

public class ShowQRcodeActivity extends AbstractActivity implements GetInviteCodeCallback.IOnGetInviteCodeListener{
    @Bind(R.id.Imgqrcode)
    ImageView imgqrcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply arrives later in onGetInviteCodeSuccess or onGetInviteCodeFail.
        MAPI.instance().getInviteCode(UserConfigs.getInstance().getSession(), new GetInviteCodeCallback(this, this));
    }

    @Override
    public void onGetInviteCodeSuccess(String data) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, 512, 512);
            // The size is read back from the matrix instead of assuming 512.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha and uses 2 bytes per pixel, so 512x512 takes 524,288 bytes.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // A set bit becomes black and a clear bit white.
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imgqrcode.setImageBitmap(bmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetInviteCodeFail() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_showqrcode;
    }
}
