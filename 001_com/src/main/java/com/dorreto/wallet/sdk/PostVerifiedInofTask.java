/*
 * Posts a VerifiedInfo to the certification endpoint through VerifiedHelper on a background
 * thread. The response is then passed to the given handler on the main thread.
 */
package com.dorreto.wallet.sdk;

import com.dorreto.paysdk.http.VFinResponseHandler;
import com.dorreto.wallet.bean.VerifiedInfo;
import com.dorreto.wallet.common.Constants;
import com.dorreto.wallet.utils.VerifiedHelper;
import android.os.AsyncTask;

import org.apache.commons.lang.StringUtils;

public class PostVerifiedInofTask extends AsyncTask<Void, Integer, String>
{
    private VFinResponseHandler mHandler;
    private VerifiedInfo mInfo;

    public PostVerifiedInofTask(VerifiedInfo info, VFinResponseHandler handler)
    {
      this.mInfo = info;
      this.mHandler = handler;
    }

    protected String doInBackground(Void... params) {
      return VerifiedHelper.postVerifiedInfo(Constants.API_DOCERTIFICATION, this.mInfo);
    }

    /**
     * A non-blank response counts as success and is passed on with code 200. A blank or null
     * result calls onError with -1 and null arguments.
     */
    protected void onPostExecute(String result) {
      if (StringUtils.isNotBlank(result))
        this.mHandler.onSuccess(200, null, result);
      else
        this.mHandler.onError(-1, null, null);
    }
  }
