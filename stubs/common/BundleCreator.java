// Stand-in for a merged Bundleable.Creator of Media3 (its kind selects the class it restores); nothing reads it.
package common;

public final class BundleCreator {
  public final int kind;

  public BundleCreator(int kind) {
    this.kind = kind;
  }
}
