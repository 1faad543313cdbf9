/*
 * Builds a Banner subclass by reflection from the "id" entry of a property map. Every failure is
 * reported as BannerNotFoundException or one of its subclasses, so callers can catch a single
 * checked type.
 */
package io.alvatix.sdk.banner;

import android.app.Activity;
import android.text.TextUtils;

import io.alvatix.sdk.utils.LogUtils;

import java.util.Map;

public class BannerFactory {

    public static class BannerNotFoundException extends Exception {
        public BannerNotFoundException() {
        }

        public BannerNotFoundException(String message) {
            super(message);
        }

        public BannerNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }

        public BannerNotFoundException(Throwable cause) {
            super(cause);
        }
    }

    public static class BannerClassNotFoundException extends BannerNotFoundException {
        public BannerClassNotFoundException(String className) {
            super(String.format("Banner class %s not found", className));
        }

        public BannerClassNotFoundException(String className, Throwable cause) {
            super(String.format("Banner class %s not found", className), cause);
        }
    }

    /**
     * Thrown when "id" is missing or empty; it carries no message.
     */
    public static class BannerIdEmptyException extends BannerNotFoundException {
    }

    /**
     * Finds the class from the "id" property: the first letter is upper-cased and the result is
     * prefixed with this package, e.g. "foo" gives "io.alvatix.sdk.banner.Foo". That class must have
     * a public (Activity, Map, BannerListener) constructor and extend Banner.
     */
    public static Banner getBanner(Activity activity, Map<String, String> properties, Banner.BannerListener listener) throws BannerNotFoundException {
        // The map itself must not be null; a null map throws NullPointerException here instead of
        // a BannerNotFoundException.
        String id = properties.get("id");

        if (TextUtils.isEmpty(id)) {
            throw new BannerIdEmptyException();
        }

        // Only the first character changes; for example "videoAd" becomes "VideoAd", and the rest
        // of the id keeps its case.
        id = Character.toUpperCase(id.charAt(0)) + id.substring(1);

        String className = BannerFactory.class.getPackage().getName().concat(".").concat(id);

        try {
            return (Banner) Class.forName(className).getConstructor(Activity.class, Map.class, Banner.BannerListener.class).newInstance(activity, properties, listener);
        } catch (NoClassDefFoundError cnfe) {
            throw new BannerClassNotFoundException(className, cnfe);
        } catch (ClassNotFoundException cnfe) {
            throw new BannerClassNotFoundException(className, cnfe);
        } catch (Exception e) {
            LogUtils.wtf(e);
            throw new BannerNotFoundException(e);
        }
    }
}
