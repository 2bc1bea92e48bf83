/*
 * Function object that stores a ScannerHandler reference and declares no behaviour.
 */
package app.scanner;

import kotlin.Function;

public final class OrientationStreamHandler implements Function {

  public final ScannerHandler owner;

  public OrientationStreamHandler(ScannerHandler owner) {
    this.owner = owner;
  }
}
