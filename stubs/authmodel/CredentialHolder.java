// Stand-in for Firebase Auth's AuthResult: the signed-in user.
package authmodel;

public final class CredentialHolder {
    public final Object user;

    public CredentialHolder(Object user) {
        this.user = user;
    }
}
