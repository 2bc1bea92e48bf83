package app.scanner;

import runtime.FunctionBase;

/**
 * Holds only its owning ScannerHandler and declares no methods of its own.
 */
public final class OrientationStreamHandler implements FunctionBase {

  public final ScannerHandler owner;

  public OrientationStreamHandler(ScannerHandler owner) {
    this.owner = owner;
  }
}
