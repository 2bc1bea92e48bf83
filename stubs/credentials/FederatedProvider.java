// Stand-in for Firebase Auth's federated (OAuth) provider; the receiver only passes it along.
package credentials;

public class FederatedProvider {}
