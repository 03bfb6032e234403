/*
 * Opens the transfer-to-wallet screen when started, applying the slide animation only if a current
 * activity exists, and always reports success. Events go to the base handler first and then to
 * handleActivityFirstShowEvent.
 */
package com.dorreto.paysdk.task.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.R;
import com.dorreto.paysdk.activity.VFTransferToWalletActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

public class TransferUIJumpTaskImpl extends AbstractTask {
    
    public TransferUIJumpTaskImpl(EngineContext context) {
        
        super(context);
    }
    
    @Override
    protected void startTaskDelegate() {
        
    	Intent intent = new Intent(mContext.getApplicationContext(),
                VFTransferToWalletActivity.class);
        mContext.startActivity(intent);
        // The activity is started either way; the null check guards only the animation call.
        if (mContext.getCurrentActivity() != null) {
        	
            mContext.getCurrentActivity()
                    .overridePendingTransition(R.anim.vf_sdk_tran_next_in, R.anim.vf_sdk_tran_next_out);
        
        }
    }
    
    @Override
    public boolean isSucceed() {
        return true;
    }
    
    @Override
    public void onEvent(int eventCode, Bundle bundle) {
        super.onEvent(eventCode, bundle);
        handleActivityFirstShowEvent(eventCode, bundle);
    }
}
