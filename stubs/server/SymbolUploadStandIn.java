// Stand-in for the AGConnect server that the crash-symbol command uploads its symbol tables to (not
// reachable here): a plain HTTP server on localhost (okhttp's MockWebServer). It answers the token
// request with a token and keeps the body of every other request, an upload, answering code 0.
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class SymbolUploadStandIn extends Dispatcher {
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();

    /** Starts on the port (0: any free one) and returns the host to put in the command's -j file. */
    public String start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), port);
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (request.getPath().endsWith("/oauth2/v1/token")) {
            return new MockResponse().setBody("{\"access_token\":\"stand-in-token\"}");
        }
        uploads.add(request.getBody().readUtf8());
        return new MockResponse().setBody("{\"code\":0}");
    }

    /** Runs the stand-in on the port given (default 8099) until the process is ended. */
    public static void main(String[] args) throws Exception {
        System.out.println(new SymbolUploadStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 8099));
        Thread.currentThread().join();
    }
}
