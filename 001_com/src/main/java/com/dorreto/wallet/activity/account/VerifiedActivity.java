/*
 * Collects real-name verification data: a name, an ID number, an expiry date or never-expires
 * flag, and two photos, one of the user holding the ID card and one of the card itself. Tokens
 * from the launching intent seed a VerifiedInfo that the form fills as the user acts. Photo picks
 * go out as camera or gallery intents through PictureHelper and come back via onActivityResult to
 * the PictureHandler callbacks, which show the image and store the file. goVerified copies the
 * text fields, validates them, posts them, and on success refreshes the cached auth details before
 * closing. mCropParams is shared across all pickers, and the file name set on it before each
 * launch decides which photo slot the result fills.
 */
package com.dorreto.wallet.activity.account;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreto.paysdk.VFPayListener;
import com.dorreto.paysdk.VFPayParam;
import com.dorreto.paysdk.VFPaySdk;
import com.dorreto.paysdk.VFQueryTypeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.bean.AuthInfoDetail;
import com.dorreto.paysdk.http.ResponseError;
import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.wallet.R;
import com.dorreto.wallet.activity.ImageViewerActivity;
import com.dorreto.wallet.app.BaseActivity;
import com.dorreto.paysdk.http.JsonUtils;
import com.dorreto.wallet.bean.VerifiedInfo;
import com.dorreto.wallet.common.DataManager;
import com.dorreto.wallet.sdk.PostVerifiedInofTask;
import com.dorreto.wallet.view.ChooseImagePop;
import com.dorreto.wallet.view.ChooseImagePop.OnChooseImagePopClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.os.AsyncTask;
import com.solnorix.commons.utils.DateUtils2;
import com.solnorix.picture.CompressImageUtils;
import com.solnorix.picture.PictureHandler;
import com.solnorix.picture.PictureHelper;
import com.solnorix.picture.SelectPictureParams;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class VerifiedActivity extends BaseActivity implements PictureHandler {

    /**
     * 交易Token
     */
    public static final String EXTRA_TOKEN = "token";

    /**
     * 第三方Token
     */
    public static final String EXTRA_THIRD_PART_TOKEN = "third_part_token";

    private TextView mInvalidDate;

    private EditText mRealName;

    private EditText mIdCard;

    private CheckedTextView mNeverExpires;

    /**
     * Starts at the current time and keeps the last picked date, so the dialog reopens on it. Only
     * year, month and day are ever set, so the time of day stays as it was at creation.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Single object that gathers the form values and both photo files. It is built in setupView
     * and sent by goVerified.
     */
    private VerifiedInfo mVerifiedInfo;

    private Button mUploadPhoto;

    private Button mUploadIdCardPhoto;

    private ImageView mHoldIdCardImageView;

    private ImageView mIdCardImageView;

    private String mToken;

    private String mThirdPartToken;

    /**
     * Shared by both photo buttons. Each launch calls refreshUri with a target name first, so only
     * the most recent launch's name applies. PictureHelper reads it back through getCropParams.
     */
    private SelectPictureParams mCropParams;

    /**
     * Result URIs are routed by a case-sensitive contains check on these names. A path ending in
     * holdIdCard.jpg holds "IdCard.jpg" with a capital I, not "idCard.jpg", so the two never
     * collide. The held-card name is also tested first.
     */
    private final String ID_CARD_FILE_NAME = "idCard.jpg";

    private final String ID_CARD_PERSON_FILE_NAME = "holdIdCard.jpg";

    @Override
    public void init(Bundle savedInstanceState) {
        // Created before the layout so it already exists when a picker listener or a PictureHelper
        // callback asks for it.
        mCropParams = new SelectPictureParams(this);
        setContentView(R.layout.activity_verified);
        setupView();
    }

    protected void setupView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.activity_title_real_name_attest_text);

        // Either extra may be missing. getStringExtra then returns null, and that null is passed
        // to VerifiedInfo as it stands.
        mToken = getIntent().getStringExtra(EXTRA_TOKEN);
        mThirdPartToken = getIntent().getStringExtra(EXTRA_THIRD_PART_TOKEN);

        mVerifiedInfo = new VerifiedInfo(mToken, mThirdPartToken);

        mRealName = ((EditText) findViewById(R.id.et_realname));
        mIdCard = ((EditText) findViewById(R.id.et_idcard));
        mInvalidDate = ((TextView) findViewById(R.id.tv_choose_date));
        mNeverExpires = ((CheckedTextView) findViewById(R.id.ctv_never_expires));
        mHoldIdCardImageView = ((ImageView) findViewById(R.id.iv_photo_check));
        mIdCardImageView = (ImageView) findViewById(R.id.iv_idcard_photo_check);
        mUploadPhoto = ((Button) findViewById(R.id.btn_upload_photo));
        mUploadIdCardPhoto = ((Button) findViewById(R.id.btn_idcard_upload_photo));

        findViewById(R.id.bt_verified).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goVerified();
            }
        });

        mInvalidDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });

        mUploadPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseImagePop(VerifiedActivity.this,
                        new OnChooseImagePopClickListener() {
                            @Override
                            public void onTakePhoto() {
                                // The name is set before the intent is built, so the photo is
                                // written as holdIdCard.jpg. onPhotoCropped and onCompressed use
                                // that name to store it as frontFile.
                                mCropParams.refreshUri(ID_CARD_PERSON_FILE_NAME);
                                Intent intent = PictureHelper.buildCameraIntent(VerifiedActivity.this,
                                        mCropParams, mHoldIdCardImageView);
                                // Camera launches use request code 128 and gallery launches use
                                // 127. Both results return through onActivityResult to
                                // PictureHelper.handleResult.
                                startActivityForResult(intent, 128);
                            }

                            @Override
                            public void onBrowseGallery() {
                                mCropParams.refreshUri(ID_CARD_PERSON_FILE_NAME);
                                Intent intent = PictureHelper.buildGalleryIntent(VerifiedActivity.this, mCropParams,
                                        mHoldIdCardImageView);
                                startActivityForResult(intent, 127);
                            }
                        }).showPopupWindow(mHoldIdCardImageView);
            }
        });

        mUploadIdCardPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseImagePop(VerifiedActivity.this,
                        new OnChooseImagePopClickListener() {
                            @Override
                            public void onTakePhoto() {
                                // Naming the output idCard.jpg sends this photo to
                                // mIdCardImageView and backFile when the result arrives.
                                mCropParams.refreshUri(ID_CARD_FILE_NAME);
                                Intent intent = PictureHelper.buildCameraIntent(VerifiedActivity.this,
                                        mCropParams, mIdCardImageView);
                                startActivityForResult(intent, 128);
                            }

                            @Override
                            public void onBrowseGallery() {
                                mCropParams.refreshUri(ID_CARD_FILE_NAME);
                                Intent intent = PictureHelper.buildGalleryIntent(VerifiedActivity.this, mCropParams,
                                        mIdCardImageView);
                                startActivityForResult(intent, 127);
                            }
                        }).showPopupWindow(mHoldIdCardImageView);
            }
        });

        mHoldIdCardImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-screen viewer only after a photo file exists on disk. Before any
                // pick, a tap does nothing.
                if (null != mVerifiedInfo && null != mVerifiedInfo.frontFile
                        && mVerifiedInfo.frontFile.exists()) {
                    Intent intent = new Intent(VerifiedActivity.this, ImageViewerActivity.class);
                    intent.putExtra("image_url",
                            "file://" + mVerifiedInfo.frontFile.getAbsolutePath());
                    startActivity(intent);
                }
            }
        });

        mIdCardImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mVerifiedInfo && null != mVerifiedInfo.backFile
                        && mVerifiedInfo.backFile.exists()) {
                    Intent intent = new Intent(VerifiedActivity.this, ImageViewerActivity.class);
                    intent.putExtra("image_url",
                            "file://" + mVerifiedInfo.backFile.getAbsolutePath());
                    startActivity(intent);
                }
            }
        });

        mNeverExpires.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check state is toggled by hand here and only read later, in goVerified.
                mNeverExpires.setChecked(!mNeverExpires.isChecked());
            }
        });

        findViewById(R.id.btn_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void chooseDate() {
        // The dialog opens on the date held in mCalendar, which is today until the user picks one.
        new DatePickerDialog(this, mDateSetListener, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private OnDateSetListener mDateSetListener = new OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based like Calendar.MONTH, so the value is copied
            // directly. Picking March gives monthOfYear 2.
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.MONTH, monthOfYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The label uses the localized pattern, while startDate keeps eight digits in the
            // order year, month, day for the request. If no date is picked, startDate keeps
            // whatever VerifiedInfo started with.
            mInvalidDate.setText(DateUtils2.formatMillis(mCalendar.getTimeInMillis(),
                    getString(R.string.realname_dateformat)));
            mVerifiedInfo.startDate = DateUtils2.formatMillis(mCalendar.getTimeInMillis(), "yyyyMMdd");
        }
    };

    private void goVerified() {
        mVerifiedInfo.realName = mRealName.getText().toString();
        mVerifiedInfo.certification = mIdCard.getText().toString();
        // When checked, timeType holds the localized never-expires text; otherwise it is empty.
        // The picked date is sent either way.
        mVerifiedInfo.timeType = mNeverExpires.isChecked() ? getString(R.string.never_expires) : "";
        // Nothing is sent unless checkInfo returns true. The loading dialog is shown only on that
        // path, and every callback below dismisses it.
        if (mVerifiedInfo.checkInfo(VerifiedActivity.this)) {
            showLoadingDialog();
            new PostVerifiedInofTask(mVerifiedInfo, new VFinResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                                      Throwable throwable) {

                    dismissLoadingDialog();

                    showShortToast(R.string.operation_failure_prompt);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, Object responseBean,
                                      JSONObject response) {
                	// After the upload succeeds, a logged-in user's auth details are fetched so
                	// the cached copy reflects the new verification. Without stored user info, the
                	// page closes at once.
                	VFPayParam param = new VFPayParam();
                    // 请求查询认证详情
                    if (DataManager.getInstance().getUserInfo(VerifiedActivity.this) != null) {

                        param.setUserId(DataManager.getInstance().getUserInfo(VerifiedActivity.this).getUid());
                        param.setToken(DataManager.getInstance().getUserInfo(VerifiedActivity.this).getToken());
                        param.setQueryType(VFQueryTypeEnum.QUERY_AUTH_INFO_DETAIL.getQueryType());
                        VFPaySdk.VFAuthInfoDetail(VerifiedActivity.this, param,
                                null, new VFPayListener() {
                                    @Override
                                    public void onFinished(VFSDKResultModel resultModel) {
                                        // A null JSON result skips the cache update, but the page
                                        // still reports success and closes, because the upload
                                        // itself already went through.
                                        if (resultModel.getJsonResult() != null) {
                                            AuthInfoDetail accountInfo = JsonUtils.jsonToObject(resultModel
                                                            .getJsonResult().toString(),
                                                    AuthInfoDetail.class);
                                            DataManager.getInstance().setAuthInfoDetail(VerifiedActivity.this, accountInfo);
                                        }

                                        dismissLoadingDialog();
                                        showShortToast(R.string.upload_success);
                                        // 关闭页面
                                        finish();
                                    }
                                });

                    } else {

                        dismissLoadingDialog();
                        showShortToast(R.string.upload_success);
                        // 关闭页面
                        finish();
                    }

                }

                @Override
                public void onError(int statusCode, Header[] headers, ResponseError error) {
                    dismissLoadingDialog();
                    // A non-blank server message is shown as is; otherwise a generic failure text
                    // is used.
                    if (error != null && !StringUtils.isBlank(error.getMessage())) {
                        showShortToast(error.getMessage());
                    } else {
                        showShortToast(R.string.operation_failure_prompt);
                    }

                }
            }).execute();
        }
    }

    protected String getTAG() {
        return VerifiedActivity.class.getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All picker results are passed to PictureHelper, which reports back through the
        // PictureHandler methods of this activity.
        PictureHelper.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoCropped(Uri uri, String fileName) {
        // A null URI leaves the form unchanged.
        if (uri != null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // The slot is chosen by the file name set in refreshUri before the launch. A path
            // containing neither name is ignored.
            if (uri.getPath().contains(ID_CARD_PERSON_FILE_NAME)) {
                // 手持身份证照片
                ImageLoader.getInstance().displayImage("file://" + uri.getPath(),
                        mHoldIdCardImageView, options);

                mVerifiedInfo.frontFile = new File(uri.getPath());

            } else if (uri.getPath().contains(ID_CARD_FILE_NAME)) {
                // 身份证照片
                ImageLoader.getInstance().displayImage("file://" + uri.getPath(),
                        mIdCardImageView, options);

                mVerifiedInfo.backFile = new File(uri.getPath());
            }

        }

    }

    @Override
    public void onCompressed(Uri uri, String fileName) {

        // Compression runs off the UI thread. The image is shown and stored only when the task
        // finishes.
        new CompressAsyncTask(uri, fileName).execute();
    }

    /**
     * This is an inner, non-static class, so it reads mCropParams, the image views and
     * mVerifiedInfo of the activity directly. The constructor arguments, not the execute
     * parameters, carry the URI.
     */
    class CompressAsyncTask extends AsyncTask<Uri, Void, Void>{

        private Uri uri;
        private String fileName;

        public CompressAsyncTask(Uri uri, String fileName) {
            this.uri = uri;
            this.fileName = fileName;
        }

        @Override
        protected Void doInBackground(Uri... params) {
            // The same URI is both source and target, so the file is compressed in place. Its
            // path, and so the name used for routing below, stays the same.
            CompressImageUtils.compressImageFile(mCropParams, uri, uri);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This follows the same routing as onPhotoCropped, but runs on the UI thread after
            // compression so the view shows the compressed file.
            if (uri != null) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                if (uri.getPath().contains(ID_CARD_PERSON_FILE_NAME)) {
                    // 手持身份证照片
                    ImageLoader.getInstance().displayImage("file://" + uri.getPath(),
                            mHoldIdCardImageView, options);

                    mVerifiedInfo.frontFile = new File(uri.getPath());

                } else if (uri.getPath().contains(ID_CARD_FILE_NAME)) {
                    // 身份证照片
                    ImageLoader.getInstance().displayImage("file://" + uri.getPath(),
                            mIdCardImageView, options);

                    mVerifiedInfo.backFile = new File(uri.getPath());
                }

            }
        }
    }

    /**
     * A cancelled pick keeps any photo chosen earlier.
     */
    @Override
    public void onCancel() {
    }

    /**
     * A failed pick is ignored, and the form keeps its previous state.
     */
    @Override
    public void onFailed(String desc) {
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public SelectPictureParams getCropParams() {

        return mCropParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picture cache and helper state are cleared when the screen is destroyed, so the next
        // use of the pickers starts fresh.
        PictureHelper.clearCacheDir();

        PictureHelper.reset();
    }
}
