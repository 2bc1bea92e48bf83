/*
 * A credential whose value is a non-empty token, tagged with the non-empty id of its provider.
 */
package auth.bridge;

import com.google.android.gms.common.internal.Preconditions;

import base.ValueHolder;

public final class ProviderCredential extends ValueHolder {
    public final String providerId;

    /**
     * checkNotEmpty throws for a null or empty token or provider; the token becomes the held
     * value.
     */
    public ProviderCredential(String token, String provider) {
        value = Preconditions.checkNotEmpty(token);
        providerId = Preconditions.checkNotEmpty(provider);
    }

    @Override
    public final String getValue() {
        return (String) value;
    }
}
