/*
 * A credential type that adds nothing to the ValueHolder it extends.
 */
package auth.bridge;

import base.ValueHolder;

public final class EmailCredential extends ValueHolder {}
