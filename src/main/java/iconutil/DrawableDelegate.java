/*
 * Abstract Drawable that also acts as a Drawable callback and is tint-aware; subclasses supply
 * setDrawable.
 */
package iconutil;

import android.graphics.drawable.Drawable;

public abstract class DrawableDelegate extends Drawable implements Drawable.Callback, TintAwareDrawable {
    public abstract void setDrawable(final Drawable drawable);
}
