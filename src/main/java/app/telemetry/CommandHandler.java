/*
 * Abstract hook that receives a command and its arguments, and may throw.
 */
package app.telemetry;

public abstract class CommandHandler {
   public abstract void run(String[] arguments, String command) throws Throwable;
}
