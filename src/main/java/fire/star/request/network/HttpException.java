/*
 * A checked exception with no members beyond those it inherits from Exception.
 */
package fire.star.request.network;

public class HttpException extends Exception {
}
