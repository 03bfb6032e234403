/*
 * Creates a new order when the introduction form is submitted, sending fixed order type and seller
 * domain values. OrderCreateTask handles the result and moves on to the loan application screen.
 */
package com.solnorix.android.newcar.activity;

import android.view.View;

import com.solnorix.commons.control.task.RequestParams2;
import com.solnorix.commons.data.UserCache;

import java.util.HashMap;

class IntroductionSubmitListener implements View.OnClickListener {
  final NewCarIntroductionActivity activity;

  IntroductionSubmitListener(NewCarIntroductionActivity act) {
    activity = act;
  }

  @Override
  public void onClick(View v) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("orderType", 1);
    params.put("sellerDomainId", 1);
    long sellerId = UserCache.getUserId();
    // sellerId is left out when the cached user id is zero or negative.
    if (sellerId > 0) {
      params.put("sellerId", sellerId);
    }
    new OrderCreateTask(this, activity)
        .execute(new RequestParams2(params));
  }
}
