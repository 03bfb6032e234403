/*
 * Base activity for screens that let the user take a photo or choose an image and receive it as a
 * local file. A subclass calls takePhoto or browsePhoto with a target path. That path is kept in
 * mPhotoPath and saved across instance state, so it survives the activity being recreated while
 * the other app is open. onActivityResult copies any returned content URI into that path. A
 * background task then downsizes the image with PictureUtil and writes it back as JPEG over the
 * same file. Finally it calls onImageFileSelected or onImageFileSelectError on the main thread.
 */
package com.dorreto.wallet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.dorreto.wallet.R;
import com.dorreto.wallet.app.BaseActivity;
import com.solnorix.commons.utils.LogUtils;
import com.solnorix.commons.utils.PictureUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 封装了打开相册/Take Photo
 */
public abstract class WalletSelectImageActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell crop, camera and picker results apart.
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 1;
    private static final int TAKE_PHOTO_REQUEST_CODE = 2;
    private static final int BROWSE_PHOTO_REQUEST_CODE = 3;
    private static final String TAG = WalletSelectImageActivity.class.getSimpleName();
    /**
     * Target file path for the current selection, shared by the launch methods, state saving and
     * result handling.
     */
    private String mPhotoPath;

    protected void initValues() {

    }

    protected abstract String getTAG();

    protected abstract String getImgFileDir();


    /**
     * The saveUserProfile hook runs before the camera starts. EXTRA_OUTPUT tells the camera to
     * write the picture straight to photoPath, so the parent directory is created first.
     */
    protected void takePhoto(String photoPath) {
        this.mPhotoPath = photoPath;
        saveUserProfile();

        Intent mIntent = new Intent();
        mIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File tmp = new File(photoPath);
        File tmpDir = tmp.getParentFile();
        if (tmpDir != null && !tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmp));
        mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(mIntent, TAKE_PHOTO_REQUEST_CODE);
    }


    /**
     * No output location is passed to the picker; it returns a content URI, which onActivityResult
     * copies into photoPath.
     */
    protected void browsePhoto(String photoPath) {
        this.mPhotoPath = photoPath;
        File tmp = new File(photoPath);
        File tmpDir = tmp.getParentFile();
        if (tmpDir != null && !tmpDir.exists()) {
            tmpDir.mkdirs();
        }

        Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
        mIntent.setType("image/*");
        startActivityForResult(mIntent, BROWSE_PHOTO_REQUEST_CODE);

    }

    protected void saveUserProfile() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only fills the field when it is still null, so a path set after recreation is not
        // overwritten.
        if (mPhotoPath == null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
        }
    }

    protected abstract void imageViewResetImageBitmap();

    protected abstract void onImageFileSelected(File imgFile);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results skip all handling, but the parent's onActivityResult is
        // still called below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CUT_PHOTO_REQUEST_CODE:
                    break;
                case TAKE_PHOTO_REQUEST_CODE:
                case BROWSE_PHOTO_REQUEST_CODE:
                    // browsePhoto后copy图片到指定路径
                    final File file = new File(mPhotoPath);
                    // Marks whether the image is usable. When data or its URI is null, no copy is
                    // made and whatever file already exists at mPhotoPath is used.
                    boolean jump = true;
                    if (data != null) {
                        Uri tempUri = data.getData();
                        if (tempUri != null) {
                            try {
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                // Nested try/finally blocks close the output stream and then the
                                // input stream, even if the copy throws.
                                InputStream in = getContentResolver().openInputStream(tempUri);
                                try {
                                    FileOutputStream out = new FileOutputStream(file);
                                    try {
                                        IOUtils.copy(in, out);
                                    } finally {
                                        out.close();
                                    }
                                } finally {
                                    in.close();
                                }
                            } catch (FileNotFoundException e) {
                                // A FileNotFoundException marks the selection as failed. Any other
                                // IOException is only logged and leaves jump true, so the outcome
                                // then depends on whether the file exists.
                                jump = false;
                                Log.e(getTAG(), "failed to : " + e.toString());
                            } catch (IOException e) {
                                Log.e(getTAG(), "failed to : " + e.toString());
                            }
                        }
                    }
                    final boolean finalFileFound = jump;

                    // onPreExecute and onPostExecute run on the UI thread, which shows and closes
                    // the loading dialog; decoding and writing run in the background.
                    new AsyncTask() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            showLoadingDialog();
                        }

                        @Override
                        protected Object doInBackground(Object[] objects) {
                            // The downsized bitmap is written back over the same file at JPEG
                            // quality 100. Any exception, including one from a null bitmap, is
                            // caught and only logged.
                            Bitmap bm = PictureUtil.getSmallBitmap(file.getAbsolutePath());
                            //新生成的图片
                            try {
                                FileOutputStream outStream = new FileOutputStream(file);
                                try {
                                    bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                } finally {
                                    outStream.close();
                                }
                            } catch (Exception e) {
                                LogUtils.error(getTAG(), e.toString());
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            dismissLoadingDialog();
                            // Success needs both the copy flag and an existing file.
                            if (finalFileFound && file.exists()) {
                                WalletSelectImageActivity.this.onImageFileSelected(new File(mPhotoPath));
                            } else {
                                WalletSelectImageActivity.this.onImageFileSelectError();
                            }
                        }
                    }.execute();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Default failure handling shows a short toast; subclasses may override it.
     */
    protected void onImageFileSelectError() {
        Toast.makeText(this, getResources().getString(R.string.select_picture_failed), Toast.LENGTH_SHORT).show();
    }

    protected void imageViewResetDownloadBitmap() {

    }

    /**
     * 裁剪图片
     */
    private void cropImage(File file) {
        try {
            Uri uri = Uri.fromFile(file); //或取图片路径的uri
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("aspectX", 2);//X方向上的比例
            intent.putExtra("aspectY", 3);//Y方向上的比例
            intent.putExtra("scale", true);//是否保留比例
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//将裁剪完的图保存至uri
            intent.putExtra("noFaceDetection", true);//是否取消人脸识别
            intent.putExtra("return-data", false);//是否将数据保留在Bitmap中返回
            intent.putExtra("outputX", 720);//宽
            intent.putExtra("outputY", 480);
            intent.putExtra("scaleUpIfNeeded", true);//是否允许放大图片,防止被压缩
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (Throwable e) {
            Log.e(getTAG(), "failed to : " + e);
        }
    }
}
