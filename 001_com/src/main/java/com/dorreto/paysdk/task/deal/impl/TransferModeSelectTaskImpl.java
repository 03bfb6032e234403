/*
 * Shows the transfer mode screen and turns its click events into the next task code. An account
 * click sets taskCode to 800 and a card click sets it to 801, each then finishing the task. Back
 * finishes with a user-cancel result instead, and other events only reach the base class.
 * isSucceed always returns true, so only taskCode and the result data tell the branches apart.
 */
package com.dorreto.paysdk.task.deal.impl;

import android.content.Intent;
import android.os.Bundle;

import com.dorreto.paysdk.VFPayCodeEnum;
import com.dorreto.paysdk.VFSDKResultModel;
import com.dorreto.paysdk.activity.deal.VFTransferModeSelectActivity;
import com.dorreto.paysdk.engine.EngineContext;
import com.dorreto.paysdk.task.AbstractTask;

/**
 *
 * 该类是转账模式选择流程的任务：模式选择和跳转
 *
 */
public class TransferModeSelectTaskImpl extends AbstractTask
{
	// task定义的跳转码

	public final static int TRANSFER_2_ACCOUNT_CODE = 800;

	/**
	 * Card-transfer branch code; the account branch uses 800.
	 */
	public final static int TRANSFER_2_CARD_CODE = 801;

	public TransferModeSelectTaskImpl(EngineContext enginContext)
	{
		super(enginContext);

	}

	@Override
	protected void startTaskDelegate()
	{
		
		Intent intent = new Intent(mContext.getApplicationContext(), VFTransferModeSelectActivity.class);
		mContext.startActivity(intent);

	}


	@Override
	public void onEvent(int event, Bundle bundle)
	{
		super.onEvent(event, bundle);
		if (event == VFTransferModeSelectActivity.TRANSFER_2_ACCOUNT_CLICK)
		{
			finishWithNextTaskCode(TRANSFER_2_ACCOUNT_CODE);
		}
		else if (event == VFTransferModeSelectActivity.TRANSFER_2_CARD_CLICK)
		{
			finishWithNextTaskCode(TRANSFER_2_CARD_CODE);
		}
		else if (event == VFTransferModeSelectActivity.BACK)
		{
			// Back finishes the task without changing taskCode, and isSucceed still returns true;
			// the caller gets the cancel as the result.
			extractResult(VFPayCodeEnum.ERROR_CODE_USER_CANCEL.getPayCode(), "取消转账！");
			taskListener.taskFinished(this);
		}
	}

	/**
	 * 描述：设置下一个Task，并通知任务完成监听器
	 *
	 * @param nextTaskCode
	 *            下一步Task
	 */
	private void finishWithNextTaskCode(int nextTaskCode)
	{
		// taskCode must be set before taskFinished, so the listener sees the chosen branch.
		taskCode = nextTaskCode;
		taskListener.taskFinished(this);
	}

	@Override
	public boolean isSucceed()
	{
		return true;
	}

	private void extractResult(int code, String msg)
	{
		VFSDKResultModel rst = new VFSDKResultModel();
		// Unlike the other tasks' results, no trade type is set on this one.
		rst.setResultCode(code);
		rst.setMessage(msg);
		setResultData(rst);
	}

}
