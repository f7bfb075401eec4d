/*
 * Interpolates linearly between knots xValues, where yValues holds one row of columns per knot.
 * interpolate and slopeAt read column 0, while interpolateAll and interpolateAllFloat fill every
 * column, using computeSlopes for the end segments. clamped is always true from the constructor,
 * so inputs past either end are extrapolated along the slope of the nearest end segment. The
 * interpolation loops assume xValues is in ascending order.
 */
package com.belretec.messenger.support;

public class SplineInterpolator extends InterpolationCurve {
    public final boolean clamped;
    public final double[] slopes;
    public final double[] xValues;
    public final double[][] yValues;

    public SplineInterpolator(double[] xValues, double[][] yValues) {
        this.clamped = true;
        // slopes is sized to the column count and reused as scratch space by both interpolateAll
        // variants.
        this.slopes = new double[yValues[0].length];
        this.xValues = xValues;
        this.yValues = yValues;
        if (yValues[0].length > 2) {
            int length = xValues.length;
            double previous = 0.0d;
            int i = 0;
            while (i < length) {
                double current = yValues[i][0];
                if (i > 0) {
                    // the segment length is computed but not kept
                    Math.hypot(current - previous, current - previous);
                }
                i++;
                previous = current;
            }
        }
    }

    @Override // com.belretec.messenger.support.InterpolationCurve
    public final double interpolate(double d) {
        double[] xs = this.xValues;
        int length = xs.length;
        double[][] ys = this.yValues;
        if (!this.clamped) {
            if (d <= xs[0]) {
                return ys[0][0];
            }
            int last = length - 1;
            if (d >= xs[last]) {
                return ys[last][0];
            }
        } else {
            double firstX = xs[0];
            if (d <= firstX) {
                // With xs {0, 2, 4} and column 0 {10, 20, 40}, d = -1 uses slope (20-10)/2 = 5 and
                // returns 5 × (-1 - 0) + 10 = 5.
                return slopeAt(firstX) * (d - firstX) + ys[0][0];
            }
            int lastIndex = length - 1;
            double lastX = xs[lastIndex];
            if (d >= lastX) {
                // With the same knots, d = 5 uses the last segment's slope (40-20)/2 = 10 and
                // returns 10 × (5 - 4) + 40 = 50.
                return slopeAt(lastX) * (d - lastX) + ys[lastIndex][0];
            }
        }
        for (int i = 0; i < length - 1; i++) {
            double x0 = xs[i];
            if (d == x0) {
                return ys[i][0];
            }
            int next = i + 1;
            double x1 = xs[next];
            if (d < x1) {
                // t is the fraction of the way from x0 to x1; with the same knots, d = 3 gives t =
                // 0.5 and 20 × 0.5 + 40 × 0.5 = 30.
                double t = (d - x0) / (x1 - x0);
                return (ys[i][0] * (1.0d - t)) + (ys[next][0] * t);
            }
        }
        // Reached only when no segment matches, for example when d is NaN or the knots are not
        // ascending.
        return 0.0d;
    }

    @Override // com.belretec.messenger.support.InterpolationCurve
    public final void interpolateAll(double d, double[] out) {
        double[] xs = this.xValues;
        int length = xs.length;
        double[][] ys = this.yValues;
        int columns = ys[0].length;
        double[] slopes = this.slopes;
        int i = 0;
        if (!this.clamped) {
            if (d <= xs[0]) {
                while (i < columns) {
                    out[i] = ys[0][i];
                    i++;
                }
                return;
            }
            int last = length - 1;
            if (d >= xs[last]) {
                while (i < columns) {
                    out[i] = ys[last][i];
                    i++;
                }
                return;
            }
        } else {
            double firstX = xs[0];
            if (d <= firstX) {
                // The slope for each column is written into the shared slopes array before it is
                // used.
                computeSlopes(firstX, slopes);
                for (int j = 0; j < columns; j++) {
                    out[j] = ys[0][j] + ((d - xs[0]) * slopes[j]);
                }
                return;
            }
            int lastIndex = length - 1;
            double lastX = xs[lastIndex];
            if (d >= lastX) {
                computeSlopes(lastX, slopes);
                while (i < columns) {
                    out[i] = ys[lastIndex][i] + ((d - xs[lastIndex]) * slopes[i]);
                    i++;
                }
                return;
            }
        }
        // i is still 0 here, because every branch that advanced it has returned.
        for (int segment = 0; segment < length - 1; segment++) {
            if (d == xs[segment]) {
                for (int j = 0; j < columns; j++) {
                    out[j] = ys[segment][j];
                }
            }
            int next = segment + 1;
            double x1 = xs[next];
            if (d < x1) {
                // The same blend as in interpolate, applied to each column of the two bounding
                // rows.
                double t = (d - xs[segment]) / (x1 - xs[segment]);
                while (i < columns) {
                    out[i] = (ys[segment][i] * (1.0d - t)) + (ys[next][i] * t);
                    i++;
                }
                return;
            }
        }
    }

    @Override // com.belretec.messenger.support.InterpolationCurve
    public final void interpolateAllFloat(double d, float[] out) {
        double[] xs = this.xValues;
        int length = xs.length;
        double[][] ys = this.yValues;
        int columns = ys[0].length;
        double[] slopes = this.slopes;
        int i = 0;
        if (!this.clamped) {
            if (d <= xs[0]) {
                while (i < columns) {
                    out[i] = (float) ys[0][i];
                    i++;
                }
                return;
            }
            int last = length - 1;
            if (d >= xs[last]) {
                while (i < columns) {
                    out[i] = (float) ys[last][i];
                    i++;
                }
                return;
            }
        } else {
            double firstX = xs[0];
            if (d <= firstX) {
                computeSlopes(firstX, slopes);
                for (int j = 0; j < columns; j++) {
                    out[j] = (float) (ys[0][j] + ((d - xs[0]) * slopes[j]));
                }
                return;
            }
            int lastIndex = length - 1;
            double lastX = xs[lastIndex];
            if (d >= lastX) {
                // Slopes are computed in double, and each result is narrowed to float only when it
                // is stored.
                computeSlopes(lastX, slopes);
                while (i < columns) {
                    out[i] = (float) (ys[lastIndex][i] + ((d - xs[lastIndex]) * slopes[i]));
                    i++;
                }
                return;
            }
        }
        for (int segment = 0; segment < length - 1; segment++) {
            if (d == xs[segment]) {
                for (int j = 0; j < columns; j++) {
                    out[j] = (float) ys[segment][j];
                }
            }
            int next = segment + 1;
            double x1 = xs[next];
            if (d < x1) {
                double t = (d - xs[segment]) / (x1 - xs[segment]);
                while (i < columns) {
                    // Blends in double and narrows once per column.
                    out[i] = (float) ((ys[next][i] * t) + (ys[segment][i] * (1.0d - t)));
                    i++;
                }
                return;
            }
        }
    }

    @Override // com.belretec.messenger.support.InterpolationCurve
    public final void computeSlopes(double d, double[] out) {
        double[] xs = this.xValues;
        int length = xs.length;
        int columns = this.yValues[0].length;
        double firstX = xs[0];
        if (d <= firstX) {
            d = firstX;
        } else {
            double lastX = xs[length - 1];
            d = d >= lastX ? lastX : d;
        }
        int i = 0;
        while (true) {
            int lastIndex = length - 1;
            if (i >= lastIndex) {
                return;
            }
            int next = i + 1;
            double x1 = xs[next];
            if (d <= x1) {
                double width = x1 - xs[i];
                for (int j = 0; j < columns; j++) {
                    out[j] = (this.yValues[next][j] - this.yValues[i][j]) / width;
                }
                return;
            }
            i = next;
        }
    }

    @Override // com.belretec.messenger.support.InterpolationCurve
    public final double[] getXValues() {
        return this.xValues;
    }

    /**
     * Works like computeSlopes but for column 0 only, returning the slope directly; it returns 0.0
     * when there are fewer than two knots.
     */
    public final double slopeAt(double d) {
        double[] xs = this.xValues;
        int length = xs.length;
        double bound = xs[0];
        if (!(d < bound)) {
            bound = xs[length - 1];
            if (d >= bound) {
                d = bound;
            }
        } else {
            d = bound;
        }
        for (int i = 0; i < length - 1; i++) {
            int next = i + 1;
            if (d <= xs[next]) {
                double width = xs[next] - xs[i];
                double[][] ys = this.yValues;
                return (ys[next][0] - ys[i][0]) / width;
            }
        }
        return 0.0d;
    }
}
