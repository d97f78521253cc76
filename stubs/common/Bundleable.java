// Stand-in for Media3's Bundleable (gone from the served media3-common 1.4.1): an object written to a Bundle.
package common;

import android.os.Bundle;

public interface Bundleable {
  Bundle toBundle();
}
