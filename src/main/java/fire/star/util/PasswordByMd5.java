/*
 * Hashes a password as MD5 of its UTF-8 bytes and returns lower-case hex.
 */
package fire.star.util;

import java.nio.charset.Charset;

/**
 * A password's MD5 (lower-case hex of its UTF-8 bytes), as the server stores it.
 */
public class PasswordByMd5 {

    public String getMD5(String password) {
        return MD5.getMessageDigest(password.getBytes(Charset.forName("UTF-8")));
    }
}
