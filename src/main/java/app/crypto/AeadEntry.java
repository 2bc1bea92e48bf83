package app.crypto;

import com.google.crypto.tink.Aead;

/**
 * One entry of a keyset: the primitive that encrypts and decrypts for its key.
 */
public final class AeadEntry {
  public final Aead primitive;

  public AeadEntry(Aead primitive) {
    this.primitive = primitive;
  }
}
