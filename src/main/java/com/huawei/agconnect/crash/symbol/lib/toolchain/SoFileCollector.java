/*
 * Walks a directory tree from rootPath recursively and returns the path strings of the entries a
 * pluggable filter accepts; DEFAULT_FILTER keeps regular files ending in .so in any letter case.
 */
package com.huawei.agconnect.crash.symbol.lib.toolchain;

import app.bridge.NativeUtils;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SoFileCollector {
    public static final SoFileCollector.SoFileFilter DEFAULT_FILTER = SoFileCollector::isSoFile;
    private String rootPath;
    private SoFileCollector.SoFileFilter filter;

    public SoFileCollector(String aPath, SoFileCollector.SoFileFilter aFilter) {
        this.rootPath = aPath;
        this.filter = aFilter;
    }

    /**
     * Depth-first: a subdirectory's contents are added before the subdirectory itself is tested,
     * so a directory is returned whenever the filter accepts it. An I/O error is logged and ends
     * only the listing where it happened; the parent listing continues.
     */
    private void collectFiles(List<String> aFiles, Path aPath) {
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(aPath)) {
            Iterator<Path> iterator = dir.iterator();

            while(iterator.hasNext()) {
                Path path = iterator.next();
                if (Files.isDirectory(path)) {
                    this.collectFiles(aFiles, path);
                }

                if (this.filter.filter(path.toFile())) {
                    aFiles.add(path.toString());
                }
            }
        } catch (IOException e) {
            AGCLogger.error(new StringBuilder(NativeUtils.getString(1816)).append(e.getMessage()).toString());
        }
    }

    private static boolean matchesSoFile(File file) {
        // For example, libfoo.SO matches, but a directory named x.so does not.
        return file.isFile() && file.getName().toUpperCase(Locale.ENGLISH).endsWith(".SO");
    }

    public final List<String> findSoFiles(){
        List<String> files = new ArrayList<>();
        Path path = Paths.get(this.rootPath);
        collectFiles(files,path);
        return files;
    }

    public static boolean isSoFile(File file){
        return matchesSoFile(file);
    }
    public interface SoFileFilter{
        boolean filter(File file);
    }
}
