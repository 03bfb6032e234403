/*
 * Shows the "logged in on another device" dialog as its own activity and sends the user back to
 * the login screen. onCreate sets DialogState.status to true for as long as the dialog exists, and
 * onDestroy sets it back to false. The boolean "from" extra decides whether the cancel button is
 * shown and is passed to the relogin button's listener. Pressing back does not simply close the
 * dialog: it goes through relogin(), which clears the activity stack and opens the application's
 * login activity.
 */
package com.solnorix.commons.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solnorix.analytics.Tracker2;
import com.solnorix.commons.ResourceIds.IdRes;
import com.solnorix.commons.ResourceIds.LayoutRes;
import com.solnorix.commons.app.BelteTiaApplication;
import com.solnorix.commons.control.state.DialogState;
import com.solnorix.commons.control.task.TaskContext;
import com.solnorix.commons.exception.ErrorCode;
import com.solnorix.commons.manager.ActivityStack;
import com.solnorix.commons.manager.BaseMenuActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 显示其他设备登录界面
 */
public class DialogActivity extends BaseMenuActivity
{
    /**
     * Static, so one value is shared by every instance and outlives any single dialog.
     */
    public static ErrorCode errorCode;

    public static TaskContext task;
    
    static final String TAG = DialogActivity.class.getSimpleName(); 

    /**
     * Set to this in onCreate; onBackPressed passes it to relogin().
     */
    Activity activity;

    /**
     * 重新登录
     */
    void relogin(Activity activity)
    {
        try
        {
            // Closes every activity in the stack first. A failure is only logged, and the login
            // screen still opens.
            ActivityStack.getInstance().finishAll();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The login screen's class comes from the application, so getApplication() must be a
        // BelteTiaApplication or this cast throws.
        Intent intent = new Intent(activity, ((BelteTiaApplication)activity.getApplication()).getLoginActivityClass());
        startActivity(intent);
        // Finishes the dialog after the login screen has started, so the dialog does not stay on
        // the stack.
        finish();
    }

    /**
     * Controls whether a touch outside the dialog window closes it, with a reflective path for
     * versions older than Honeycomb.
     */
    private void setCloseOnTouchOutside(boolean cancel)
    {
        // setFinishOnTouchOutside exists from Honeycomb (API 11) onwards and is called directly
        // there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            setFinishOnTouchOutside(cancel);
        }
        else
        {
            try
            {
                // Before API 11 the Window method is looked up by name. Each lookup or invoke
                // failure is only printed, and the dialog keeps its default touch behaviour.
                Class<?> clazz = Class.forName("android.view.Window");
                Method method = clazz.getMethod("setCloseOnTouchOutside", boolean.class);
    
                method.invoke(getWindow(), cancel);
    
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back acts like the relogin button, so the user cannot leave the dialog without going to
        // the login screen.
        relogin(activity);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        activity = this;

        setContentView(LayoutRes.login_from_other_device_dialog);
        
        // 标记Activity是否显示
        DialogState.status = true;

        // 点击区域外时不关闭
        setCloseOnTouchOutside(false);

        Intent intent = getIntent();
        // Defaults to false when the launching Intent has no "from" extra.
        boolean from = intent.getBooleanExtra("from", false);

        // 登录按钮
        final Button btnReLogin = (Button) findViewById(IdRes.btnReLogin);
        btnReLogin.setOnClickListener(new DialogLoginClickListener(this, from));

        // 取消按钮
        Button btnCancel = (Button) findViewById(IdRes.btnCancel);
        // With from set to true, the cancel button is hidden, so relogin is the only choice on
        // screen.
        if (from)
        {
            btnCancel.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new DialogRetryClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // Cleared before super.onDestroy() so the flag is false once this dialog is gone.
        DialogState.status = false;
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Tracker2.getInstance().onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Tracker2.getInstance().onResume(this);
    }
}
