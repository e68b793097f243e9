/*
 * An empty class with no fields or methods.
 */
package gallalix;

public class TrashNode {
}
