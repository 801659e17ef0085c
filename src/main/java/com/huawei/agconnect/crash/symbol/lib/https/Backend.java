/*
 * Sends requests by HTTP POST to each URL of a request's URL list. There are two body forms: a
 * multipart form that carries a file plus the request's exposed fields, and a JSON body of those
 * fields. Both paths set up the connection, add the request's headers, write the body and read the
 * status code. They then read the whole body from the input stream on 200 or the error stream
 * otherwise, and turn it into the caller's class with Gson only on 200. An UnknownHostException
 * retries with the next URL by recursion; other IO failures and non-200 codes are logged and give
 * null, and the streams opened along the way are closed in finally blocks.
 */
package com.huawei.agconnect.crash.symbol.lib.https;

import click.ViewClickBinder;

import app.bridge.NativeUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.crash.symbol.lib.utils.ResponseBuffer;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Backend {
    /**
     * Connect timeout in milliseconds for the file upload only; the JSON path sets 8000 for both
     * connect and read instead.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * Logged in place of the server's response body when a file upload gets status 413.
     */
    private static final String FILE_LARGE_ERROR = "Uploading failed because the file is too large, please upload it manually on the AGC website or contact the webmaster";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String CONTENT_FORM_DATA_BOUNDARY = "multipart/form-data;boundary=";
    /**
     * A part delimiter is TWOHYPHENS + boundary + END, and the closing delimiter adds TWOHYPHENS
     * once more before END.
     */
    public static final String TWOHYPHENS = "--";
    public static final String END = "\r\n";

    /**
     * Skips null so the finally blocks can pass streams that were never opened; a close failure is
     * only logged, so the next closeIO call still runs.
     */
    private static void closeIO(Closeable io) {
        if (io == null) return;
        try {
            io.close();
        } catch (IOException e) {
            AGCLogger.error(NativeUtils.getString(2650) + e.getMessage());
        }
    }

    /**
     * Returns null without touching the network when the request has no file or the file does not
     * exist; otherwise it starts with the URL at index 0.
     */
    public static <T> T postFile(final FileRequest requestClass, Class<T> responseClass) {
        File file = requestClass.getFile();
        if (file == null || !file.exists()) {
            return null;
        }

        return postFileByHttpUrlConnection(requestClass, responseClass, 0);
    }


    /**
     * index must be below getUrls().size(); an empty list makes get throw
     * IndexOutOfBoundsException, which is not an IOException and so is not caught below.
     */
    private static <T> T postFileByHttpUrlConnection(final FileRequest requestClass, Class<T> responseClass, int index) {
        String urlString;
        DataOutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ResponseBuffer responseBuffer = new ResponseBuffer();
        urlString = requestClass.getUrls().get(index);

        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            // Headers are added with addRequestProperty, so a Content-Type from getHeaders is kept
            // alongside the multipart one added below rather than replaced.
            Iterator iterator = requestClass.getHeaders().entrySet().iterator();

            String BOUNDARY;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                AGCLogger.info("addHeader:" + (String) entry.getKey() + "=" + (String) entry.getValue());
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

            // A fresh random UUID serves as the boundary for each attempt, so it is unlikely to
            // occur inside the file bytes.
            BOUNDARY = UUID.randomUUID().toString();
            connection.addRequestProperty("Content-Type", CONTENT_FORM_DATA_BOUNDARY + BOUNDARY);
            // Each network step is wrapped in the same way: beforeRequest, the call, then
            // afterRequest or afterResponse. On IOException, onRequestError runs and the exception
            // is rethrown, so the outer catch still decides on host fallback.
            ViewClickBinder.beforeRequest(connection);
            try {
                connection.connect();
                ViewClickBinder.afterRequest(connection);
            } catch (IOException e) {
                ViewClickBinder.onRequestError(connection, e);
                throw e;
            }
            ViewClickBinder.beforeRequest(connection);
            OutputStream connectionOutput;
            try {
                connectionOutput = connection.getOutputStream();
                ViewClickBinder.afterRequest(connection);
            } catch (IOException e) {
                ViewClickBinder.onRequestError(connection, e);
                throw e;
            }
            outputStream = new DataOutputStream(connectionOutput);

            File file = requestClass.getFile();
            StringBuilder sb = new StringBuilder();
            // Header of the file part: a delimiter line, a disposition naming the field "file"
            // with the file's own name, then the content type and a blank line before the raw
            // bytes.
            sb.append(TWOHYPHENS).append(BOUNDARY).append(END);
            sb.append("Content-Disposition: form-data;" + "name=\"file\"; filename=\""+ file.getName() +"\"" + END);
            sb.append("Content-Type: application/octet-stream" + END + "Content-Transfer-Encoding: binary" + END + END);
            outputStream.writeBytes(sb.toString());

            fileInputStream = new FileInputStream(file);
            int bytesAvailable;
            byte[] buffer = new byte[1024];
            // Copies the file in 1 KB chunks; only the bytesAvailable bytes of each read are
            // written, and -1 marks the end of the file.
            while ((bytesAvailable = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesAvailable);
            }
            // Ends the file part so the next delimiter starts on its own line.
            outputStream.writeBytes(END);

            // Only @Expose fields are serialized, and Gson drops null fields by default. Each
            // field left becomes one text part; for example, an UploadRequest with all fields set
            // gives parts appid, clientid, token, version and type.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String body = gson.toJson(requestClass);
            JsonParser parser = new JsonParser();
            JsonElement rootElement = parser.parse(body);
            if (rootElement.isJsonObject()) {
                JsonObject jsonObject = rootElement.getAsJsonObject();
                Iterator iter = jsonObject.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    StringBuilder sbf = new StringBuilder();
                    sbf.append(TWOHYPHENS).append(BOUNDARY).append(END);
                    sbf.append("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"" + END);
                    sbf.append("Content-Type: text/plain; charset=US-ASCII" + END + "Content-Transfer-Encoding: 8bit" + END + END);
                    outputStream.write(sbf.toString().getBytes());
                    // getAsString turns the JSON primitive back into text, so type 1 is sent as
                    // the characters "1".
                    outputStream.writeBytes(((JsonElement) entry.getValue()).getAsString());
                    outputStream.writeBytes(END);
                }
            }
            // The closing delimiter must follow every part; after it the body is flushed before
            // the status is read.
            outputStream.writeBytes("" + TWOHYPHENS + BOUNDARY + TWOHYPHENS + END);
            outputStream.flush();

            ViewClickBinder.beforeRequest(connection);
            int code;
            try {
                code = connection.getResponseCode();
                ViewClickBinder.afterResponse(connection);
            } catch (IOException e) {
                ViewClickBinder.onRequestError(connection, e);
                throw e;
            }
            // Any code other than 200, including other 2xx codes, is read from the error stream so
            // the server's text can be logged.
            if (code == 200) {
                bufferedInputStream = new BufferedInputStream(ViewClickBinder.getInputStream(connection));
            } else {
                bufferedInputStream = new BufferedInputStream(ViewClickBinder.getErrorStream(connection));
            }

            buffer = new byte[1024];

            while ((bytesAvailable = bufferedInputStream.read(buffer)) != -1) {
                responseBuffer.append(buffer, bytesAvailable);
            }
            String response = responseBuffer.getText();

            if (code == 200){
                Gson gson2 = new Gson();
                return gson2.fromJson(response, responseClass);
            } else {
                // For example, status 413 logs FILE_LARGE_ERROR instead of the server body, and
                // any other failing code logs the body as received.
                AGCLogger.error(String.format(Locale.ENGLISH, "ERROR:HTTP Exception, code:%s, response:%s", code, code == 413 ? FILE_LARGE_ERROR : response));
                return null;
            }

        } catch (IOException e) {
            // unresolved host: try the next one, if any
            if (e instanceof UnknownHostException && (requestClass.getUrls().size() > (index + 1))) {
                // With hosts [a, b], an unresolved host a at index 0 recurses to index 1. If the
                // last host fails to resolve, control falls through to the log and null. This
                // attempt's finally block runs only after the nested call returns.
                return postFileByHttpUrlConnection(requestClass, responseClass, index + 1);
            }
            AGCLogger.error("ERROR:HTTP Exception, " + e.getMessage());
            return null;
        } finally {
            closeIO(outputStream);
            closeIO(fileInputStream);
            closeIO(bufferedInputStream);
        }
    }


    /**
     * Unlike postFile there is no precondition check; the first attempt uses URL index 0.
     */
    public static <T> T postJson(final Request requestClass, Class<T> responseClass) {
        return postJsonByUrlConnection(requestClass, responseClass, 0);
    }

    /**
     * Same per-URL retry rule as the file upload: only UnknownHostException moves on to index + 1,
     * while bad codes and other IO errors end with null.
     */
    private static <T> T postJsonByUrlConnection(final Request requestClass, Class<T> responseClass, int index) {
        String urlString, response;
        urlString = requestClass.getUrls().get(index);

        HttpURLConnection connection = null;
        DataOutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            // Headers from getHeaders are set after this with setRequestProperty, so a
            // Content-Type among them replaces application/json.
            connection.setRequestProperty("Content-Type", "application/json");

            for (Map.Entry<String, String> entry : requestClass.getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Only @Expose fields go into the body; fields without it, such as
            // ClientTokenRequest's app_id, must travel as headers.
            String body = gson.toJson(requestClass);
            ViewClickBinder.beforeRequest(connection);
            OutputStream connectionOutput;
            try {
                connectionOutput = connection.getOutputStream();
                ViewClickBinder.afterRequest(connection);
            } catch (IOException e) {
                ViewClickBinder.onRequestError(connection, e);
                throw e;
            }
            outputStream = new DataOutputStream(connectionOutput);
            outputStream.writeBytes(body);
            outputStream.flush();

            ViewClickBinder.beforeRequest(connection);
            int code;
            try {
                code = connection.getResponseCode();
                ViewClickBinder.afterResponse(connection);
            } catch (IOException e) {
                ViewClickBinder.onRequestError(connection, e);
                throw e;
            }
            if (code == 200) {
                bufferedInputStream = new BufferedInputStream(ViewClickBinder.getInputStream(connection));
            } else {
                bufferedInputStream = new BufferedInputStream(ViewClickBinder.getErrorStream(connection));
            }

            byte[] buffer = new byte[1024];
            int bytesAvailable;
            ResponseBuffer responseBuffer = new ResponseBuffer();


            while ((bytesAvailable = bufferedInputStream.read(buffer)) != -1) {
                responseBuffer.append(buffer, bytesAvailable);
            }

            response = responseBuffer.getText();

            if (code == 200){
                Gson gson2 = new Gson();
                return gson2.fromJson(response, responseClass);
            } else {
                // Unlike the file upload, this path logs the raw response for every failing code,
                // 413 included.
                AGCLogger.error(String.format(Locale.ENGLISH, "ERROR:HTTP Exception, code:%s, response:%s", code, response));
                return null;
            }

        } catch (IOException e) {
            // unresolved host: try the next one, if any
            if (e instanceof UnknownHostException && (requestClass.getUrls().size() > (index + 1))) {
                return postJsonByUrlConnection(requestClass, responseClass, index + 1);
            }
            AGCLogger.error("ERROR:HTTP Exception, " + e.getMessage());
            return null;
        } finally {
            closeIO(outputStream);
            closeIO(bufferedInputStream);
        }
    }
}
