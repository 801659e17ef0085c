/*
 * Reads one shared-library file into memory and passes a SymbolTableInfo to the ELF buffer and
 * DWARF index classes. It then resolves the offsets and machine type read back from that table
 * through the shared Addr2LineResolver, and returns whatever the supplied ParseHandler returns for
 * the table. Addr2LineResolver must already have been initialised with an NDK path.
 */
package com.huawei.agconnect.crash.symbol.lib.toolchain;

import com.huawei.agconnect.crash.symbol.lib.ParseHandler;
import com.huawei.agconnect.crash.symbol.lib.dwarf.DieIndex;
import com.huawei.agconnect.crash.symbol.lib.elf.ElfBuffer;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.bridge.NativeUtils;

/*
 * Symbol ELF文件解析器
 */
public final class SymbolFileParser {
    private String filePath;
    private ParseHandler resolver;

    /**
     * 构造函数
     *
     * @param filePath symbolFile的文件名
     */
    public SymbolFileParser(String filePath, ParseHandler resolver) {
        this.filePath = filePath;
        this.resolver = resolver;
    }

    /**
     * 解析so文件
     */
    public final  Integer parse() {
        SymbolTableInfo so = new SymbolTableInfo(this.filePath);
        so.setVersion(NativeUtils.getString(1865));
        so.setBuildTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).toString());
        File soFile = new File(this.filePath);
        try {
            // The file length is cast to int, so the whole file must fit in one array. read may
            // return fewer bytes than requested, hence the loop, and -1 before size bytes are read
            // becomes an IOException.
            int size = (int) soFile.length();
            byte[] data = new byte[size];
            int currBufPos = 0;
            try (FileInputStream inputStream = new FileInputStream(soFile)) {
                while (currBufPos < size) {
                    int bytesToRead = size - currBufPos;
                    int result = inputStream.read(data, currBufPos, bytesToRead);
                    if(result == -1){
                        throw new IOException("Premature end of file");
                    }else{
                        currBufPos += result;
                    }
                }
            }

            //获取data中的字节
            ByteBuffer input = ByteBuffer.wrap(data);
            ElfBuffer mBuffer = new ElfBuffer(input,so);

            new DieIndex(mBuffer);
                 /*先addr 再name 最后line*/
            List<Long> offsets = so.getOffsets();
            // The machine type picks the addr2line tool by its ELF machine-number key; an unknown
            // type gives an empty list.
            List<String> lineInfo = Addr2LineResolver.getInstance().resolveAddresses(
                    so.getMachineType(),
                    so.getFilePath(),
                    offsets

            );
            so.setSymbols(lineInfo);
        }catch (IOException e){
            AGCLogger.error("Parse SoFile failed : " + e.getMessage());
        }
        // Runs even after an I/O failure, so the handler may receive a table without symbols.
        return this.resolver.handle(so);
    }
}
