/*
 * Geometry and text helpers for latitude/longitude points: areas, straight-line distance, polyline
 * length, circle and polygon containment, perpendicular feet, and conversion to and from
 * "longitude,latitude" text. Every method first hands its arguments and a fixed integer id to
 * PatchProxy together with the shared static changeQuickRedirect, and when PatchProxy.isSupport
 * says yes, the dispatched result is cast and returned instead of the local computation.
 * calculateLineDistance is the single distance routine, reused by length and the radius form of
 * inside, and it gets angles from toRadians. The LatLng overload of calShortestDistancePoint
 * projects through MercatorProjection.defaultProjection, delegates to the PointD overload and maps
 * the answer back. latlngToStr and locationToLatLngStr write the longitude-first order that
 * strToLatlng and strToLatLngs read back.
 */
package com.sankuai.meituan.mapsdk.api.utils;

import android.location.Location;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MercatorProjection;
import com.sankuai.meituan.mapsdk.mapcore.utils.PointD;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * Static hook shared by every method; its current value is passed to PatchProxy.isSupport and
     * accessDispatch along with each method's arguments and id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Multiplies the difference of the latitudes' sines by the eastward share of a full turn from
     * first to second longitude, then by a fixed scale. Example: first (10, 170), second (0, -170)
     * gives sinDelta ≈ 0.1736 and lngFraction = -340/360 ≈ -0.944, wrapped to ≈ 0.056 (20 degrees
     * across the antimeridian). The sign follows sinDelta, so the result is negative when first
     * lies south of second.
     */
    public static float calculateArea(@NonNull LatLng first, @NonNull LatLng second) {
        Object[] args = new Object[]{first, second};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14392813)) {
            return (Float) PatchProxy.accessDispatch(args, null, redirect, 14392813);
        }
        double sinDelta = Math.sin(first.latitude * 3.141592653589793 / 180.0) - Math.sin(second.latitude * 3.141592653589793 / 180.0);
        // For longitudes within [-180, 180] this lies in (-1, 1), so adding 1 once is enough to
        // make it non-negative.
        double lngFraction = (second.longitude - first.longitude) / 360.0;
        // wrap a negative longitude span into the [0, 1) range
        return (float) (2.5560394669790553E14 * sinDelta * (lngFraction < 0.0 ? lngFraction + 1.0 : lngFraction));
    }

    /**
     * Returns 0 for a null list or fewer than three points. The absolute value at the end makes
     * clockwise and counter-clockwise vertex orders give the same area.
     */
    public static float calculateArea(List<LatLng> points) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{points}, null, redirect, 4239069)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{points}, null, redirect, 4239069);
        } else {
            if (points != null && points.size() >= 3) {
                int size = points.size();
                double sum = 0.0;

                // shoelace formula over points projected to metres
                for (int i = 0; i < size; ++i) {
                    LatLng current = points.get(i);
                    // The modulo closes the ring: with three points, index 2 pairs with index 0.
                    LatLng next = points.get((i + 1) % size);
                    // Adds x_i*y_next - x_next*y_i, where each x scales longitude by the cosine of
                    // that same point's latitude and each y scales latitude alone.
                    sum += current.longitude * 111319.49079327357 * Math.cos(current.latitude * 0.017453292519943295) * (next.latitude * 111319.49079327357) - next.longitude * 111319.49079327357 * Math.cos(next.latitude * 0.017453292519943295) * (current.latitude * 111319.49079327357);
                }

                return (float) Math.abs(sum / 2.0);
            } else {
                return 0.0F;
            }
        }
    }

    /**
     * Flat approximation: the longitude gap is scaled by the cosine of the mean latitude, the
     * latitude gap is not, and the two are combined with Pythagoras. Example: (0, 0) to (0, 1)
     * gives dx ≈ 111,125 and dy = 0, so the result is about 111,125. Longitudes are not wrapped,
     * so 179 and -179 count as 358 degrees apart.
     */
    public static float calculateLineDistance(@NonNull LatLng start, @NonNull LatLng end) {
        Object[] args = new Object[]{start, end};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9158751)) {
            return (Float) PatchProxy.accessDispatch(args, null, redirect, 9158751);
        }
        double startLat = start.latitude;
        double startLng = start.longitude;
        double endLat = end.latitude;
        double dx = toRadians(startLng - end.longitude) * 6.367E06 * Math.cos(toRadians((startLat + endLat) / 2.0));
        double dy = toRadians(startLat - endLat) * 6.367E06;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns null for a null list, fewer than two points, a null target or a null result from the
     * PointD overload. The index comes back unchanged, and only the point is converted back to
     * LatLng.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng target) {
        Object[] args = new Object[]{points, target};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15788426)) {
            return (Pair) PatchProxy.accessDispatch(args, null, redirect, 15788426);
        } else if (points != null && points.size() >= 2 && target != null) {
            List<PointD> projected = new ArrayList<>();

            for (LatLng point : points) {
                projected.add(MercatorProjection.defaultProjection.latLngToPoint(point));
            }

            MercatorProjection projection = MercatorProjection.defaultProjection;
            Pair<Integer, PointD> result = calShortestDistancePoint(projected, projection.latLngToPoint(target));
            return result == null ? null : new Pair<>(result.first, projection.pointToLatLng(result.second));
        } else {
            return null;
        }
    }

    /**
     * Only the first and last points define the line. The other points are used only to look for
     * an exact match with the foot. Returns that point's index, or -1 together with the computed
     * foot.
     */
    public static Pair<Integer, PointD> calShortestDistancePoint(List<PointD> points, PointD target) {
        Object[] args = new Object[]{points, target};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13201115)) {
            return (Pair) PatchProxy.accessDispatch(args, null, redirect, 13201115);
        } else if (points != null && points.size() >= 2 && target != null) {
            PointD first = points.get(0);
            PointD last = points.get(points.size() - 1);
            // project the target onto the line through the first and last points
            double slope = (last.y - first.y) / (last.x - first.x);
            double slopeSquared = Math.pow(slope, 2.0);
            double firstX = first.x;
            double targetY = target.y;
            double firstY = first.y;
            double footX = (slopeSquared * firstX + (targetY - firstY) * slope + target.x) / (slopeSquared + 1.0);
            // When first and last share x, slope is not finite and footX is ignored: the foot
            // takes first's x and the target's y, or is first itself when first and last also
            // share y.
            PointD foot = last.x == first.x ? new PointD(firstX, last.y == firstY ? firstY : targetY) : new PointD(footX, slope * (footX - firstX) + firstY);
            int size = points.size();

            for (int i = 0; i < size; i++) {
                PointD point = points.get(i);
                // The earliest matching index wins when several points are equal to the foot.
                if (foot.equals(point)) {
                    return new Pair<>(i, point);
                }
            }

            return new Pair<>(-1, foot);
        } else {
            return null;
        }
    }

    /**
     * Projects point onto the infinite line through the two ends in raw degrees, with no clamping
     * to the segment. Example: start (0,0), end (0,2), point (1,1) gives dLng = -2, dLat = 0,
     * factor = -0.5 and a foot of (0,1). Equal ends return lineStart itself.
     */
    public static LatLng getFoot(LatLng lineStart, LatLng lineEnd, LatLng point) {
        Object[] args = new Object[]{lineStart, lineEnd, point};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8875253)) {
            return (LatLng) PatchProxy.accessDispatch(args, null, redirect, 8875253);
        }
        if (!lineStart.equals(lineEnd)) {
            // foot of the perpendicular from point onto the line
            double startLng = lineStart.longitude;
            double dLng = startLng - lineEnd.longitude;
            double startLat = lineStart.latitude;
            double dLat = startLat - lineEnd.latitude;
            double factor = ((point.longitude - startLng) * dLng + (point.latitude - startLat) * dLat) / (dLng * dLng + dLat * dLat);
            // A new LatLng replaces the local reference, so the caller's lineStart object is left
            // untouched and the single return serves both cases.
            lineStart = new LatLng(lineStart.latitude + dLat * factor, lineStart.longitude + factor * dLng);
        }
        return lineStart;
    }

    /**
     * Expects "longitude,latitude". Returns true for empty text, fewer than two comma parts or
     * parts that are not numbers, and parts after the second are ignored.
     */
    public static boolean illegalLatLng(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{text}, null, redirect, 12199081)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, 12199081);
        } else if (TextUtils.isEmpty(text)) {
            return true;
        } else {
            // String.split drops trailing empty strings, so "1," yields one part and is reported
            // illegal. Double.parseDouble trims surrounding spaces, so " 1, 2" is legal.
            String[] parts = text.split(",");
            if (parts.length < 2) {
                return true;
            } else {
                try {
                    double longitude = Double.parseDouble(parts[0]);
                    double latitude = Double.parseDouble(parts[1]);
                    new LatLng(latitude, longitude);
                } catch (NumberFormatException e) {
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * False for a null center or point, or a radius of zero or less. A NaN radius also ends false,
     * because the final comparison fails. The boundary counts as inside, and radius uses the same
     * units as calculateLineDistance.
     */
    public static boolean inside(LatLng center, LatLng point, double radius) {
        Object[] args = new Object[]{center, point, radius};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 1875174) ? (Boolean) PatchProxy.accessDispatch(args, null, redirect, 1875174) : center != null && point != null && !(radius <= 0.0) && calculateLineDistance(center, point) <= radius;
    }

    /**
     * Even-odd test in raw degrees: each edge that straddles the point's latitude and crosses it
     * at a larger longitude flips the result. Returns false for null inputs or fewer than three
     * vertices.
     */
    public static boolean inside(LatLng point, List<LatLng> polygon) {
        Object[] args = new Object[]{point, polygon};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2541076)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 2541076);
        } else if (point != null && polygon != null && polygon.size() >= 3) {
            // Starting previous at the last index makes the first edge tested the closing edge
            // from last to first.
            int previous = polygon.size() - 1;
            boolean result = false;

            // ray casting: toggle on every edge crossed by a ray from the point
            for (int current = 0; current < polygon.size(); previous = current++) {
                double currentLng = polygon.get(current).longitude;
                double currentLat = polygon.get(current).latitude;
                double previousLng = polygon.get(previous).longitude;
                double previousLat = polygon.get(previous).latitude;
                double latitude = point.latitude;
                boolean currentAbove = currentLat > latitude;
                boolean previousAbove = previousLat > latitude;

                // The mixed above/below check counts a vertex exactly on the point's latitude
                // once, and it guarantees previousLat != currentLat before the division.
                if (currentAbove != previousAbove
                        && point.longitude < (previousLng - currentLng) * (latitude - currentLat) / (previousLat - currentLat) + currentLng) {
                    result ^= true;
                }
            }

            return result;
        } else {
            return false;
        }
    }

    /**
     * Sums calculateLineDistance over consecutive pairs without closing the path, with each
     * segment already rounded to float. Returns 0 for null or fewer than two points.
     */
    public static double length(List<LatLng> points) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{points}, null, redirect, 2057958)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{points}, null, redirect, 2057958);
        } else {
            double total = 0.0;
            if (points != null && points.size() >= 2) {
                LatLng previous = points.get(0);

                for (int i = 1; i < points.size(); ++i) {
                    LatLng current = points.get(i);
                    total += (double) calculateLineDistance(previous, current);
                    previous = current;
                }

                return total;
            } else {
                return 0.0;
            }
        }
    }

    /**
     * Writes longitude, a comma, then latitude using StringBuilder's double formatting, so 39.9,
     * 116.4 becomes "116.4,39.9", which strToLatlng reads back.
     */
    public static String locationToLatLngStr(@NonNull Location location) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{location}, null, redirect, 3276223)) {
            return (String) PatchProxy.accessDispatch(new Object[]{location}, null, redirect, 3276223);
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            StringBuilder builder = new StringBuilder();
            builder.append(longitude);
            builder.append(",");
            builder.append(latitude);
            return builder.toString();
        }
    }

    /**
     * Returns null for empty text. Parts without a comma, and empty inner parts, make strToLatlng
     * return null and are skipped, so "1,2;;3,4" gives two points. A part that is not numeric
     * throws NumberFormatException out of this method.
     */
    public static List<LatLng> strToLatLngs(String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{text}, null, redirect, 15939174)) {
            return (List) PatchProxy.accessDispatch(new Object[]{text}, null, redirect, 15939174);
        } else if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            String[] parts = text.split(";");
            List<LatLng> result = new ArrayList<>();
            int count = parts.length;

            for (int i = 0; i < count; ++i) {
                LatLng latLng = strToLatlng(parts[i]);
                if (latLng != null) {
                    result.add(latLng);
                }
            }

            return result;
        }
    }

    /**
     * Splits at the first character code 44, the ASCII comma. Text without one returns null.
     * Everything after that comma is parsed as one number, so "1,2,3" throws
     * NumberFormatException, whereas illegalLatLng ignores extra parts.
     */
    public static LatLng strToLatlng(String text) {
        Object[] args = new Object[]{text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16255568)) {
            return (LatLng) PatchProxy.accessDispatch(args, null, redirect, 16255568);
        } else if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            LatLng result = null;
            int commaIndex = text.indexOf(44);
            if (commaIndex != -1) {
                double longitude = Double.parseDouble(text.substring(0, commaIndex));
                double latitude = Double.parseDouble(text.substring(commaIndex + 1));
                result = new LatLng(latitude, longitude);
            }

            return result;
        }
    }

    /**
     * Degrees times pi over 180, so 180 gives pi and -90 gives -pi/2.
     */
    public static double toRadians(double degrees) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[]{degrees}, null, redirect, 2034734) ? (Double) PatchProxy.accessDispatch(new Object[]{degrees}, null, redirect, 2034734) : degrees * 3.141592653589793 / 180.0;
    }

    /**
     * Uses the same longitude-first format as locationToLatLngStr, so strToLatlng rebuilds an
     * equal-valued LatLng from the output.
     */
    public static String latlngToStr(@NonNull LatLng latLng) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{latLng}, null, redirect, 12949915)) {
            return (String) PatchProxy.accessDispatch(new Object[]{latLng}, null, redirect, 12949915);
        } else {
            double latitude = latLng.latitude;
            double longitude = latLng.longitude;
            StringBuilder builder = new StringBuilder();
            builder.append(longitude);
            builder.append(",");
            builder.append(latitude);
            return builder.toString();
        }
    }
}
