/*
 * Keeps the agent's runtime configuration and merges settings sent by the server into a copy saved
 * as a JSON file. The constructor loads that file from the context's files directory, builds
 * defaults if reading fails, and then subscribes to AgentConfigData events on the bus. Each such
 * event that has a timestamp overwrites the fields it sends, then writes the whole config back to
 * the same file, so the next construction starts from the last accepted settings. The query
 * methods combine the local AgentConfiguration switches with the held config, so a feature is on
 * only when both enable it.
 */
package app.beacon;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import app.bridge.NativeUtils;
import storage.LuckyDrawItemBase;

public final class ConfigManager
    implements EventBus.Listener
{

    /**
     * Created once in the constructor and then changed field by field in onEvent, so anyone
     * holding this reference sees later updates.
     */
    public final AgentConfigData config;
    public final AgentConfiguration agentConfiguration;
    public final LuckyDrawItemBase context;

    public ConfigManager(LuckyDrawItemBase context, AgentConfiguration agentconfiguration, EventBus eventbus)
    {
    	super();
        AgentConfigData agentconfigdata;
        this.context = context;
        String logTag = NativeUtils.getString(1006);

        java.io.FileReader filereader = null;
        // This is the same file name onEvent writes to, so a saved config is read back here on the
        // next construction.
        File f = new File((File) context.filesDir, "adeum-config");

        try
        {
            // A missing file throws FileNotFoundException, which is an IOException, so a first run
            // takes the defaults branch below.
            filereader = new java.io.FileReader(f);

            agentconfigdata = AgentConfigData.readFrom(new JsonReader(filereader));
        }
        catch (IOException ioexception)
        {
            ADLog.logAgentError("Failed to read config file", ioexception);

            // Fall back to defaults when the stored config cannot be read
            agentconfigdata = new AgentConfigData();
            agentconfigdata.screenshotsEnabled = Boolean.valueOf(false);
            agentconfigdata.fullScreenshotsAllowed = Boolean.valueOf(false);
            agentconfigdata.auxiliaryFlag = Boolean.valueOf(false);
            agentconfigdata.primaryDefaultFlag = Boolean.valueOf(true);
            agentconfigdata.secondaryDefaultFlag = Boolean.valueOf(true);
            agentconfigdata.jsAgentInjectionEnabled = Boolean.valueOf(true);
            agentconfigdata.timestamp = Long.valueOf(0L);
            // allowedHosts is not assigned here; while it is null or empty, isAllowedHost accepts
            // every host.
            agentconfigdata.updateIntervalMillis = Long.valueOf(3000L);
        }
        finally
        {
        	 // The reader is closed on both paths, and a failure to close is only logged, so the
        	 // constructor still finishes with a config.
        	 if (filereader != null) {
          	    try {
          	    	filereader.close();
          	    } catch (IOException adfe) {
          	        ADLog.logAgentError(logTag, adfe);
          	    }
          	}

        }
        config = agentconfigdata;

        this.agentConfiguration = agentconfiguration;
        // Subscribing after config and agentConfiguration are assigned means an incoming event
        // never finds them unset.
        eventbus.subscribe(AgentConfigData.class, this);
    }

    @Override
    public final void onEvent(Object obj)
    {
        if (obj instanceof AgentConfigData)
        {
            AgentConfigData agentconfigdata = (AgentConfigData)obj;
            // An update without a timestamp is dropped whole, and nothing is merged or saved.
            if (agentconfigdata.timestamp == null)
            {
                ADLog.logAgentError("Server-side AgentConfiguration has no timestamp!");
            } else
            {
                config.timestamp = agentconfigdata.timestamp;
                // A null field in the update counts as not sent, so the current value is kept.
                if (agentconfigdata.fullScreenshotsAllowed != null)
                {
                    config.fullScreenshotsAllowed = agentconfigdata.fullScreenshotsAllowed;
                }
                if (agentconfigdata.screenshotsEnabled != null)
                {
                    config.screenshotsEnabled = agentconfigdata.screenshotsEnabled;
                }
                if (agentconfigdata.auxiliaryFlag != null)
                {
                    config.auxiliaryFlag = agentconfigdata.auxiliaryFlag;
                }
                if (agentconfigdata.jsAgentInjectionEnabled != null)
                {
                    config.jsAgentInjectionEnabled = agentconfigdata.jsAgentInjectionEnabled;
                }
                if (agentconfigdata.primaryDefaultFlag != null)
                {
                    config.primaryDefaultFlag = agentconfigdata.primaryDefaultFlag;
                }
                if (agentconfigdata.secondaryDefaultFlag != null)
                {
                    config.secondaryDefaultFlag = agentconfigdata.secondaryDefaultFlag;
                }
                if (agentconfigdata.updateIntervalMillis != null)
                {
                    // The interval has a floor of 100 ms: 50 becomes 100, 100 becomes 100, and 250
                    // stays 250.
                    if (agentconfigdata.updateIntervalMillis.longValue() > 100L)
                    {
                        config.updateIntervalMillis = agentconfigdata.updateIntervalMillis;
                    } else
                    {
                        config.updateIntervalMillis = Long.valueOf(100L);
                    }
                }
                // Unlike the other fields, allowedHosts is copied even when null, which clears the
                // list and makes isAllowedHost accept every host.
                config.allowedHosts = agentconfigdata.allowedHosts;
                LuckyDrawItemBase ad1 = context;
                // The merged config is saved, not the raw update, and it replaces the previous
                // file contents.
                File file = new File((File) ad1.filesDir, "adeum-config");
                java.io.FileWriter filewriter = null;
                try
                {
                    filewriter = new java.io.FileWriter(file);
                    config.writeTo(new JsonWriter(filewriter));
                }
                catch (IOException ioexception)
                {
                    // A failed write is only logged, and the merged values stay in memory for this
                    // run.
                    ADLog.logAgentError("Failed to write config file", ioexception);
                }
                finally
                {
                    if (filewriter != null)
                    {
                        try
                        {
                            filewriter.close();
                        }
                        catch (IOException ioexception1)
                        {
                            ADLog.logAgentError("Failed to close config file writer", ioexception1);
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true exactly when isScreenshotsEnabled does, and logs a verbose message on that
     * path.
     */
    public final boolean screenshotsBlocked2()
    {
        if (isScreenshotsEnabled())
        {
            EventBus eventBus = com.appdynamics.eumagent.runtime.a_2.i;
        	ADLog.logVerbose("screenshotsBlocked() called, current value: false");
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean isAllowedHost(String s)
    {
        // A missing or empty host list allows every host.
        if (config.allowedHosts == null || config.allowedHosts.isEmpty())
        {
            return true;
        } else
        {
            return config.allowedHosts.contains(s);
        }
    }

    public final boolean isScreenshotsEnabled()
    {
        // True only when the local AgentConfiguration and the held config both enable screenshots.
        return agentConfiguration.screenshotsEnabled && ((Boolean)config.screenshotsEnabled).booleanValue();
    }

    public final boolean isFullScreenshotAllowed()
    {
        // Needs screenshots to be enabled, checked through screenshotsBlocked2, and full
        // screenshots to be allowed in the held config.
        return screenshotsBlocked2() && ((Boolean)config.fullScreenshotsAllowed).booleanValue();
    }

    public final boolean isJsInjectionEnabled()
    {
        // Uses the same two-sided check as isScreenshotsEnabled, here for JS agent injection.
        return agentConfiguration.jsAgentInjectionEnabled && ((Boolean)config.jsAgentInjectionEnabled).booleanValue();
    }
}
