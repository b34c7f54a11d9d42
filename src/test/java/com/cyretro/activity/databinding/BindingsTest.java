/*
 * Inflates every view binding class under the project's databinding source folder through its
 * static inflate(LayoutInflater) method, and fails naming the binding whose inflation throws or
 * returns null.
 */
package com.cyretro.activity.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/** Every binding finds all its views, of their types, in the layout it inflates. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The path is relative to the working directory. list() gives null when the folder is
        // missing, and the next assertion turns that into a failure.
        String[] names = new File("src/main/java/com/cyretro/activity/databinding").list();
        assertNotNull(names);
        for (String name : names) {
            Class<?> type = Class.forName("com.cyretro.activity.databinding." + name.replace(".java", ""));
            try {
                assertNotNull(name, type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
            } catch (InvocationTargetException e) {
                // The reflective wrapper is removed, so the binding's own exception is reported
                // with the file name.
                throw new AssertionError(name, e.getCause());
            }
        }
    }
}
