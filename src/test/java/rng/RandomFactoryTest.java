package rng;

import static org.junit.Assert.*;

import android.os.Build;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RandomFactoryTest {

    @Test
    public void providerFollowsSdkLevelAndRandomsArePerThread() throws Exception {
        assertEquals("rng.platform.SecureRandomProvider", RandomFactory.provider.getClass().getName());
        assertEquals("rng.platform.SecureRandomProvider", freshProvider(false));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33); // Robolectric resets it after the test
        assertEquals("rng.ThreadLocalRandomProvider", freshProvider(true));

        ThreadLocalRandomProvider provider = new ThreadLocalRandomProvider();
        assertSame(provider.random(), provider.random());
        assertNotSame(CompletableFuture.supplyAsync(provider::random).get(), provider.random());
    }

    private static String freshProvider(boolean android) throws Exception {
        ClassLoader parent = RandomFactoryTest.class.getClassLoader();
        URL classes = new URL(parent.getResource("rng/RandomFactory.class"), "..");
        ClassLoader fresh = new URLClassLoader(new URL[] {classes}, parent) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!android && name.startsWith("android.")) {
                    throw new ClassNotFoundException(name);
                }
                return name.matches("(rng|platform)\\..*") ? findClass(name) : super.loadClass(name, resolve);
            }
        };
        return Class.forName("rng.RandomFactory", true, fresh).getField("provider").get(null).getClass().getName();
    }
}
