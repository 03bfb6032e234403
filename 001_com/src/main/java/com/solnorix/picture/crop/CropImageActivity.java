/*
 * An activity that loads a picture reduced to about screen size, shows it, and on save writes a
 * JPEG of its centred crop to the output path. onCreate reads the extras and decodes through
 * decodeSampled, ending at once with RESULT_CANCELED if the picture or the output path is missing.
 * The save button runs onSaveClicked, which crops with crop, writes the file and returns its file
 * uri; discard and write errors cancel. The decoded bitmap belongs to the activity and is recycled
 * in onDestroy.
 */
package com.solnorix.picture.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solnorix.picture.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop screen started by PictureHelper: shows the picture at "image-path"; "save" writes the
 * cropped picture to "image-out-put-path" and returns RESULT_OK with its uri, "discard" returns
 * RESULT_CANCELED. With aspectX and aspectY above 0 the largest centred region of that aspect is
 * kept, otherwise the whole picture.
 */
public class CropImageActivity extends Activity {

    public static final String IMAGE_PATH = "image-path";
    public static final String OUTPUT_PATH = "image-out-put-path";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    private static final int JPEG_QUALITY = 90;

    private String mImagePath;
    private String mOutputPath;
    private int mAspectX;
    private int mAspectY;
    /**
     * The picture on screen; the crop is taken from it, and onDestroy recycles it.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);

        Intent intent = getIntent();
        mImagePath = intent.getStringExtra(IMAGE_PATH);
        mOutputPath = intent.getStringExtra(OUTPUT_PATH);
        // A missing aspect extra is read as 0, which makes crop keep the whole picture.
        mAspectX = intent.getIntExtra(ASPECT_X, 0);
        mAspectY = intent.getIntExtra(ASPECT_Y, 0);

        if (mImagePath != null) {
            mBitmap = decodeSampled(mImagePath);
        }
        // An unreadable image or a missing output path ends the screen before any button is wired.
        if (mBitmap == null || mOutputPath == null) {
            Toast.makeText(this, getString(R.string.can_not_load), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(mBitmap);

        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
    }

    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Uses the screen's longer side as the limit, e.g. 1920 on a 1080x1920 screen: a 4000x3000
        // picture gets sample 2 (2000x1500), since 4000/4 is below 1920.
        int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int largest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The maxSide check stops the loop from spinning when the screen size reads 0; a failed
        // bounds read leaves sample 1, and the decode then returns null.
        while (maxSide > 0 && largest / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void onSaveClicked() {
        // With no aspect, cropped is mBitmap itself.
        Bitmap cropped = crop(mBitmap, mAspectX, mAspectY);
        File out = new File(mOutputPath);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.not_enough_space), Toast.LENGTH_SHORT).show();
            // A write error shows a no-space message and cancels, so the caller gets no uri.
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        Intent data = new Intent();
        // The result carries a file uri of the output path.
        data.setData(Uri.fromFile(out));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The largest centred region of aspectX:aspectY, or the whole bitmap when either is 0.
     */
    static Bitmap crop(Bitmap src, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            return src;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int cropWidth = width;
        // Tries the full width first: for 1200x900 at 1:1 the height 1200 is too tall, so the crop
        // becomes 900x900 at x 150, y 0; integer division rounds sizes down.
        int cropHeight = width * aspectY / aspectX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;
        // Math.max keeps each size at least 1 pixel, which createBitmap requires.
        return Bitmap.createBitmap(src, x, y, Math.max(cropWidth, 1), Math.max(cropHeight, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            // Recycling frees the pixel memory once the screen is gone, and clearing the field
            // keeps it from being used again.
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
