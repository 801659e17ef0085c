/*
 * Packs many unrelated background jobs into one Runnable: each constructor stores a kind code plus
 * three untyped slots (target, argument, owner), and run() switches on kind and casts the slots
 * back to the types that constructor accepted. Kinds 0 to 11 forward work to lifecycle callbacks,
 * an install referrer lookup, default event parameter storage and measurement service calls. Kind
 * 12 times TCP connects to configured hosts and uploads the results, and kind 13 posts a batch of
 * events as JSON, optionally gzipped, encrypted with Rc4. Slot meaning differs per kind, so a
 * constructor and its run() case must agree on which slot holds what.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.common.ServiceBinder;
import app.config.AppInstanceIdReceiver;
import app.config.FlagLoader;
import app.config.InstallReferrerService;
import app.config.MeasurementValue;
import app.config.MeasurementValueBuilder;
import app.config.PreferenceStore;
import app.config.PreferenceStoreBuilder;
import app.crypto.Rc4;
import app.measurement.AppInfo;
import app.measurement.Event;
import app.measurement.EventParams;
import app.measurement.InstallReferrerConnection;
import app.measurement.JobServiceCallback;
import app.measurement.JobServiceHelper;
import app.measurement.PropertyUpdate;
import app.measurement.UserAttribute;
import app.request.CustomEventCommand;
import app.request.CustomEventRequest;
import app.request.SpeedTestRequest;
import app.stat.ConnectionResult;
import app.stat.ProxyPool;
import app.stat.ReportClient;
import app.stat.ReportConfig;
import app.stat.ReportOptions;
import app.stat.RequestSender;
import app.stat.ResponseListener;
import app.stat.StatService;
import app.util.Gzip;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.c_2;
import com.google.android.gms.measurement.internal.e0_2;
import com.google.android.gms.measurement.internal.f_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.i_2;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.s_2;
import com.google.android.gms.measurement.internal.u_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import app.bridge.Y;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no locks of its own; only kind 8 synchronizes, on the AtomicReference it was given, so any
 * other shared state touched by a task is guarded, if at all, by the objects it calls.
 */
public class TaskRunner implements Runnable {
    // Selects which task run() performs; set by each constructor.
    public final int kind;

    /**
     * The slot contents depend on kind: for kind 12 target is a Context, argument the domain map
     * and owner the ReportOptions, while kind 3 keeps its Bundle in owner and kind 13 its event
     * list in target, so every cast in run() relies on the constructor that set kind.
     */
    public Object target = null;
    public Object argument = null;
    public Object owner = null;

    /**
     * Sets up kind 12; domains may be null, in which case uploadSpeedResults reads the host list
     * from the custom config instead.
     */
    public TaskRunner(Context context, Map<String, Integer> domains,
            ReportOptions mtaConfig) {
        kind = 12;
        target = context;
        argument = domains;
        owner = mtaConfig;
    }

    /**
     * Connects to each host and port in argument, collects one JSON object per attempt and sends
     * the array as a SpeedTestRequest; a null argument is replaced by the parsed config map and
     * kept there, so a second run reuses it, and every Throwable ends the method silently except
     * for a debug log.
     */
    @SuppressWarnings("unchecked")
    private void uploadSpeedResults() {
        try {
            if (argument == null) {
                argument = parseCustomSpeedHosts();
            }
            Map<String, Integer> domains = (Map<String, Integer>) argument;

            // An empty or absent host list stops here before any socket or request is created.
            if (domains == null || domains.size() == 0) {
                StatService.logger.warn("empty domain list.");
                return;
            }

            JSONArray ipConns = new JSONArray();
            // Entries with a null or empty host are skipped with a debug message and entries with
            // a null port with an info message; every other entry is connected to in turn on this
            // thread, each attempt able to block up to the 30 second timeout in testConnection.
            for (Map.Entry<String, Integer> kv : domains.entrySet()) {
                String domain = kv.getKey();
                if (domain != null && domain.length() != 0) {
                    Integer port = kv.getValue();
                    if (port == null) {
                        StatService.logger.info(Y.a(6227) + domain);
                        continue;
                    }
                    // The port is unboxed into testConnection's int parameter, which is safe only
                    // because the null check above already skipped null ports; a failed connect
                    // still adds a result, with code -1.
                    ConnectionResult conn = testConnection(kv.getKey(),
                            kv.getValue());
                    ipConns.put(conn.toJson());
                } else {
                    if (StatService.logger.debugEnabled) {
                        StatService.logger.debug("empty domain name.");
                    }
                    continue;
                }
            }

            // When every entry was skipped, nothing is sent at all.
            if (ipConns.length() == 0) {
                return;
            }

            Context ctx = (Context) target;
            // The session id is looked up with the false flag and the owner options, and the same
            // options go into the request, whose content is the JSON array text, for example
            // [{...},{...}] for two hosts.
            int mid = StatService.getSessionId(ctx, false, (ReportOptions) owner);
            SpeedTestRequest req = new SpeedTestRequest(ctx, mid,
                    (ReportOptions) owner);
            req.content = ipConns.toString();
            new RequestSender(req).send();
        } catch (Throwable tr) {
            if (StatService.logger.debugEnabled) {
                StatService.logger.logException(tr);
            }
        }
    }

    /**
     * Sends one batch: owner is the ReportClient whose shared buffer, index counter and HTTP
     * client are reused, target is the event list and argument an optional listener; the listener
     * gets onSuccess only for status 200 with ret equal to 0, and onFailure for an empty reply, an
     * error status, a non-zero ret or any Throwable.
     */
    private void sendRequestBatch() {
        ReportClient pool = (ReportClient) owner;
        List<?> events = (List<?>) target;
        ResponseListener listener = (ResponseListener) argument;
        // This check sits before the try, so a null owner throws NullPointerException straight out
        // of run().
        Objects.requireNonNull(pool);

        // A null or empty list returns before the buffer is cleared or the index advanced.
        if (events == null || events.isEmpty()) {
            return;
        }

        int cnt = events.size();
        events.get(0);
        Throwable ex = null;
        try {
            // The buffer belongs to the client and is cleared before each batch; events whose
            // toString gives {a} and {b} produce the text [{a},{b}].
            pool.buffer.delete(0, pool.buffer.length());
            pool.buffer.append("[");
            for (int i = 0;;) {
                if (i >= cnt) {
                    break;
                }
                pool.buffer.append(events.get(i).toString());
                // A comma follows every element except the last, so a single event yields [x] with
                // no trailing comma.
                if (i != cnt - 1) {
                    pool.buffer.append(",");
                }
                i++;
            }
            pool.buffer.append("]");

            String str = pool.buffer.toString();
            // orgLen counts UTF-16 chars, not bytes; it decides gzip and sizes the output stream,
            // while the UTF-8 byte count below can be larger for non-ASCII text.
            int orgLen = str.length();
            // The current index goes into the URL and is bumped immediately, so each attempt,
            // failed or not, uses the next number.
            String url = ReportConfig.serverUrl + "/?index="
                    + pool.index;
            pool.index = pool.index + 1;

            HttpPost pp = new HttpPost(url);
            pp.addHeader("Accept-Encoding", "gzip");
            pp.setHeader("Connection", "Keep-Alive");
            pp.removeHeaders("Cache-Control");

            // With no proxy, any proxy route left on the shared client params from an earlier call
            // is removed; with one, the route is set and extra X- headers name the real server
            // host, since the request line then targets the proxy.
            HttpHost h = ProxyPool.getInstance(ReportClient.appContext).proxy;
            pp.addHeader("Content-Encoding", "rc4");
            if (h == null) {
                pool.client.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            } else {
                pp.addHeader("X-Content-Encoding", "rc4");
                pool.client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, h);
                pp.addHeader("X-Online-Host", ReportConfig.serverHost);

                pp.addHeader("Accept", "*/*");
                pp.addHeader("Content-Type", "json");
            }

            // Compression applies only when the text is strictly longer than the threshold; with a
            // threshold of 256, a 300 char batch is gzipped and a 256 char one is not.
            boolean useGzip = orgLen > ReportConfig.gzipThreshold;
            // This local stream named target shadows the field target, which was already read as
            // the event list above.
            ByteArrayOutputStream target = new ByteArrayOutputStream(orgLen);
            byte[] data = str.getBytes("UTF-8");
            int originDataLen = data.length;
            if (useGzip) {
                pp.removeHeaders("Content-Encoding");
                pp.addHeader("Content-Encoding", "rc4,gzip");
                if (h != null) {
                    pp.removeHeaders("X-Content-Encoding");
                    pp.addHeader("X-Content-Encoding", "rc4,gzip");
                }
                // Reserve 4 bytes for the uncompressed length, filled in after compression.
                byte[] originDataLenByte = new byte[4];

                // Four zero bytes are written ahead of the gzip stream so the finished body is a 4
                // byte length prefix followed by the compressed data.
                target.write(originDataLenByte);

                GZIPOutputStream zos = new GZIPOutputStream(target);
                zos.write(data);
                zos.close();
                data = target.toByteArray();
                // wrap shares the array returned by toByteArray, and ByteBuffer is big-endian by
                // default, so putInt overwrites the placeholder in data itself; 1000 original
                // bytes become the prefix 00 00 03 E8.
                ByteBuffer buf = ByteBuffer.wrap(data, 0, 4);
                buf.putInt(originDataLen);
            }

            // Rc4.encrypt runs last, over the prefix and compressed bytes together, which matches
            // the rc4,gzip header order; uncompressed batches are only encrypted.
            data = Rc4.encrypt(data);
            pp.setEntity(new ByteArrayEntity(data));
            HttpResponse resp = pool.client.execute(pp);
            //send ok
            HttpEntity entity = resp.getEntity();
            int statusCode = resp.getStatusLine().getStatusCode();
            long length = entity.getContentLength();

            // getContentLength returns a negative value when the length is unknown, so a reply
            // without a Content-Length header is handled the same as an empty one;
            // EntityUtils.toString still consumes the entity so the connection can be reused.
            if (length <= 0) {
                if (ReportClient.logger.debugEnabled) {
                    ReportClient.logger.error("Server response no data.");
                }

                if (listener != null) {
                    listener.onFailure();
                }
                EntityUtils.toString(entity);
            } else if (length > 0) {
                InputStream instream = entity.getContent();
                DataInputStream dis = new DataInputStream(
                        instream);
                // The buffer is sized from the declared length and readFully blocks until it is
                // full, throwing EOFException into the catch below if the stream ends early.
                byte[] b = new byte[(int) entity
                        .getContentLength()];
                dis.readFully(b);
                instream.close();
                dis.close();

                Header contentEncoding = resp
                        .getFirstHeader("Content-Encoding");
                // The header value picks the decoding order, matched case-insensitively: gzip,rc4
                // decompresses then decrypts, rc4,gzip decrypts then decompresses; a missing or
                // unrecognized value leaves the bytes as received.
                if (contentEncoding != null) {
                    if (contentEncoding.getValue()
                            .equalsIgnoreCase("gzip,rc4")) {
                        b = Rc4.decrypt(Gzip.decompress(b));
                    } else if (contentEncoding.getValue()
                            .equalsIgnoreCase("rc4,gzip")) {
                        b = Gzip.decompress(Rc4.decrypt(b));
                    } else if (contentEncoding.getValue()
                            .equalsIgnoreCase("gzip")) {
                        b = Gzip.decompress(b);
                    } else if (contentEncoding.getValue()
                            .equalsIgnoreCase("rc4")) {
                        b = Rc4.decrypt(b);
                    }
                }

                String responseBody = new String(b, "UTF-8");
                // A body that is not a JSON object throws here, and the failure path below reports
                // it to the listener.
                JSONObject root = new JSONObject(responseBody);
                // Only a 200 reply reaches handleResponse; optInt returns 0 for a missing ret, so
                // a reply without ret counts as success.
                if (statusCode == HttpStatus.SC_OK) {
                    pool.handleResponse(root);
                    if (listener != null) {
                        if (root.optInt("ret") == 0) {
                            listener.onSuccess();
                        } else {
                            ReportClient.logger.error("response error data.");
                            listener.onFailure();
                        }
                    }
                } else {
                    ReportClient.logger
                            .error("Server response error code:"
                                    + statusCode + ", error:"
                                    + new String(b, "UTF-8"));
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
                instream.close();
            } else {
                EntityUtils.toString(entity);
            }
            target.close();
        } catch (Throwable tr) {
            ex = tr;
        }
        // Every Throwable ends up here: the listener's own onFailure is guarded so its exceptions
        // are only logged, and an OutOfMemoryError replaces the shared buffer with a fresh 2048
        // char one.
        if (ex != null) {
            ReportClient.logger.logException(ex);
            if (listener != null) {
                try {
                    listener.onFailure();
                } catch (Throwable tr) {
                    if (ReportClient.logger.debugEnabled) {
                        ReportClient.logger.logException(tr);
                    }
                }
            }

            if (ex instanceof OutOfMemoryError) {
                System.gc();
                pool.buffer = null;
                pool.buffer = new StringBuilder(2048);
            }
            // Switch to the next proxy after a failed request.
            ProxyPool poolProxy = ProxyPool.getInstance(ReportClient.appContext);
            // The proxy index wraps around the host list, so with three hosts an index of 2 moves
            // back to 0, and the next batch tries the following proxy.
            poolProxy.index = (poolProxy.index + 1) % poolProxy.hosts.size();
        }
    }

    /**
     * Dispatches on kind set by the constructor; kinds without a case, which only the kind-14
     * constructor sets, fall to the default branch.
     */
    @Override
    public void run() {
        switch (kind) {
            // Calls the callback's c, f, d and g in that order, as far as owner's b allows: b
            // above 0 calls c with the Bundle that owner's c holds under the key in argument, or
            // with null when that holder is null, and b of 2, 3 and 4 add f, d and g in turn.
            case 0:
                if (((zzb) owner).b > 0) {
                    ((LifecycleCallback) target).c(((zzb) owner).c != null
                            ? ((zzb) owner).c.getBundle((String) argument) : null);
                }
                if (((zzb) owner).b >= 2) {
                    ((LifecycleCallback) target).f();
                }
                if (((zzb) owner).b >= 3) {
                    ((LifecycleCallback) target).d();
                }
                if (((zzb) owner).b >= 4) {
                    ((LifecycleCallback) target).g();
                }
                if (((zzb) owner).b >= 5) {
                    Objects.requireNonNull((LifecycleCallback) target);
                }
                return;
            // Same sequence as kind 0, read from a zzd instead of a zzb.
            case 1:
                if (((zzd) owner).b > 0) {
                    ((LifecycleCallback) target).c(((zzd) owner).c != null
                            ? ((zzd) owner).c.getBundle((String) argument) : null);
                }
                if (((zzd) owner).b >= 2) {
                    ((LifecycleCallback) target).f();
                }
                if (((zzd) owner).b >= 3) {
                    ((LifecycleCallback) target).d();
                }
                if (((zzd) owner).b >= 4) {
                    ((LifecycleCallback) target).g();
                }
                if (((zzd) owner).b >= 5) {
                    Objects.requireNonNull((LifecycleCallback) target);
                    return;
                }
                return;
            // Asks the referrer service for the Bundle for packageName and, when it carries both a
            // non-zero install timestamp and a referrer string, logs the parsed campaign as a _cmp
            // event; both return points unbind the ServiceConnection held in argument.
            case 2:
                InstallReferrerConnection connection = (InstallReferrerConnection) owner;
                q_2 referrerClient = connection.client;
                String packageName = ((InstallReferrerConnection) owner).packageName;
                InstallReferrerService installReferrerService =
                        (InstallReferrerService) target;
                ServiceConnection serviceConnection = (ServiceConnection) argument;
                referrerClient.a.c().h();
                Bundle installReferrerBundle = null;
                Bundle installReferrerBundle2 = new Bundle();
                installReferrerBundle2.putString("package_name", packageName);
                try {
                    // Any Exception from the service is logged and leaves the Bundle null, so the
                    // method skips straight to unbinding.
                    installReferrerBundle = installReferrerService.fetchReferrer(installReferrerBundle2);
                    if (installReferrerBundle == null) {
                        referrerClient.a.f().f.a("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    referrerClient.a.f().f.b("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                referrerClient.a.c().h();
                if (installReferrerBundle != null) {
                    // Seconds become milliseconds, so 1600 becomes 1600000; a missing key defaults
                    // to 0, which counts as no timestamp.
                    long installReferrerLong = installReferrerBundle.getLong("install_begin_timestamp_seconds", 0) * 1000;
                    if (installReferrerLong == 0) {
                        referrerClient.a.f().i.a("Service response is missing Install Referrer install timestamp");
                    } else {
                        String installReferrerString = installReferrerBundle.getString("install_referrer");
                        if (installReferrerString == null || installReferrerString.isEmpty()) {
                            referrerClient.a.f().f.a("No referrer defined in Install Referrer response");
                        } else {
                            referrerClient.a.f().n.b("InstallReferrer API result", installReferrerString);
                            // The leading '?' lets Uri parse a raw referrer such as
                            // utm_source=x&utm_medium=cpc as a query string.
                            Bundle campaign = referrerClient.a.t().g0(Uri.parse('?'+installReferrerString));
                            if (campaign == null) {
                                referrerClient.a.f().f.a("No campaign params defined in Install Referrer result");
                            } else {
                                String medium = campaign.getString("medium");
                                // A null, (not set) or organic medium needs no click timestamp;
                                // any other medium must have one or the campaign is dropped.
                                if (medium != null &&
                                        !"(not set)".equalsIgnoreCase(medium) &&
                                        !"organic".equalsIgnoreCase(medium)) {
                                    long clickTimestamp = installReferrerBundle.getLong("referrer_click_timestamp_seconds", 0) * 1000;
                                    if (clickTimestamp == 0) {
                                        referrerClient.a.f().f.a("Install Referrer is missing click timestamp for ad campaign");
                                        ServiceBinder.getInstance().unbind(referrerClient.a.a_5, serviceConnection);
                                        return;
                                    }
                                    campaign.putLong("click_timestamp", clickTimestamp);
                                }
                                // An install timestamp equal to the stored one means this campaign
                                // was already logged; when a.j() returns false, nothing is stored
                                // or logged either.
                                if (installReferrerLong == referrerClient.a.q().f.a()) {
                                    referrerClient.a.f().n.a("Install Referrer campaign has already been logged");
                                } else if (!referrerClient.a.j()) {
                                } else {
                                    // The timestamp is stored before the event is logged, so a
                                    // later run with the same referrer takes the already-logged
                                    // branch.
                                    referrerClient.a.q().f.b(installReferrerLong);
                                    referrerClient.a.f().n.b("Logging Install Referrer campaign from sdk with ", "referrer API");
                                    campaign.putString("_cis", "referrer API");
                                    referrerClient.a.s().A("auto", "_cmp", campaign);
                                }
                            }
                        }
                    }
                }
                ServiceBinder.getInstance().unbind(referrerClient.a.a_5, serviceConnection);
                return;
            // Stores default event parameters for the app id in argument: the Bundle in owner is
            // copied and filtered, encoded into a PreferenceStore with timestamp 0 and written to
            // the default_event_params table.
            case 3:
                u_2 channel = (u_2) target;
                String packageName2 = (String) argument;
                Bundle resultBundle = (Bundle) owner;
                c_2 storage = channel.a.c;
                e0_2.F(storage);
                storage.h();
                storage.i();
                s_2 measurement = storage.a_5;
                g_2.f(packageName2);
                g_2.f("dep");
                TextUtils.isEmpty("");
                EventParams params = null;
                if (resultBundle != null && !resultBundle.isEmpty()) {
                    // Iterating over a copy means the key iterator's remove drops entries from
                    // bundle3 only; null keys and values for which t().s returns null are removed,
                    // and every kept value is put back through t().z.
                    Bundle bundle3 = new Bundle(resultBundle);
                    Iterator<String> it = bundle3.keySet().iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        if (next == null) {
                            measurement.f().f.a("Param name can't be null");
                            it.remove();
                        } else {
                            Object s2 = measurement.t().s(next, bundle3.get(next));
                            if (s2 == null) {
                                measurement.f().i.b("Param value can't be null", measurement.u().q(next));
                                it.remove();
                            } else {
                                measurement.t().z(bundle3, next, s2);
                            }
                        }
                    }
                    // A null or empty Bundle still produces an empty parameter set, so a row with
                    // no parameters is written for the app.
                    params = new EventParams(bundle3);
                }
                else 
                    params = new EventParams(new Bundle());
                
                g0_2 encoder = storage.b.g;
                e0_2.F(encoder);
                PreferenceStoreBuilder builder = PreferenceStore.newBuilder();
                // The builder is copied before its first write when flagged, then the flag is
                // cleared so later additions change it in place.
                if (builder.needsCopy) {
                    builder.copyOnWrite();
                    builder.needsCopy = false;
                }
                PreferenceStore.setTimestamp(builder.instance, 0);
                Set<String> l = params.bundle.keySet();
                for (String str : l) {
                    MeasurementValueBuilder param = MeasurementValue.newBuilder();
                    param.setName(str);
                    Object value = params.bundle.get(str);
                    // Values cannot be null here because null results were removed during
                    // filtering.
                    Objects.requireNonNull(value, "null reference");
                    encoder.u(param, value);
                    builder.addParam(param);
                }
                byte[] bytes = builder.build().toByteArray();
                storage.a_5.f().n.c("Saving default event parameters, appId, data size", storage.a_5.u().p(packageName2), bytes.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", packageName2);
                contentValues.put("parameters", bytes);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a second call
                    // for the same app replaces the first row; a -1 result and any SQLiteException
                    // are only logged.
                    if (storage.A().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        storage.a_5.f().f.b("Failed to insert default event parameters (got -1). appId", m_2.t(packageName2));
                       } 
                } catch (SQLiteException e) {
                    storage.a_5.f().f.c("Error storing default event parameters. appId", m_2.t(packageName2), e);
                }
                return;
            // After a.k(), a property whose value is null goes to a.q and any other goes to a.p,
            // both with the AppInfo from argument.
            case 4:
                ((u_2) owner).a.k();
                if (((PropertyUpdate) target).property.getValue() == null) {
                    ((u_2) owner).a.q((PropertyUpdate) target, (AppInfo) argument);
                } else {
                    ((u_2) owner).a.p((PropertyUpdate) target, (AppInfo) argument);
                }
                return;
            // A _cmp event whose _cis is referrer broadcast or referrer API is renamed to _cmpx
            // with the same params, origin and time before a.S, so it is kept but under the other
            // name; events without params are passed on unchanged.
            case 5:
                u_2 service = (u_2) owner;
                Event event = (Event) target;
                AppInfo appInfo = (AppInfo) argument;
                Objects.requireNonNull(service);
                if ("_cmp".equals(event.name)) {
                    EventParams eventParams = event.params;
                    if (eventParams != null && eventParams.bundle.size() != 0) {
                        String string = event.params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                            service.a.f().l.b("Event has been filtered ", event.toString());
                            event = new Event("_cmpx", event.params, event.origin, event.time);
                        }
                    }
                }
                ((u_2) owner).a.k();
                ((u_2) owner).a.S(event, appInfo);
                return;
            // Forwards the event with the app id string to a.Q after a.k().
            case 6:
                ((u_2) owner).a.k();
                ((u_2) owner).a.Q((Event) target, (String) argument);
                return;
            // Mirrors kind 4 for a user attribute: a null value goes to a.n, any other to a.m.
            case 7:
                ((u_2) owner).a.k();
                if (((UserAttribute) target).getValue() == null) {
                    ((u_2) owner).a.n((UserAttribute) target, (AppInfo) argument);
                } else {
                    ((u_2) owner).a.m((UserAttribute) target, (AppInfo) argument);
                }
                return;
            // Holds the AtomicReference's monitor while fetching so the finally block can notify;
            // every exit, including the early return and a RemoteException, wakes one thread
            // waiting on that reference.
            case 8:
                b0_2 analyticsClient = (b0_2) owner;
                AtomicReference atomicReference = (AtomicReference) target;
                AppInfo appInfoForId = (AppInfo) argument;
                synchronized (atomicReference) {
                    try {
                        FlagLoader.load();
                        // The id is fetched unless g.s(null, f_2.s0) is true while q().s().e() is
                        // false; in that case the stored ids and the reference are set to null
                        // instead.
                        if (!analyticsClient.a_5.g.s(null, f_2.s0) || analyticsClient.a_5.q().s().e()) {
                            i_2 channelbase = analyticsClient.d;
                            if (channelbase == null) {
                                analyticsClient.a_5.f().f.a("Failed to get app instance id");
                                return;
                            }
                            Objects.requireNonNull(appInfoForId, "null reference");
                            // The reference gets whatever channelbase.A returns, null included,
                            // and only a non-null id is copied into the two stores.
                            atomicReference.set(channelbase.A(appInfoForId));
                            String str3 = (String) atomicReference.get();
                            if (str3 != null) {
                                analyticsClient.a_5.s().g.set(str3);
                                analyticsClient.a_5.q().g.b(str3);
                            }
                            analyticsClient.s();
                        } else {
                            analyticsClient.a_5.f().k.a("Analytics storage consent denied; will not get app instance id");
                            analyticsClient.a_5.s().g.set(null);
                            analyticsClient.a_5.q().g.b(null);
                            atomicReference.set(null);
                        }
                    } catch (RemoteException e) {
                        analyticsClient.a_5.f().f.b("Failed to get app instance id", e);
                    } finally {
                        atomicReference.notify();
                    }
                    return;
                }
            // Same lookup as kind 8 but the result goes to the receiver instead of a shared
            // reference; the outer finally hands str3 to t().P on every path, so the receiver is
            // called with null when the channel is missing, consent is denied or the call throws.
            case 9:
                b0_2 instanceClient = (b0_2) owner;
                AppInfo targetInfo = (AppInfo) target;
                AppInstanceIdReceiver receiver = (AppInstanceIdReceiver) argument;
                String str3 = null;
                try {
                    try {
                        FlagLoader.load();
                        if (!instanceClient.a_5.g.s(null, f_2.s0) || instanceClient.a_5.q().s().e()) {
                            i_2 channelbase = instanceClient.d;
                            if (channelbase == null) {
                                instanceClient.a_5.f().f.a("Failed to get app instance id");
                            } else {
                                Objects.requireNonNull(targetInfo, "null reference");
                                str3 = channelbase.A(targetInfo);
                                if (str3 != null) {
                                    instanceClient.a_5.s().g.set(str3);
                                    instanceClient.a_5.q().g.b(str3);
                                }
                                instanceClient.s();
                            }
                        } else {
                            instanceClient.a_5.f().k.a("Analytics storage consent denied; will not get app instance id");
                            instanceClient.a_5.s().g.set(null);
                            instanceClient.a_5.q().g.b(null);
                        }
                    } catch (RemoteException e2) {
                        instanceClient.a_5.f().f.b("Failed to get app instance id", e2);
                    }
                } finally {
                    instanceClient.a_5.t().P(receiver, str3);
                }
                return;
            // Sends the Bundle in argument with the AppInfo from target through the channel's B; a
            // missing channel or a RemoteException is only logged.
            case 10:
                b0_2 paramsClient = (b0_2) owner;
                i_2 channelbase2 = paramsClient.d;
                if (channelbase2 == null) {
                    paramsClient.a_5.f().f.a("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Object obj = ((AppInfo) target);
                    Objects.requireNonNull(obj, "null reference");
                    channelbase2.B((Bundle) argument, (AppInfo) target);
                } catch (RemoteException e) {
                    ((b0_2) owner).a_5.f().f.b("Failed to send default event parameters to service", e);
                }
                return;
            // Logs that the last upload request was processed, then hands the JobParameters to the
            // callback's finishJob with false as its second argument.
            case 11:
                JobServiceHelper helper = (JobServiceHelper) target;
                m_2 log = (m_2) argument;
                JobParameters jobParameters = (JobParameters) owner;
                Objects.requireNonNull(helper);
                log.n.a("AppMeasurementJobService processed last upload request.");
                ((JobServiceCallback) helper.service).finishJob(jobParameters, false);
                return;
            // break and return end run() the same way here.
            case 12:
                uploadSpeedResults();
                break;
            case 13:
                sendRequestBatch();
                return;
            // Reached only by the kind-14 constructor, which supplies a Context, options and a
            // command.
            default:
                startSingleTest();
        }
    }

    /**
     * Sets up the single custom event task run by the default branch: target is a Context,
     * argument the options and owner the command.
     */
    public TaskRunner(Context context, ReportOptions mtaConfig,
            CustomEventCommand cmd) {
        kind = 14;
        target = context;
        argument = mtaConfig;
        owner = cmd;
    }

    public TaskRunner(zzb fragment, LifecycleCallback callback, String key) {
        kind = 0;
        owner = fragment;
        target = callback;
        argument = key;
    }

    public TaskRunner(zzd fragment, LifecycleCallback callback, String key) {
        kind = 1;
        owner = fragment;
        target = callback;
        argument = key;
    }

    public TaskRunner(u_2 service, PropertyUpdate property, AppInfo appInfo) {
        kind = 4;
        owner = service;
        target = property;
        argument = appInfo;
    }

    public TaskRunner(u_2 service, Event event, AppInfo appInfo) {
        kind = 5;
        owner = service;
        target = event;
        argument = appInfo;
    }

    public TaskRunner(u_2 service, Event event, String appId) {
        kind = 6;
        owner = service;
        target = event;
        argument = appId;
    }

    public TaskRunner(u_2 service, UserAttribute attribute, AppInfo appInfo) {
        kind = 7;
        owner = service;
        target = attribute;
        argument = appInfo;
    }

    /**
     * Unlike kinds 4 to 7, this kind keeps the service in target and the parameter Bundle in
     * owner, which is the layout case 3 reads.
     */
    public TaskRunner(u_2 service, String appId, Bundle params) {
        kind = 3;
        target = service;
        argument = appId;
        owner = params;
    }

    public TaskRunner(b0_2 client, AppInfo appInfo, Bundle params) {
        kind = 10;
        owner = client;
        target = appInfo;
        argument = params;
    }

    public TaskRunner(b0_2 client, AppInfo appInfo, AppInstanceIdReceiver receiver) {
        kind = 9;
        owner = client;
        target = appInfo;
        argument = receiver;
    }

    public TaskRunner(b0_2 client, AtomicReference reference, AppInfo appInfo) {
        kind = 8;
        owner = client;
        target = reference;
        argument = appInfo;
    }

    public TaskRunner(InstallReferrerConnection connection, InstallReferrerService referrerService,
            ServiceConnection serviceConnection) {
        kind = 2;
        owner = connection;
        target = referrerService;
        argument = serviceConnection;
    }

    /**
     * The job helper, log and parameters go into target, argument and owner respectively, as case
     * 11 expects.
     */
    public TaskRunner(JobServiceHelper helper, m_2 log, JobParameters jobParameters) {
        kind = 11;
        target = helper;
        argument = log;
        owner = jobParameters;
    }

    /**
     * The list is raw; sendRequestBatch relies only on each element's toString.
     */
    public TaskRunner(ReportClient client, List events, ResponseListener listener) {
        kind = 13;
        owner = client;
        target = events;
        argument = listener;
    }

    /**
     * Builds a CustomEventRequest from the command's eventId and args with a fresh session id and
     * sends it; on any Throwable it logs when debug is on and always passes the error to
     * StatService.reportError.
     */
    private final void startSingleTest() {
        try {
            Context ctx = (Context) target;
            int mid = StatService.getSessionId(ctx, false,
                    (ReportOptions) argument);
            String customKey = ((CustomEventCommand) owner).eventId;
            ReportOptions config = (ReportOptions) argument;
            CustomEventRequest req = new CustomEventRequest(ctx, mid, customKey,
                    config);
            req.event.args = ((CustomEventCommand) owner).args;
            new RequestSender(req).send();
        } catch (Throwable tr) {
            if (StatService.logger.debugEnabled) {
                StatService.logger.logException(tr);
            }
            StatService.reportError((Context) target, tr);
        }
    }

    /**
     * Reads the host list from the custom config key in the form host,port;host,port, so
     * a.com,80;b.com,x;;c.com yields only a.com mapped to 80: a non-numeric port, an empty part
     * and a part without exactly one comma are skipped, and a repeated host keeps its last port.
     */
    public Map<String, Integer> parseCustomSpeedHosts() {
        String speedStr = null;
        Map<String, Integer> map = new HashMap<String, Integer>();

        try {
            // Any Throwable here, including a missing key or config values that are not a
            // JSONObject, turns into an empty map.
            speedStr = ((JSONObject) ReportConfig.customConfig.values).getString("__MTA_TEST_SPEED__");
        } catch (Throwable e) {
            speedStr = null;
            ReportConfig.logger.info("can't find custom key:__MTA_TEST_SPEED__");
        }

        if (speedStr == null || speedStr.trim().length() == 0) {
            return map;
        }
        String[] split = speedStr.split(";");
        for (String hn : split) {
            String[] nv = hn.split(",");
            if (nv != null && nv.length == 2) {
                if (nv[0] == null || nv[0].trim().length() == 0) {
                    continue;
                }
                Integer port = null;
                try {
                    // Integer.valueOf rejects surrounding spaces, so a port written as space-80 is
                    // skipped like any other bad number; the host part is used untrimmed as the
                    // key.
                    port = Integer.valueOf(nv[1]);
                } catch (NumberFormatException e) {
                    if (StatService.logger.debugEnabled) {
                        StatService.logger.logException(e);
                    }
                    continue;
                }
                map.put(nv[0], port);
            }
        }
        return map;
    }

    /**
     * Opens a plain TCP connection with a 30 second timeout and records the host, port, elapsed
     * milliseconds and resolved address; code is 0 on success and -1 after any IOException, such
     * as an unknown host or timeout, in which case elapsed and address keep their defaults.
     */
    public ConnectionResult testConnection(String domain, int port) {
        int returnCode = 0;
        Socket socket = new Socket();
        ConnectionResult conn = new ConnectionResult();
        try {
            conn.domain = domain;
            conn.port = port;

            long start = System.currentTimeMillis();
            // A port outside 0 to 65535 makes InetSocketAddress throw IllegalArgumentException,
            // which is not an IOException and so escapes to the caller.
            InetSocketAddress address = new InetSocketAddress(domain, port);
            socket.connect(address, 30000);
            long end = System.currentTimeMillis();
            conn.elapsed = (end - start);

            // The address was resolved when InetSocketAddress was built; an unresolved host would
            // already have failed at connect, so getAddress is non-null here.
            conn.address = address.getAddress().getHostAddress();
            socket.close();
        } catch (IOException e) {
            if (StatService.logger.debugEnabled) {
                StatService.logger.logException(e);
            }
            returnCode = -1;
        } finally {
            try {
                // The finally close also runs after the close above; closing an already closed
                // socket has no effect, and a close failure is only logged.
                socket.close();
            } catch (Throwable e2) {
                if (StatService.logger.debugEnabled) {
                    StatService.logger.logException(e2);
                }
            }
        }

        conn.code = returnCode;
        return conn;
    }
}
