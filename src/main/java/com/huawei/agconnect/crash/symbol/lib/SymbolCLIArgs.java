/*
 * Holds the symbol tool's command-line options and fills them from an argument array. processArgs
 * pairs each dash-prefixed flag with the following argument. It then copies those values into
 * fields tagged with CliOption by matching each annotation's flag. checkParse and checkUpload
 * validate the two modes. checkParse also canonicalizes paths, defaults the output directory and
 * initializes the shared Addr2LineResolver from the NDK path, so it must run before the getters
 * are used for parsing.
 */
package com.huawei.agconnect.crash.symbol.lib;

import com.huawei.agconnect.crash.symbol.lib.toolchain.Addr2LineResolver;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;

import app.bridge.NativeUtils;

public class SymbolCLIArgs {
    private static final String UPLOAD = "-u";
    // 基础参数
    @CliOption(
            flag = "-i",
            description = "the directory of i"
    )
    private String inputDir = null;

    @CliOption(
            flag = "-o",
            description = "the output directory"
    )
    private String outputDir = null;

    @CliOption(
            flag = "-ndk",
            description = "give the ndk path"
    )
    private String ndkPath = null;

    // 上传参数
    @CliOption(
            flag = UPLOAD,
            description = "upload flag"
    )
    private boolean upload = false;

    @CliOption(
            flag = "-j",
            description = "json file path"
    )
    private String jsonPath = null;

    @CliOption(
            flag = "-m",
            description = "mapping file directory"
    )
    private String mapping = null;

    @CliOption(
            flag = "-v",
            description = "APP version"
    )
    private String version = null;

    /**
     * Works in two passes. First, each argument starting with "-" takes the next argument as its
     * value unless that one also starts with "-". For example, -i in -ndk -o out yields -i=in and
     * -o=out, and -ndk is dropped with no value. A repeated flag keeps its last value, and a key
     * equal to NativeUtils.getString(200) sets upload directly. Second, annotated fields of the
     * class and of each superclass below Object receive their values reflectively. Flags with no
     * matching field are ignored.
     */
    private boolean parse(String[] args, Object object) {
        Map<String, Object> options = new HashMap<>();
        for (int i = 0; i < args.length; ++i) {
            String key = args[i];
            if (NativeUtils.getString(200).equals(key)) {
                upload = true;
            } else if(key.startsWith("-")) {
                int j = i + 1;
                if (i + 1 < args.length) {
                    String next = args[j];
                    if (!next.startsWith("-")) {
                        options.put(key, next);
                        // Skips the consumed value so it is not read as a key on the next
                        // iteration.
                        i = j;
                    }
                }
            }
        }

        Class<?> clazz = object.getClass();

        do {
            Field[] fields = clazz.getDeclaredFields();
            if (fields.length > 0) {
                Field[] declared = fields;
                int length = fields.length;
                for (int index = 0; index < length; ++index) {
                    Field field = declared[index];
                    if (field.isAnnotationPresent(CliOption.class)) {
                        // Private fields must be made accessible before Field.set can write them,
                        // and this is done inside a privileged action.
                        if (!field.isAccessible()) {
                            AccessController.doPrivileged(new PrivilegedAction() {
                                @Override
                                public final Object run() {
                                    field.setAccessible(true);
                                    return null;
                                }
                            });
                        }
                        // Values are the raw strings from args, and a field whose flag never
                        // appeared keeps its initializer.
                        String value = (String)options.get(field.getAnnotation(CliOption.class).flag());
                        if (value != null) {
                            try {
                                field.set(object, value);
                            } catch (IllegalAccessException e) {

                            }
                        }

                    }
                }
            }

            clazz = clazz.getSuperclass();
        } while(clazz != Object.class);
        // Always true, so processArgs returns false only for an empty argument array.
        return true;
    }

    private void printUsage() {
        System.out.println();
        System.out.println("java -jar agconnect-symobl.jar ");
    }

    /**
     * True only when -m was given; the directory itself is not examined.
     */
    public boolean checkMapping() {
        return mapping != null;
    }

    /**
     * Requires -i and -ndk. On success, inputDir holds its canonical path and outputDir, if not
     * given, becomes the canonical current directory. An IOException during canonicalization
     * returns false without logging a reason, while every other failure logs one.
     */
    public boolean checkParse() {
        String reason;
        if (inputDir == null) {
            reason = "inputDir is null";
        } else if (ndkPath == null) {
            reason = "ndkPath is null";
        } else {
            try {
                File inputFile = new File(inputDir);
                inputDir = inputFile.getCanonicalPath();
            } catch (IOException e) {
                return false;
            }

            try {
                if (outputDir == null) {
                    File currentFile = new File(".");
                    outputDir = currentFile.getCanonicalPath();
                }
            } catch (IOException e) {
                return false;
            }

            // Configures the process-wide resolver as a side effect, and a rejected NDK path makes
            // the options invalid even though both paths are set.
            if (!Addr2LineResolver.getInstance().initFromNdkPath(ndkPath)) {
                reason = "init ndk failed";
            } else {
                AGCLogger.debug("inputDir=" + inputDir);
                AGCLogger.debug("outputDir=" + outputDir);
                AGCLogger.debug("ndk=" + ndkPath);
                return true;
            }
        }

        AGCLogger.error(reason);
        return false;
    }

    /**
     * Returns false silently when upload was not requested. Otherwise it requires -j and a -v that
     * is not blank after trimming, so a version of "  " is rejected as empty.
     */
    public boolean checkUpload() {
        if (!upload) {
            return false;
        } else {
            String reason;
            if (jsonPath == null) {
                reason = "Uploading info is missing: json file path";
            } else if (version == null) {
                reason = "Uploading info is missing: version";
            } else {
                if (version.trim().length() != 0) {
                    return true;
                }

                reason = "App version is empty";
            }

            AGCLogger.error(reason);
            return false;
        }
    }

    /**
     * Relative as given until checkParse succeeds, canonical afterwards.
     */
    public String getInput() {
        return inputDir;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public String getMapping() {
        return mapping;
    }

    public String getNdkPath() {
        return ndkPath;
    }

    /**
     * Null until checkParse runs, unless -o was passed.
     */
    public String getOutput() {
        return outputDir;
    }

    public String getVersion() {
        return version;
    }

    public boolean processArgs(String[] args) {
        if (args.length <= 0) {
            printUsage();
            return false;
        } else {
            if (!parse(args, this)) {
                printUsage();
                return false;
            }

            return true;
        }
    }
}
