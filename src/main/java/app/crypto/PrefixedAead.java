package app.crypto;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;

import com.google.crypto.tink.internal.Util;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import com.google.crypto.tink.proto.OutputPrefixType;

/**
 * A wrapper which adds prefixes to an Aead-Primitive.
 */
public final class PrefixedAead implements Aead {

  public final Aead primitive;
  public final OutputPrefixType prefixType;
  public final byte[] prefix;


  /**
   * Constructor of Prefixed Aead. Receives an aead implementation, a Prefix Type and a
   * key-specific Prefix as bytearray.
   *
   * @param primitive The wrapped primitive
   * @param prefixType The Key Prefix Type; RAW means no prefix is used
   * @param prefix The prefix that is prepended on encryption and checked on decryption
   */
  public PrefixedAead(
      Aead primitive,
      OutputPrefixType prefixType,
      byte[] prefix) {
    this.primitive = primitive;
    this.prefixType = prefixType;
    this.prefix = prefix;
  }

  /**
   * Encrypt and prepend the prefix, unless the prefix type is RAW.
   */
  @Override
  public final byte[] encrypt(final byte[] plaintext, final byte[] aad)
      throws GeneralSecurityException {
    // RAW writes no prefix here and checks none in decrypt.
    if (prefixType == OutputPrefixType.RAW) {
      return primitive.encrypt(plaintext, aad);
    }
    return com.google.crypto.tink.subtle.Bytes.concat(
        prefix, primitive.encrypt(plaintext, aad));
  }

  /**
   * Decrypt and check prefix.
   */
  @Override
  public final byte[] decrypt(final byte[] ciphertext, final byte[] aad)
      throws GeneralSecurityException {
    if (prefixType == OutputPrefixType.RAW) {
      return primitive.decrypt(ciphertext, aad);
    }
    // After the prefix check a fixed 5 bytes are dropped, so prefix must be exactly 5 bytes long.
    if (Util.isPrefix(prefix, ciphertext)) {
      return primitive.decrypt(
          Arrays.copyOfRange(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE, ciphertext.length),
          aad);
    }
    // A ciphertext whose leading bytes differ from prefix is rejected without calling the
    // primitive.
    throw new GeneralSecurityException("wrong prefix");
  }
}
