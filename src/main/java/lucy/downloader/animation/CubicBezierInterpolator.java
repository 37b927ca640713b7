/*
 * Maps animation progress through one cubic Bézier curve, which is built once in the static
 * initializer and shared by every instance's getInterpolation.
 */
package lucy.downloader.animation;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CubicBezierInterpolator implements Interpolator {
  private static final Interpolator interpolator;
  public static final InterpolatorMarker companion = new InterpolatorMarker(null);

  static {
    // PathInterpolatorCompat takes the two control points (x1, y1, x2, y2), and the curve's ends
    // are fixed at (0,0) and (1,1).
    Interpolator create = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);
    Intrinsics.checkExpressionValueIsNotNull((Object) create, "PathInterpolatorCompat.c\u2026e(0.25f, 0.1f, 0.25f, 1f)");
    interpolator = create;
  }

  @Override
  public float getInterpolation(float input) {
    return interpolator.getInterpolation(input);
  }
}
