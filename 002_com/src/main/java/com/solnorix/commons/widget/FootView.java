/*
 * Footer bar that inflates its own layout into itself and hands clicks on its back view to a
 * listener object built around this view. setBackListener only stores the callback on the view.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solnorix.commons.ResourceIds;

public class FootView extends LinearLayout{
    private Context context;
    /**
     * Package-private; it stays null until setBackListener is called.
     */
    View.OnClickListener backListener;
    public FootView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        // attachToRoot true adds the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(
                ResourceIds.LayoutRes.foot_view, this, true);

        this.findViewById(ResourceIds.IdRes.back).setOnClickListener(new FootViewClickListener(this));
    }

    public void setBackListener(OnClickListener backListener){
        this.backListener = backListener;
    }



}
