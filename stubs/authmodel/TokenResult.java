// Stand-in for Firebase Auth's MultiFactorSession; only kept and handed back by id.
package authmodel;

public final class TokenResult {}
