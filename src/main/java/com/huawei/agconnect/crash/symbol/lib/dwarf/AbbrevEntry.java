/*
 * Decodes one abbreviation declaration from a DWARF abbreviation table: its code, tag, children
 * flag and the ordered attribute name/form specs. DebugEntry gets the entry from the reader by
 * code and reads each entry's attribute values in attrs order.
 */
package com.huawei.agconnect.crash.symbol.lib.dwarf;

import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.bridge.NativeUtils;

public final class AbbrevEntry {
    public int code;
    public boolean hasChildren;
    /**
     * Buffer position where the declaration starts, before its code; DebugEntry prints it in its
     * log.
     */
    public int offset;
    public List<AttrSpec> attrs = new ArrayList<>();
    public DwTag tag;

    private List<AttrSpec> getAttrs() {
        return attrs;
    }

    /**
     * Advances the buffer past the whole declaration, including its terminating pair. A code of 0
     * marks the end of the table: only that code is consumed, tag stays null and attrs stays
     * empty.
     */
    public final void read(ByteBuffer buffer) {
        this.offset = buffer.position();
        this.code = (int)DwarfReader.readULeb128(buffer);
        if (this.code != 0) {
            this.tag = DwTag.fromCode((int)DwarfReader.readULeb128(buffer));
            this.hasChildren = buffer.get() != 0;
            AGCLogger.debug(NativeUtils.getString(3098) + code + " (" + tag.toString() + ")");
            boolean cond;
            // Attribute specs run until a (0, 0) terminator pair
            while (true) {
                AttrSpec attrSpec = new AttrSpec();
                attrSpec.name = DwAttribute.fromCode((int) DwarfReader.readULeb128(buffer));
                attrSpec.form = DwForm.fromCode((int) DwarfReader.readULeb128(buffer));
                // DWARF 5: an implicit constant's value follows its form here, not in the DIE.
                if (attrSpec.form == DwForm.DW_FORM_implicit_const) {
                    attrSpec.implicitConst = DwarfReader.readSLeb128(buffer);
                }
                DwAttribute name = attrSpec.name;
                // The pair ends the list only when both name and form are null or zero, so a pair
                // with just one side set is kept; the terminator itself is never added to attrs.
                if (name != null && name.getCode() != 0) {
                    cond = false;
                } else {
                    DwForm form = attrSpec.form;
                    cond = form == null || form.getCode() == 0;
                }
                if (cond) {
                    return;
                }
                String formName = null;
                Enum<DwAttribute> anEnum = attrSpec.name;
                String attrName = anEnum == null ? null : anEnum.toString();
                Enum anEnum1 = attrSpec.form;
                if (anEnum1 != null) {
                    formName = anEnum1.toString();
                }
                AGCLogger.debug("  Entry at:"  + attrName + " form:" + formName);
                attrs.add(attrSpec);
            }
        }

    }

}
