/*
 * Relays HTTP request reports from the SDK to a host-supplied ApiReporter through a process-wide
 * singleton. Callers fill an HttpReportData and pass it to report. Until setApiReporter installs a
 * reporter, reports are silently dropped. HttpReportData renders itself as JSON for the host or as
 * a readable string for logs.
 */
package com.dorreto.paysdk.track;

public class HttpStateTrackerHelper {
    private static final HttpStateTrackerHelper INSTANCE= new HttpStateTrackerHelper();
    /**
     * Replaced by each setApiReporter call; null means reporting is off.
     */
    private ApiReporter mReporter;

    public static HttpStateTrackerHelper getInstance() {
        return INSTANCE;
    }

    public void setApiReporter(ApiReporter reporter) {
        this.mReporter = reporter;
    }

    public void report(HttpReportData data) {
        if (mReporter != null) {
            mReporter.report(data);
        }
    }
    public interface ApiReporter {
        void report(HttpReportData data);
    }

    /**
     * Mutable record of one request; every field is public and callers set it directly.
     */
    public static class HttpReportData {
        public String url;
        public String api;
        public String fr;
        public String param;
        public int httpStatusCode;
        /**
         * Defaults to "0", so a report built without an error still carries code "0".
         */
        public String errorCode = "0";
        public String errorMsg;
        public long time;
        public Throwable throwable;
        public String uuid;
        public HttpReportData(String api, String fr) {
            this.api = api;
            this.fr = fr;
        }

        public HttpReportData() {
        }

        /**
         * 请求地址；api 取地址中的路径部分
         */
        public void setUrl(String url) {
            // Keeps the full url and replaces api with its path only, so a url with path
            // /pay/query and a query string gives api /pay/query. A null url clears api.
            this.url = url;
            this.api = url == null ? null : android.net.Uri.parse(url).getPath();
        }

        /**
         * 上报给宿主的 JSON 文本，throwable 以其文字描述给出
         */
        public String toJson() {
            // Null fields are left out, because JSONObject.put with a null value removes the key.
            // A JSONException is printed, and the keys added so far are still returned.
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                json.put("url", url);
                json.put("api", api);
                json.put("fr", fr);
                json.put("param", param);
                json.put("httpStatusCode", httpStatusCode);
                json.put("errorCode", errorCode);
                json.put("errorMsg", errorMsg);
                json.put("time", time);
                json.put("throwable", throwable == null ? null : throwable.toString());
                json.put("uuid", uuid);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        @Override public String toString() {
            return "HttpReportData{" +
                "url='" + url + '\'' +
                ", api='" + api + '\'' +
                ", fr='" + fr + '\'' +
                ", param='" + param + '\'' +
                ", httpStatusCode=" + httpStatusCode +
                ", errorCode='" + errorCode + '\'' +
                ", time=" + time +
                ", throwable=" + throwable +
                ", uuid='" + uuid + '\'' +
                '}';
        }
    }

}
