/*
 * Callbacks for delivering request events: upload and download progress, preparation, retries,
 * errors, cached results and final responses, each paired with the Request it came from.
 */
package fire.star.request.delivered;

import fire.star.request.base.Request;
import fire.star.request.network.HttpException;
import fire.star.request.response.Response;

import java.io.File;

/**
 * 分发接口，用于开发者自定义想要实现的回调方式。
 */

public interface IDelivery {

    void postRequestUploadProgress(Request<?> request,//上传进度
                                   long totalSize, long currentSize, int taskId, File file);
    void postRequestDownloadProgress(Request<?> request,//下载进度
                                     long totalSize, long currentSize);

    void postRequestPrepare(Request<?> request);//准备发送请求

    void postError(Request<?> request, HttpException e);//网络请求出错

    void postRequestRetry(Request<?> request, int retryTimes, HttpException e);//请求重试

    <T> void postCacheResponse(Request<?> request, T result);

    /**
     * Receives the Response wrapper, whereas postCacheResponse gets a bare result of any type T.
     */
    void postRequestResponse(Request<?> request, Response<?> response);//请求成功


}
