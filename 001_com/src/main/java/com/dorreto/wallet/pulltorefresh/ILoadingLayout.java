/*
 * Setters for the text, icon and font of a loading indicator: a last-updated label, labels for the
 * pull, release and refreshing states, a loading drawable and a typeface.
 */
package com.dorreto.wallet.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public abstract interface ILoadingLayout
{
  public abstract void setLastUpdatedLabel(CharSequence label);

  public abstract void setLoadingDrawable(Drawable drawable);

  public abstract void setPullLabel(CharSequence pullLabel);

  public abstract void setRefreshingLabel(CharSequence refreshingLabel);

  public abstract void setReleaseLabel(CharSequence releaseLabel);

  public abstract void setTextTypeface(Typeface typeface);
}
