/*
 * One attribute name and form pair from an abbreviation declaration. read decodes the two ULEB128
 * codes, and isNull reports the terminator pair, where both are null or zero.
 */
package com.huawei.agconnect.crash.symbol.lib.dwarf;

import java.nio.ByteBuffer;

public final class AttrSpec {
    public DwAttribute name;
    public DwForm form;
    public long implicitConst;

    public final void read(ByteBuffer buffer) {
        this.name = DwAttribute.fromCode((int)DwarfReader.readULeb128(buffer));
        this.form = DwForm.fromCode((int)DwarfReader.readULeb128(buffer));
    }

    public final boolean isNull() {
        boolean cond;
        if (name == null || name.getCode() == 0) {
            cond = form == null || form.getCode() == 0;
        } else {
            cond = false;
        }

        return cond;
    }
}
