/*
 * Builds shape data from one JSON object by first collecting a closed flag and three parallel
 * point lists, in any key order, and then combining them. Each pair of neighbouring points becomes
 * a curve. Its control points come from the earlier point with its out tangent and the later point
 * with its in tangent. A closed shape adds one curve back to the first point.
 */
package app.animation.parse;

import android.graphics.PointF;

import E2.e_2;

import P2.a_2;

import R2.k_2;

import U2.D_2;
import U2.n_2;

import V2.b_2;

import W2.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements D_2 {
  /**
   * The parser keeps no instance state, so this one shared instance serves all calls.
   */
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();
  public static final e_2 NAMES = e_2.I("c", "v", "i", "o");

  @Override public final Object a(b_2 reader, float scale) {
    // The shape object may be wrapped in an array.
    if (reader.E() == 1) {
      reader.g();
    }

    reader.h();
    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;

    // The flag and lists are only collected inside this loop, and they are combined after it ends.
    while (reader.q()) {
      switch (reader.G(NAMES)) {
        case 0:
          closed = reader.r();
          break;
        case 1:
          pointsArray = n_2.c(reader, scale);
          break;
        case 2:
          inTangents = n_2.c(reader, scale);
          break;
        case 3:
          outTangents = n_2.c(reader, scale);
          break;
        default:
          reader.H();
          reader.I();
      }
    }
    reader.j();

    if (reader.E() == 2) {
      reader.i();
    }

    // All three lists are required, even for an empty shape, so a missing one fails the whole
    // parse.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    k_2 shapeData;
    // With no points, the result starts at the origin, has no curves and is never closed, whatever
    // flag was read.
    if (pointsArray.isEmpty()) {
      shapeData = new k_2(new PointF(), false, Collections.emptyList());
    } else {
      int length = pointsArray.size();
      PointF vertex = pointsArray.get(0);
      List<a_2> curves = new ArrayList<>(length);
      // An open path of n points gives n-1 curves, so 3 points give curves 0→1 and 1→2. Tangent
      // lists shorter than the point list make get throw.
      for (int i = 1; i < length; i++) {
        PointF point = pointsArray.get(i);
        PointF previousPoint = pointsArray.get(i - 1);

        PointF cp1 = previousPoint;
        PointF outTangent = outTangents.get(i - 1);

        cp1 = f_2.a(cp1, outTangent);

        PointF cp2 = point;
        PointF inTangent = inTangents.get(i);
        cp2 = f_2.a(cp2, inTangent);

        curves.add(new a_2(cp1, cp2, point));
      }
      // The closing curve runs from the last point to the first, so 3 closed points give 3 curves
      // and fill the reserved capacity.
      if (closed) {
        PointF point = pointsArray.get(0);
        PointF previousPoint = pointsArray.get(length - 1);

        PointF cp1 = previousPoint;
        PointF outTangent = outTangents.get(length - 1);

        cp1 = f_2.a(cp1, outTangent);

        PointF cp2 = point;
        PointF inTangent = inTangents.get(0);

        cp2 = f_2.a(cp2, inTangent);

        curves.add(new a_2(cp1, cp2, point));
      }
      shapeData = new k_2(vertex, closed, curves);
    }

    return shapeData;
  }
}
