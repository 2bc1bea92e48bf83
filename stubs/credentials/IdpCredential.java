// Stand-in for Firebase Auth's credential from an identity-provider response: its token and provider.
package credentials;

import base.ValueHolder;

import com.google.android.gms.internal.firebase_auth_api.zzajg;

public final class IdpCredential extends ValueHolder {
    public final String providerId;

    public IdpCredential(String token, String providerId) {
        value = token;
        this.providerId = providerId;
    }

    public static IdpCredential fromResponse(zzajg response) {
        return new IdpCredential(response.token, response.providerId);
    }
}
