/*
 * Runs symbol extraction over every file that SoFileCollector finds under the input path. Each
 * file becomes a ParseTask that drives SymbolFileParser into its own SymbolTableWriter for the
 * output directory, and the task goes to a shared three-thread pool. process() queues all files
 * first, then takes exactly as many results as it queued, in completion order, and logs each
 * outcome. The static completion service and future-to-path map are shared by every call.
 */
package com.huawei.agconnect.crash.symbol.lib;

import com.huawei.agconnect.crash.symbol.lib.toolchain.SoFileCollector;
import com.huawei.agconnect.crash.symbol.lib.toolchain.SymbolFileParser;
import com.huawei.agconnect.crash.symbol.lib.toolchain.SymbolTableWriter;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.bridge.NativeUtils;

public class Process {
    private static final int TIMEOUT_SECOND_PER_PARSE = 10;
    private static CompletionService<Integer> completionService;
    /**
     * Filled at submission and drained as each result is taken, so a finished future can be
     * matched back to its file.
     */
    private static final Map<Future<Integer>, String> futurePaths = new ConcurrentHashMap<>();

    static {
        // Created once when the class loads and shared by all process() calls, so results arrive
        // in whatever order the parses finish.
        completionService = new ExecutorCompletionService<>(Executors.newFixedThreadPool(3));
    }

    public static void queueFile(SymbolCLIArgs symbolCLIArgs, String filePath) {
        submitParse(symbolCLIArgs, filePath);
    }

    private static void submitParse(SymbolCLIArgs symbolCLIArgs, String filePath) {
        AGCLogger.info(NativeUtils.getString(404) + filePath);
        // Each task gets a new writer, so parallel parses do not share a writer object.
        Future<Integer> submitted = completionService.submit(new ParseTask(filePath, new SymbolTableWriter(symbolCLIArgs.getOutput())));
        futurePaths.put(submitted, filePath);
    }

    public static int process(SymbolCLIArgs symbolCLIArgs) {
        List<String> allSoFiles = new SoFileCollector(symbolCLIArgs.getInput(), SoFileCollector.DEFAULT_FILTER).findSoFiles();
        // Every file is queued before any result is awaited, so all three workers stay busy while
        // the loop below blocks.
        allSoFiles.stream().forEach(filePath -> queueFile(symbolCLIArgs, filePath));
        // The loop must take exactly this many results, because take() blocks when nothing more is
        // pending.
        int trueCount = allSoFiles.size();
        if (trueCount == 0) {
            AGCLogger.info("No valid file, please input right file path.");
            return 0;
        }
        for (int i = 0; i < trueCount; i++) {
            try {
                // take() returns whichever task finished first, regardless of submission order, so
                // the path comes from the map rather than from the loop index.
                Future<Integer> future = completionService.take();
                String path = futurePaths.remove(future);
                AGCLogger.info("Processing file : " + path);
                // The future from take() has already finished, so get returns its value at once or
                // throws ExecutionException carrying the parse failure.
                int errorLevel = future.get(TIMEOUT_SECOND_PER_PARSE, TimeUnit.SECONDS);
                if (errorLevel == 0) {
                    AGCLogger.info("Success parse file : " + path);
                } else {
                    AGCLogger.error("Failed parse file : " + path + " error code : " + errorLevel);
                }
            } catch (InterruptedException e) {
                AGCLogger.error("InterruptedException");
            } catch (ExecutionException e) {
                AGCLogger.error("ExecutionException");
            } catch (TimeoutException e) {
                AGCLogger.error("TimeoutException");
            }
        }
        // Per-file failures are only logged; the result is 0 in every case.
        return 0;
    }

    public static final class ParseTask implements Callable {
        private String path;
        private ParseHandler sink;

        public ParseTask(String path, ParseHandler sink) {
            this.path = path;
            this.sink = sink;
        }

        private Integer parse() throws Exception {
            return (new SymbolFileParser(path, sink)).parse();
        }

        @Override
        public final Object call() throws Exception {
            return parse();
        }
    }
}
