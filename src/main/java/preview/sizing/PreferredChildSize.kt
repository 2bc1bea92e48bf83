/*
 * Bundles a pre-scaling crop rectangle with two child sizes in one value.
 */
package preview.sizing

import android.graphics.Rect
import android.util.Size

data class PreferredChildSize(val cropRectBeforeScaling: Rect, val childSizeToScale: Size, val originalSelectedChildSize: Size)
