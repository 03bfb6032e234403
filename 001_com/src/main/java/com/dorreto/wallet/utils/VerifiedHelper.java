/*
 * Posts identity-verification data as a multipart form and blocks until the server answers or a 30
 * second timeout expires. The token and the URL-encoded third-party token are appended as query
 * parameters. The name, certification, optional fields and the two image files go in the body. The
 * response body is returned as text only on HTTP 200; any other status, an I/O failure or a read
 * failure yields null. The client is shut down after each call.
 */
package com.dorreto.wallet.utils;

import com.dorreto.wallet.bean.VerifiedInfo;
import com.solnorix.commons.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class VerifiedHelper {
    private static final String CHARSET = "utf-8";

    private static final int TIMEOUT = 30 * 1000;

    public static String postVerifiedInfo(String url, VerifiedInfo vi) {
		String params = "token=" + vi.getToken() + "&third_party_token="
				+ URLEncoder.encode(vi.getThird_party_token());
        String requestUrl = url + "?" + params;

        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, Charset.forName(CHARSET));

        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIMEOUT);

        HttpPost httpPost = new HttpPost(requestUrl);
        // Browser-compatible mode with UTF-8 lets non-ASCII file names through, and the null
        // boundary lets the library generate one.
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName(CHARSET));
        String result = null;
        try {
			multipartEntity.addPart("token", new StringBody(vi.getToken()));
			// Only realName and timeType get an explicit UTF-8 charset; the other string parts use
			// StringBody's default.
			multipartEntity.addPart("realName", new StringBody(vi.realName, Charset.forName(CHARSET)));
			multipartEntity.addPart("certification", new StringBody(vi.certification));
			// isNotBlank skips null, empty and whitespace-only values, so those fields are left
			// out of the form entirely.
			if(StringUtils.isNotBlank(vi.startDate)){
				multipartEntity.addPart("startDate", new StringBody(vi.startDate));
			}
			if(StringUtils.isNotBlank(vi.timeType)){
				multipartEntity.addPart("timeType", new StringBody(vi.timeType, Charset.forName(CHARSET)));
			}
            multipartEntity.addPart("frontFile", new FileBody(vi.frontFile));
            multipartEntity.addPart("backFile", new FileBody(vi.backFile));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpPost.setEntity(multipartEntity);
        LogUtils.debug("VerifiedHelper", multipartEntity.toString());

        HttpResponse httpResponse;
        try {
            httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                try {
                    byte[] bb = EntityUtils.toByteArray(httpResponse.getEntity());
                    // Decodes with the platform default charset, not CHARSET.
                    result = new String(bb);
                } catch (Exception e) {
                    return result;
                }
            }
        } catch (IOException e) {
            return result;
        } finally {
            // Runs on every exit path, including the early returns, and releases the connection.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }
}
