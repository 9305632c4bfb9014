/*
 * Shows the account-request screen. getLayoutResource supplies the layout, and setFont gives the
 * views under mainView the Roboto Regular typeface. Picasso then loads the background from the app
 * assets into im_background, scaled to half the screen size.
 */
package vn.com.quadeno.uod.driver.user.ui.v2_1;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;

import vn.com.quadeno.uod.common.utils.FontUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.main.ui.AbstractActivity;

public class RequestAccountActivity extends AbstractActivity {

    @Bind(R.id.im_background)
    ImageView im_background;

    private void setFont() {
        Typeface iconType = FontUtils.getTypeface(getApplicationContext(),
                "fonts/Roboto-Regular.ttf");
        // findViewById only finds mainView once the layout is set, so this runs after
        // super.onCreate.
        FontUtils.markAsIconContainer(findViewById(R.id.mainView), iconType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFont();
        WindowManager windowManager = getWindowManager();
        Point p = new Point();
        windowManager.getDefaultDisplay().getSize(p);
        // Halving each side keeps the decoded bitmap at a quarter of the screen's pixels; a
        // 1080x1920 display gives 540x960. centerCrop scales the image to cover that size, keeping
        // its aspect ratio, and trims the overflow.
        int width = p.x / 2;
        int height = p.y / 2;
        Picasso.with(this).load("file:///android_asset/bg_1.png").resize(width, height).centerCrop().into(im_background);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_request_account;
    }
}
