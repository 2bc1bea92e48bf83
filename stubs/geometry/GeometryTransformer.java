// Stand-in for Flutter's bounds helper of TextInputPlugin: widens min (minX, maxX, minY, maxY) with points
// transformed by a column-major 4x4 matrix, divided by w unless the matrix is orthogonal.
package geometry;

public final class GeometryTransformer {
    private final boolean orthogonal;
    private final double[] m;
    private final double[] min;

    public GeometryTransformer(boolean orthogonal, double[] transform, double[] min) {
        this.orthogonal = orthogonal;
        this.m = transform;
        this.min = min;
    }

    public void addPoint(double x, double y) {
        double tx = m[0] * x + m[4] * y + m[12];
        double ty = m[1] * x + m[5] * y + m[13];
        if (!orthogonal) {
            double w = m[3] * x + m[7] * y + m[15];
            tx /= w;
            ty /= w;
        }
        min[0] = Math.min(min[0], tx);
        min[1] = Math.max(min[1], tx);
        min[2] = Math.min(min[2], ty);
        min[3] = Math.max(min[3], ty);
    }
}
