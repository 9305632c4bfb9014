/*
 * Crop screen for one image. onCreate reads the extras, loadBitmap decodes the source through
 * openImage at a reduced sample size, and crop cuts the centred aspect area and may scale it; the
 * result is shown until a button is pressed. The save button runs save, which compresses the kept
 * bitmap into the output URI. Cancel and every read or write failure end with RESULT_CANCELED.
 * mSaveUri and mCropped are set in onCreate, and the buttons are wired only after the read check
 * passes, so save runs only after both have been assigned.
 */
package vn.com.quadeno.imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.com.quadeno.uod.driver.R;

/**
 * Crops the image given by "image-uri" (or "image-path") to the centred area of aspect
 * aspectX:aspectY, scales it to outputX x outputY and, on "Cắt", writes it as JPEG to
 * MediaStore.EXTRA_OUTPUT and returns RESULT_OK. An image that cannot be read returns
 * RESULT_CANCELED.
 */
public class CropImage extends Activity {
    /**
     * Intent extra keys. The aspect and output sizes are ints that default to 0, which turns that
     * step off; scale defaults to true.
     */
    public static final String IMAGE_PATH = "image-path";
    public static final String IMAGE_URI = "image-uri";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";
    public static final String OUTPUT_X = "outputX";
    public static final String OUTPUT_Y = "outputY";

    private Uri mSaveUri;
    private Bitmap mCropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        Intent intent = getIntent();
        mSaveUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int aspectX = intent.getIntExtra(ASPECT_X, 0);
        int aspectY = intent.getIntExtra(ASPECT_Y, 0);
        int outputX = intent.getIntExtra(OUTPUT_X, 0);
        int outputY = intent.getIntExtra(OUTPUT_Y, 0);
        boolean scale = intent.getBooleanExtra(SCALE, true);

        Bitmap source = loadBitmap(outputX, outputY);
        if (source == null) {
            Toast.makeText(this, R.string.crop_image_cannot_read, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // With scale false the sizes passed here are 0, so crop keeps the cut area at its own
        // size; outputX and outputY still drive the sampling in loadBitmap.
        mCropped = crop(source, aspectX, aspectY, scale ? outputX : 0, scale ? outputY : 0);

        ((ImageView) findViewById(R.id.crop_image_view)).setImageBitmap(mCropped);
        findViewById(R.id.crop_image_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.crop_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * The URI extra wins over the path. With neither, new FileInputStream(null) throws
     * NullPointerException, which loadBitmap catches and turns into null.
     */
    private InputStream openImage() throws IOException {
        Uri uri = getIntent().getParcelableExtra(IMAGE_URI);
        if (uri != null) {
            return getContentResolver().openInputStream(uri);
        }
        return new FileInputStream(getIntent().getStringExtra(IMAGE_PATH));
    }

    /**
     * Decodes the image, sampled down while it stays at least twice the requested output size.
     */
    private Bitmap loadBitmap(int outputX, int outputY) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixels. That pass
            // consumes the stream, so a second stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = openImage();
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
            // Example with a 4000x3000 image and output 500x500: at sample 1, 2000>=1000 and
            // 1500>=1000, so sample becomes 2. At sample 2, 1000>=1000 but 750<1000, so the loop
            // stops and the image is decoded at 2000x1500. Sample stays 1 when either output size
            // is 0.
            int sample = 1;
            if (outputX > 0 && outputY > 0) {
                while (options.outWidth / (sample * 2) >= outputX * 2
                        && options.outHeight / (sample * 2) >= outputY * 2) {
                    sample *= 2;
                }
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = openImage();
            try {
                // Returns null when the data cannot be decoded, and onCreate treats that like a
                // read failure.
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the largest centred area of the given aspect (the whole image when no aspect is given)
     * and scales it to width x height when both are set.
     */
    private static Bitmap crop(Bitmap source, int aspectX, int aspectY, int width, int height) {
        int w = source.getWidth();
        int h = source.getHeight();
        // The longer side is cut. For 2000x1500 at aspect 1:1, 2000 > 1500, so w becomes 1500 and
        // h stays 1500. The long products keep the comparison from overflowing int, and Math.max
        // keeps each side at least 1 pixel.
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                w = Math.max(1, h * aspectX / aspectY);
            } else {
                h = Math.max(1, w * aspectY / aspectX);
            }
        }
        // The offsets centre the area: (2000-1500)/2 = 250 on x and 0 on y.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
        // Scaling is skipped when the cut already has the exact size. With output 500x500, the
        // 1500x1500 cut is scaled down.
        if (width > 0 && height > 0 && (w != width || h != height)) {
            cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
        }
        return cropped;
    }

    private void save() {
        OutputStream out = null;
        try {
            out = getContentResolver().openOutputStream(mSaveUri);
            // compress reports failure by returning false, so that is turned into an IOException
            // to reach the same cancel path.
            if (!mCropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG could not be written");
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.crop_image_cannot_save, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
        // The result Intent carries the output URI as its data.
        setResult(RESULT_OK, new Intent().setData(mSaveUri));
        finish();
    }
}
