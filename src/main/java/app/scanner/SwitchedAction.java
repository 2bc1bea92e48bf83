/*
 * Packs a kind code, a target and an argument into a no-argument action whose invoke runs one of
 * several unrelated tasks. Kinds 0 and 1 return a Boolean: kind 0 reports whether a snapshot is
 * current for a session, and kind 1 tests whether a camera advertises every requested stream use
 * case. Kind 2 passes the argument to the target's invoke, and kinds 3 to 5 unregister an
 * availability callback. Any other kind opens three SharedPreferences stores named from the
 * argument, writes a configuration on first install, and then checks the stored keys, value types
 * and marker consistency.
 */
package app.scanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.credential.durability.CredentialDurabilityHandler;
import l0.k2_2;

/**
 * Dispatches on kind. Target and argument are cast to the types each branch expects, so a
 * mismatched pair fails with a ClassCastException inside invoke.
 */
public final class SwitchedAction implements kotlin.jvm.functions.Function0 {

    /**
     * Values 0 to 5 select a branch, and every other value, negative ones included, runs the
     * storage check in the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchedAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Starts false and stays false on each early exit of case 1; it becomes true only after
        // every item is found.
        boolean shared = false;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object requested = this.target;
        // Branches that succeed return the unit value. The default branch throws
        // IllegalStateException when a stored-state check fails.
        switch (kind) {
            case 0: {
                return ((ObservationSession) requested).isCurrent((ScannerAnalysisSnapshot) argument);
            }
            case 1: {
                // True only if every use case's stream use case is advertised by the camera.
                q.n0_2 camera = (q.n0_2) requested;
                List list = (List) argument;
                l0.g_2 option = w.f_2.a_3;
                y.r_2 characteristics = camera.a;
                characteristics.getClass();
                // The stream use case key exists only from API 33, so on older devices case 1
                // always returns false.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    CameraCharacteristics.Key key = CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
                    key.getClass();
                    z.j0_2 compat = (z.j0_2) characteristics;
                    long[] useCases = (long[]) compat.c(key);
                    // A missing or empty array yields false even when the requested list is empty.
                    if (useCases == null || useCases.length == 0) {
                        return shared;
                    }
                    long[] supportedUseCases = useCases;
                    // The advertised values are copied into a set so that each requested item is a
                    // single lookup.
                    HashSet hashSet = new HashSet();
                    for (long useCase : supportedUseCases) {
                        hashSet.add(Long.valueOf(useCase));
                    }
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        k2_2 item = (k2_2) iterator.next();
                        // The first item whose c.a() value is missing from the set ends the check
                        // with false, and an empty list reaches true.
                        if (!hashSet.contains(item.c.a())) {
                            return shared;
                        }
                    }
                    shared = true;
                    return Boolean.valueOf(shared);
                }
                return shared;
            }
            case 2: {
                ((b0.l_2) requested).invoke((z.a_2) argument);
                return result;
            }
            case 3: {
                ((CameraManager) requested).unregisterAvailabilityCallback((z.x_2) argument);
                return result;
            }
            case 4: {
                z.l0_2 managerCompat = (z.l0_2) requested;
                z.k0_2 callback = (z.k0_2) argument;
                managerCompat.c.unregisterAvailabilityCallback(callback);
                return result;
            }
            case 5: {
                ((CameraManager) requested).unregisterAvailabilityCallback((z.k0_2) argument);
                return result;
            }
            default: {
                // Writes the storage configuration on a fresh install, then validates the stored key and credential entries.
                CredentialDurabilityHandler credentialDurabilityHandler = (CredentialDurabilityHandler) requested;
                String sharedPreferenceName = (String) argument;
                Context context = credentialDurabilityHandler.context;
                // The three store names come from the argument; for example, an argument "x" gives
                // "x", "FlutterSecureKeyStorage:x" and "FlutterSecureStorageConfiguration:x".
                SharedPreferences encryptedPreferences = context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
                SharedPreferences keyPreferences = context.getSharedPreferences("FlutterSecureKeyStorage:".concat(sharedPreferenceName), Context.MODE_PRIVATE);
                SharedPreferences configPreferences = context.getSharedPreferences("FlutterSecureStorageConfiguration:".concat(sharedPreferenceName), Context.MODE_PRIVATE);
                // Records whether this call wrote the configuration, which later decides whether
                // flipDurabilityMarker runs.
                boolean firstApplyOnInstall = false;
                // A fresh install means all three stores are empty. Only then is the configuration
                // written, and a failed synchronous commit aborts the call.
                if (encryptedPreferences.getAll().isEmpty() && keyPreferences.getAll().isEmpty() && configPreferences.getAll().isEmpty()) {
                    firstApplyOnInstall = true;
                    // commit writes synchronously and returns false on failure; the edit stores
                    // two algorithm names and two true flags.
                    if (!configPreferences.edit().putString("FlutterSecureSAlgorithmKey", "RSA_ECB_OAEPwithSHA_256andMGF1Padding").putString("FlutterSecureSAlgorithmStorage", "AES_GCM_NoPadding").putBoolean("ENCRYPTED_PREFERENCES_MIGRATED", true).putBoolean("dexian_merchant_credentials_schema_v1", true).commit()) {
                        kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                        return null;
                    }
                }
                // The schema and allowed-key checks run on every call, not only after a first
                // install, and each store is passed the two key names it may hold.
                CredentialDurabilityHandler.verifySchema(configPreferences);
                CredentialDurabilityHandler.assertKeysAllowed(keyPreferences, kotlin.collections.SetsKt.setOf(new String[]{"AESDZgkzaYdzoJ3yWDkl7Y6XOJldtPyQLXnQ3FzSOCoqF5sZBcyDZDGKeOQHWsV", "__dexian_merchant_durability_v1__"}));
                CredentialDurabilityHandler.assertKeysAllowed(encryptedPreferences, kotlin.collections.SetsKt.setOf(new String[]{"dexian_merchant_credentials_v1_merchant_jwt", "__dexian_merchant_durability_v1__"}));
                Object keyStorageValue = keyPreferences.getAll().get("AESDZgkzaYdzoJ3yWDkl7Y6XOJldtPyQLXnQ3FzSOCoqF5sZBcyDZDGKeOQHWsV");
                Object jwtValue = encryptedPreferences.getAll().get("dexian_merchant_credentials_v1_merchant_jwt");
                // A present key value and a present jwtValue must both be Strings, and both
                // markers below must be Booleans; any other type throws IllegalStateException.
                if (keyStorageValue != null && !(keyStorageValue instanceof String)) {
                    kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                    return null;
                } else if (jwtValue != null && !(jwtValue instanceof String)) {
                    kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                    return null;
                } else {
                    Object keyMarkerValue = keyPreferences.getAll().get("__dexian_merchant_durability_v1__");
                    if (keyMarkerValue != null && !(keyMarkerValue instanceof Boolean)) {
                        kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                        return null;
                    }
                    Object jwtMarkerValue = encryptedPreferences.getAll().get("__dexian_merchant_durability_v1__");
                    if (jwtMarkerValue != null && !(jwtMarkerValue instanceof Boolean)) {
                        kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                        return null;
                    } else if (keyStorageValue != null) {
                        return result;
                    } else {
                        // With no key value, a present jwtValue is an error, and so is a marker in
                        // either store.
                        if (jwtValue == null) {
                            if (keyPreferences.contains("__dexian_merchant_durability_v1__")) {
                                kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                                return null;
                            } else if (encryptedPreferences.contains("__dexian_merchant_durability_v1__")) {
                                kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                                return null;
                            } else {
                                // Trace: on a fresh install the configuration is written,
                                // firstApplyOnInstall is true and the flip is skipped; on the next
                                // call the configuration store is no longer empty, so with both
                                // entries still absent flipDurabilityMarker runs.
                                if (!firstApplyOnInstall) {
                                    CredentialDurabilityHandler.flipDurabilityMarker(configPreferences);
                                }
                                return result;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwIllegalState("Check failed.");
                            return null;
                        }
                    }
                }
            }
        }
    }
}
