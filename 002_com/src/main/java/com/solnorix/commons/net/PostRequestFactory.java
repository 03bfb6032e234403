/*
 * Builds POST requests from a parameter map. Each request asks for gzip responses and may get a
 * proxy route chosen from the static apn value. Its body depends on the values: if any value is a
 * File, the body is multipart and reports progress to the listener; otherwise it is a UTF-8
 * URL-encoded form. Null values are left out in both cases.
 */
package com.solnorix.commons.net;

import com.solnorix.commons.utils.ProgressMultipartEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

public class PostRequestFactory {

    private static boolean noProxy = false;

    private static String apn;

    public static HttpPost buildPost(String url, Map<String, Object> map,
                                     ProgressMultipartEntity.ProgressListener listener) throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(url);

        addGzipHeader(post);
        applyProxy(post);
        boolean isMultipart = false;
        // A single File anywhere in the map switches the whole body to multipart. For example,
        // {name: "a", photo: File} becomes two parts, while {name: "a", age: 3} becomes the form
        // text name=a&age=3.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if ((value != null) && (value instanceof File)) {
                isMultipart = true;
                break;
            }
        }
        if (isMultipart) {
            MultipartEntity entity = new ProgressMultipartEntity(listener);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value != null) {
                    if (value instanceof File) {
                        File file = (File) value;
                        entity.addPart(entry.getKey(), new FileBody(file));
                    } else {
                        // Non-file values go in as their toString text, encoded as UTF-8.
                        entity.addPart(entry.getKey(), new StringBody(value.toString(), Charset.forName("utf-8")));
                    }
                }
            }
            post.setEntity(entity);
        } else {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value != null) {
                    BasicNameValuePair pair = new BasicNameValuePair(entry.getKey(), value.toString());
                    params.add(pair);
                }
            }
            post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
        }
        return post;
    }

    public static void applyProxy(HttpRequest httpRequest) {
        // Only the apn values tested below set a default proxy on the request's params. Any other
        // value, including null, leaves the route params unchanged, and noProxy set to true skips
        // the check entirely.
        if (!noProxy) {
            HttpHost httpHost = null;
            if ("cmwap".equals(apn) || "uniwap".equals(apn) || "3gwap".equals(apn)) {
                httpHost = new HttpHost("10.0.0.172", 80);
                ConnRouteParams.setDefaultProxy(httpRequest.getParams(), httpHost);
            } else if ("ctwap".equals(apn)) {
                httpHost = new HttpHost("10.0.0.200", 80);
                ConnRouteParams.setDefaultProxy(httpRequest.getParams(), httpHost);
            }
        }
    }

    private static void addGzipHeader(HttpRequest request) {
        request.addHeader("Accept-Encoding", "gzip");
    }

}
