/*
 * Stand-in for the AMap search SDK's Inputtips: suggestions for a typed keyword from the stand-in
 * place list (geo.Places), in the given city (name or city code; empty means the whole country),
 * names that start with the keyword first, at most 10; delivered to the listener on the main
 * looper with code 0.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import geo.MainThread;
import geo.Places;

public final class Inputtips {
    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /** An empty keyword is refused with an AMapException. */
    public void requestInputtips(String keyword, String city) throws AMapException {
        if (keyword == null || keyword.trim().length() == 0) {
            throw new AMapException(AMapException.ERROR_INVALID_PARAMETER);
        }
        String k = keyword.trim();
        List<Tip> starting = new ArrayList<Tip>();
        List<Tip> others = new ArrayList<Tip>();
        for (Places.Place p : Places.all()) {
            if (!Places.inCity(p, city)) {
                continue;
            }
            Tip tip = new Tip(p.name, p.area(), p.adCode, new LatLonPoint(p.latitude, p.longitude));
            if (p.name.startsWith(k)) {
                starting.add(tip);
            } else if (p.name.contains(k) || p.address.contains(k) || p.district.contains(k)) {
                others.add(tip);
            }
        }
        starting.addAll(others);
        final List<Tip> tips = new ArrayList<Tip>(
                starting.subList(0, Math.min(MAX_TIPS, starting.size())));
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, AMapException.CODE_SUCCESS);
                }
            }
        });
    }
}
