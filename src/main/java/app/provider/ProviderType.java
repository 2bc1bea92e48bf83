/*
 * Enum whose constants each store a private integer code, UNKNOWN being 0.
 */
package app.provider;

public enum ProviderType {

  UNKNOWN(0),
  ANDROID_FIREBASE(23),
  ;

  ProviderType(int value) {
    this.value = value;
  }

  private final int value;

}
