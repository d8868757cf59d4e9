/*
 * Empty public class with no fields, methods or declared constructors.
 */
package resources2;

public class ResourceHolder {
}
