/*
 * Runs under Robolectric so CommonUtils.getSizeImage gets a real application context and
 * resources, and checks that for the login_avata drawable it returns the array {48, 48}.
 */
package vn.com.quadeno.uod.common.utils;

import static org.junit.Assert.assertArrayEquals;


import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.quadeno.uod.driver.R;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void getSizeImageReadsTheAppDrawable() {
        int[] size = CommonUtils.getSizeImage(RuntimeEnvironment.getApplication(), R.drawable.login_avata);
        assertArrayEquals(new int[]{48, 48}, size);
    }
}
