/*
 * Holds the AES-SIV serialization objects and two fixed lookup tables between AES-SIV parameter
 * variants and Tink output prefix types. The tables are filled once in the static block from
 * temporary maps and published as unmodifiable views, which getOutputPrefixType and getVariant
 * then only read. The two tables are not inverses of each other: both the CRUNCHY and LEGACY
 * prefix types parse to the CRUNCHY variant, and that variant serializes back as CRUNCHY.
 */
package app.crypto;

import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivParameters;

import com.bumptech.glide.i_2;

import functions.SerializationFunction;

import com.google.crypto.tink.internal.Util;
import internal.KeyParser;
import internal.KeySerializer;
import internal.ParametersParser;
import internal.ParametersSerializer;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.google.crypto.tink.proto.OutputPrefixType;

import com.google.crypto.tink.util.Bytes;

/**
 * Serialization objects for AES-SIV and the mappings between its variants and output prefix
 * types.
 */
public abstract class PrefixTypeMapping {


  // Mapping from variant to output prefix type
  public static final Map<AesSivParameters.Variant, OutputPrefixType> variantToOutputPrefix;
  // Mapping from output prefix type to variant
  public static final Map<OutputPrefixType, AesSivParameters.Variant> outputPrefixToVariant;

  /**
   * Static fields initialize in textual order, so this type URL must stay declared above the
   * parser fields below that read it; moving it lower would hand them null.
   */
  private static final Bytes aesSivKeyTypeUrl =
      Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesSivKey");

  public static final ParametersSerializer parametersSerializer = new ParametersSerializer(
      AesSivParameters.class, new SerializationFunction(7));

  public static final ParametersParser parametersParser = new ParametersParser(
      aesSivKeyTypeUrl,
      new SerializationFunction(8));

  public static final KeyParser keyParser =
      new KeyParser(
          aesSivKeyTypeUrl,
          new SerializationFunction(10));

  public static final KeySerializer keySerializer =
      new KeySerializer(
          AesSivKey.class,
          new SerializationFunction(9));

  static {

    // A plain HashMap here, while the reverse table below uses an EnumMap keyed by
    // OutputPrefixType; both are wrapped as unmodifiable, so later put calls throw.
    Map<AesSivParameters.Variant, OutputPrefixType> tmpMap = new HashMap<>();
    tmpMap.put(AesSivParameters.Variant.NO_PREFIX, OutputPrefixType.RAW);
    tmpMap.put(AesSivParameters.Variant.TINK, OutputPrefixType.TINK);
    tmpMap.put(AesSivParameters.Variant.CRUNCHY, OutputPrefixType.CRUNCHY);
    variantToOutputPrefix = Collections.unmodifiableMap(tmpMap);

    Map<OutputPrefixType, AesSivParameters.Variant> tmpOutputMap = new EnumMap<>(OutputPrefixType.class);
    tmpOutputMap.put(OutputPrefixType.RAW, AesSivParameters.Variant.NO_PREFIX);
    tmpOutputMap.put(OutputPrefixType.TINK, AesSivParameters.Variant.TINK);
    tmpOutputMap.put(OutputPrefixType.CRUNCHY, AesSivParameters.Variant.CRUNCHY);
    // LEGACY is accepted on parsing but has no entry in the forward table, so LEGACY to CRUNCHY to
    // CRUNCHY is the round trip a key takes through both tables.
    tmpOutputMap.put(OutputPrefixType.LEGACY, AesSivParameters.Variant.CRUNCHY);
    outputPrefixToVariant = Collections.unmodifiableMap(tmpOutputMap);
  }

  public static OutputPrefixType getOutputPrefixType(AesSivParameters.Variant variant) throws GeneralSecurityException {

    // Only NO_PREFIX, TINK and CRUNCHY are keys; any other variant, null included, falls to the
    // else branch.
    if (variantToOutputPrefix.containsKey(variant)) {
      return variantToOutputPrefix.get(variant);
    } else {
      i_2.n(variant, "Unable to serialize variant: ");
      // Reached only if the preceding call returns normally, in which case callers receive null
      // rather than a prefix type.
      return null;
    }
  }

  /**
   * Maps OutputPrefixType to Variant.
   *
   * @return Variant of the key.
   * @throws GeneralSecurityException iff we have an unknown output prefix
   */
  public static AesSivParameters.Variant getVariant(OutputPrefixType outputPrefixType)
      throws GeneralSecurityException {
    // The guard is needed because the map's get would return null for an unmapped type; it turns
    // that case into a GeneralSecurityException that reports the type's numeric value.
    if (!outputPrefixToVariant.containsKey(outputPrefixType)) {
      throw new GeneralSecurityException(
          "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
    }
    return outputPrefixToVariant.get(outputPrefixType);
  }
}
