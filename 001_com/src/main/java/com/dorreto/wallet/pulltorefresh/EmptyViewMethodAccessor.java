/*
 * Declares two setters, setEmptyView and setEmptyViewInternal, that each take one empty-state
 * View.
 */
package com.dorreto.wallet.pulltorefresh;

import android.view.View;

public abstract interface EmptyViewMethodAccessor
{
  public abstract void setEmptyView(View emptyView);

  public abstract void setEmptyViewInternal(View emptyView);
}
