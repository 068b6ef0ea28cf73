/*
 * Checks that two ErrorState values built from a null message are equal and share a hash code.
 */
package app.chrome;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorStateTest {

    @Test
    public void nullMessagesAreEqualAndHashAlike() {
        ErrorState first = new ErrorState(null);
        assertEquals(first, new ErrorState(null));
        assertEquals(first.hashCode(), new ErrorState(null).hashCode());
    }
}
