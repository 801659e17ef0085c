/*
 * Sends telemetry over HTTP with URLConnection. postEvent builds an event URL and hands the body
 * to sendPost. exchangeUTF sends one length-prefixed string and reads one back. fetchConfig builds
 * a configuration URL and reads the reply, or returns a canned reply in dry run. sendPost and
 * fetchConfig add the shared headers, and each connection step is bracketed by ViewClickBinder
 * calls. sendPost, postEvent and exchangeUTF are synchronized, so one client runs one such
 * exchange at a time.
 */
package app.telemetry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.bridge.NativeUtils;
import click.ViewClickBinder;
import privacy.P3pPolicy;
import protocol.ConsentLevel;
import text.HtmlStrings;
import util.StringBuilderFactory;

public class RequestClient {

   /**
    * Each client copies this at construction, so a later change affects only clients built
    * afterwards.
    */
   public static final AtomicReference<ConsentLevel> protocolVersion = new AtomicReference(ConsentLevel.V4);
   /**
    * Extra headers added to every sendPost and fetchConfig request.
    */
   public static final ConcurrentHashMap<String, String> requestHeaders = new ConcurrentHashMap();
   public final RunMode settings;
   public final ConsentLevel protocol;


   public RequestClient(RunMode settings) {
      this.settings = settings;
      this.protocol = protocolVersion.get();
   }

   /**
    * Iterates the keys, then looks each one up; a key removed between the two steps yields null
    * and is skipped.
    */
   public static void addHeaders(URLConnection connection) {
      Iterator<String> iterator = ((AbstractMap<String, String>)requestHeaders).keySet().iterator();

      while(iterator.hasNext()) {
         String key = iterator.next();
         String value = requestHeaders.get(key);
         if(value != null) {
            connection.addRequestProperty(key, value);
         }
      }

   }

   /**
    * Dry run throws before any connection. Otherwise the data goes out as UTF-8 bytes with an
    * octet-stream content type, and the response body is read back as text.
    */
   public final synchronized String sendPost(String url, String data) throws IOException {
      if(this.settings.isDryRun()) {
         throw new IllegalStateException("Cannot invoke communications when in dry run");
      } else {
         byte[] bodyBytes;
         InputStream in = null;
         OutputStream out = null;

         String response;
         try {
            URLConnection connection = new URL(url).openConnection();
            String headerName = NativeUtils.lookup(2806);
            String headerValue = "application/octet-stream";
            connection.setRequestProperty(headerName, headerValue);
            addHeaders(connection);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setAllowUserInteraction(true);
            bodyBytes = data.getBytes("UTF8");
            // These hooks bracket the opening of the output stream; on failure, onConnectError is
            // called before the exception is rethrown.
            ViewClickBinder.beginConnect(connection);

            try {
               out = connection.getOutputStream();
               ViewClickBinder.endConnect(connection);
            } catch (IOException exc) {
               ViewClickBinder.onConnectError(connection, exc);
               throw exc;
            }

            out.write(bodyBytes);
            in = ViewClickBinder.openInput(connection);
            response = TextSanitizer.readStream(in);
         } finally {
            // Both streams are closed here even when the request fails partway.
            TextSanitizer.closeQuietly(out);
            TextSanitizer.closeQuietly(in);
         }

         return response;
      }
   }

   /**
    * Builds baseUrl/path/sessionId followed by the protocol's version segment and postEvent/, so
    * base, events and 42 give base/events/42, then the segment, then postEvent/. Calling sendPost
    * while this lock is held works because Java monitors are reentrant.
    */
   public final synchronized String postEvent(String baseUrl, String path, long sessionId, String body) throws IOException {
      if(this.settings.isDryRun()) {
         throw new IllegalStateException("Cannot invoke communications when in dry run");
      } else {
         StringBuilder urlBuilder = new StringBuilder();
         urlBuilder.append(baseUrl);
         urlBuilder.append("/");
         urlBuilder.append(path);
         urlBuilder.append("/");
         urlBuilder.append(sessionId);
         urlBuilder.append(this.protocol.versionSegment);
         urlBuilder.append("postEvent/");
         String url = urlBuilder.toString();
         return this.sendPost(url, body);
      }
   }

   /**
    * Makes no dry-run check and adds no shared headers. The URL is field/field2/field3, so base, x
    * and 7 give base/x/7. field5 goes out in DataOutputStream.writeUTF form, a two-byte length
    * then modified UTF-8, so text over 65,535 encoded bytes throws. The reply is read back with
    * readUTF in the same form.
    */
   public final synchronized String exchangeUTF(String field, String field2, long field3, String field5) throws IOException {
      BufferedOutputStream bufferedOut = null;
      DataOutputStream out = null;
      BufferedInputStream bufferedIn = null;
      DataInputStream in = null;

      try {
         String url = field + "/" + field2 + "/" + field3 + "";
         URLConnection connection = (new URL(url)).openConnection();
         connection.setRequestProperty("Content-Type", "application/octet-stream");
         connection.setUseCaches(false);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setAllowUserInteraction(true);
         ViewClickBinder.beginConnect(connection);

         OutputStream dest;
         try {
            dest = connection.getOutputStream();
            ViewClickBinder.endConnect(connection);
         } catch (IOException exc) {
            ViewClickBinder.onConnectError(connection, exc);
            throw exc;
         }

         bufferedOut = new BufferedOutputStream(dest);
         out = new DataOutputStream(bufferedOut);
         out.writeUTF(field5);
         // Flush pushes the buffered bytes onto the connection before its input is read.
         out.flush();
         InputStream input = ViewClickBinder.openInput(connection);
         bufferedIn = new BufferedInputStream(input);
         in = new DataInputStream(bufferedIn);
         return in.readUTF();
      } finally {
         // Closes both output wrappers and then both input wrappers, so an early failure still
         // releases whatever was opened.
         OutputStream[] outputs = new OutputStream[]{bufferedOut, out};
         AtomicReference<CommandHandler> handlerRef = TextSanitizer.loggerRef;

         for(int i = 0; i < 2; ++i) {
            TextSanitizer.closeQuietly(outputs[i]);
         }

         InputStream[] inputs = new InputStream[]{bufferedIn, in};

         for(int i = 0; i < 2; ++i) {
            TextSanitizer.closeQuietly(inputs[i]);
         }
      }
   }

   /**
    * Builds the configuration URL from the base, visitor and the protocol's path prefix, then a
    * fixed query start and these values in order: readTimeout, doInput, sessionId, client,
    * useCaches and contentVersion. readTimeout, client and useCaches are URL-encoded. serverMode
    * is added only when positive and projectVersion only when non-null. Then come &ut=android, an
    * encoded cookie when one is built, and &wb=true or &wc=true for the two flags.
    */
   public String fetchConfig(String param, String visitor, long sessionId, long serverMode, String projectVersion, String contentVersion, String connectTimeout, P3pPolicy p3pPolicy, String readTimeout, String client, String useCaches, String doInput, boolean doOutput, boolean allowUserInteraction)
    throws IOException {
      StringBuilder builder = new StringBuilder(param);
      builder.append("/");
      builder.append(visitor);
      builder.append(this.protocol.pathPrefix);
      builder.append("appConfigRequest.xml?aE=L&ap=MM&au=");
      builder.append(UrlBuilder.encode(readTimeout));
      builder.append("");
      builder.append(doInput);
      builder.append("");
      builder.append(sessionId);
      builder.append("");
      builder.append(UrlBuilder.encode(client));
      builder.append("");
      builder.append(UrlBuilder.encode(useCaches));
      builder.append("");
      builder.append(contentVersion);
      if(serverMode > 0L) {
         builder.append("");
         builder.append(serverMode);
      }

      if(projectVersion != null) {
         builder.append("");
         builder.append(projectVersion);
      }

      builder.append("&ut=android");
      String cookie = TextSanitizer.buildCookieHeader(doInput, connectTimeout, p3pPolicy);
      if(cookie != null) {
         builder.append(StringBuilderFactory.create("").append(UrlBuilder.encode(cookie)).toString());
      }

      if(doOutput) {
         builder.append("&wb=true");
      }

      if(allowUserInteraction) {
         builder.append("&wc=true");
      }

      String url = builder.append("").toString();
      // Dry run returns a fixed config reply that embeds doInput, with no network access.
      if(this.settings.isDryRun()) {
         return HtmlStrings.concat("<config>1;1;1_1_111111111111111111111111111111;1;", doInput,
               "uvt=11111111111111111111111111111111_1427896390369_0_1427896390369_1</config>");
      } else if(this.settings.isDryRun()) {
         throw new IllegalStateException("Cannot invoke communications when in dry run");
      } else {
         HttpURLConnection connection = null;
         InputStream inputStream = null;

         String result;
         try {
            URL connectionUrl = new URL(url);
            URLConnection connectionObj = connectionUrl.openConnection();
            connection = (HttpURLConnection)connectionObj;
            addHeaders(connection);
            // The input stream is obtained before the status code is read.
            inputStream = ViewClickBinder.openInput(connection);
            ViewClickBinder.beginConnect(connection);

            int responseCode;
            try {
               responseCode = connection.getResponseCode();
               ViewClickBinder.endResponse(connection);
            } catch (IOException exc) {
               ViewClickBinder.onConnectError(connection, exc);
               throw exc;
            }

            // Any status other than 200 reads the error stream and throws its text as the
            // IOException message.
            if(responseCode != 200) {
               InputStream errorStream = ViewClickBinder.openError(connection);
               String errorResponse = TextSanitizer.readStream(errorStream);
               throw new IOException(errorResponse);
            }

            result = TextSanitizer.readStream(inputStream);
         } finally {
            // The input is closed and the connection disconnected even when the request fails.
            TextSanitizer.closeQuietly(inputStream);
            if(connection != null) {
               connection.disconnect();
            }

         }

         return result;
      }
   }

}
