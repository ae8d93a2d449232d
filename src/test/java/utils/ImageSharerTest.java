/*
 * Checks that fitting keeps the ratio: 400x200 into 300x500 scales by 0.75, limited by width, to
 * 300x150; 200x400 scales up by 1.25, limited by height, to 250x500.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import common.ErrorLogger;

public class ImageSharerTest {

    @Test
    public void computeScaledSizeFitsLandscapeAndPortraitKeepingTheRatio() {
        assertArrayEquals(new float[]{300, 150}, ImageSharer.computeScaledSize(400, 200, 300, 500, new ErrorLogger()), 0.01f);
        assertArrayEquals(new float[]{250, 500}, ImageSharer.computeScaledSize(200, 400, 300, 500, new ErrorLogger()), 0.01f);
    }
}
