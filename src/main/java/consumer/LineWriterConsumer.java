package consumer;

import com.huawei.agconnect.crash.symbol.lib.toolchain.SymbolTableWriter;

import java.io.BufferedWriter;
import java.util.function.Consumer;

/** Writes each line it is given to the writer, after indent tabs. */
public final class LineWriterConsumer implements Consumer<String> {
    private final BufferedWriter writer;
    private final int indent;

    public LineWriterConsumer(BufferedWriter writer, int indent) {
        this.writer = writer;
        this.indent = indent;
    }

    @Override
    public void accept(String line) {
        SymbolTableWriter.writeLine(writer, "\t".repeat(indent) + line);
    }
}
