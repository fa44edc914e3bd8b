/*
 * Loads app.properties through the class loader on the first lookup and answers every later key
 * from the same Properties object; the shared instance is created when the class loads.
 */
package cn.sylarel.xinangou.appstub;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, read once from app.properties that ships with the app.
 */
public class PropertiesManager {
    private static final PropertiesManager INSTANCE = new PropertiesManager();
    private Properties mProperties;

    public static PropertiesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads making the first call cannot both load the file.
     */
    public synchronized String getProperties(Context context, String key) {
        if (mProperties == null) {
            mProperties = new Properties();
            try (InputStream in = context.getClassLoader().getResourceAsStream("app.properties")) {
                mProperties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("app.properties missing", e);
            }
        }
        // A key that the file does not define yields null.
        return mProperties.getProperty(key);
    }
}
