/*
 * Function object that only stores a ScannerHandler reference.
 */
package app.scanner;

import kotlin.Function;

public final class ProxyStreamHandler implements Function {

  public final ScannerHandler owner;

  public ProxyStreamHandler(ScannerHandler owner) {
    this.owner = owner;
  }
}
