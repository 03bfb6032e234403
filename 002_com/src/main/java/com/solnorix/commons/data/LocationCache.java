/*
 * Keeps the current address and the user's chosen region in static state, persisting the province
 * and region id through PreferenceStore. Setting an address records its province and, when its
 * city name matches a known region, saves that region as the selection that getSelectedRegion
 * reads back before falling back to the user profile.
 */
package com.solnorix.commons.data;

import com.solnorix.commons.app.PreferenceStore;
import com.solnorix.commons.bean.AddressComponent;
import com.solnorix.commons.bean.Region;
import com.solnorix.commons.bean.UserProfile;

import org.apache.commons.lang.StringUtils;

public class LocationCache {

    public static AddressComponent currentAddress;

    private static String cachedProvince;

    public static AddressComponent getCurrentAddress() {
        return hasValidLocation() ? currentAddress : null;
    }

    /**
     * A null address clears the current one but leaves the cached province and saved region
     * untouched.
     */
    public static void setCurrentAddress(AddressComponent address) {
        currentAddress = address;
        if (address != null) {
            setCachedProvince(address.getProvince());
            if (StringUtils.isNotBlank(currentAddress.getCity())) {
                // Cities are matched by name; when nothing matches, the earlier saved selection
                // stays in place.
                Region region = RegionCache.findByName(currentAddress.getCity());
                if (region != null) {
                    saveSelectedRegion(region);
                }
            }
        }
    }

    /**
     * 保存用户选择的地区。
     *
     * @param region 用户选择的地区
     */
    public static void saveSelectedRegion(Region region) {
        PreferenceStore.putLongPref("USER_SELECTED_REGION", region.getId());
    }

    public static void setCachedProvince(String province) {
        cachedProvince = province;
        PreferenceStore.putStringPref("CACHE_PROVINCE", province);
    }

    /**
     * 获取用户选择的地区。
     * 先获取本地保存的用户选择地区。
     * 如果没有，则获取登录时保存的用户地区信息。
     * 如果登录时也没有保存用户地区信息，则返回全国。
     *
     * @return 用户选择的地区
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public static Region getSelectedRegion() {
        long selectedId = PreferenceStore.getLongPref("USER_SELECTED_REGION");
        Region region;
        if (RegionCache.isValidId(selectedId)) {
            region = RegionCache.getById(selectedId);
        } else {
            // Without a valid saved id, the profile's county wins over its city; e.g. countyId 0
            // and cityId 12 returns region 12, and neither yields a placeholder region with id -1.
            UserProfile userProfile = UserCache.getUserProfile();
            if (userProfile != null) {
                long countyId = userProfile.getCountyId();
                long cityId = userProfile.getCityId();
                if (countyId > 0) {
                    return RegionCache.getById(countyId);
                } else if (cityId > 0) {
                    return RegionCache.getById(cityId);
                }
            }
            region = new Region(-1L, "\u5168\u56fd");
        }
        return region;
    }

    public static String getCachedProvince() {
        // A blank in-memory value forces a reload on each call, and a missing preference yields
        // UNKNOWN.
        if (StringUtils.isBlank(cachedProvince)) {
            cachedProvince = PreferenceStore.getStringPref("CACHE_PROVINCE", "UNKNOWN");
        }
        return cachedProvince;
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    private static boolean hasValidLocation() {
        // Only zero longitude together with zero latitude counts as no fix; longitude 0 with
        // latitude 31 is still valid.
        return currentAddress != null && (currentAddress.getLongitude() != 0 || currentAddress.getLatitude() != 0);
    }

}
