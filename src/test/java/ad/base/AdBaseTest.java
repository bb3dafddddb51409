/*
 * Checks that an empty anonymous AdBase subclass reports isAdReady as false.
 */
package ad.base;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AdBaseTest {
    @Test
    public void subclassNeverReady() {
        assertFalse(new AdBase() {}.isAdReady());
    }
}
