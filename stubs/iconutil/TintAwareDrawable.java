// Stand-in: androidx.core.graphics.drawable.TintAwareDrawable under the name the kept DrawableDelegate uses.
package iconutil;

public interface TintAwareDrawable extends androidx.core.graphics.drawable.TintAwareDrawable {}
