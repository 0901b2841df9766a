/*
 * Checks that XmlTextReader returns the text after each tag in turn, and null once the input ends.
 */
package com.zennenia.xmlmanip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class XmlTextReaderTest {
    @Test
    public void nextTextReadsBetweenTags() throws IOException {
        XmlTextReader xtr = new XmlTextReader(
                new ByteArrayInputStream("<html><p>first</p><b><i>x</i>tail".getBytes()));
        // Six tags give six texts, empty where another tag follows at once. The text after the
        // last tag is returned even though no tag closes it.
        String[] expected = {"", "first", "", "", "x", "tail"};
        for (String e : expected) assertEquals(e, xtr.nextText());
        assertNull(xtr.nextText());
        xtr.close();
    }
}
