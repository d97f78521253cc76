package iconutil;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Accessors for a platform {@link Icon} passed as an {@link Object}.
 */
public abstract class IconCompatHelper {

    /**
     * Every accessor casts its argument, so a non-Icon throws ClassCastException; the resource
     * accessors apply only to resource-type icons.
     */
    public static String getResPackage(Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static Uri getUri(Object icon) {
        return ((Icon) icon).getUri();
    }

    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static int getResId(Object icon) {
        return ((Icon) icon).getResId();
    }
}
