/*
 * Exposes typed getters and setters over a PropertyBag for a language string, a volume float and
 * two float lists. When a key is absent, the getters fall back to defaults. The two list getters
 * also store their default list in the bag, so later reads find it already there. Passing null to
 * either list setter stores null, which the matching getter treats as unset.
 */
package app.settings;

import property.FloatItem;
import property.FloatList;
import property.PropertyBag;
import property.SettingKey;
import property.SettingName;

import provider.SettingsProvider;
import floatarray.FloatArrayFormat;
import floatarray.FloatArrayHolder;
import wrapper.FloatListWrapper;

public class SettingsStore implements SettingsProvider {

    // Fields
    private final PropertyBag settings;

    // Constructor
    public SettingsStore(PropertyBag pb) {
        this.settings = pb;
    }

    public SettingsStore() {
        // Starts from a new, empty PropertyBag.
        this(new PropertyBag());
    }

    @Override
    public PropertyBag getSettings() {
        return this.settings;
    }

    public FloatArrayHolder getFloatValues() {
        FloatList list = (FloatList) settings.getItem(SettingName.FLOAT_VALUES);
        // On the first read with no stored list, a list of three FLOAT_DEFAULT entries is created
        // and stored, so the returned holder then has three values.
        if (list == null) {
            list = new FloatList();
            list.add(SettingKey.FLOAT_DEFAULT);
            list.add(SettingKey.FLOAT_DEFAULT);
            list.add(SettingKey.FLOAT_DEFAULT);
            settings.setItem(SettingName.FLOAT_VALUES, list);
        }

        return new FloatArrayHolder(list.toFloatArray(), FloatArrayFormat.DEFAULT);
    }

    public String getLanguage() {
        String s = settings.getString(SettingName.LANGUAGE);
        // A missing language falls back to the default but, unlike the list getters, is not
        // written back into the bag.
        if (s == null) {
            s = "S"; // default value
        }
        return s;
    }

    public float getVolume() {
        // 1.0f is returned only when no volume is stored.
        return settings.getFloat(SettingName.VOLUME, 1.0f);
    }

    public FloatListWrapper getFloatList() {
        FloatList list = (FloatList) settings.getItem(SettingName.FLOAT_LIST);
        // With no stored list, a one-entry LIST_DEFAULT list is created and stored.
        if (list == null) {
            list = new FloatList();
            list.add(SettingKey.LIST_DEFAULT);
            settings.setItem(SettingName.FLOAT_LIST, list);
        }

        // Callers get a new FloatList to which the stored list is added, wrapped at index 0,
        // rather than the stored instance itself.
        FloatList copy = new FloatList();
        copy.add(list);
        return new FloatListWrapper(copy, 0);
    }

    public void setFloatValues(FloatArrayHolder arrayHolder) {
        FloatList list = null;
        if (arrayHolder != null) {
            FloatList newList = new FloatList();
            newList.items.clear(); // reset
            // Each float becomes its own FloatItem, in order; a holder with values 0.5 and 2.0
            // stores a two-item list.
            for (float f : arrayHolder.values) {
                newList.add(new FloatItem(f));
            }
            list = newList;
        }
        // A null holder stores null here, and the next getFloatValues replaces it with the three
        // defaults.
        settings.setItem(SettingName.FLOAT_VALUES, list);
    }

    public void setLanguage(String language) {
        settings.setString(SettingName.LANGUAGE, language);
    }

    public void setVolume(float volume) {
        settings.setFloat(SettingName.VOLUME, volume);
    }

    public void setFloatList(FloatList floatList) {
        FloatList list = floatList;
        if (floatList == null) {
            list = null;
        }
        // The given list instance is stored as it is.
        settings.setItem(SettingName.FLOAT_LIST, list);
    }

    // Constants
    public static final String DEFAULT_LANGUAGE = "S";
    public static final String DEFAULT_MODE = "D";
}
