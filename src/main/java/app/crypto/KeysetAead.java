package app.crypto;

import com.google.crypto.tink.Aead;

import internal.PrimitiveSet;

import java.security.GeneralSecurityException;

/**
 * Aead that encrypts with the primary entry and tries every matching entry to decrypt.
 */
public final class KeysetAead implements Aead {
  public final AeadEntry primaryAead;
  public final PrimitiveSet primitiveSet;

  /**
   * Constructor of KeysetAead for given primary entry and entry set.
   *
   * @param primaryAead The entry used for encryption
   */
  public KeysetAead(
      AeadEntry primaryAead,
      PrimitiveSet primitiveSet) {
    this.primaryAead = primaryAead;
    this.primitiveSet = primitiveSet;
  }

  @Override
  public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException {
    // Encryption always uses the primary entry only.
    return primaryAead.primitive.encrypt(plaintext, associatedData);
  }

  @Override
  public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException {
    // Tries each entry the set returns for this ciphertext. The first successful decrypt wins, and
    // a failing entry just moves on to the next.
    for (AeadEntry aeadEntry : (Iterable<AeadEntry>) primitiveSet.getEntries(ciphertext)) {
      try {
        return aeadEntry.primitive.decrypt(ciphertext, associatedData);
      } catch (final GeneralSecurityException e) {
        continue;
      }
    }
    // Reached when no entry matched or every matching entry failed.
    throw new GeneralSecurityException("decryption failed");
  }
}
