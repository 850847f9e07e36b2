/*
 * Loads a font file from the assets and writes it by reflection into the named static field of
 * Typeface, so later uses of that default get the font. A missing field or font throws, and the
 * exception goes to the caller.
 */
package app.ixrolin.weatherId.activity;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces with a font from the assets.
 */
public final class FontsOverride {

	public static void setDefaultFont(Context context,
			String staticTypefaceFieldName, String fontAssetName) throws Exception {
		Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
		staticField.setAccessible(true);
		staticField.set(null, regular);
	}
}
