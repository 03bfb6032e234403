/*
 * Maps one online-vehicle JSON object onto an OnlineVehicle; OnlineVehicleBeanParser calls it for
 * each element of a vehicle page. Most fields are copied with org.json opt defaults. Coordinates,
 * last locate time, status and the mobile list each get their own conversion and fallback. The
 * class is final and shared through one eager instance.
 */
package com.solnorix.android.nearby;

import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.solnorix.android.bean.OnlineVehicle;
import com.solnorix.commons.parser.Parser;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线车模型转换器
 */
public final class OnlineVehicleParser implements Parser {

    private static final OnlineVehicleParser instance = new OnlineVehicleParser();

    public static OnlineVehicleParser getInstance() {
        return instance;
    }

    public OnlineVehicle parseOnlineVehicle(String json) throws JSONException {
        JSONObject jsonObj = JSONObjectInstrumentation.init(json);
        OnlineVehicle vehicle = new OnlineVehicle();
        // Fields are copied only for non-blank input.
        if (StringUtils.isNotBlank(json)) {
            vehicle.setAttachmentFolderUrl(jsonObj.optString("attachmentFolderUrl"));
            vehicle.setPlateNumber(jsonObj.optString("plateNumber"));
            vehicle.setContact(jsonObj.optString("contact"));
            vehicle.setMobile(jsonObj.optString("mobile"));
            vehicle.setDestinations(jsonObj.optString("destinations"));
            vehicle.setLastAddress(jsonObj.optString("lastAddress"));
            // Coordinates arrive as strings and are converted with Double.valueOf only when
            // non-blank, so a missing lng or lat leaves its setter uncalled. A non-numeric value
            // throws NumberFormatException out of this method.
            String longitude = jsonObj.optString("lng");
            if (StringUtils.isNotBlank(longitude)) {
                vehicle.setLng(Double.valueOf(longitude));
            }
            String latitude = jsonObj.optString("lat");
            if (StringUtils.isNotBlank(latitude)) {
                vehicle.setLat(Double.valueOf(latitude));
            }
            vehicle.setDestinationsName(jsonObj.optString("destinationsName"));
            vehicle.setBoxStructure(jsonObj.optString("boxStructure"));
            vehicle.setComment(jsonObj.optString("comment"));
            vehicle.setTrailerAxleType(jsonObj.optString("trailerAxleType"));
            vehicle.setVehicleLocationId(jsonObj.optLong("vehicleLocationId"));
            vehicle.setBindId(jsonObj.optLong("bindId"));
            vehicle.setVehicleId(jsonObj.optLong("vehicleId"));
            vehicle.setUserId(jsonObj.optLong("userId"));
            // lastLocateTime is read as a string and parsed as a long; an empty or non-numeric
            // value is caught and printed, leaving the locate time unset.
            try {
                vehicle.setLastLocateTime(Long.parseLong(jsonObj
                        .optString("lastLocateTime")));
            } catch(Exception e) {
                e.printStackTrace();
            }
            vehicle.setConsignorVehicleBindingId(jsonObj
                    .optLong("consignorVehicleBindingId"));
            // An absent vehicleLength or weight reads as NaN, not 0.
            vehicle.setVehicleLength(jsonObj.optDouble("vehicleLength"));
            vehicle.setWeight(jsonObj.optDouble("weight"));
            vehicle.setOpened(jsonObj.optBoolean("opened"));
            vehicle.setAttachment(jsonObj.optInt("attachment"));
            vehicle.setAudited(jsonObj.optInt("audited"));
            vehicle.setDistance(jsonObj.optInt("distance"));
            vehicle.setType(jsonObj.optInt("type"));
            // valueOf throws if status is missing or is not a Status constant; the error is
            // logged and the vehicle counts as Online.
            try {
                vehicle.setStatus(OnlineVehicle.Status.valueOf(jsonObj.optString("status")));
            } catch(IllegalArgumentException e) {
                e.printStackTrace();
                vehicle.setStatus(OnlineVehicle.Status.Online);
            }
            // The mobile list arrives as a comma-separated string, so "a,b" becomes a two-item
            // list. That list comes from Arrays.asList and is fixed-size, while an empty value
            // gives a new growable ArrayList instead of null.
            String mobileList = jsonObj.optString("mobileList");
            if (!TextUtils.isEmpty(mobileList)) {
                vehicle.setMobileList(Arrays.asList(mobileList.split(",")));
            } else {
                vehicle.setMobileList(new ArrayList<String>());
            }
        }
        return vehicle;
    }

    @Override
    public Object parse(String json) throws JSONException {
        return parseOnlineVehicle(json);
    }
}
