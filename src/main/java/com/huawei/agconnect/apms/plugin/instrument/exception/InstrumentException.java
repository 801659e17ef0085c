package com.huawei.agconnect.apms.plugin.instrument.exception;

/** A class that can't be instrumented; Instrument hands such a class on unchanged. */
public class InstrumentException extends RuntimeException {
    public InstrumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
