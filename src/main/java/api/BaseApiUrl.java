/*
 * Declares an empty interface in package api with no constants or methods.
 */
package api;

public interface BaseApiUrl {
}
