/*
 * Holds route path strings read from string resources. The nested Paths class fills its constants
 * in a static initializer. They are not compile-time constants, so all of them load together the
 * first time any one is read, and they stay fixed for the rest of the process.
 */
package com.solnorix.android.path;

import android.content.res.Resources;

import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.merchant.R;

public class RoutePaths {
    public static class Paths {
        /**
         * 附近车辆
         */
        public static final String pathNearbyVehicle;

        /**
         * 查询历史发布货源纪录
         */
        public static final String pathRecordList;
        //货源详情
        public static final String pathFreightDetail;

        //货源列表
        public static final String pathFreightList;
        //最近浏览
        public static final String pathFreightRecentBrowser;
        //操作记录-联系记录
        public static final String pathFreightRecentContact;
        //操作记录-关注记录
        public static final String pathFreightRecentRemarked;


        // 个人中心-个人信息
        public static final String pathPersonalCenterInfo;

        // 收款码
        public static final String pathMyGatheringCode;

        /**
         * 生意账单
         */
        public static final String pathMyBill;

        static {
            // ContextHolder must already hold a context when Paths is first touched. If this block
            // throws, class initialization fails and every later use of Paths throws
            // NoClassDefFoundError.
            Resources res = ContextHolder.getContext().getResources();
            pathNearbyVehicle = res.getString(R.string.path_nearby_vehiche);
            pathRecordList = res.getString(R.string.path_record_list);
            pathFreightDetail = res.getString(R.string.path_freight_detail);
            pathFreightList = res.getString(R.string.path_freight_list);
            pathFreightRecentBrowser = res.getString(R.string.path_freight_recent_browser);
            pathFreightRecentContact = res.getString(R.string.path_freight_recent_contact);
            pathFreightRecentRemarked = res.getString(R.string.path_freight_recent_remarked);
            pathPersonalCenterInfo = res.getString(R.string.path_personal_center_personal_info);
            pathMyGatheringCode = res.getString(R.string.path_my_gathering_code);
            pathMyBill = res.getString(R.string.path_my_bill);
        }
    }
}
