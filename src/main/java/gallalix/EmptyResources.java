/*
 * Final class with no members; it defines no constants or behaviour.
 */
package gallalix;

public final class EmptyResources {
}
