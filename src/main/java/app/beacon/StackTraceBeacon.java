/*
 * A beacon carrying a Java stack trace, built with two Session values passed to the TileSetNode
 * base. writeStackTrace writes a javaStackTrace name, then hands the writer and trace to
 * AgentConfiguration$a.c.
 */
package app.beacon;

import com.appdynamics.eumagent.runtime.AgentConfiguration$a;

import app.bridge.NativeUtils;

public class StackTraceBeacon extends TileSetNode {

    public StackTraceElement[] stackTrace;

    public StackTraceBeacon(Session user, Session device, StackTraceElement[] stackTrace) {
        super(NativeUtils.getString(1581), user, device);
        this.stackTrace = stackTrace;
    }

    @Override
    public final void writeStackTrace(JsonWriter writer) {
        // A null trace writes nothing, not even the field name.
        if (this.stackTrace != null) {
            writer.name("javaStackTrace");
            AgentConfiguration$a.c(writer, this.stackTrace);
        }
    }
}
