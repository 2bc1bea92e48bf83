// Stand-in for Firebase Auth's AuthResult: the credential a sign-in was made with.
package credentials;

import base.ValueHolder;

public final class TokenResult {
    public final ValueHolder credential;

    public TokenResult(ValueHolder credential) {
        this.credential = credential;
    }
}
