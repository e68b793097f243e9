/*
 * Declares no fields or methods and holds no state or behaviour.
 */
package gallalix;

class EmptyHolder {
}
