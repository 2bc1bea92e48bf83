/*
 * Runs one of two unrelated jobs chosen by kind, reading its three constructor arguments as
 * different types for each job. Kind 0 picks an operating mode from validated session settings and
 * asks a CreationResultFactory for a creation result. Any other kind works on three preference
 * files named from one base name. It checks that a stored credential's presence matches the
 * expected flag, runs verifySchema on the configuration file and requires a key entry. It then
 * flips a durability marker in each file and returns Unit, while a failed presence or key check
 * throws IllegalStateException.
 */
package app.camera.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import app.callback.GraphStateToCameraStateAdapter;
import app.callback.SessionConfigAdapter;

import app.core.ConfigValidator;
import app.core.SessionSettings;

import app.creation.CreationResultFactory;

import app.credential.durability.CredentialDurabilityHandler;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SessionFactoryTask implements Function0<Object> {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object extra;

    public SessionFactoryTask(Object owner, Object input, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    SessionConfigAdapter adapter = (SessionConfigAdapter) this.owner;
                    CreationResultFactory factory = (CreationResultFactory) this.input;
                    GraphStateToCameraStateAdapter stateAdapter = (GraphStateToCameraStateAdapter) this.extra;
                    // Settings are only taken into account when they validate
                    SessionSettings settings = ((ConfigValidator) adapter.validator.getValue()).isValid()
                            ? (SessionSettings) adapter.sessionSettings.getValue()
                            : null;
                    // Mode falls back to 0 when settings are missing or fail validation; a
                    // settings mode of 0 or 1 is kept, and any other value passes through
                    // unchanged, so a mode of 5 reaches create as 5.
                    int mode;
                    if (settings != null) {
                        mode = settings.operatingMode;
                        if (mode == 1) {
                            mode = 1;
                        } else if (mode != 0) {
                            if (mode == 0 || mode == 1) {
                                Log.e("CXCP", "Custom operating mode " + mode + " conflicts with standard modes");
                                Intrinsics.throwJavaNpe("kotlin.Unit");
                                return null;
                            }
                        } else {
                            mode = 0;
                        }
                    } else {
                        mode = 0;
                    }
                    // Besides mode and settings, the factory receives the state adapter and the
                    // adapter's option and stream maps, each read from its lazy holder; the false
                    // and null arguments are fixed on this path.
                    return factory.create(mode, settings, false, stateAdapter, null,
                            (Map) adapter.optionMap.getValue(), (Map) adapter.streamMap.getValue());
                }
            default:
                {
                    CredentialDurabilityHandler handler = (CredentialDurabilityHandler) this.owner;
                    String name = (String) this.input;
                    // Unboxing throws NullPointerException if extra is null.
                    boolean expectedPresent = (Boolean) this.extra;
                    Context context = handler.context;
                    // All three files derive from the same name: the plain file plus two prefixed
                    // ones.
                    SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    SharedPreferences keyPreferences = context.getSharedPreferences("FlutterSecureKeyStorage:".concat(name),
                            Context.MODE_PRIVATE);
                    SharedPreferences configPreferences = context.getSharedPreferences("FlutterSecureStorageConfiguration:"
                            .concat(name), Context.MODE_PRIVATE);
                    // When presence is expected, the entry must hold a String; otherwise the key
                    // must be absent altogether, so any stored value, even a non-string one, fails
                    // the check.
                    if (expectedPresent) {
                        if (!(sharedPreferences.getAll().get("dexian_merchant_credentials_v1_merchant_jwt") instanceof String)) {
                            Intrinsics.throwIllegalState("Check failed.");
                            return null;
                        }
                    } else if (sharedPreferences.contains("dexian_merchant_credentials_v1_merchant_jwt")) {
                        Intrinsics.throwIllegalState("Check failed.");
                        return null;
                    }
                    // This runs before the key check and before any marker is flipped.
                    CredentialDurabilityHandler.verifySchema(configPreferences);
                    if (keyPreferences.getAll()
                            .get("AESBUupjyAzysZ9vDMzs2P6YYPxscDsLWPdF9EfREOlsY6cBBbnSSODSmPXPTuG") instanceof String) {
                        // Markers are flipped only after both checks have passed, in the order key
                        // file, configuration file, then the plain file.
                        CredentialDurabilityHandler.flipDurabilityMarker(keyPreferences);
                        CredentialDurabilityHandler.flipDurabilityMarker(configPreferences);
                        CredentialDurabilityHandler.flipDurabilityMarker(sharedPreferences);
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwIllegalState("Check failed.");
                    return null;
                }
        }
    }
}
