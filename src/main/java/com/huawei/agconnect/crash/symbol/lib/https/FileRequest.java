package com.huawei.agconnect.crash.symbol.lib.https;

import java.io.File;

/** A request that Backend.postFile sends as a multipart form with one file. */
public abstract class FileRequest extends Request {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
