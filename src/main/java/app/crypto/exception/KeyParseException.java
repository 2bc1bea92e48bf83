/*
 * Exception that carries only a message string, passed unchanged to BaseException.
 */
package app.crypto.exception;

import errors.BaseException;

public final class KeyParseException extends BaseException {

  public KeyParseException(String message) {
    super(message);
  }
}
