package com.huawei.agconnect.crash.symbol.lib.toolchain;

import app.bridge.NativeUtils;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.activity.StringUtil;

/**
 * Singleton mapping an ELF machine code, stored as a decimal string, to an addr2line executable.
 * The map stays null until initFromNdkPath reaches a loading step, so resolveAddresses needs a
 * successful init first.
 */
final public class Addr2LineResolver {
    private static Addr2LineResolver instance;
    private final static byte[] NEWLINE = new byte[]{'\n'};

    private Addr2LineResolver() {

    }

    static {
        instance = new Addr2LineResolver();
    }

    private HashMap<String, Path> toolPaths;

    static public Addr2LineResolver getInstance() {
        return instance;
    }

    /**
     * Matches any entry whose name contains "addr2line", whether file or directory, e.g.
     * "aarch64-linux-android-addr2line".
     */
    private static boolean isAddr2lineFile(File file){
        String name = file.getName();
        if(name.contains("addr2line")){
            return  true;
        }
        return false;
    }
    private static boolean isAddr2lineTool(File file){
        String name = file.getName();
        if(name.contains("addr2line")){
            return  true;
        }
        return false;
    }


    public static boolean isAddr2line(File file) {
        if (isAddr2lineFile(file)) {
            return true;
        }
        return false;
    }

    /**
     * The last path segment must start with a two-character major version before its first dot,
     * e.g. ".../21.4.7075529" gives 21. A trailing separator or a leading dot is rejected. A
     * non-numeric prefix such as "ab.1" makes parseInt throw NumberFormatException out of this
     * method.
     */
    public final boolean initFromNdkPath(String path) {
        boolean result = false;
        int pos = path.lastIndexOf("/");
        int pos2 = path.lastIndexOf("\\");
        int btPos = Math.max(pos, pos2);
        if (btPos == -1 || path.length() == 0) {
            result = false;
            AGCLogger.error("ndk path is error.");
            return result;
        }
        String btPath = path.substring(btPos+1);
        if (btPath.indexOf(".") <= 0) {
            AGCLogger.error("ndk path is error.");
            return result;
        }
        String versionStr = btPath.substring(0, btPath.indexOf("."));
        if (versionStr.length() != 2){
            AGCLogger.error("ndk path version is error.");
            return result;
        }
        int majorVersion  = Integer.parseInt(btPath.substring(0, btPath.indexOf(".")));
        // Below 16, false is returned and nothing is loaded. Versions 16 to 18 use per-ABI
        // toolchain directories, and 19 and up use the LLVM prebuilt directory.
        if (majorVersion < 16) {
            AGCLogger.error("ndk version is too early, the earliest supported version is 16.");
        }else if (majorVersion < 19) {
            result = this.loadPrebuiltTools(path);
        }else {
            Path binPath = null;
            try (DirectoryStream<Path> defaultToolChainPathPrefix = Files.newDirectoryStream(Paths.get(path, "toolchains", "llvm", "prebuilt"))) {
                Iterator<Path> children = defaultToolChainPathPrefix.iterator();

                // Takes the first host directory whose bin exists. binPath stays null only when
                // listing fails or no child is a directory.
                while(children.hasNext()) {
                    Path child = children.next();
                    if (Files.isDirectory(child)) {
                        binPath = Paths.get(child.toString(), "bin");
                        File binDir = binPath.toFile();
                        if (binDir.exists()) {
                            break;
                        }
                    }
                }
            }catch (IOException e) {
                AGCLogger.error(String.format(Locale.ENGLISH, "get %s/toolchains/llvm/prebuilt child directory failed", path));
            }

            if (binPath == null) {
                return result;
            }
            SoFileCollector collector = new SoFileCollector(binPath.toString(), Addr2LineResolver::isAddr2line);
            // A new map replaces any earlier one, so calling again drops tools found before.
            this.toolPaths = new HashMap();
            // When several files map to one key, the last one visited wins, and directory order is
            // unspecified.
            collector.findSoFiles().forEach(toolFile -> addToolFile(this, toolFile));
            result = true;
        }
        return result;
    }
    private boolean loadPrebuiltTools(String path) {
        boolean ret;
        File toolchains = new File(StringUtil.concat(path,"/toolchains"));
        File toolChains[] = toolchains.listFiles();
        if (toolChains == null) {
            AGCLogger.error("ndk toolchains directory is error.");
            return false;
        }
        this.toolPaths = new HashMap();
        // These NDKs ship windows-x86_64, darwin-x86_64 and linux-x86_64 hosts; the running host's is searched.
        String os = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);
        String host = os.startsWith("windows") ? "windows-x86_64" : os.startsWith("mac") ? "darwin-x86_64" : "linux-x86_64";
        for (int i = 0; i < toolChains.length; i++) {
            if (toolChains[i].isDirectory()) {
                String toolName = toolChains[i].getName();
                if (!toolName.startsWith("aarch64")
                        && !toolName.startsWith("arm")
                        && !toolName.startsWith("x86_64")
                        && !toolName.startsWith("x86")) {
                    continue;
                }
                Path defaultToolChainPathPrefix = Paths.get(StringUtil.concat(path,"/toolchains"), toolName, "prebuilt", host, "bin");
                if(defaultToolChainPathPrefix != null) {
                    new SoFileCollector(defaultToolChainPathPrefix.toString(), Addr2LineResolver::isAddr2lineExecutable).findSoFiles().forEach(toolFile -> addToolPath(this, toolName, toolFile));
                }
            }
        }
        ret = true;
        return ret;
    }

    private void registerToolPath(String aName, String aPath) {
        Path toolPath = Paths.get(aPath);
        // Branch order matters: "x86_64" must be tested before "x86", because it also starts with
        // "x86". Every tool in one toolchain directory gets that directory's key.
        if (aName.startsWith(NativeUtils.getString(1807))) {
            this.toolPaths.put(String.valueOf(183), toolPath);
        } else if (aName.startsWith("arm")) {
            this.toolPaths.put(String.valueOf(40), toolPath);
        } else if (aName.startsWith("x86_64")) {
            this.toolPaths.put(String.valueOf(62), toolPath);
        } else if (aName.startsWith("x86")) {
            this.toolPaths.put(String.valueOf(3), toolPath);
        } else {
            AGCLogger.debug("ndk tool path" + aName);
        }
    }
    private void registerToolFile(String aFile) {
        Path toolPath = Paths.get(aFile);
        String toolFileName = toolPath.getFileName().toString();
        // Keyed by the tool's file name, not its directory. The "i686" prefix maps to 3, and names
        // matching no prefix are only logged.
        if (toolFileName.startsWith("aarch64")){
            this.toolPaths.put(String.valueOf(183), toolPath);
        }else if(toolFileName.startsWith("arm")){
            this.toolPaths.put(String.valueOf(40), toolPath);
        } else if (toolFileName.startsWith("i686")) {
            this.toolPaths.put(String.valueOf(3), toolPath);
        } else if (toolFileName.startsWith("x86_64")) {
            this.toolPaths.put(String.valueOf(62), toolPath);
        } else {
            AGCLogger.debug("ndk tool file name" + toolFileName);
        }

    }

    public static void addToolPath(Addr2LineResolver aResolver, String aName, String aPath) {
        aResolver.registerToolPath(aName, aPath);
    }
    public static void addToolFile(Addr2LineResolver aResolver, String aFile) {
        aResolver.registerToolFile(aFile);
    }
    public static boolean isAddr2lineExecutable(File file){
        if(isAddr2lineTool(file))
            return  true;
        return false;
    }
    private Path getToolPath(int aMachineType) {
        Path toolPath = this.toolPaths.get(String.valueOf(aMachineType));

        return toolPath;
    }
    public final List<String> resolveAddresses(int aMachineType,String soFilePath,List<Long> offsets){
        List<String> mLines = new ArrayList<>();
        Path toolPath = this.getToolPath(aMachineType);
        if (toolPath == null){
             AGCLogger.error("Cannot find addr2line for " + aMachineType);
             return mLines;
        }
        // -C demangles, -f prints the function name before the location, and -e names the ELF
        // file. Addresses are then read from stdin, one per line.
        String  stringArray[] = new String[]{
                toolPath.toString(),
                "-C",
                "-f",
                "-e",
                soFilePath
        };
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(stringArray);
            if(process != null){
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                BufferedOutputStream writer = new BufferedOutputStream(process.getOutputStream());
                // Each offset is written as bare hex, so 4660 becomes "1234", and flushed before
                // reading; unflushed, it stays buffered and readLine blocks. Each address yields
                // two lines: the function, then file:line.
                for(Long offset: offsets) {
                    writer.write(Long.toString(offset, 16).getBytes("UTF-8"));
                    writer.write(NEWLINE);
                    writer.flush();
                    // The result line joins the hex offset, the function name and the URL-encoded
                    // location with tabs, e.g. "1234\tfoo\tsrc%2Fa.c%3A12".
                    mLines.add(String.join("\t",Long.toHexString(offset),reader.readLine(),URLEncoder.encode(reader.readLine(),"UTF-8")));
                }
            }

        } catch (IOException e) {
            // On an I/O error, the lines collected so far are returned.
            AGCLogger.error("getLineInfo ioexception:"+e.getMessage());
        }finally {
            // addr2line keeps waiting on stdin, so the process is ended here.
            if(process != null) process.destroy();
        }
        return  mLines;
    }
}
