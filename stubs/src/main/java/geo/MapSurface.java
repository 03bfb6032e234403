/*
 * Stand-in helper shared by the map SDK stand-ins (com.amap.api.maps.MapView,
 * com.baidu.mapapi.map.MapView): the SDKs' map renderer. A plain FrameLayout that keeps the camera
 * (centre and zoom, Web Mercator), markers, lines and one pop-up view (an info window), draws them
 * simply, turns taps and drags into map events and reports the first layout as "map loaded".
 */
package geo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the camera (centre and zoom, held inside the zoom limits) and projects between positions
 * and screen points through toScreen and fromScreen, with the camera centre at the view centre.
 * Drawing, laying out the pop-up and finding a tapped pin all use that projection. Touches in
 * onTouchEvent either drag the camera through setCamera, reporting to onGesture, or end as a tap
 * that goes to onPinTapped or onMapTapped. Once layout first gives a size, onMapLoaded is posted
 * unless the surface was destroyed. A destroyed surface ignores touches and draws only its
 * background.
 */
public abstract class MapSurface extends FrameLayout {

    /** A marker as drawn: position, icon (resource, asset or drawable) and its SDK object. */
    public static final class Pin {
        public double latitude;
        public double longitude;
        public int iconRes;
        public String iconAsset;
        public Drawable iconDrawable;
        public Object owner;
        public boolean visible = true;
    }

    /** A polyline as drawn: points as {lat, lon}, colour and width in pixels. */
    public static final class Line {
        public final List<double[]> points = new ArrayList<double[]>();
        public int color = 0xFF3C78D8;
        public float width = 8f;
        public Object owner;
    }

    private static final double MAX_LAT = 85.05112878;

    private double centerLat = 39.909187;
    private double centerLon = 116.397451;
    private float zoom;
    private final float minZoom;
    private final float maxZoom;
    private float zoomLow;
    private float zoomHigh;

    private final List<Pin> pins = new ArrayList<Pin>();
    private final List<Line> lines = new ArrayList<Line>();
    private final Map<String, Drawable> icons = new HashMap<String, Drawable>();
    private View popup;
    private double popupLat;
    private double popupLon;
    private int popupOffset;

    private boolean loaded;
    private boolean destroyed;
    private boolean paused;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected MapSurface(Context context, AttributeSet attrs, int defStyle, float minZoom,
                         float maxZoom, float startZoom) {
        super(context, attrs, defStyle);
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.zoomLow = minZoom;
        this.zoomHigh = maxZoom;
        this.zoom = startZoom;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setClickable(true);
    }

    // ---- hooks for the SDK map classes ----

    /** The first layout with a size has happened (posted to the main looper). */
    protected abstract void onMapLoaded();

    /** A drag started, moved the camera, or ended. */
    protected abstract void onGesture(int phase);

    protected static final int GESTURE_START = 0;
    protected static final int GESTURE_MOVE = 1;
    protected static final int GESTURE_END = 2;

    /** A tap hit this pin (topmost first). */
    protected abstract void onPinTapped(Pin pin);

    /** A tap hit no pin. */
    protected abstract void onMapTapped(double latitude, double longitude, float x, float y);

    /** Extra drawing over lines and pins (my-location dot), under the pop-up. */
    protected void drawOver(Canvas canvas) {
    }

    // ---- camera ----

    public final double centerLatitude() {
        return centerLat;
    }

    public final double centerLongitude() {
        return centerLon;
    }

    public final float zoomLevel() {
        return zoom;
    }

    /** Limits the zoom within the SDK's range; the current zoom is pulled inside at once. */
    public final void limitZoom(float low, float high) {
        zoomLow = Math.max(minZoom, Math.min(low, high));
        zoomHigh = Math.min(maxZoom, Math.max(low, high));
        zoom = clampZoom(zoom);
        refresh();
    }

    private float clampZoom(float z) {
        return Math.max(zoomLow, Math.min(zoomHigh, z));
    }

    /** Moves the camera; true when centre or zoom changed. */
    public final boolean setCamera(double lat, double lon, float z) {
        double newLat = Math.max(-MAX_LAT, Math.min(MAX_LAT, lat));
        double newLon = ((lon + 180) % 360 + 360) % 360 - 180;
        float newZoom = clampZoom(z);
        boolean changed = newLat != centerLat || newLon != centerLon || newZoom != zoom;
        centerLat = newLat;
        centerLon = newLon;
        zoom = newZoom;
        refresh();
        return changed;
    }

    /**
     * Centre and zoom that fit the box into the view less padding on each side; a box of one
     * point gets the highest zoom allowed.
     */
    public final boolean fitBounds(double south, double west, double north, double east,
                                   int padding) {
        int w = viewWidth() - 2 * padding;
        int h = viewHeight() - 2 * padding;
        double x1 = worldX(west, 0);
        double x2 = worldX(east, 0);
        double y1 = worldY(north, 0);
        double y2 = worldY(south, 0);
        double centerX = (x1 + x2) / 2;
        double centerY = (y1 + y2) / 2;
        float z = zoomHigh;
        if (x2 - x1 > 0 || y2 - y1 > 0) {
            double zx = x2 - x1 > 0 ? log2(Math.max(1, w) / (x2 - x1)) : zoomHigh;
            double zy = y2 - y1 > 0 ? log2(Math.max(1, h) / (y2 - y1)) : zoomHigh;
            z = (float) Math.min(zx, zy);
        }
        return setCamera(latOf(centerY, 0), lonOf(centerX, 0), z);
    }

    public final void saveCamera(Bundle out, String key) {
        out.putDoubleArray(key, new double[]{centerLat, centerLon, zoom});
    }

    public final void restoreCamera(Bundle in, String key) {
        if (in != null && in.getDoubleArray(key) != null) {
            double[] c = in.getDoubleArray(key);
            setCamera(c[0], c[1], (float) c[2]);
        }
    }

    // ---- projection (Web Mercator, 256 px tiles, camera centre at the view centre) ----

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double worldSize(float z) {
        return 256.0 * Math.pow(2, z);
    }

    private static double worldX(double lon, float z) {
        return (lon + 180) / 360 * worldSize(z);
    }

    private static double worldY(double lat, float z) {
        double s = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize(z);
    }

    private static double lonOf(double x, float z) {
        return x / worldSize(z) * 360 - 180;
    }

    private static double latOf(double y, float z) {
        double n = Math.PI * (1 - 2 * y / worldSize(z));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private int viewWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels > 0 ? dm.widthPixels : 480;
    }

    private int viewHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels > 0 ? dm.heightPixels : 800;
    }

    /** True once the view has a size, so screen points can be turned into positions. */
    public final boolean hasSize() {
        return getWidth() > 0 && getHeight() > 0;
    }

    public final Point toScreen(double lat, double lon) {
        double x = worldX(lon, zoom) - worldX(centerLon, zoom) + viewWidth() / 2.0;
        double y = worldY(lat, zoom) - worldY(centerLat, zoom) + viewHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** {latitude, longitude} under the screen point. */
    public final double[] fromScreen(float x, float y) {
        double wx = worldX(centerLon, zoom) + (x - viewWidth() / 2.0);
        double wy = worldY(centerLat, zoom) + (y - viewHeight() / 2.0);
        return new double[]{latOf(wy, zoom), lonOf(wx, zoom)};
    }

    // ---- content ----

    public final void addPin(Pin pin) {
        pins.add(pin);
        refresh();
    }

    public final void removePin(Pin pin) {
        pins.remove(pin);
        refresh();
    }

    public final List<Pin> pins() {
        return pins;
    }

    public final void addLine(Line line) {
        lines.add(line);
        refresh();
    }

    public final void removeLine(Line line) {
        lines.remove(line);
        refresh();
    }

    public final List<Line> lines() {
        return lines;
    }

    /** Removes every pin and line, and the pop-up. */
    public final void clearContent() {
        pins.clear();
        lines.clear();
        hidePopup();
        refresh();
    }

    /** Shows the view as the pop-up, its bottom centre offsetPx above the position. */
    public final void showPopup(View view, double lat, double lon, int offsetPx) {
        if (popup != null && popup != view) {
            removeView(popup);
        }
        if (view.getParent() instanceof ViewGroup && view.getParent() != this) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popup = view;
        popupLat = lat;
        popupLon = lon;
        popupOffset = offsetPx;
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    public final void hidePopup() {
        if (popup != null) {
            removeView(popup);
            popup = null;
        }
    }

    public final View popup() {
        return popup;
    }

    /** Height of the pin's icon in pixels, for placing a window above it. */
    public final int iconHeight(Pin pin) {
        Drawable d = icon(pin);
        int h = d == null ? -1 : d.getIntrinsicHeight();
        return h > 0 ? h : dp(32);
    }

    private int iconWidth(Pin pin) {
        Drawable d = icon(pin);
        int w = d == null ? -1 : d.getIntrinsicWidth();
        return w > 0 ? w : dp(24);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Drawable icon(Pin pin) {
        if (pin.iconDrawable != null) {
            return pin.iconDrawable;
        }
        String key = pin.iconAsset != null ? "a:" + pin.iconAsset : "r:" + pin.iconRes;
        if (icons.containsKey(key)) {
            return icons.get(key);
        }
        Drawable d = null;
        try {
            if (pin.iconAsset != null) {
                InputStream in = getContext().getAssets().open(pin.iconAsset);
                try {
                    d = Drawable.createFromStream(in, pin.iconAsset);
                } finally {
                    in.close();
                }
            } else if (pin.iconRes != 0) {
                d = getContext().getResources().getDrawable(pin.iconRes);
            }
        } catch (Exception e) {
            d = null;
        }
        icons.put(key, d);
        return d;
    }

    private void refresh() {
        invalidate();
        requestLayout();
    }

    // ---- life cycle ----

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /** A paused map (activity in the background) draws only its background. */
    public final void setPaused(boolean paused) {
        this.paused = paused;
        invalidate();
    }

    public final void destroySurface() {
        destroyed = true;
        clearContent();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (popup != null) {
            Point p = toScreen(popupLat, popupLon);
            int w = popup.getMeasuredWidth();
            int h = popup.getMeasuredHeight();
            popup.layout(p.x - w / 2, p.y - popupOffset - h, p.x - w / 2 + w, p.y - popupOffset);
        }
        if (!loaded && !destroyed && right - left > 0 && bottom - top > 0) {
            loaded = true;
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        onMapLoaded();
                    }
                }
            });
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        if (paused || destroyed) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDD8CF);
        // In place of the SDK's downloaded map tiles, only a plain 256-pixel grid is drawn over
        // the background colour, so nothing of streets or labels appears on screen.
        double tile = 256;
        double offX = (worldX(centerLon, zoom) - viewWidth() / 2.0) % tile;
        double offY = (worldY(centerLat, zoom) - viewHeight() / 2.0) % tile;
        for (double x = -offX; x < getWidth(); x += tile) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), paint);
        }
        for (double y = -offY; y < getHeight(); y += tile) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, paint);
        }
        for (Line line : lines) {
            if (line.points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < line.points.size(); i++) {
                double[] ll = line.points.get(i);
                Point p = toScreen(ll[0], ll[1]);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Pin pin : pins) {
            if (!pin.visible) {
                continue;
            }
            Point p = toScreen(pin.latitude, pin.longitude);
            Drawable d = icon(pin);
            int w = iconWidth(pin);
            int h = iconHeight(pin);
            if (d != null) {
                d.setBounds(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
                d.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - h / 2f, w / 2f, paint);
            }
        }
        drawOver(canvas);
    }

    // ---- gestures ----

    private Pin pinAt(float x, float y) {
        int slop = dp(6);
        for (int i = pins.size() - 1; i >= 0; i--) {
            Pin pin = pins.get(i);
            if (!pin.visible) {
                continue;
            }
            Point p = toScreen(pin.latitude, pin.longitude);
            int w = iconWidth(pin);
            int h = iconHeight(pin);
            if (x >= p.x - w / 2f - slop && x <= p.x + w / 2f + slop
                    && y >= p.y - h - slop && y <= p.y + slop) {
                return pin;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Only a one-finger drag and a tap are handled. Pinch zoom and double-tap zoom, which both
        // SDK map views offer, are swallowed by the default branch, so the zoom changes only
        // through calls such as setCamera or fitBounds.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    onGesture(GESTURE_START);
                }
                if (dragging) {
                    double wx = worldX(centerLon, zoom) + (lastX - x);
                    double wy = worldY(centerLat, zoom) + (lastY - y);
                    setCamera(latOf(wy, zoom), lonOf(wx, zoom), zoom);
                    lastX = x;
                    lastY = y;
                    onGesture(GESTURE_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    onGesture(GESTURE_END);
                } else {
                    performClick();
                    Pin pin = pinAt(x, y);
                    if (pin != null) {
                        onPinTapped(pin);
                    } else {
                        double[] ll = fromScreen(x, y);
                        onMapTapped(ll[0], ll[1], x, y);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onGesture(GESTURE_END);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
