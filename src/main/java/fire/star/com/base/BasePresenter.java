/*
 * Maps network exceptions to user-facing messages: timeout, connection failure, otherwise null,
 * which callers must handle.
 */
package fire.star.com.base;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class BasePresenter {
    protected String getExceptionStyleString(Throwable throwable) {
        String str = null;
        if (throwable instanceof SocketTimeoutException)
            str = "请求超时";
        else if (throwable instanceof ConnectException) {
            str = "连接失败，无法连接服务器";
        }
        return str;
    }
}
