package com.huawei.agconnect.crash.symbol.lib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.agconnect.crash.symbol.lib.https.Backend;
import com.huawei.agconnect.crash.symbol.lib.https.ClientTokenRequest;
import com.huawei.agconnect.crash.symbol.lib.https.UploadRequest;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The symbol command: writes the symbol table of each .so under -i into -o, resolved with the
 * addr2line of the NDK at -ndk; with the upload flag, -j and -v, it then uploads those tables.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        System.exit(run(args));
    }

    /** Returns the exit code: 0, or 1 when the arguments or the upload fail. */
    public static int run(String[] args) {
        SymbolCLIArgs cliArgs = new SymbolCLIArgs();
        if (!cliArgs.processArgs(args) || !cliArgs.checkParse()) {
            return 1;
        }
        Process.process(cliArgs);
        if (!cliArgs.checkUpload()) {
            return 0;
        }
        try {
            return upload(cliArgs);
        } catch (IOException | RuntimeException e) {
            AGCLogger.error("Uploading failed: " + e);
            return 1;
        }
    }

    /**
     * The -j file holds the token request's own fields (app_id, client_id, client_secret, hosts).
     * With the token it gets, each symbol table of the output directory is posted.
     */
    private static int upload(SymbolCLIArgs cliArgs) throws IOException {
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(Paths.get(cliArgs.getJsonPath()))) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        ClientTokenRequest tokenRequest = new Gson().fromJson(json, ClientTokenRequest.class);
        JsonObject token = Backend.postJson(tokenRequest, JsonObject.class);
        if (token == null) {
            return 1;
        }
        for (File table : new File(cliArgs.getOutput()).listFiles((dir, name) -> name.startsWith("symbol_table_"))) {
            UploadRequest request = new UploadRequest();
            request.setAppid(tokenRequest.getAppId());
            request.setClientid(json.get("client_id").getAsString());
            request.setToken(token.get("access_token").getAsString());
            request.setVersion(cliArgs.getVersion());
            request.setFile(table);
            request.setHosts(tokenRequest.hosts);
            if (Backend.postFile(request, JsonObject.class) == null) {
                return 1;
            }
            AGCLogger.info("Uploaded " + table.getName());
        }
        return 0;
    }
}
