/*
 * Callback contract generic in the result type T; the interface fixes no thread on which either
 * method runs.
 */
package chat.icloudsoft.userwebchatlib.data.callback;

/**
 * Result of an asynchronous step of the chat: onSuccess with its result, or onFailed with a code
 * and a message.
 */
public interface RequestCallBack<T> {
    void onSuccess(T result);

    void onFailed(int code, String message);
}
