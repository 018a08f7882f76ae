/*
 * A generic type parameterized by T, with no fields or methods of its own.
 */
package fire.star.request.response;

public class Response<T> {
}
