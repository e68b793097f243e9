/*
 * Declares an empty package-private class with no members or behavior.
 */
package gallalix;

class EmptyPlaceholder {
}
