/*
 * Serializable bean holding one order's seller, buyer, truck, payment and status fields as the
 * server sends them, mostly as strings. getNewCarOrderStatus turns the numeric code in orderStatus
 * into the nested enum and caches it in a private field. The enum maps codes 1, 2 and 3 to
 * constants that each carry a string resource for display.
 */
package com.solnorix.android.newcar.bean;

import android.text.TextUtils;

import com.solnorix.merchant.R;

import java.io.Serializable;

public class NewCarOrderBean implements Serializable {

  /**
   * 卖方商家名称
   */
  public String agentName;

  /**
   * 卖方商家ID
   */
  public String agentId;

  /**
   * 卖方代理商电话
   */
  public String agentPhone;

  /**
   * 买方用户ID
   */
  public String applicantId;

  /**
   * 买方用户姓名
   */
  public String applicantName;

  /**
   * 申请人电话
   */
  public String buyerPhone;

  /**
   * 微批号
   */
  public String orderNo;

  public String buyerId;

  /**
   * 车型照片
   */
  public String truckPhoto;

  /**
   * 车型描述
   */
  public String truckDesc;

  /**
   * 申请人姓名
   */
  public String buyerName;

  /**
   * 订单唯一id
   */
  public String id;

  /**
   * 车型价格
   */
  public String truckPrice;

  /**
   * 创建时间
   */
  public long createTime;

  /**
   * 更新时间
   */
  public long updateTime;

  /**
   * 付款方式
   */
  public String paymentType;

  /**
   * 首付预算
   */
  public String paymentBudget;

  /**
   * 最大首付比例
   */
  public String paymentRate;

  /**
   * 最大分期数
   */
  public String paymentPeriod;

  /**
   * 月供
   */
  public String paymentMonthly;

  /**
   * 车型代码
   */
  public String truckId;

  /**
   * 指派/分配时间
   */
  public String assignTime;

  /**
   * 订单状态
   */
  public String orderStatus;

  /**
   * 订单类型
   */
  public String orderType;

  /**
   * 下单人微批id
   */
  public String applicantDomainId;

  /**
   * 代理商微批id
   */
  public String agentDomainId;

  /**
   * Cached result of getNewCarOrderStatus; it stays null until orderStatus parses to a known code.
   */
  private NewCarOrderStatus mNewCarOrderStatus;

  /**
   * Parses orderStatus only once and then caches the constant, so later changes to orderStatus are
   * not seen. An empty value leaves the cache null, and so does a non-numeric one ("abc" throws
   * NumberFormatException, which is caught) or an unknown code, so each of these is looked up
   * again on every call. Example: "2" gives PASS.
   */
  public NewCarOrderStatus getNewCarOrderStatus() {
    if (mNewCarOrderStatus == null) {
      try {
        if (!TextUtils.isEmpty(orderStatus)) {
          mNewCarOrderStatus = NewCarOrderStatus.fromtTypeId(Integer.parseInt(orderStatus));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return mNewCarOrderStatus;
  }

  public enum NewCarOrderStatus {
    WAIT(1, R.string.wait),
    PASS(2, R.string.pass),
    REFUSE(3, R.string.refuse);

    private final int mTypeId;
    private final int mStringId;

    private NewCarOrderStatus(int typeId, int stringId) {
      mTypeId = typeId;
      mStringId = stringId;
    }

    public int getStringId() {
      return mStringId;
    }

    public int getTypeId() {
      return mTypeId;
    }

    /**
     * Scans the three constants in turn: 2 returns PASS, and any code other than 1, 2 or 3 returns
     * null.
     */
    public static NewCarOrderStatus fromtTypeId(int typeId) {
      for (NewCarOrderStatus type : NewCarOrderStatus.values()) {
        if (type.getTypeId() == typeId) {
          return type;
        }
      }
      return null;
    }
  }

}
