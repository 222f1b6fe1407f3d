/*
 * Holds a shared array of KnownScopes.PRIMARY and KnownScopes.SECONDARY, in that order.
 */
package app.util.result;

public abstract class Scopes {
  public static final Scope[] scopes = {KnownScopes.PRIMARY, KnownScopes.SECONDARY};
}
