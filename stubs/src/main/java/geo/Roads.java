/*
 * Stand-in helper shared by the route search stand-ins (AMap com.amap.api.services.route, Baidu
 * com.baidu.mapapi.search.route): a drive from point to point through the given points as straight
 * legs, each with its haversine distance, its duration at the given speed and a spoken direction.
 */
package geo;

import java.util.ArrayList;
import java.util.List;

public final class Roads {

    public static final class Leg {
        public final double[] from;
        public final double[] to;
        /** Metres. */
        public final double distance;
        /** Seconds. */
        public final double duration;
        public final String orientation;
        public final String instruction;

        Leg(double[] from, double[] to, double speedKmh, boolean last) {
            this.from = from;
            this.to = to;
            this.distance = Places.distance(from[0], from[1], to[0], to[1]);
            this.duration = distance / (speedKmh / 3.6);
            this.orientation = Places.direction(Places.bearing(from[0], from[1], to[0], to[1]));
            String length = distance >= 1000 ? String.format("%.1f公里", distance / 1000)
                    : Math.round(distance) + "米";
            this.instruction = "向" + orientation + "行驶" + length + (last ? "到达终点" : "到达途经点");
        }
    }

    private Roads() {
    }

    /** Legs through the points ({lat, lon} each, at least two) at the speed in km/h. */
    public static List<Leg> drive(List<double[]> points, double speedKmh) {
        List<Leg> legs = new ArrayList<Leg>();
        for (int i = 1; i < points.size(); i++) {
            legs.add(new Leg(points.get(i - 1), points.get(i), speedKmh, i == points.size() - 1));
        }
        return legs;
    }

    /** True when every point can be driven to (mainland China). */
    public static boolean reachable(List<double[]> points) {
        for (double[] p : points) {
            if (!Places.inChina(p[0], p[1])) {
                return false;
            }
        }
        return true;
    }
}
