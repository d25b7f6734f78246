/*
 * Checks generateQuery's joining: empty params are skipped, the first kept param follows '?' when
 * the flag is true and '&' when it is false, and the base comes back alone when every param is
 * empty.
 */
package mods.minecraft.funbaster.helpers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SearchLayoutHelperTest {

    @Test
    public void queryJoinsTheNonEmptyParams() {
        // No context is given; destroy() at the end resets the singleton for other tests.
        SearchLayoutHelper helper = SearchLayoutHelper.getInstance(null);
        assertEquals("u?search=x&sort=title", helper.generateQuery(true, "u", "search=x", "", "sort=title"));
        assertEquals("u?sort=created", helper.generateQuery(true, "u", "", "sort=created"));
        assertEquals("u&search=x", helper.generateQuery(false, "u", "search=x"));
        assertEquals("u", helper.generateQuery(true, "u", "", ""));
        SearchLayoutHelper.destroy();
    }
}
