/*
 * Pairs a package id string with a PackageCategoryValue and gives the pair value equality,
 * hashing, a text form and a two-element list form that fromList turns back into an instance.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.webrtc.GlUtil;

public final class ExternalPackage {
  public final String packageId;
  public final PackageCategoryValue category;

  public ExternalPackage(
      String packageId,
      PackageCategoryValue category) {
    this.packageId = packageId;
    this.category = category;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || !o.getClass().equals(ExternalPackage.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ExternalPackage that = (ExternalPackage) o;
    return GlUtil.deepEquals(packageId, that.packageId)
        && GlUtil.deepEquals(category, that.category);
  }

  @Override
  public int hashCode() {
    // With class hash h, the result is 961*h + 31*hash(packageId) + hash(category), so the two
    // fields are weighted differently.
    int result = ExternalPackage.class.hashCode();
    result = 31 * result + GlUtil.deepHash(packageId);
    result = 31 * result + GlUtil.deepHash(category);
    return result;
  }

  @Override
  public String toString() {
    return "ExternalPackage(packageId="
        + packageId
        + ", category="
        + category
        +")";
    }

  public List toList() {
    return CollectionsKt.listOf(new Object[] {packageId, category});
  }

  /**
   * Index 1 must already hold a PackageCategoryValue; a raw int or any other object there throws
   * ClassCastException.
   */
  public static ExternalPackage fromList(List list) {
    return new ExternalPackage(
      (String) list.get(0),
      (PackageCategoryValue) list.get(1));
  }
  }
