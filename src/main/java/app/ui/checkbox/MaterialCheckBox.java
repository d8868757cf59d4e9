/*
 * Checkbox that can tint its button from theme colors. The constructor wraps the context through
 * ThemeOverlayHelper, applies an explicit button tint attribute if one is present, and reads the
 * useMaterialThemeColors flag. On attach, if that flag is on and no tint is set, it installs a
 * ColorStateList built on first use that blends the surface color with the activated or normal
 * control color for four enabled/checked states. setUseMaterialThemeColors turns that tint on or
 * clears the tint entirely.
 */
package app.ui.checkbox;

import resources.MaterialResources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import app.theme.ThemeOverlayHelper;

import com.google.android.material.internal.ThemeEnforcement;

import res.AttrIds;
import res.StyleRes;
import res.StyleableRes;

import colors.ColorUtils;

public class MaterialCheckBox extends AppCompatCheckBox {

    private static final int DEF_STYLE_RES = StyleRes.materialCheckBox;

    /**
     * ColorStateList picks the first row that matches, and a minus sign means the state must be
     * absent. These four rows cover every enabled/checked combination, and the colors array below
     * follows the same order.
     */
    private static final int[][] THEME_COLOR_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    /**
     * Built once by getMaterialThemeColorsTintList and then reused on later calls.
     */
    private ColorStateList themeColorsTintList;

    /**
     * Read from attributes in the constructor and checked again in onAttachedToWindow.
     */
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeOverlayHelper.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES),
                attrs, defStyleAttr);

        // Switches to the view's themed context, so the attribute and color lookups below see the
        // overlay and not the caller's context.
        context = getContext();

        TypedArray attrs2 = ThemeEnforcement.obtainStyledAttributes(context, attrs, StyleableRes.materialCheckBox,
                defStyleAttr, DEF_STYLE_RES);
        if (attrs2.hasValue(StyleableRes.materialCheckBoxButtonTint)) {
            CompoundButtonCompat.setButtonTintList(this,
                    MaterialResources.getColorStateList(context, attrs2, StyleableRes.materialCheckBoxButtonTint));
        }
        useMaterialThemeColors = attrs2.getBoolean(StyleableRes.materialCheckBoxUseMaterialThemeColors, false);
        // The TypedArray must be recycled once all values are read, which is why the flag is read
        // before this call.
        attrs2.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeColorsTintList == null) {
            int[][] states = THEME_COLOR_STATES;
            int[] colors = new int[states.length];

            int colorControlActivated = ColorUtils.resolveColor(this, AttrIds.colorControlActivated);
            int colorSurface = ColorUtils.resolveColor(this, AttrIds.colorSurface);
            int colorControlNormal = ColorUtils.resolveColor(this, AttrIds.colorControlNormal);

            // Enabled and checked uses the activated color at 1.00. Enabled and unchecked uses the
            // normal color at 0.54. Both disabled rows use the normal color at 0.38. Each is
            // combined with the surface color.
            colors[0] = ColorUtils.compositeColors(colorSurface, colorControlActivated, 1.00F);
            colors[1] = ColorUtils.compositeColors(colorSurface, colorControlNormal, 0.54F);
            colors[2] = ColorUtils.compositeColors(colorSurface, colorControlNormal, 0.38F);
            colors[3] = ColorUtils.compositeColors(colorSurface, colorControlNormal, 0.38F);

            themeColorsTintList = new ColorStateList(states, colors);
        }
        return themeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only applies theme colors when no tint exists, so a tint from the buttonTint attribute
        // or set earlier in code is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clears any tint, including one that came from the buttonTint attribute.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
