// Stand-in for the APMS Gradle plugin, the host of the instrumentation (not here): the logger and
// version it gives the instrumentation code, and a main that does its part on a folder of compiled
// classes: it names the manifest's activities and application to Instrument, passes each class's
// bytes through Instrument.visitClassBytes and writes the result (an excluded class unchanged).
package com.huawei.agconnect.apms.plugin;

import com.huawei.agconnect.apms.plugin.instrument.Instrument;
import com.huawei.agconnect.apms.plugin.instrument.model.ClassData;
import com.huawei.agconnect.apms.plugin.instrument.util.StreamUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.gradle.api.logging.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class APMSGradlePlugin {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** Gradle's default level: warnings show, info and debug don't. */
    private static final Logger LOGGER = new Logger() {
        @Override
        public void debug(String message) {
        }

        @Override
        public void info(String message) {
        }

        @Override
        public void warn(String message) {
            System.err.println(message);
        }
    };

    private APMSGradlePlugin() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static String getPluginVersion() {
        return "stand-in";
    }

    /** Arguments: the manifest, the folder of compiled classes, the folder to write them to. */
    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element manifest = factory.newDocumentBuilder().parse(new File(args[0])).getDocumentElement();
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Instrument.activityList.add(internalName(manifest, (Element) activities.item(i)));
        }
        Element application = (Element) manifest.getElementsByTagName("application").item(0);
        Instrument.applicationClassName = application.hasAttributeNS(ANDROID, "name") ? internalName(manifest, application) : "";

        Path in = Paths.get(args[1]);
        Path out = Paths.get(args[2]);
        List<Path> classes;
        try (Stream<Path> files = Files.walk(in)) {
            classes = files.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
        }
        Instrument instrument = new Instrument();
        // The first pass lists the fragments (classes with an onCreateView) that the second one instruments.
        for (int pass = 1; pass <= 2; pass++) {
            for (Path file : classes) {
                byte[] bytes;
                try (InputStream input = Files.newInputStream(file)) {
                    bytes = StreamUtil.slurpBytes(input);
                }
                ClassData data = instrument.visitClassBytes(bytes);
                if (pass == 2) {
                    Path target = out.resolve(in.relativize(file));
                    Files.createDirectories(target.getParent());
                    Files.write(target, data == null ? bytes : data.getClassBytes());
                }
            }
        }
    }

    /** "com/example/Main" for android:name "com.example.Main", or ".Main" in package com.example. */
    private static String internalName(Element manifest, Element component) {
        String name = component.getAttributeNS(ANDROID, "name");
        return (name.startsWith(".") ? manifest.getAttribute("package") + name : name).replace('.', '/');
    }
}
