package app.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.secure.adapter.ColorUtils;

import com.euphonichorizon.dexian.merchant.R;

import widget.CompatCheckBox;

/**
 * A special implementation of {@linkplain CompatCheckBox} that extends support to material color
 * tinting if requested.
 */
public final class MaterialCheckBox extends CompatCheckBox {

  //<editor-fold desc="Primary Implementation">

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  //</editor-fold>

  //<editor-fold desc="Static Constraints">

  public static final int[][] CHECKED_STATE_SETS = {
      new int[] {android.R.attr.state_enabled, android.R.attr.state_checked },
      new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked },
      new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked },
      new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked }
  };

  //</editor-fold>

  //<editor-fold desc="Object Definitions">

  public ColorStateList materialTintList;

  /**
   * When true, attaching to a window applies the theme tint if no tint list is set yet.
   */
  public boolean useMaterialThemeColors;

  //</editor-fold>

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Fills in the theme tint only when no tint is set, so a tint applied before attach is kept.
    if (useMaterialThemeColors && getButtonTintList() == null)
      //-- attempt to set default material tint color list
      setUseMaterialThemeColors(true);
  }

  /**
   * Set whether the checkbox should use a material theme color tint list.
   *
   * @param useMaterialThemeColors true if materialTintList should be used, false otherwise.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Turning this off clears the button tint altogether; no earlier tint is restored.
    if (this.useMaterialThemeColors)
      setButtonTintList(getMaterialThemeColorsTintList());
    else setButtonTintList(null);
  }

  /**
   * Get a list of theme colors for the checked and enabled states.
   *
   * @return the cached ColorStateList of tint colors.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached, so the colors resolved on the first call stay in use for this view.
    if (materialTintList == null) {
      int[] enabled = new int[4];
      int colorControlActivated = ColorUtils.resolveColor(this, R.attr.colorControlActivated);
      int colorOnSurface = ColorUtils.resolveColor(this, R.attr.colorOnSurface);
      int colorSurface = ColorUtils.resolveColor(this, R.attr.colorSurface);
      // Entries follow CHECKED_STATE_SETS order: enabled+checked, enabled+unchecked,
      // disabled+checked, disabled+unchecked. Each composites a color with colorSurface at 1, .54
      // or .38, and both disabled states get the same .38 on-surface value.
      enabled[0] = ColorUtils.compositeColors(1f, colorSurface, colorControlActivated);
      enabled[1] = ColorUtils.compositeColors(.54f, colorSurface, colorOnSurface);
      enabled[2] = ColorUtils.compositeColors(.38f, colorSurface, colorOnSurface);
      enabled[3] = ColorUtils.compositeColors(.38f, colorSurface, colorOnSurface);
      materialTintList = new ColorStateList(CHECKED_STATE_SETS, enabled);
    }
    return materialTintList;
  }
}
