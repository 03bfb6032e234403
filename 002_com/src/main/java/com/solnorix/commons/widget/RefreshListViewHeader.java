/*
 * Header for a pull-to-refresh list, built from a container inflated at zero height that grows
 * through setVisiableHeight. The header holds an arrow, a progress bar and a hint text. The state
 * field holds 0, 1 or 2. setState shows the progress bar instead of the arrow at 2, and picks the
 * hint and arrow rotation from the old and new states before storing the new one.
 */
package com.solnorix.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnorix.commons.ResourceIds;

public class RefreshListViewHeader extends LinearLayout {
    /**
     * Starts at 0, so a first setState(0) returns without touching any view.
     */
    private int state =  0;

    private ImageView   arrowImage;
    private LinearLayout    container;
    private ProgressBar progressBar;
    private Animation   rotateDownAnimation;
    private Animation   rotateUpAnimation;
    private TextView hintText;

    public RefreshListViewHeader(Context context){
        super(context);
        initView(context);
    }

    public RefreshListViewHeader(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // A height of 0 keeps the header collapsed until setVisiableHeight enlarges the container.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout)LayoutInflater.from(context)
            .inflate(ResourceIds.LayoutRes.refresh_listview_header, null);
        addView(container, layoutParams);
        // Bottom gravity places the container at the lower edge of this header.
        setGravity(Gravity.BOTTOM);

        arrowImage = (ImageView)findViewById(ResourceIds.IdRes.xlistview_header_arrow);
        hintText = (TextView)findViewById(ResourceIds.IdRes.xlistview_header_hint_textview);
        progressBar = (ProgressBar)findViewById(ResourceIds.IdRes.xlistview_header_progressbar);
        // Both rotations pivot on the arrow's centre and last 180 ms. fillAfter holds the end
        // angle, so the up rotation leaves the arrow turned 180 degrees and the down rotation
        // brings it back to 0.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setDuration(180L);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(180L);
        rotateDownAnimation.setFillAfter(true);
    }

    public int getVisiableHeight(){
        // Reports the container's laid-out height, which reflects a setVisiableHeight call only
        // after the next layout pass.
        return this.container.getHeight();
    }

    public void setState(int newState){
        // Repeating the current state does nothing, so callers may call this on every movement
        // without restarting animations.
        if (newState == state){
            return;
        }

        // State 2 hides the arrow and shows the progress bar. Every other value, including unknown
        // ones, does the reverse.
        if (newState == 2){
            arrowImage.clearAnimation();
            arrowImage.setVisibility(INVISIBLE);
            progressBar.setVisibility(VISIBLE);
        }else{
            arrowImage.setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
        }

        switch (newState)
        {
            default:
                break;

            case 0:
                // Returning from 1 rotates the arrow back down. Returning from 2 only clears the
                // animation, since the arrow was hidden and its animation was cleared when state 2
                // began.
                if (state == 1){
                    arrowImage.startAnimation(rotateDownAnimation);
                }

                if (state == 2){
                    arrowImage.clearAnimation();
                }
                hintText.setText(ResourceIds.StringRes.xlistview_header_hint_normal);
                break;

            case 1:
                if (state != 1)
                {
                    arrowImage.clearAnimation();
                    // Clearing first makes the up rotation start from 0 degrees, even if another
                    // rotation was still running.
                    arrowImage.startAnimation(rotateUpAnimation);
                    hintText.setText(ResourceIds.StringRes.xlistview_header_hint_ready);
                }
                break;

            case 2:
                hintText.setText(ResourceIds.StringRes.xlistview_header_hint_loading);
                break;
        }

        state = newState;
    }

    public void setVisiableHeight(int height){
        // Negative heights are clamped, so for example -15 sets the container height to 0 pixels.
        if (height < 0){
            height = 0;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)container.getLayoutParams();
        // Setting the params again is what makes the container request a new layout with the
        // changed height.
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
    }
}
