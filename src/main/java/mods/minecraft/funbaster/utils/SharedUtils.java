/*
 * Wraps one private SharedPreferences file named after this class, with typed keys declared as
 * enum constants that carry their own defaults. init must run before getInt or setInt, since both
 * use the static instance, which is null until then.
 */
package mods.minecraft.funbaster.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class SharedUtils {

    private static SharedPreferences instance;

    private static final String SHARED_NAME = SharedUtils.class.getSimpleName();

    public static void init(Context context) {
        instance = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each constant's preference key is its enum name, so renaming a constant orphans its stored
     * value; FIRST_DOWNLOAD_MOD defaults to 0.
     */
    public enum INT {
        FIRST_DOWNLOAD_MOD(0);

        private String mName;
        private int mDefaultValue;

        INT(int defValue) {
            mName = this.name();
            mDefaultValue = defValue;
        }

        public String getName() {
            return mName;
        }

        public int getDefaultValue() {
            return mDefaultValue;
        }
    }

    /**
     * Returns the key's enum default when nothing has been stored yet.
     */
    public static int getInt(INT key) {
        return instance.getInt(key.getName(), key.getDefaultValue());
    }

    public static void setInt(INT key, int value) {
        SharedPreferences.Editor ed = instance.edit();
        ed.putInt(key.getName(), value);
        // commit writes synchronously, so the value is saved when this method returns.
        ed.commit();
    }
}
